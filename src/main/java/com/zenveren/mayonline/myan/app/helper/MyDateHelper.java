/*
 * Computes elapsed days, weeks and years between dates, shifts a date 40 weeks forward or back,
 * and turns calendar fields into display strings. Date strings go through the two formatters held
 * in myDateFormat. DATE_FORMAT_DMY handles the input and output of the 40-week shifts and
 * getLmpDateByWeeks. DATE_FORMAT_YMD handles getNowDate and checkTodayDate, so a string from
 * getNowDate can be passed straight back to checkTodayDate. All arithmetic uses plain millisecond
 * differences, so a day is a fixed 86,400,000 ms span and a year is 365.25 days.
 */
package com.zenveren.mayonline.myan.app.helper;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class MyDateHelper {
    /**
     * Shared by every method that parses or formats; created once per helper instance.
     */
    private MyDateFormat myDateFormat;

    public MyDateHelper() {
        myDateFormat = new MyDateFormat();
    }

    public int getNumOfDays(Date startDate, Date endDate) {
        // Integer division truncates toward zero: 36 hours gives 1, and an end before the start
        // gives a negative count. A 23-hour day from a daylight-saving change counts as 0.
        long difference = (endDate.getTime() - startDate.getTime()) / 86400000;
        return (int) difference;
    }

    public int getNumOfWeeks(int numOfDays) {
        // Whole weeks only: 20 days gives 2.
        return numOfDays / 7;
    }

    public int getNumberOfMonth(int y, int m) {
        // Total months from years plus months, e.g. y=2, m=3 gives 27.
        return ((y * 12) + m);
    }

    public String getLmpDateByWeeks(int weekNum) {
        Calendar calendar = Calendar.getInstance();
        // weekNum*7 is int math, then multiplied by a long, so the millisecond product is long;
        // e.g. weekNum 4 moves back 28 days from this moment.
        long now = (Calendar.getInstance().getTimeInMillis() - ((weekNum * 7) * 86400000L));
        calendar.setTimeInMillis(now);
        String formattedDate = myDateFormat.DATE_FORMAT_DMY.format(calendar.getTime());
        return formattedDate;
    }

    public String getLmpDateByDueDate(String dueDate) {
        Calendar calendar = Calendar.getInstance();
        try {
            // If parsing fails, the stack trace is printed and calendar keeps the current time, so
            // the result is 40 weeks before today instead of an error.
            Date date = myDateFormat.DATE_FORMAT_DMY.parse(dueDate);
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long lDueDateInMillis = calendar.getTimeInMillis();
        // 40 weeks (280 days) in milliseconds; 7*40*24*3600 fits in an int and the final 1000L
        // makes the product long.
        long interval = 7 * 40 * 24 * 3600 * 1000L;
        long lLmDate = lDueDateInMillis - interval;

        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(lLmDate);
        String formattedDate = myDateFormat.DATE_FORMAT_DMY.format(calendar1.getTime());
        return formattedDate;
    }

    public String getDueDateByLmpDate(String lmpDate) {
        Calendar calendar = Calendar.getInstance();
        try {
            Date date = myDateFormat.DATE_FORMAT_DMY.parse(lmpDate);
            // As in getLmpDateByDueDate, a parse failure leaves calendar at now, giving a date 40
            // weeks from today.
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long lLMPDateInMillis = calendar.getTimeInMillis();
        long interval = 7 * 40 * 24 * 3600 * 1000L;
        long lDueDate = lLMPDateInMillis + interval;
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(lDueDate);
        String formattedDate = myDateFormat.DATE_FORMAT_DMY.format(calendar1.getTime());
        return formattedDate;
    }

    public double getAge(Date todayDate, Date birthdate) {
        // 3.15576e10 ms is 365.25 days of 86,400,000 ms, an average year that includes leap days;
        // 730.5 days gives 2.0.
        double yearFraction = 3.15576e10;
        return (todayDate.getTime() - birthdate.getTime()) / yearFraction;
    }

    public int getYearOfAge(double docAge) {
        // Truncates toward zero: 25.9 gives 25.
        return (int) docAge;
    }

    public String myGetDate(Calendar calendar) {
        // DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7; each of the seven constants maps to its
        // own label, and any other value gives an empty string.
        int day = calendar.get(Calendar.DAY_OF_WEEK);

        String dayResult = "???????";//default
        switch (day) {
            case Calendar.SUNDAY:
                dayResult = "???????";
                break;
            case Calendar.MONDAY:
                dayResult = "?????";
                break;
            case Calendar.TUESDAY:
                dayResult = "????";
                break;
            case Calendar.WEDNESDAY:
                dayResult = "???????";//default
                break;
            case Calendar.THURSDAY:
                dayResult = "????????";
                break;
            case Calendar.FRIDAY:
                dayResult = "??????";
                break;
            case Calendar.SATURDAY:
                dayResult = "???";
                break;
            default:
                dayResult = "";
                break;
        }
        return dayResult;
    }

    public int myGetDay(Calendar calendar) {
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return day;
    }

    public String myGetMonth(Calendar calendar) {
        // MONTH is zero-based, so case 0 is January and case 11 is December; values outside 0 to
        // 11 give an empty string.
        int month = calendar.get(Calendar.MONTH);
        String monthResult = "???????";//default
        switch (month) {
            case 0:
                monthResult = "????????";
                break;
            case 1:
                monthResult = "??????????";
                break;
            case 2:
                monthResult = "???";
                break;
            case 3:
                monthResult = "????";
                break;
            case 4:
                monthResult = "??";
                break;
            case 5:
                monthResult = "????";
                break;
            case 6:
                monthResult = "???????";//default
                break;
            case 7:
                monthResult = "??????";
                break;
            case 8:
                monthResult = "????????";
                break;
            case 9:
                monthResult = "??????????";
                break;
            case 10:
                monthResult = "????????";
                break;
            case 11:
                monthResult = "???????";//default
                break;
            default:
                monthResult = "";
                break;
        }
        return monthResult;
    }

    public boolean checkTodayDate(String date_string) {
        Date date_From_DB = null;
        boolean result = false;
        try {
            // Parsed with DATE_FORMAT_YMD, the same formatter getNowDate writes with; a parse
            // failure prints the trace and returns false.
            date_From_DB = myDateFormat.DATE_FORMAT_YMD.parse(date_string);
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(date_From_DB);
            // Both calendars are zeroed to midnight. compareTo compares instants in milliseconds,
            // so it returns 0 only when both dates fall on the same day in the default time zone.
            cal1.set(Calendar.HOUR_OF_DAY, 0);
            cal1.set(Calendar.HOUR, 0);
            cal1.set(Calendar.MINUTE, 0);
            cal1.set(Calendar.SECOND, 0);
            cal1.set(Calendar.MILLISECOND, 0);

            Calendar cal2 = Calendar.getInstance();
            cal2.set(Calendar.HOUR_OF_DAY, 0);
            cal2.set(Calendar.MINUTE, 0);
            cal2.set(Calendar.SECOND, 0);
            cal2.set(Calendar.MILLISECOND, 0);

            int cal1Int = cal1.compareTo(cal2);
            if (cal1Int == 0) {
                result = true;
            } else {
                result = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    public int getMonthOfAge(double age, int year) {
        // Takes the fraction of a year past the whole years and converts it to truncated months:
        // age 25.75 with year 25 gives 9.
        double cAge = age - year;
        int totalMonths = (int) (cAge * 12);
        return totalMonths;
    }

    public int getLatPatWoreMonth(Date preganantDate) {
        // Get age in yrs
        double cuAge;
        double docAge;
        double yearFraction = 3.15576e10;
        Date today = Calendar.getInstance().getTime();

        // Milliseconds from the given date to now, converted to fractional years with the same
        // 365.25-day year as getAge.
        docAge = (double) (today.getTime() - preganantDate.getTime());

        cuAge = docAge / yearFraction;
        int patAge = (int) cuAge;

        // Returns only the months beyond whole years: 1.5 years gives 6 and 2.25 gives 3. A date
        // in the future gives zero or a negative value, e.g. -0.5 years gives -6.
        return (int) ((cuAge - patAge) * 12);
    }

    public String getNowDate() {
        Date today = Calendar.getInstance().getTime();
        // Uses DATE_FORMAT_YMD so the result can be fed straight to checkTodayDate.
        return myDateFormat.DATE_FORMAT_YMD.format(today);
    }

    public String getAmPm(int hour, int min, int sec) {
        String result = "";
        // Minutes are not zero-padded: hour 9, min 5 gives "9:5 AM", and hour 0 gives "12:5 AM
        // (Midnight)".
        if (hour == 0) {
            result = ("12:" + min + " AM" + " (Midnight)");
        } else if (hour < 12) {
            result = (hour + ":" + min + " AM");
        } else if (hour == 12) {
            // Noon is labelled only at minute 0, written "12:0 PM (Noon)"; 12:30 gives "12:30 PM".
            if (min == 0) {
                result = ("12:" + min + " PM" + " (Noon)");
            } else {
                result = ("12:" + min + " PM");
            }
        } else {
            // Afternoon hours wrap by 12: hour 15, min 30 gives "3:30 PM".
            result = ((hour - 12) + ":" + min + " PM");
        }
        return result;
    }
}
