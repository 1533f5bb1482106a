/*
 * Holds one member's profile as Gson maps it to and from JSON, with each field bound by its
 * @SerializedName key rather than by its Java name. Data comes in through Gson or the public
 * setters, and goes out through the getters, toString or Gson serialization. Nothing here
 * validates, converts or links fields, so dates stay as the raw strings the JSON carries, and
 * flags such as IsPregnant and HasKid are not checked against each other. Keys absent from the
 * JSON leave ints at 0, booleans at false and Strings at null.
 */
package com.zenveren.mayonline.myan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Only the implicit no-argument constructor exists, so Gson can create an instance and then set
 * the fields directly by reflection without calling any setter.
 */
public class MemberModel {

        @SerializedName("MemberId")
        @Expose
        private int MemberId;

        /**
         * This and the other String fields can be null after parsing whenever their key is
         * missing, so callers of the getters must handle null.
         */
        @SerializedName("MemberName")
        @Expose
        private String MemberName;

        @SerializedName("MemberEmail")
        @Expose
        private String MemberEmail;

        @SerializedName("CountryCode")
        @Expose
        private String CountryCode;

        @SerializedName("MemberPhoneNumber")
        @Expose
        private String MemberPhoneNumber;

        @SerializedName("MemberGender")
        @Expose
        private String MemberGender;

        /**
         * MemberDateOfBirth and the other date fields below are plain Strings, so whatever format
         * the JSON carries is stored as is, and any parsing or comparison happens outside this
         * class.
         */
        @SerializedName("MemberDateOfBirth")
        @Expose
        private String MemberDateOfBirth;

        @SerializedName("MemberLastMenstruationPeriod")
        @Expose
        private String MemberLastMenstruationPeriod;

        @SerializedName("MemberDueDate")
        @Expose
        private String MemberDueDate;

        /**
         * PregnancyWeek and BabyAgeInMonth are stored exactly as received; nothing here derives
         * them from MemberLastMenstruationPeriod, MemberDueDate or BabyDateOfBirth, so they can
         * disagree when only one side is updated.
         */
        @SerializedName("PregnancyWeek")
        @Expose
        private int PregnancyWeek;

        @SerializedName("IsPregnant")
        @Expose
        private boolean IsPregnant;

        @SerializedName("HasKid")
        @Expose
        private boolean HasKid;

        @SerializedName("BabyAgeInMonth")
        @Expose
        private int BabyAgeInMonth;

        @SerializedName("BabyDateOfBirth")
        @Expose
        private String BabyDateOfBirth;

        @SerializedName("IsFirstPregnancy")
        @Expose
        private boolean IsFirstPregnancy;

        @SerializedName("MemberProfilePhoto")
        @Expose
        private String MemberProfilePhoto;

        /**
         * RegisteredDate and ModifiedDate change only through a setter call or fresh JSON; no
         * setter in this class stamps them.
         */
        @SerializedName("RegisteredDate")
        @Expose
        private String RegisteredDate;

        @SerializedName("ModifiedDate")
        @Expose
        private String ModifiedDate;

        @SerializedName("Ooredoo_Subscriber")
        @Expose
        private boolean Ooredoo_Subscriber;

        @SerializedName("FacebookId")
        @Expose
        private String FacebookId;

        @SerializedName("MemberType")
        @Expose
        private String MemberType;

        @SerializedName("Remark")
        @Expose
        private String Remark;

        @SerializedName("AgreeTermsAndConditions")
        @Expose
        private boolean AgreeTermsAndConditions;

        /**
         * NotificationState and NotificationStateChangedDate are independent: setNotificationState
         * does not touch the date, so code that flips the flag must set both to keep them in step.
         */
        @SerializedName("NotificationState")
        @Expose
        private boolean NotificationState;

        @SerializedName("NotificationStateChangedDate")
        @Expose
        private String NotificationStateChangedDate;

        @SerializedName("OperatorName")
        @Expose
        private String OperatorName;

