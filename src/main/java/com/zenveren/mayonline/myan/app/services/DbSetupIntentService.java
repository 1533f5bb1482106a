/*
 * Runs the JsonDbSetup steps for nutrition, message, lesson, question, answer and
 * push-notification data on the IntentService worker thread, broadcasting a progress state before
 * and after. The steps run in a fixed order, each in its own try, so an IOException in one is
 * logged and the rest still run. Afterwards the database-update record with id 1 is updated if
 * present or added otherwise. The finish state is broadcast at the end of the work and again in
 * onDestroy, so receivers may see it twice.
 */
package com.zenveren.mayonline.myan.app.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.zenveren.mayonline.myan.app.db.DBVersionDbAccess;
import com.zenveren.mayonline.myan.app.db.setup.JsonDbSetup;
import com.zenveren.mayonline.myan.app.helper.ForegroundServiceNotiHelper;
import com.zenveren.mayonline.myan.app.models.DBVersionModel;

import java.io.IOException;

public class DbSetupIntentService extends IntentService {
    private JsonDbSetup jsonDbSetup;
    private static final String TAG = "DbSetupIntentService";
    private DBVersionDbAccess dbVersionDbAccess;

    public DbSetupIntentService() {
        super("DbSetupIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Foreground notification id 4 keeps it apart from the dialog service's id 1 on Android O
        // and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(4, ForegroundServiceNotiHelper.getNotification(this));
        }
        jsonDbSetup = new JsonDbSetup(this.getApplicationContext());
        dbVersionDbAccess = new DBVersionDbAccess(this.getApplicationContext());

    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The start state 0 is broadcast before any table is touched.
        sendDbSetupProgress(0);
        try {
            jsonDbSetup.nutritionDataSetup();
        } catch (IOException e) {
            Log.e(TAG, "Nutrition Error : " + e.getMessage());
        }
        try {
            jsonDbSetup.messageDataSetup();
        } catch (IOException e) {
            Log.e(TAG, "Message Error : " + e.getMessage());
        }
        try {
            jsonDbSetup.lessonSetup();
        } catch (IOException e) {
            Log.e(TAG, "Lesson Error : " + e.getMessage());
        }
        try {
            jsonDbSetup.questionSetup();
        } catch (IOException e) {
            Log.e(TAG, "Question Error : " + e.getMessage());
        }
        try {
            jsonDbSetup.answerSetup();
        } catch (IOException e) {
            Log.e(TAG, "Answer Error : " + e.getMessage());
        }
        try {
            jsonDbSetup.pushNotiSetup();
        }catch (IOException e) {
            Log.e(TAG, "Pushnoti Error : " + e.getMessage());
        }
        // Looking up row 1 decides between update and insert, so runs after the first keep
        // changing row 1 instead of adding rows.
        DBVersionModel dbVersionModel = dbVersionDbAccess.getDbUpdateById(1);
        if(dbVersionModel != null) {
            updateDbUpdateDatetime();
        }else {
            addDbUpdateDatetime();
        }
        sendDbSetupProgress(1);
        Log.d(TAG, "Db setup done!");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sends finish again when the service is torn down, so a receiver also learns of the end
        // from this path.
        sendDbSetupProgress(1);
        Log.d(TAG, "Destroy");
    }

    private void addDbUpdateDatetime(){
        DBVersionModel dbVersion = new DBVersionModel();
        dbVersion.setDb_update_date("09/09/2020");

        dbVersionDbAccess.addDbUpdate(dbVersion);
    }

    private void updateDbUpdateDatetime(){

        DBVersionModel dbVersion = new DBVersionModel();
        dbVersion.setDb_update_id(1);
        dbVersion.setDb_update_date("09/09/2020");

        dbVersionDbAccess.updateDbUpdateDatetime(dbVersion);
    }
    /**
     * Db setup progress
     * 0: start
     * 1: finish
     */
    private void sendDbSetupProgress(int state) {
        // Goes out as an app-wide broadcast rather than a local one, with the action and an int
        // extra holding the state.
        Intent intent = new Intent();
        intent.setAction("com.zenveren.mayonline.myan.app.DB_SETUP");
        intent.putExtra("com.zenveren.mayonline.myan.app.DB_SETUP_MESSAGE", state);
        getApplicationContext().sendBroadcast(intent);
    }
}
