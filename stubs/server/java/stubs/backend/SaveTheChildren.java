/*
 * The project's stand-in for the app's backend: Save the Children early childhood. Caregivers and
 * children, learning reflection journal, playing activities, articles, books and songs, learning
 * progress, and the development screening (questions by domain, intervention activities, results
 * and baby play plans worked out from the answers).
 * Tables: stc_caregivers, stc_children, stc_lrj_questions, stc_playing, stc_articles,
 * stc_books_songs, stc_devscr_questions, stc_devscr_outcomes; posted or made here: stc_lrj_answers,
 * stc_progress, stc_devscr_transactions, stc_devscr_answers, stc_devscr_history.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

final class SaveTheChildren extends Feature {
    /** Progress kinds posted by the app: playing tag done, article of type 1 read, of type 2 read. */
    static final int PLAYED = 1, SECRET_ARTICLE = 2, WELLBEING_ARTICLE = 3;
    /** Screening answers: 1 yes, 2 no, 3 not sure. */
    static final String YES = "1";

    @Override
    void routes() {
        // ---- caregivers and children

        // savetheChildren/getSTCMemberByPhoneNumber?phnumber (no caller in the app)
        get(S, "savetheChildren/getSTCMemberByPhoneNumber", r -> arr(where("stc_caregivers", "PhNumber", r.q("phnumber"))));

        // savetheChildren/addSTCMember: STCCaregiverModel, stored with a server id
        post(S, "savetheChildren/addSTCMember", r -> insert("stc_caregivers", pick(r.json(), "Member_stcID", "PhNumber",
                "Name", "DOB", "Gender", "RelationWithChild", "Type", "LearningTime"), "Member_stcID"));

        // savetheChildren/updateSTCTime?memberSTCid&phoneNum&time: the caregiver's learning frequency
        get(S, "savetheChildren/updateSTCTime", r -> {
            JsonObject c = found(one("stc_caregivers", "Member_stcID", r.qi("memberSTCid"), "PhNumber", r.q("phoneNum")));
            c.addProperty("LearningTime", r.qi("time"));
            return c;
        });

        // savetheChildren/getSTCChild?phnumber
        get(S, "savetheChildren/getSTCChild", r -> arr(where("stc_children", "PhNumber", r.q("phnumber"))));

        // savetheChildren/addSTCChild: STCChildModel, stored with a server id
        post(S, "savetheChildren/addSTCChild", r -> insert("stc_children", pick(r.json(), "Child_stcID", "Member_stcID",
                "PhNumber", "Name", "DOB", "Gender", "IsPreborn", "GAge"), "Child_stcID"));

        // ---- learning reflection journal

        // LearningQuestionSTC/getQuestionList?tag&ageRange&language
        get(S, "LearningQuestionSTC/getQuestionList", r -> arr(where("stc_lrj_questions", "Tag", r.qi("tag"),
                "AgeRange", r.qi("ageRange"), "LanguageID", r.qi("language"))
                .map(q -> pick(q, "Id", "QuestionText", "QuestionType", "AnswerType", "AudioUrl"))));

        // LearningQuestionSTC/postAnswer: STCLRJAnswerModel for a known question
        post(S, "LearningQuestionSTC/postAnswer", r -> {
            found(one("stc_lrj_questions", "Id", i(r.json(), "LearningRecordQuestionID")));
            insert("stc_lrj_answers", stamped(r.json()), null);
            return 1;
        });

        // LearningQuestionSTC/getAnswerListByKidID?KidID&language: the child's answers grouped by age range and tag
        get(S, "LearningQuestionSTC/getAnswerListByKidID", r -> {
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            where("stc_lrj_answers", "KidID", r.qi("KidID")).forEach(a -> {
                JsonObject q = one("stc_lrj_questions", "Id", i(a, "LearningRecordQuestionID"), "LanguageID", r.qi("language"));
                if (q == null) return;
                JsonObject g = groups.computeIfAbsent(i(q, "AgeRange") + "/" + i(q, "Tag"), k -> obj("AgeRange", i(q, "AgeRange"),
                        "materialOrGameTag", i(q, "Tag"), "ansModel", new JsonArray()));
                g.getAsJsonArray("ansModel").add(obj("question", s(q, "QuestionText"), "answer", answerText(q, s(a, "Answer"))));
            });
            return arr(groups.values().stream());
        });

        // ---- activities, articles, books and songs

        // savetheChildren/getallPlaying?tag&ageRange&language, by priority
        get(S, "savetheChildren/getallPlaying", r -> arr(where("stc_playing", "Tag", r.qi("tag"),
                "AgeRange", r.qi("ageRange"), "LanguageID", r.qi("language")).sorted(by("Priority"))
                .map(p -> pick(p, "Id", "Title", "Description", "AudioUrl", "GifURL", "Dia", "Priority", "Skills"))));

        // savetheChildren/getArticleBabylist?type&ageRange&language; well-being articles (type 2)
        // are for every age range, kept with AgeRange 0 as the app asks for them
        get(S, "savetheChildren/getArticleBabylist", r -> arr(where("stc_articles", "Type", r.qi("type"),
                "AgeRange", r.qi("ageRange"), "LanguageID", r.qi("language"))
                .map(a -> pick(a, "Id", "Title", "Description", "PhotoUrl", "AudioUrl", "Type", "Link"))));

        // savetheChildren/getBookOrSongList?type (1 books, 2 songs)
        get(S, "savetheChildren/getBookOrSongList", r -> arr(where("stc_books_songs", "Type", r.qi("type"))
                .map(b -> pick(b, "Id", "Name", "CoverPhoto", "AudioUrl", "Duration"))));

        // savetheChildren/getDetailStory?bookId: the book's page pictures
        get(S, "savetheChildren/getDetailStory", r -> found(one("stc_books_songs", "Id", r.qi("bookId"), "Type", 1)).get("Pages"));

        // ---- learning progress

        // savetheChildren/postActivityProgress: List<STCProgressPostModel>; repeats are kept once
        post(S, "savetheChildren/postActivityProgress", r -> {
            for (JsonElement e : r.jsonArray()) {
                JsonObject p = e.getAsJsonObject();
                if (one("stc_progress", "ChildId", i(p, "ChildId"), "ProgresslinkId", i(p, "ProgresslinkId"),
                        "ProgressType", i(p, "ProgressType"), "AgeRange", i(p, "AgeRange")) == null) {
                    insert("stc_progress", stamped(p), null);
                }
            }
            return 1;
        });

        // savetheChildren/getActivityProgress?childId&language: per age range, done against available
        get(S, "savetheChildren/getActivityProgress", r -> {
            int child = r.qi("childId"), lang = r.qi("language");
            Set<Integer> ageRanges = new TreeSet<>();
            where("stc_playing", "LanguageID", lang).forEach(p -> ageRanges.add(i(p, "AgeRange")));
            where("stc_articles", "LanguageID", lang).filter(a -> i(a, "AgeRange") > 0).forEach(a -> ageRanges.add(i(a, "AgeRange")));
            return arr(ageRanges.stream().map(age -> {
                Set<Integer> tags = where("stc_playing", "AgeRange", age, "LanguageID", lang).map(p -> i(p, "Tag")).collect(Collectors.toSet());
                int[] played = done(child, age, PLAYED, tags);
                int[] secret = done(child, age, SECRET_ARTICLE, articleIds(age, lang, 1));
                // well-being articles are the same for every age range; the app posts them with the child's
                int[] wellbeing = done(child, age, WELLBEING_ARTICLE, articleIds(0, lang, 2));
                int stars = 0;
                for (int[] d : new int[][]{played, secret, wellbeing}) if (d[1] > 0 && d[0] >= d[1]) stars++;
                return obj("AgeRange", age, "NumOfStar", stars,
                        "MaterialOrGameCompleted", played[0], "MaterialOrGameTotal", played[1],
                        "SecretArticleCompleted", secret[0], "SecretArticleTotal", secret[1],
                        "WellbeingArticleCompleted", wellbeing[0], "WellbeingArticleTotal", wellbeing[1]);
            }));
        });

        // ---- development screening

        // C4CDPlus_STC/getDevelopmentScreeningQuestion?TagID&ChildID&language: a domain's first
        // question; the first domain opens a new screening (transaction), later ones continue it
        get(S, "C4CDPlus_STC/getDevelopmentScreeningQuestion", r -> {
            List<JsonObject> domain = domainQuestions(r.qi("TagID"), r.qi("language"));
            if (domain.isEmpty()) throw new HttpError(404, "No questions");
            JsonObject tx = latestTransaction(r.qi("ChildID"));
            if (tx == null || r.qi("TagID") == firstDomain(r.qi("language"))) {
                tx = insert("stc_devscr_transactions", obj("ChildID", r.qi("ChildID"), "LanguageID", r.qi("language"),
                        "AccessTime", now()), "TransactionID");
            }
            return question(domain.get(0), i(tx, "TransactionID"));
        });

        // C4CDPlus_STC/postDomainAnswer: STCDevScrAnsCompModel, an answer (C4cdID 0) or a done activity.
        // Replies the activity for an answer other than yes, else the domain's next question, else
        // (domain done) the result once every domain is answered, else nothing.
        post(S, "C4CDPlus_STC/postDomainAnswer", r -> {
            JsonObject a = insert("stc_devscr_answers", stamped(r.json()), null);
            int txId = i(a, "TransactionID");
            JsonObject tx = found(one("stc_devscr_transactions", "TransactionID", txId));
            JsonObject q = found(one("stc_devscr_questions", "Id", i(a, "LearningRecordQuestionID")));
            JsonObject reply = obj("TransactionID", txId);
            if (i(a, "C4cdID") == 0 && !YES.equals(s(a, "Answer")) && q.has("Activity")) {
                reply.add("c4cd", activity(q));
                return reply;
            }
            List<JsonObject> domain = domainQuestions(i(q, "TagID"), i(q, "LanguageID"));
            int next = domain.indexOf(q) + 1;
            if (next < domain.size()) {
                reply.add("question", question(domain.get(next), txId));
            } else if (answeredDomains(txId).containsAll(domains(i(q, "LanguageID")))) {
                JsonObject result = finish(tx);
                reply.add("result", pick(result, "result", "Description", "rcmArticles"));
            }
            return reply;
        });

        // C4CDPlus_STC/getDevelopmentResult?ChildID&language: the last three results, newest first
        get(S, "C4CDPlus_STC/getDevelopmentResult", r -> arr(history(r).map(h -> pick(h, "AccessTime", "result", "Description", "rcmArticles"))));

        // C4CDPlus_STC/getBabyPlan?ChildID&language: the last three play plans, newest first
        get(S, "C4CDPlus_STC/getBabyPlan", r -> arr(history(r).map(h -> pick(h, "AccessTime", "babyActivityResults"))));
    }

    /**
     * A single-choice answer (QuestionType 2, sent as 1 yes, 2 no, 3 not sure) in the words the
     * journal offered for its AnswerType; a free-text answer as written.
     */
    private static String answerText(JsonObject q, String answer) {
        if (i(q, "QuestionType") != 2) return answer;
        int type = i(q, "AnswerType");
        switch (answer) {
            case "1":
                return type == 1 ? "\u101e\u1010\u102d\u1015\u103c\u102f\u1019\u102d\u1015\u102b\u101e\u100a\u103a" : type == 2 ? "\u101c\u102f\u1015\u103a\u1019\u100a\u103a" : "Yes";
            case "2":
                return type == 1 ? "\u101e\u1010\u102d\u1019\u1015\u103c\u102f\u1019\u102d\u1015\u102b" : type == 2 ? "\u1019\u101c\u102f\u1015\u103a\u1015\u102b" : "No";
            case "3":
                return "\u1019\u101e\u102d\u1015\u102b";
            default:
                return answer;
        }
    }

    /** {done, total}: distinct posted ids of this kind among the available ones. */
    private int[] done(int child, int ageRange, int kind, Set<Integer> available) {
        long d = where("stc_progress", "ChildId", child, "AgeRange", ageRange, "ProgressType", kind)
                .map(p -> i(p, "ProgresslinkId")).filter(available::contains).distinct().count();
        return new int[]{(int) d, available.size()};
    }

    private Set<Integer> articleIds(int ageRange, int lang, int type) {
        return where("stc_articles", "AgeRange", ageRange, "LanguageID", lang, "Type", type).map(a -> i(a, "Id")).collect(Collectors.toSet());
    }

    private List<JsonObject> domainQuestions(int tagId, int lang) {
        return list(where("stc_devscr_questions", "TagID", tagId, "LanguageID", lang).sorted(by("Order")));
    }

    private Set<Integer> domains(int lang) {
        return where("stc_devscr_questions", "LanguageID", lang).map(q -> i(q, "TagID")).collect(Collectors.toCollection(TreeSet::new));
    }

    private int firstDomain(int lang) {
        return domains(lang).stream().findFirst().orElse(0);
    }

    private JsonObject latestTransaction(int childId) {
        return where("stc_devscr_transactions", "ChildID", childId).max(by("TransactionID")).orElse(null);
    }

    /** Domains whose last question has been answered in this screening. */
    private Set<Integer> answeredDomains(int txId) {
        Set<Integer> doneDomains = new TreeSet<>();
        where("stc_devscr_answers", "TransactionID", txId, "C4cdID", 0).forEach(a -> {
            JsonObject q = one("stc_devscr_questions", "Id", i(a, "LearningRecordQuestionID"));
            List<JsonObject> domain = domainQuestions(i(q, "TagID"), i(q, "LanguageID"));
            if (domain.get(domain.size() - 1) == q) doneDomains.add(i(q, "TagID"));
        });
        return doneDomains;
    }

    /** Works out and keeps the screening's result: the share of yes answers picks the outcome. */
    private JsonObject finish(JsonObject tx) {
        int txId = i(tx, "TransactionID"), lang = i(tx, "LanguageID");
        List<JsonObject> answers = list(where("stc_devscr_answers", "TransactionID", txId, "C4cdID", 0));
        long yes = answers.stream().filter(a -> YES.equals(s(a, "Answer"))).count();
        int percent = (int) (100 * yes / answers.size());
        JsonObject outcome = where("stc_devscr_outcomes", "LanguageID", lang).filter(o -> i(o, "MinYesPercent") <= percent)
                .max(by("MinYesPercent")).orElseThrow(() -> new HttpError(500, "No outcome for " + percent + "%"));
        JsonArray recommended = new JsonArray();
        Map<Integer, JsonArray> plan = new LinkedHashMap<>();
        for (JsonObject a : answers) {
            JsonObject q = one("stc_devscr_questions", "Id", i(a, "LearningRecordQuestionID"));
            if (YES.equals(s(a, "Answer")) || !q.has("Activity")) continue;
            recommended.add(activity(q));
            plan.computeIfAbsent(i(q, "TagID"), k -> new JsonArray()).add(activity(q));
        }
        List<JsonObject> playPlan = new ArrayList<>();
        plan.forEach((tag, acts) -> playPlan.add(obj("Tag", tag, "C4CDPlus", acts)));
        return insert("stc_devscr_history", obj("ChildID", i(tx, "ChildID"), "LanguageID", lang, "TransactionID", txId,
                "AccessTime", now(), "result", s(outcome, "result"), "Description", s(outcome, "Description"),
                "rcmArticles", recommended, "babyActivityResults", arr(playPlan.stream())), null);
    }

    private java.util.stream.Stream<JsonObject> history(Req r) {
        return where("stc_devscr_history", "ChildID", r.qi("ChildID"), "LanguageID", r.qi("language"))
                .sorted(by("TransactionID").reversed()).limit(3);
    }

    private static JsonObject question(JsonObject q, int txId) {
        JsonObject o = pick(q, "Id", "Question", "AudioUrl");
        o.addProperty("TransactionID", txId);
        return o;
    }

    /** The question's intervention activity (STCDevScrActivityModel), naming the question it answers. */
    private static JsonObject activity(JsonObject q) {
        JsonObject o = pick(q.getAsJsonObject("Activity"), "Id", "Description", "AudioUrl");
        o.addProperty("QuestionID", i(q, "Id"));
        return o;
    }
}
