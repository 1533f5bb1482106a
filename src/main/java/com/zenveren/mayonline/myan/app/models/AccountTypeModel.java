/*
 * Plain holder for an account's id and type plus two date values kept as strings. Nothing here
 * parses or checks them, so callers must agree on the string format they store and read back.
 */
package com.zenveren.mayonline.myan.app.models;

public class AccountTypeModel {
    private int AccountId;
    private String AccountType;

    private String BabyBirthday;
    private String LmpDate;

    public int getAccountId() {
        return AccountId;
    }

    public void setAccountId(int accountId) {
        AccountId = accountId;
    }

    public String getAccountType() {
        return AccountType;
    }

    public void setAccountType(String accountType) {
        AccountType = accountType;
    }

    public String getBabyBirthday() {
        return BabyBirthday;
    }

    public void setBabyBirthday(String babyBirthday) {
        BabyBirthday = babyBirthday;
    }

    public String getLmpDate() {
        return LmpDate;
    }

    public void setLmpDate(String lmpDate) {
        LmpDate = lmpDate;
    }
}
