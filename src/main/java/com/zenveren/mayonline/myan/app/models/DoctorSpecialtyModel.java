/*
 * Holds one doctor specialty as display text, a separate value string and a checked flag. The flag
 * starts as false and changes only through setChecked.
 */
package com.zenveren.mayonline.myan.app.models;

public class DoctorSpecialtyModel {

    private String specialtyText;
    private String specialtyValue;
    private boolean checked;

    public String getSpecialtyText() {
        return specialtyText;
    }

    public void setSpecialtyText(String specialtyText) {
        this.specialtyText = specialtyText;
    }

    public String getSpecialtyValue() {
        return specialtyValue;
    }

    public void setSpecialtyValue(String specialtyValue) {
        this.specialtyValue = specialtyValue;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