        @SerializedName("NewVersionUser")
        @Expose
        private boolean NewVersionUser;

        /**
         * AppVersion is an opaque String, and no ordering or comparison of versions happens here.
         */
        @SerializedName("AppVersion")
        @Expose
        private String AppVersion;

        /**
         * From here down the Java names differ from the JSON keys; for example key WhoAmI fills
         * whoRU and key Dialect fills language. Renaming one of these fields does not change the
         * JSON, but editing the quoted key changes what Gson reads and writes.
         */
        @SerializedName("WhoAmI")
        @Expose
        private String whoRU;

        @SerializedName("Stage")
        @Expose
        private String stage;

        @SerializedName("WearLatpat")
        @Expose
        private String latPatState;

        /**
         * Gson matches keys case-sensitively, so the lowercase weardate here and Usertype below
         * must match the JSON spelling exactly, or the field stays null.
         */
        @SerializedName("weardate")
        @Expose
        private String latPatWearDate;

        @SerializedName("Usertype")
        @Expose
        private String userType;

        @SerializedName("State")
        @Expose
        private String state;

        @SerializedName("Township")
        @Expose
        private String township;

        @SerializedName("Dialect")
        @Expose
        private String language;

        /**
         * Key IsHealthWorker fills isHealthOfficer; a missing key gives false, which is
         * indistinguishable from an explicit false.
         */
        @SerializedName("IsHealthWorker")
        @Expose
        private boolean isHealthOfficer;

        /**
         * Accessors read and write the field directly, with no checks or copying. Gson does not
         * use them, so renaming an accessor leaves the JSON alone but breaks its callers.
         */
        public int getMemberId() {
                return MemberId;
        }

        /**
         * Setters for the capitalised fields assign without this because the lowercase parameter
         * does not shadow the field. The setters for the lowercase fields further down need this,
         * or they would assign the parameter to itself.
         */
        public void setMemberId(int memberId) {
                MemberId = memberId;
        }

        public String getMemberName() {
                return MemberName;
        }

        public void setMemberName(String memberName) {
                MemberName = memberName;
        }

        public String getMemberEmail() {
                return MemberEmail;
        }

        public void setMemberEmail(String memberEmail) {
                MemberEmail = memberEmail;
        }

        public String getCountryCode() {
                return CountryCode;
        }

        public void setCountryCode(String countryCode) {
                CountryCode = countryCode;
        }

        public String getMemberPhoneNumber() {
                return MemberPhoneNumber;
        }

        public void setMemberPhoneNumber(String memberPhoneNumber) {
                MemberPhoneNumber = memberPhoneNumber;
        }

        public String getMemberGender() {
                return MemberGender;
        }

        public void setMemberGender(String memberGender) {
                MemberGender = memberGender;
        }

        public String getMemberDateOfBirth() {
                return MemberDateOfBirth;
        }

        public void setMemberDateOfBirth(String memberDateOfBirth) {
                MemberDateOfBirth = memberDateOfBirth;
        }

        public String getMemberLastMenstruationPeriod() {
                return MemberLastMenstruationPeriod;
        }

        public void setMemberLastMenstruationPeriod(String memberLastMenstruationPeriod) {
                MemberLastMenstruationPeriod = memberLastMenstruationPeriod;
        }

        public String getMemberDueDate() {
                return MemberDueDate;
        }

        public void setMemberDueDate(String memberDueDate) {
                MemberDueDate = memberDueDate;
        }

        public int getPregnancyWeek() {
                return PregnancyWeek;
        }

        public void setPregnancyWeek(int pregnancyWeek) {
                PregnancyWeek = pregnancyWeek;
        }

        /**
         * Boolean accessors drop the Is prefix, so field IsPregnant is reached through isPregnant
         * and setPregnant, while HasKid keeps its own name as isHasKid.
         */
        public boolean isPregnant() {
                return IsPregnant;
        }

