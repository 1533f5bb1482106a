/*
 * The project's stand-in for the app's backend: notifications, forum and agent profiles. IPA and
 * Christian Aid notification lists, the community forum (questions with their answers) and the
 * health portal agent profile of settings.
 * Tables: ipa_notifications, forum_questions, forum_answers, wwa_agents.
 */
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class Community extends Feature {

    @Override
    void routes() {
        // IPANotificationRecord/getNotilist?phoneNumber: IPA notifications for everyone or for this phone
        get(S, "IPANotificationRecord/getNotilist", r -> arr(where("ipa_notifications", "TypeName", "IPA")
                .filter(n -> !n.has("Phone") || s(n, "Phone").equals(r.q("phoneNumber")))
                .sorted(newestFirst("Date")).map(n -> pick(n, "Title", "Desc", "Type", "Date", "Photo", "Pdflink"))));

        // IPANotificationRecord/getlistbytype?langid&typename&page (e.g. typename "Christian Aid")
        get(S, "IPANotificationRecord/getlistbytype", r -> page(list(where("ipa_notifications",
                "TypeName", r.q("typename"), "LanguageID", r.qi("langid")).sorted(newestFirst("Date"))
                .map(n -> pick(n, "Id", "Title", "Desc", "LanguageID"))), r.page(), PAGE_SIZE));

        // Communicationchat/getall?page&pageSize&searchval: questions newest first, each with its answers
        get(S, "Communicationchat/getall", r -> page(list(rows("forum_questions").stream()
                .filter(q -> like(q, r.opt("searchval"), "Question")).sorted(by("QuestionId").reversed())
                .map(this::question)), r.page(), r.qi("pageSize")));

        // Communicationchat/postquestion: ForumQuestion from AddNewForumActivity
        post(S, "Communicationchat/postquestion", r -> {
            JsonObject q = r.json();
            q.remove("AnswerList");
            q.addProperty("CreateDate", now());
            return question(insert("forum_questions", q, "QuestionId"));
        });

        // Communicationchat/postanswer: ForumAnswer to a known question, stored with its id and time
        post(S, "Communicationchat/postanswer", r -> {
            JsonObject a = answerFields(r.json());
            found(one("forum_questions", "QuestionId", i(a, "QuestionId")));
            a.addProperty("ChatTime", now());
            return insert("forum_answers", a, "Id");
        });

        // Communicationchat/Edit: ForumAnswer with a known Id; its text changes
        post(S, "Communicationchat/Edit", r -> {
            JsonObject a = found(one("forum_answers", "Id", i(r.json(), "Id")));
            a.addProperty("ChatText", s(r.json(), "ChatText"));
            return a;
        });

        // Communicationchat/Delete?Id: an answer
        get(S, "Communicationchat/Delete", r -> {
            rows("forum_answers").remove(found(one("forum_answers", "Id", r.qi("Id"))));
            return "Success";
        });

        // WWAgent/Insert: WwaAgent, stored with a server id
        post(S, "WWAgent/Insert", r -> insert("wwa_agents", r.json(), "Id"));

        // WWAgent/Detail_memphno?memberphno: the profile, or no body (204) when there is none
        get(S, "WWAgent/Detail_memphno", r -> one("wwa_agents", "Phone", r.q("memberphno")));

        // WWAgent/Update: WwaAgent with the Id the detail call gave
        post(S, "WWAgent/Update", r -> {
            JsonObject agent = found(one("wwa_agents", "Id", i(r.json(), "Id")));
            for (Map.Entry<String, JsonElement> e : r.json().entrySet()) agent.add(e.getKey(), e.getValue());
            return agent;
        });
    }

    /** A question row as ForumQuestion, with its answers newest first. */
    private JsonObject question(JsonObject q) {
        JsonObject o = q.deepCopy();
        o.add("AnswerList", arr(where("forum_answers", "QuestionId", i(q, "QuestionId"))
                .sorted(newestFirst("ChatTime"))));
        return o;
    }

    private static JsonObject answerFields(JsonObject a) {
        return pick(a, "Id", "QuestionId", "Username", "Userphono", "ChatText");
    }
}
