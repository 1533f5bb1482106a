/*
 * Maps a pregnancy week number to the name of a baby development image by week ranges.
 */
package com.zenveren.mayonline.myan.app.helper;

public class BabyDevelopPicChooseHelper {

    /**
     * Weeks 5, 6 and 7 each have their own image. Weeks 11–13, 14–18, 19–22, 23–29 and 30–35 each
     * share one. Any other week of 10 or less, including 0 or negatives, gets week_eight_ten, and
     * anything over 35 keeps the default. For example, 20 passes the >10, >13 and >18 checks,
     * fails >22, and gives week_nineteen_twentytwo.
     */
    public static String getBabyDevelopmentImage(int week_number) {
        String item = "week_thirtysix_fourtyone";

        if (week_number == 5) {
            item = "week_five";
        } else if (week_number == 6) {
            item = "week_six";
        } else if (week_number == 7) {
            item = "week_seven";
        } else if (week_number > 10){
            if(week_number > 13){
                if (week_number > 18){
                    if(week_number > 22){
                        if(week_number > 29){
                            if(week_number <= 35){
                                item = "week_thirty_thirtyfive";
                            }
                        } else {
                            item = "week_twentythree_twentynine";
                        }
                    } else {
                        item ="week_nineteen_twentytwo";
                    }
                } else {
                    item ="week_fourteen_eighteen";
                }
            } else {
                item ="week_eleven_thirteen";
            }
        } else {
            item ="week_eight_ten";
        }
        return item;
    }
}