        public void setPregnant(boolean pregnant) {
                IsPregnant = pregnant;
        }

        public boolean isHasKid() {
                return HasKid;
        }

        public void setHasKid(boolean hasKid) {
                HasKid = hasKid;
        }

        public int getBabyAgeInMonth() {
                return BabyAgeInMonth;
        }

        public void setBabyAgeInMonth(int babyAgeInMonth) {
                BabyAgeInMonth = babyAgeInMonth;
        }

        public String getBabyDateOfBirth() {
                return BabyDateOfBirth;
        }

        public void setBabyDateOfBirth(String babyDateOfBirth) {
                BabyDateOfBirth = babyDateOfBirth;
        }

        /**
         * isFirstPregnancy returns false both for an explicit false and for a JSON object without
         * the key.
         */
        public boolean isFirstPregnancy() {
                return IsFirstPregnancy;
        }

        public void setFirstPregnancy(boolean firstPregnancy) {
                IsFirstPregnancy = firstPregnancy;
        }

        public String getMemberProfilePhoto() {
                return MemberProfilePhoto;
        }

        public void setMemberProfilePhoto(String memberProfilePhoto) {
                MemberProfilePhoto = memberProfilePhoto;
        }

        public String getRegisteredDate() {
                return RegisteredDate;
        }

        public void setRegisteredDate(String registeredDate) {
                RegisteredDate = registeredDate;
        }

        public String getModifiedDate() {
                return ModifiedDate;
        }

        public void setModifiedDate(String modifiedDate) {
                ModifiedDate = modifiedDate;
        }

        /**
         * The getter and setter keep the underscore from the field name, so callers must use that
         * exact spelling.
         */
        public boolean isOoredoo_Subscriber() {
                return Ooredoo_Subscriber;
        }

        public void setOoredoo_Subscriber(boolean ooredoo_Subscriber) {
                Ooredoo_Subscriber = ooredoo_Subscriber;
        }

        public String getFacebookId() {
                return FacebookId;
        }

        public void setFacebookId(String facebookId) {
                FacebookId = facebookId;
        }

        public String getMemberType() {
                return MemberType;
        }

        public void setMemberType(String memberType) {
                MemberType = memberType;
        }

        public String getRemark() {
                return Remark;
        }

        public void setRemark(String remark) {
                Remark = remark;
        }

        public boolean isAgreeTermsAndConditions() {
                return AgreeTermsAndConditions;
        }

        public void setAgreeTermsAndConditions(boolean agreeTermsAndConditions) {
                AgreeTermsAndConditions = agreeTermsAndConditions;
        }

        public boolean isNotificationState() {
                return NotificationState;
        }

        public void setNotificationState(boolean notificationState) {
                NotificationState = notificationState;
        }

        public String getNotificationStateChangedDate() {
                return NotificationStateChangedDate;
        }

        public void setNotificationStateChangedDate(String notificationStateChangedDate) {
                NotificationStateChangedDate = notificationStateChangedDate;
        }

        public String getOperatorName() {
                return OperatorName;
        }

        public void setOperatorName(String operatorName) {
                OperatorName = operatorName;
        }

        public boolean isNewVersionUser() {
                return NewVersionUser;
        }

        public void setNewVersionUser(boolean newVersionUser) {
                NewVersionUser = newVersionUser;
        }

        public String getAppVersion() {
                return AppVersion;
        }

        public void setAppVersion(String appVersion) {
                AppVersion = appVersion;
        }

        /**
         * whoRU is filled from key WhoAmI, so the accessor names follow the field and not the
         * JSON.
         */
        public String getWhoRU() {
                return whoRU;
        }

        public void setWhoRU(String whoRU) {
                this.whoRU = whoRU;
        }

        public String getStage() {
                return stage;
        }

        public void setStage(String stage) {
                this.stage = stage;
        }

        /**
         * latPatState and latPatWearDate are separate Strings; setting one never changes the
         * other.
         */
        public String getLatPatState() {
                return latPatState;
        }

