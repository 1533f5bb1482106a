/*
 * The project's stand-in for the app's backend: onboarding. SMS code request and check (A), the
 * member account by phone number, the app version check and the FCM token (S).
 * Tables: sms_codes (posted), members, app_versions, fcm_tokens (posted).
 */
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;

final class Onboarding extends Feature {
    /** AuthModel codes: the app opens the code screen on SENT and signs in on VERIFIED. */
    static final String VERIFIED = "001", SENT = "002", WRONG_CODE = "003";

    private final SecureRandom random = new SecureRandom();

    @Override
    void routes() {
        // A smsverification/requestCodemaymay?phone&hashkey: a new 6-digit code per phone, no real SMS
        get(A, "smsverification/requestCodemaymay", r -> {
            String phone = r.opt("phone");
            if (phone == null) throw new HttpError(400, "phone is required");
            rows("sms_codes").removeIf(c -> phone.equals(s(c, "phone")));
            insert("sms_codes", obj("phone", phone, "code", String.format("%06d", random.nextInt(1_000_000)),
                    "hashkey", r.q("hashkey"), "sent", now()), null);
            return obj("Code", SENT);
        });

        // A smsverification/verifyCodemaymay?phone&code: a matching code is used up
        get(A, "smsverification/verifyCodemaymay", r -> {
            JsonObject sent = one("sms_codes", "phone", r.q("phone"));
            if (sent == null || !s(sent, "code").equals(r.q("code"))) return obj("Code", WRONG_CODE);
            rows("sms_codes").remove(sent);
            return obj("Code", VERIFIED);
        });

        // S account/getWithPhNo?memPhNo: the member, or no body (204) for an unknown phone
        get(S, "account/getWithPhNo", r -> one("members", "MemberPhoneNumber", r.q("memPhNo")));

        // S account/updateWithPhNo: MemberModel body, stored by phone; the server keeps its MemberId
        post(S, "account/updateWithPhNo", r -> {
            JsonObject body = r.json();
            JsonObject member = one("members", "MemberPhoneNumber", s(body, "MemberPhoneNumber"));
            body.remove("MemberId");
            body.addProperty("ModifiedDate", now());
            if (member == null) return insert("members", body, "MemberId");
            for (Map.Entry<String, JsonElement> e : body.entrySet()) member.add(e.getKey(), e.getValue());
            return member;
        });

        // S AppVersion/CheckAppVersion?AppVersion: true when a newer version than the app's is listed
        get(S, "AppVersion/CheckAppVersion", r -> rows("app_versions").stream()
                .anyMatch(v -> compareVersions(s(v, "AppVersion"), r.q("AppVersion")) > 0));

        // S account/FCMTokenUpdate?phoneno&fcmToken (no caller in the app)
        get(S, "account/FCMTokenUpdate", r -> {
            rows("fcm_tokens").removeIf(t -> Store.same(t.get("phoneno"), r.q("phoneno")));
            insert("fcm_tokens", obj("phoneno", r.q("phoneno"), "fcmToken", r.q("fcmToken"), "updated", now()), null);
            return "Success";
        });
    }

    /** Dotted versions part by part as numbers: "4.1.15" &gt; "4.1.9". */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = String.valueOf(b).split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int d = Integer.compare(part(x, k), part(y, k));
            if (d != 0) return d;
        }
        return 0;
    }

    private static int part(String[] parts, int k) {
        String digits = k < parts.length ? parts[k].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
