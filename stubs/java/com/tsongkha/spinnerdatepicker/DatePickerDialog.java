/*
 * Stand-in for the DatePickerDialog of spinnerdatepicker (com.tsongkha.spinnerdatepicker), written
 * for this project, with only the members the app calls: an AlertDialog holding the spinner
 * DatePicker that hands the picked date to the listener on OK.
 */
package com.tsongkha.spinnerdatepicker;

import android.content.Context;
import android.view.ContextThemeWrapper;

import androidx.appcompat.app.AlertDialog;

import java.text.DateFormat;
import java.util.Calendar;

public class DatePickerDialog extends AlertDialog {

    public interface OnDateSetListener {
        /** monthOfYear is 0-based, as in Calendar. */
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    private final DatePicker datePicker;
    private final boolean showTitle;

    DatePickerDialog(Context context, int spinnerTheme, OnDateSetListener callBack, Calendar defaultDate,
                     Calendar minDate, Calendar maxDate, boolean showTitle, boolean showDaySpinner) {
        super(context);
        this.showTitle = showTitle;
        datePicker = new DatePicker(spinnerTheme != 0 ? new ContextThemeWrapper(getContext(), spinnerTheme) : getContext());
        datePicker.init(defaultDate, minDate, maxDate, showDaySpinner, this::updateTitle);
        setView(datePicker);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> {
            Calendar date = datePicker.getDate();
            callBack.onDateSet(datePicker, date.get(Calendar.YEAR), date.get(Calendar.MONTH),
                    date.get(Calendar.DAY_OF_MONTH));
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (dialog, which) -> cancel());
        updateTitle();
    }

    /** With showTitle the title is the picked date in the device's long format, kept up to date. */
    private void updateTitle() {
        if (showTitle) {
            setTitle(DateFormat.getDateInstance(DateFormat.LONG).format(datePicker.getDate().getTime()));
        }
    }
}
