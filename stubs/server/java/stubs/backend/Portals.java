/*
 * The project's stand-in for the app's backend: content sections and portals. Health service
 * portals (sub-categories, items, e-mail requests), the professional association's organization
 * pages, agriculture articles, and the pictures the seed data links to (/media/...).
 * Tables: portal_subcategories, portal_items, organization, agriculture_categories,
 * agriculture_articles; posted: email_requests.
 */
package stubs.backend;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

final class Portals extends Feature {

    @Override
    void routes() {
        // HealthService/getListbycategoryId?category&type: the sub-categories of a portal's category
        get(S, "HealthService/getListbycategoryId", r -> arr(where("portal_subcategories", "Type", r.q("type"), "Category", r.q("category"))
                .sorted(by("ArticleId")).map(c -> pick(c, "ArticleId", "Subcategory", "ArticleName", "Photo"))));

        // HealthService/getlist?category&subcategory&type: the items of a sub-category
        get(S, "HealthService/getlist", r -> arr(where("portal_items", "Type", r.q("type"), "Category", r.q("category"),
                "Subcategory", r.q("subcategory")).sorted(by("Id"))
                .map(c -> pick(c, "Id", "Title", "Category", "ContentType", "Photo", "VideoUrl"))));

        // HealthService/sendPDFListToEmail?email&categoryName: a request to mail a whole category
        get(S, "HealthService/sendPDFListToEmail", r -> mail(r.q("email"), "category", r.q("categoryName"),
                where("portal_subcategories", "Category", r.q("categoryName")).count() > 0));

        // HealthService/sendEmail?email&articleName: a request to mail one article
        get(S, "HealthService/sendEmail", r -> mail(r.q("email"), "article", r.q("articleName"),
                where("portal_subcategories", "ArticleName", r.q("articleName")).count() > 0));

        // Organization/GetConstitution, GetPolicyGuideLines, GetStateAndDivsionAssociation?page&pageSize
        for (String section : new String[]{"Constitution", "PolicyGuideLines", "StateAndDivsionAssociation"}) {
            get(S, "Organization/Get" + section, r -> page(list(where("organization", "Section", section).sorted(by("Id"))
                    .map(o -> pick(o, "Id", "Chapter", "Subject", "Detail", "PhotoUrl"))), r.page(), r.qi("pageSize")));
        }

        // posted/getMedaArticleCategory: agriculture sub-category tiles
        get(S, "posted/getMedaArticleCategory", r -> arr(rows("agriculture_categories").stream().sorted(by("SubCategoryID"))));

        // posted/getMedaArticle?guid&SubCategoryID&page
        get(S, "posted/getMedaArticle", r -> page(list(where("agriculture_articles", "CategoryGuid", r.q("guid"),
                "SubCategoryID", r.qi("SubCategoryID")).map(a -> pick(a, "UniqueKey", "Title", "Content", "Photo"))),
                r.page(), PAGE_SIZE));

        // /media/<name>: a picture for the seed data's links, its colour taken from the name
        get("/", "media/", r -> {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = image.createGraphics();
            g.setColor(new Color(r.path.hashCode() & 0xFFFFFF));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return new Page("image/png", png.toByteArray());
        });
    }

    /** Keeps a mail request for a known item and answers "Success", else "Fail". */
    private String mail(String email, String kind, String name, boolean known) {
        if (email == null || !email.contains("@") || !known) return "Fail";
        insert("email_requests", stamped(obj("email", email, "kind", kind, "name", name)), null);
        return "Success";
    }
}
