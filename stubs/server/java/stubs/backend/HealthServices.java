/*
 * The project's stand-in for the app's backend: health services. Doctor search and detail,
 * clinics, pre-schools, telemedicine, FAQ and symptoms. Detail look-ups that carry the member's
 * phone or id and a time are kept as view logs.
 * Tables: doctors, clinics, pre_schools, telemedicine, faqs, symptoms; posted: view_logs.
 * (The useful section is local to the app: it calls no endpoint.)
 */
package stubs.backend;

import com.google.gson.JsonObject;

final class HealthServices extends Feature {

    @Override
    void routes() {
        // psiDoctor/search?stateDiv&township&specialty&page (DoctorLocatorSearchActivity); blank = any;
        // specialty: the picker's comma-separated codes, any of them
        get(S, "psiDoctor/search", r -> page(list(where("doctors", "StateDivision", r.any("stateDiv"),
                "Township", r.any("township")).filter(d -> r.opt("specialty") == null
                || java.util.Arrays.asList(r.opt("specialty").split(",")).contains(s(d, "SpecialtyCode"))).sorted(by("PSIDoctorId"))
                .map(d -> pick(d, "PSIDoctorId", "DoctorName", "MainSpecialty", "Title"))), r.page(), PAGE_SIZE));

        // docDetail_phNoLog?docId&memberPhNo&locateDateTime (path without a controller, as the app has it)
        get(S, "docDetail_phNoLog", r -> {
            JsonObject d = found(one("doctors", "PSIDoctorId", r.qi("docId")));
            logView("doctor", r.qi("docId"), r.q("memberPhNo"), r.q("locateDateTime"));
            return d;
        });

        // clinic/getall?page&clinicname
        get(S, "clinic/getall", r -> page(list(rows("clinics").stream().filter(c -> like(c, r.opt("clinicname"), "Name"))
                .sorted(by("ClinicId"))), r.page(), PAGE_SIZE));

        // clinic/getDetail?clinicId
        get(S, "clinic/getDetail", r -> found(one("clinics", "ClinicId", r.qi("clinicId"))));

        // PreSchool/getall?page&schoolname
        get(S, "PreSchool/getall", r -> page(list(rows("pre_schools").stream().filter(p -> like(p, r.opt("schoolname"), "Name"))
                .sorted(by("Id"))), r.page(), PAGE_SIZE));

        // PreSchool/getDetail?Id
        get(S, "PreSchool/getDetail", r -> found(one("pre_schools", "Id", r.qi("Id"))));

        // Telemedicine/getall?page&pageSize
        get(S, "Telemedicine/getall", r -> page(list(rows("telemedicine").stream().sorted(by("ID"))), r.page(), r.qi("pageSize")));

        // FAQ/getByCategory?category&page&pageSize: active entries
        get(S, "FAQ/getByCategory", r -> page(list(where("faqs", "Category", r.q("category"), "Active", true, "IsDeleted", false)
                .sorted(by("FAQId")).map(HealthServices::faq)), r.page(), r.qi("pageSize")));

        // FAQ/getByType?category&type&page&pageSize: the NRC questions of one section (NRCFAQActivity)
        get(S, "FAQ/getByType", r -> page(list(where("faqs", "Category", r.q("category"), "Type", r.q("type"),
                "Active", true, "IsDeleted", false).sorted(by("FAQId")).map(HealthServices::faq)), r.page(), r.qi("pageSize")));

        // symptom/masterlist: the active symptoms by their Myanmar name
        get(S, "symptom/masterlist", r -> arr(where("symptoms", "Active", true).sorted(by("SymptomId"))
                .map(m -> obj("SymptomId", i(m, "SymptomId"), "Name", s(m, "NameInMyanmarUnicode")))));

        // symptom/alldata?SymptomID&ReadDatetime&MemberID: the symptom and its detail sections
        get(S, "symptom/alldata", r -> {
            JsonObject m = found(one("symptoms", "SymptomId", r.qi("SymptomID")));
            logView("symptom", r.qi("SymptomID"), r.q("MemberID"), r.q("ReadDatetime"));
            JsonObject master = m.deepCopy();
            master.remove("Details");
            return obj("symptommaster", master, "symptomdetail", m.get("Details"));
        });
    }

    /** A FAQ row without the server's own Type key. */
    private static JsonObject faq(JsonObject f) {
        JsonObject o = f.deepCopy();
        o.remove("Type");
        return o;
    }
}
