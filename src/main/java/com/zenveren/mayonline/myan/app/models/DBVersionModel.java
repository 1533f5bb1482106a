/*
 * Holds a database update id and the date of that update. The date is kept as an unparsed string.
 */
package com.zenveren.mayonline.myan.app.models;

public class DBVersionModel {
    private int db_update_id;
    private String db_update_date;

    public int getDb_update_id() {
        return db_update_id;
    }

    public void setDb_update_id(int db_update_id) {
        this.db_update_id = db_update_id;
    }

    public String getDb_update_date() {
        return db_update_date;
    }

    public void setDb_update_date(String db_update_date) {
        this.db_update_date = db_update_date;
    }
}
