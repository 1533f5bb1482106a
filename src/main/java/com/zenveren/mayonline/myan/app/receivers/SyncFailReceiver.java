/*
 * Reads the integer extra SYNC_TRIGGER and logs which retry it names. Only codes 4, 5 and 6 also
 * request a sync through SyncUtils, and the other listed codes just log.
 */
package com.zenveren.mayonline.myan.app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zenveren.mayonline.myan.app.sync.SyncUtils;

public class SyncFailReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra gives 0, which matches no branch, as do 7 and any value outside 1 to 9,
        // so nothing is done for them.
        int syncTrigger = intent.getIntExtra("SYNC_TRIGGER",0);
        if (syncTrigger == 1){
            Log.d("SYNC","****** Msg Retry ******");
        }else if (syncTrigger == 2){
            Log.d("SYNC","****** Symptoms Retry ******");
        }else if (syncTrigger == 3){
            Log.d("SYNC","****** Nutritions Retry ******");
        }else if (syncTrigger == 4){
            Log.d("SYNC","****** Member Login Retry ******");
            SyncUtils.TriggerMemberLoginSync();
        }else if (syncTrigger == 5){
            Log.d("SYNC","****** Achievement Retry ******");
            // The achievement retry needs a lesson id, and if LESSON_ID is absent, 0 is passed on
            // to the sync.
            int lessonId = intent.getIntExtra("LESSON_ID",0);
            SyncUtils.TriggerAchievementSync(lessonId);
        }else if (syncTrigger == 6){
            Log.d("SYNC","****** Member Update Retry ******");
            SyncUtils.TriggerMemberUpdateSync();
        }else if (syncTrigger == 8){
            Log.d("SYNC","***** Lesson Retry *****");
        }else if (syncTrigger == 9){
            Log.d("SYNC","***** Message, Symptoms, Nutritions, Lessons Retry *****");
        }
    }
}
