/*
 * The project's stand-in for the app's backend: home and news feed. Feed pages, provider pages,
 * article detail, comments, reactions, follows, search, feed and in-app surveys, insurance
 * requests, daily to-dos, achievements (and the leaderboard page), ads and the usage logs.
 * Tables: providers, articles, feed_ads, feed_surveys, inapp_surveys, comments, reacts, follows,
 * achievements, ads; posted only: feed_survey_answers, survey_results, insurance_requests,
 * daily_todos, kpi_sessions, user_locations.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

final class Feed extends Feature {

    @Override
    void routes() {
        // newsfeed/contentproviderver4?userphoneno&sessionID&page&pageSize&usertype&stage&refresh
        get(S, "newsfeed/contentproviderver4", r -> {
            String phone = r.q("userphoneno");
            JsonObject reply = page(list(where("articles").filter(a -> forUser(a, r.opt("usertype"), r.qi("stage")))
                    .sorted(newestFirst("CreateDate")).map(a -> content(a, phone))), r.page(), r.qi("pageSize"));
            reply.add("Providers", arr(rows("providers").stream().map(p -> provider(p, phone))));
            where("inapp_surveys", "Place", "feed")
                    .filter(sv -> one("survey_results", "SurveyID", i(sv, "SurveyID"), "UserPhoneNo", phone) == null)
                    .findFirst().ifPresent(sv -> reply.add("Survey", inAppSurvey(sv)));
            return reply;
        });

        // newsfeed/providerarticlesVersion3?UniqueKey&userphone&page&pagesize
        get(S, "newsfeed/providerarticlesVersion3", r -> page(list(where("articles", "ProviderGuid", r.q("UniqueKey"))
                .sorted(newestFirst("CreateDate")).map(a -> content(a, r.q("userphone")))), r.page(), r.qi("pagesize")));

        // newsfeed/contentdetail?guid&phoneno
        get(S, "newsfeed/contentdetail", r -> content(found(one("articles", "UniqueKey", r.q("guid"))), r.q("phoneno")));

        // newsfeed/followedproviderlist?userphoneno
        get(S, "newsfeed/followedproviderlist", r -> arr(where("follows", "userphone", r.q("userphoneno"))
                .map(f -> one("providers", "UniqueKey", s(f, "providerguid"))).filter(p -> p != null)
                .map(p -> provider(p, r.q("userphoneno")))));

        // newsfeed/followprovider?userphone&providerguid: follows, or unfollows when already followed
        get(S, "newsfeed/followprovider", r -> {
            found(one("providers", "UniqueKey", r.q("providerguid")));
            JsonObject f = one("follows", "userphone", r.q("userphone"), "providerguid", r.q("providerguid"));
            if (f != null) {
                rows("follows").remove(f);
                return "Unfollowed";
            }
            insert("follows", obj("userphone", r.q("userphone"), "providerguid", r.q("providerguid")), null);
            return "Followed";
        });

        // newsfeed/reactver2: LikeModel {userphone, guid, React{reacttype}}; the same react again takes it back
        post(S, "newsfeed/reactver2", r -> {
            JsonObject body = r.json();
            String type = s(body.getAsJsonObject("React"), "reacttype");
            JsonObject old = one("reacts", "userphone", s(body, "userphone"), "guid", s(body, "guid"));
            if (old != null) rows("reacts").remove(old);
            if (old == null || !type.equals(s(old, "reacttype"))) {
                insert("reacts", obj("userphone", s(body, "userphone"), "guid", s(body, "guid"), "reacttype", type), null);
            }
            return 1;
        });

        // newsfeed/getcomment?ArticleId&page&pageSize: CommentModel items, newest first
        get(S, "newsfeed/getcomment", r -> page(list(where("comments", "articleId", r.q("ArticleId"))
                .sorted(newestFirst("date")).map(Feed::commentModel)), r.page(), r.qi("pageSize")));

        // newsfeed/postcomment: PostComment; an empty guid creates, a known guid updates the text
        post(S, "newsfeed/postcomment", r -> {
            JsonObject body = r.json();
            body.addProperty("date", now());
            JsonObject old = s(body, "guid") == null || s(body, "guid").isEmpty() ? null : one("comments", "guid", s(body, "guid"));
            if (old == null) {
                body.addProperty("guid", UUID.randomUUID().toString());
                return insert("comments", body, null);
            }
            old.addProperty("text", s(body, "text"));
            old.addProperty("date", s(body, "date"));
            return old;
        });

        // newsfeed/deleteComment?commentId&articleId: true when it was there
        get(S, "newsfeed/deleteComment", r ->
                rows("comments").removeIf(c -> Store.same(c.get("guid"), r.q("commentId")) && Store.same(c.get("articleId"), r.q("articleId"))));

        // newsfeed/searcharticle?searchval&phoneno: providers (Type 1) then articles (Type 2) by name/title/text
        get(S, "newsfeed/searcharticle", r -> {
            String text = r.opt("searchval");
            if (text == null) return new JsonArray();
            List<JsonObject> hits = list(where("providers").filter(p -> like(p, text, "Name"))
                    .map(p -> obj("Id", s(p, "UniqueKey"), "Type", 1, "Value", s(p, "Name"), "Photo", s(p, "ProviderPhoto"),
                            "isFollow", follows(r.q("phoneno"), s(p, "UniqueKey")))));
            where("articles").filter(a -> like(a, text, "Title", "Content")).sorted(newestFirst("CreateDate"))
                    .forEach(a -> hits.add(obj("Id", s(a, "UniqueKey"), "Type", 2, "Value", s(a, "Title"), "Photo", s(a, "Photo"))));
            return arr(hits.stream());
        });

        // Survey/newsfeedsurveyResult: NewsFeedSurveyRes; the answered survey leaves the member's feed
        post(S, "Survey/newsfeedsurveyResult", r -> {
            insert("feed_survey_answers", stamped(r.json()), null);
            return 1;
        });

        // Survey/SurveyResult: SurveyRes (in-app survey answers and MQTT survey answers)
        post(S, "Survey/SurveyResult", r -> {
            insert("survey_results", stamped(r.json()), null);
            return 1;
        });

        // Survey/GetIPASurveyQuestionList?SurveyName: the in-app survey with that title
        get(S, "Survey/GetIPASurveyQuestionList", r -> inAppSurvey(found(one("inapp_surveys", "Title", r.q("SurveyName")))));

        // AIAMember/InsertMember: InsuranceModel; IsNew is false when the member asked for this offer before
        post(S, "AIAMember/InsertMember", r -> {
            JsonObject body = r.json();
            boolean isNew = one("insurance_requests", "PhoneNumber", s(body, "PhoneNumber"), "Type", i(body, "Type")) == null;
            insert("insurance_requests", stamped(body.deepCopy()), null);
            body.addProperty("IsNew", isNew);
            return body;
        });

        // achievement/Dailytodo: List<DailyTodo>; the app deletes its rows on "Success"
        post(S, "achievement/Dailytodo", r -> {
            for (JsonElement todo : r.jsonArray()) insert("daily_todos", stamped(todo.getAsJsonObject()), null);
            return "Success";
        });

        // achievement/AddAchievement: AchievementModel, stored with a server id
        post(S, "achievement/AddAchievement", r -> insert("achievements", r.json(), "AchievementId"));

        // The leaderboard page LeaderBoardActivity shows: members ranked by their achievement points.
        get("/", "Achievement/leaderboard", r -> {
            String me = r.q("memPhNo");
            Map<String, Integer> points = rows("achievements").stream().collect(Collectors.groupingBy(
                    a -> s(a, "MemberPhoneNumber"), Collectors.summingInt(a -> i(a, "Point"))));
            StringBuilder html = new StringBuilder("<html><body><h3>Leaderboard</h3><table>");
            int rank = 0;
            for (Map.Entry<String, Integer> e : points.entrySet().stream()
                    .sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).collect(Collectors.toList())) {
                String who = e.getKey().equals(me) ? "<b>you</b>" : "***" + e.getKey().substring(Math.max(0, e.getKey().length() - 3));
                html.append("<tr><td>").append(++rank).append("</td><td>").append(who).append("</td><td>").append(e.getValue()).append("</td></tr>");
            }
            return Page.html(html.append("</table></body></html>").toString());
        });

        // maymayads/getall: ads running today
        get(S, "maymayads/getall", r -> {
            String today = LocalDate.now().toString();
            return arr(rows("ads").stream().filter(a -> s(a, "Date_from").compareTo(today) <= 0
                    && s(a, "Date_to").substring(0, 10).compareTo(today) >= 0));
        });

        // CustomData/SessionLog: List<KpiMasterModel>
        post(S, "CustomData/SessionLog", r -> {
            for (JsonElement session : r.jsonArray()) insert("kpi_sessions", session.getAsJsonObject(), null);
            return 1;
        });

        // CustomData/CollectUserLocation: UserLocationLog
        post(S, "CustomData/CollectUserLocation", r -> {
            insert("user_locations", stamped(r.json()), null);
            return 1;
        });
    }

    /** An article row as the feed item (NewsFeedContent) this member sees. */
    private JsonObject content(JsonObject a, String phone) {
        String key = s(a, "UniqueKey");
        JsonObject article = pick(a, "UniqueKey", "CategoryName", "Title", "Content", "Photo", "CreateDate",
                "ArticleType", "Thumbnail", "VideoUrl");
        article.addProperty("LikeCount", where("reacts", "guid", key, "reacttype", "like").count());
        article.addProperty("UsefulCount", where("reacts", "guid", key, "reacttype", "useful").count());
        article.addProperty("ThankCount", where("reacts", "guid", key, "reacttype", "thank").count());
        article.addProperty("CommentCount", where("comments", "articleId", key).count());
        JsonObject p = found(one("providers", "UniqueKey", s(a, "ProviderGuid")));
        JsonObject c = obj("Article", article, "ProviderName", s(p, "Name"), "ProviderGuid", s(p, "UniqueKey"),
                "ProviderPhoto", s(p, "ProviderPhoto"), "isFollow", follows(phone, s(p, "UniqueKey")));
        JsonObject react = one("reacts", "guid", key, "userphone", phone);
        if (react != null) c.addProperty("reacttype", s(react, "reacttype"));
        JsonObject ad = a.has("AdKey") ? one("feed_ads", "UniqueKey", s(a, "AdKey")) : null;
        if (ad != null) c.add("ads", ad);
        JsonObject survey = a.has("SurveyCode") ? one("feed_surveys", "QuestionCode", i(a, "SurveyCode")) : null;
        if (survey != null && one("feed_survey_answers", "QuestionCode", i(a, "SurveyCode"), "UserPhoneno", phone) == null) {
            c.add("survey", survey);
        }
        return c;
    }

    /** The article suits the member's type ("all" suits everyone) and stage (optional range). */
    private static boolean forUser(JsonObject a, String userType, int stage) {
        String type = s(a, "UserType");
        boolean typeOk = type == null || type.equals("all") || type.equals(userType);
        boolean stageOk = !a.has("StageFrom") || (stage >= i(a, "StageFrom") && stage <= i(a, "StageTo"));
        return typeOk && stageOk;
    }

    private JsonObject provider(JsonObject p, String phone) {
        JsonObject o = pick(p, "UniqueKey", "Name", "ProviderPhoto");
        o.addProperty("isFollow", follows(phone, s(p, "UniqueKey")));
        return o;
    }

    private boolean follows(String phone, String providerGuid) {
        return one("follows", "userphone", phone, "providerguid", providerGuid) != null;
    }

    /** An in-app survey row without the server's own keys (Place). */
    private static JsonObject inAppSurvey(JsonObject sv) {
        return pick(sv, "SurveyID", "Title", "Description", "TargetUser", "Question");
    }

    /** A stored comment in the CommentModel shape the comment list reads. */
    private static JsonObject commentModel(JsonObject c) {
        return obj("comment", pick(c, "guid", "text", "date"), "userphoneno", s(c, "userphoneno"),
                "username", s(c, "username"), "userId", s(c, "userId"), "articleId", s(c, "articleId"));
    }
}