        public void setLatPatState(String latPatState) {
                this.latPatState = latPatState;
        }

        public String getLatPatWearDate() {
                return latPatWearDate;
        }

        public void setLatPatWearDate(String latPatWearDate) {
                this.latPatWearDate = latPatWearDate;
        }

        public String getUserType() {
                return userType;
        }

        public void setUserType(String userType) {
                this.userType = userType;
        }

        public String getState() {
                return state;
        }

        public void setState(String state) {
                this.state = state;
        }

        public String getTownship() {
                return township;
        }

        public void setTownship(String township) {
                this.township = township;
        }

        /**
         * language is filled from key Dialect; the value is whatever string the JSON holds, with
         * no mapping to a locale here.
         */
        public String getLanguage() {
                return language;
        }

        public void setLanguage(String language) {
                this.language = language;
        }

        /**
         * The getter has the same name as the field isHealthOfficer, which is legal Java because
         * methods and fields use separate namespaces.
         */
        public boolean isHealthOfficer() {
                return isHealthOfficer;
        }

        public void setHealthOfficer(boolean healthOfficer) {
                isHealthOfficer = healthOfficer;
        }

        /**
         * Lists every field in declaration order, using the Java names rather than JSON keys for
         * the last group. A null String prints inside its quotes as 'null', so MemberId 5 with no
         * name gives MemberModel{MemberId=5, MemberName='null', and so on. The output includes
         * contact and personal fields such as email, phone number and dates of birth.
         */
        @Override
        public String toString() {
                return "MemberModel{" +
                        "MemberId=" + MemberId +
                        ", MemberName='" + MemberName + '\'' +
                        ", MemberEmail='" + MemberEmail + '\'' +
                        ", CountryCode='" + CountryCode + '\'' +
                        ", MemberPhoneNumber='" + MemberPhoneNumber + '\'' +
                        ", MemberGender='" + MemberGender + '\'' +
                        ", MemberDateOfBirth='" + MemberDateOfBirth + '\'' +
                        ", MemberLastMenstruationPeriod='" + MemberLastMenstruationPeriod + '\'' +
                        ", MemberDueDate='" + MemberDueDate + '\'' +
                        ", PregnancyWeek=" + PregnancyWeek +
                        ", IsPregnant=" + IsPregnant +
                        ", HasKid=" + HasKid +
                        ", BabyAgeInMonth=" + BabyAgeInMonth +
                        ", BabyDateOfBirth='" + BabyDateOfBirth + '\'' +
                        ", IsFirstPregnancy=" + IsFirstPregnancy +
                        ", MemberProfilePhoto='" + MemberProfilePhoto + '\'' +
                        ", RegisteredDate='" + RegisteredDate + '\'' +
                        ", ModifiedDate='" + ModifiedDate + '\'' +
                        ", Ooredoo_Subscriber=" + Ooredoo_Subscriber +
                        ", FacebookId='" + FacebookId + '\'' +
                        ", MemberType='" + MemberType + '\'' +
                        ", Remark='" + Remark + '\'' +
                        ", AgreeTermsAndConditions=" + AgreeTermsAndConditions +
                        ", NotificationState=" + NotificationState +
                        ", NotificationStateChangedDate='" + NotificationStateChangedDate + '\'' +
                        ", OperatorName='" + OperatorName + '\'' +
                        ", NewVersionUser=" + NewVersionUser +
                        ", AppVersion='" + AppVersion + '\'' +
                        ", whoRU='" + whoRU + '\'' +
                        ", stage='" + stage + '\'' +
                        ", latPatState='" + latPatState + '\'' +
                        ", latPatWearDate='" + latPatWearDate + '\'' +
                        ", userType='" + userType + '\'' +
                        ", state='" + state + '\'' +
                        ", township='" + township + '\'' +
                        ", language='" + language + '\'' +
                        ", isHealthOfficer=" + isHealthOfficer +
                        '}';
        }
}
