/*
 * The project's stand-in for the app's backend: COVID-19, nutrition, financial literacy and health
 * articles. Chapters hold their details and quizzes nested (as the detail replies carry them);
 * quiz marks and commitments are posted and fed back into the mark and rank replies.
 * Tables: covid_categories, covid_articles, covid_chapters, nutrition_chapters, nutrition_posts,
 * commitments, financial_chapters, health_articles; posted (and seeded with other members' marks):
 * covid_marks, nutrition_marks, commitment_posts, financial_marks.
 * (NRC content is bundled with the app, except its questions, which FAQ/getByType serves.)
 */
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

final class Learning extends Feature {

    @Override
    void routes() {
        // ---- COVID-19

        // posted/getCovid19ArticleCategoryByLanguage?LanguageID: the categories of Covid19CategoryActivity
        get(S, "posted/getCovid19ArticleCategoryByLanguage", r -> arr(where("covid_categories", "LanguageID", r.qi("LanguageID"))
                .map(c -> pick(c, "ID", "CategoryName", "IconURL"))));

        // posted/GetCovid19ArticleByLanguage?LanguageID&CategoryID&page
        get(S, "posted/GetCovid19ArticleByLanguage", r -> page(list(where("covid_articles",
                "LanguageID", r.qi("LanguageID"), "CategoryID", r.qi("CategoryID")).sorted(newestFirst("CreateDate"))
                .map(a -> pick(a, "UniqueKey", "CategoryID", "SubCategoryID", "CategoryName", "Title", "Content", "Photo",
                        "ArticleType", "Thumbnail", "VideoUrl"))),
                r.page(), PAGE_SIZE));

        // Covid19article/GetCovidChapters?LanguageID&chapterType ("covid-19" chapters, "covid-19-Emodule" e-modules)
        get(S, "Covid19article/GetCovidChapters", r -> arr(where("covid_chapters",
                "LanguageID", r.qi("LanguageID"), "chapterType", r.q("chapterType")).sorted(by("Id"))
                .map(c -> pick(c, "Title", "Id", "ChapterIcon"))));

        // Covid19article/GetCovidChaptersDetails?LanguageID&chapterId
        get(S, "Covid19article/GetCovidChaptersDetails", r -> pick(found(one("covid_chapters",
                "Id", r.qi("chapterId"), "LanguageID", r.qi("LanguageID"))), "Articles", "Videos", "Tips", "quiz"));

        // Covid19article/Addmarks: Covid19ChapterQuizResultModel
        post(S, "Covid19article/Addmarks", r -> kept("covid_marks", r.json()));

        // ---- nutrition chapters

        // NutritionChapter/getAllNuChapOMSN?LanguageID
        get(S, "NutritionChapter/getAllNuChapOMSN", r -> arr(where("nutrition_chapters", "LanguageID", r.qi("LanguageID"))
                .sorted(by("IntChapterId")).map(c -> pick(c, "Id", "Title", "ChapterIcon", "IntChapterId"))));

        // NutritionChapter/GetChapDetailsOMSN?UserType&chapID&LanguageID: articles for this kind of member ("all" for everyone)
        get(S, "NutritionChapter/GetChapDetailsOMSN", r -> {
            JsonObject c = found(one("nutrition_chapters", "IntChapterId", r.qi("chapID"), "LanguageID", r.qi("LanguageID")));
            JsonObject detail = pick(c, "keyMessage", "Video", "Quiz");
            detail.add("Article", arr(StreamSupport.stream(c.getAsJsonArray("Article").spliterator(), false)
                    .map(a -> a.getAsJsonObject().deepCopy()).filter(a -> r.opt("UserType") == null || "all".equals(s(a, "WhoAmI")) || r.opt("UserType").equals(s(a, "WhoAmI")))));
            return detail;
        });

        // NutritionChapter/AddmarksOMSN: NutritionQuizResultModel
        post(S, "NutritionChapter/AddmarksOMSN", r -> kept("nutrition_marks", r.json()));

        // NutritionChapter/GetBymemPhNoOMSN?memberphno&chapCount&LanguageID: total of the member's best
        // lesson marks, its rank among all members (Grade, 0 without marks), and whether the app knows
        // as many chapters as the server has
        get(S, "NutritionChapter/GetBymemPhNoOMSN", r -> {
            Map<String, Integer> totals = new HashMap<>();
            rows("nutrition_marks").stream().map(m -> s(m, "Memberphno")).distinct().forEach(phone -> totals.put(phone,
                    bestTotal(list(where("nutrition_marks", "Memberphno", phone)), "ChapterId", "LessonId")));
            Integer mine = totals.get(r.q("memberphno"));
            int grade = mine == null ? 0 : 1 + (int) totals.values().stream().filter(t -> t > mine).count();
            return obj("Grade", grade, "TotalMark", mine == null ? 0 : mine, "isSameChapterCount",
                    where("nutrition_chapters", "LanguageID", r.qi("LanguageID")).count() == r.qi("chapCount"));
        });

        // NutritionChapter/GetCommitmentOMSN?LanguageID
        get(S, "NutritionChapter/GetCommitmentOMSN", r -> arr(where("commitments", "LanguageID", r.qi("LanguageID"))
                .map(c -> pick(c, "CommitmentId", "Title", "IntChapterID", "activepic", "inactivepic"))));

        // NutritionChapter/PostCommitment: CommitmentPostModel, one per commitment and member
        post(S, "NutritionChapter/PostCommitment", r -> {
            JsonObject body = r.json();
            rows("commitment_posts").removeIf(c -> s(body, "CommitmentId").equals(s(c, "CommitmentId"))
                    && s(body, "UserPhoneNumber").equals(s(c, "UserPhoneNumber")));
            insert("commitment_posts", stamped(body), null);
            return true;
        });

        // nutrition/getNutrition?page&Keyword: active posts whose title or text has the keyword
        get(S, "nutrition/getNutrition", r -> page(list(where("nutrition_posts", "Active", true, "IsDeleted", false)
                .filter(n -> like(n, r.opt("Keyword"), "TitleInMyanmarUnicode", "BodyInMyanmarUnicode", "TitleInEnglish", "BodyInEnglish"))
                .sorted(newestFirst("Accesstime"))), r.page(), PAGE_SIZE));

        // ---- financial literacy

        // Financial/GetFinancialHeader: the chapters without their lessons
        get(S, "Financial/GetFinancialHeader", r -> arr(rows("financial_chapters").stream().sorted(by("Id"))
                .map(c -> pick(c, "Id", "Title", "marks", "photourl", "Type"))));

        // Financial/GetFinancialDetails?chapterID
        get(S, "Financial/GetFinancialDetails", r -> found(one("financial_chapters", "Id", r.qi("chapterID"))));

        // Financial/GetMarksBymemPhNo?memPhNo: sum of the member's best mark per chapter
        get(S, "Financial/GetMarksBymemPhNo", r -> obj("Memberphno", r.q("memPhNo"),
                "SUM_POINT", bestTotal(list(where("financial_marks", "Memberphno", r.q("memPhNo"))), "ChapterId")));

        // Financial/Addmarks: FinancialAddMarksModel; isfullmark once every chapter has its full marks
        post(S, "Financial/Addmarks", r -> {
            JsonObject body = kept("financial_marks", r.json());
            List<JsonObject> mine = list(where("financial_marks", "Memberphno", s(body, "Memberphno")));
            body.addProperty("isfullmark", rows("financial_chapters").stream().allMatch(c -> mine.stream()
                    .anyMatch(m -> i(m, "ChapterId") == i(c, "Id") && i(m, "Mark") >= i(c, "marks"))));
            return body;
        });

        // ---- health articles (no caller in the app)

        // HealthArticle/Categories
        get(S, "HealthArticle/Categories", r -> arr(rows("health_articles").stream().map(a -> s(a, "CategoryName"))
                .distinct().map(name -> obj("CategoryName", name))));

        // HealthArticle/getArticlesByLanguage?LanguageID&page
        get(S, "HealthArticle/getArticlesByLanguage", r -> page(list(where("health_articles",
                "LanguageID", r.qi("LanguageID"), "Active", true, "IsDeleted", false).sorted(newestFirst("Accesstime"))
                .map(a -> { JsonObject o = a.deepCopy(); o.remove("LanguageID"); return o; })),
                r.page(), PAGE_SIZE));
    }

    /** Sum over the groups (rows with equal values of the keys) of the best "Mark" in each. */
    static int bestTotal(List<JsonObject> marks, String... groupKeys) {
        Map<String, Integer> best = marks.stream().collect(Collectors.toMap(m -> {
            List<String> key = new ArrayList<>();
            for (String k : groupKeys) key.add(s(m, k));
            return key.toString();
        }, m -> i(m, "Mark"), Math::max));
        return best.values().stream().mapToInt(Integer::intValue).sum();
    }
}
