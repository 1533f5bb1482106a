/*
 * Each intent runs one short MQTT session. It holds a partial wake lock, stops the repeating
 * alarm, connects with a persistent session under a device-derived client id and subscribes to
 * three topics. It then disconnects and restarts the alarm. Messages delivered in that window
 * reach messageArrived, which parses the JSON into MessageModel and branches on its type: types 1
 * and 3 post notifications, type 2 stores an update counter and sets the launcher badge, and type
 * 4 stores a survey question and raises a saved count. The helpers and database accessors that the
 * callback uses are assigned in onHandleIntent before connecting.
 */
package com.zenveren.mayonline.myan.app.services;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.productShop.ShopDetailActivity;
import com.zenveren.mayonline.myan.app.db.AccountTypeDbAccess;
import com.zenveren.mayonline.myan.app.db.SurveyQuestionDbAccess;
import com.zenveren.mayonline.myan.app.db.UpdateCounterDbAccess;
import com.zenveren.mayonline.myan.app.helper.ForegroundServiceNotiHelper;
import com.zenveren.mayonline.myan.app.helper.MqttAlarmHelper;
import com.zenveren.mayonline.myan.app.helper.MyConstant;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.models.AccountTypeModel;
import com.zenveren.mayonline.myan.app.models.mqtt.Message2Model;
import com.zenveren.mayonline.myan.app.models.mqtt.Message3Model;
import com.zenveren.mayonline.myan.app.models.mqtt.MessageModel;
import com.zenveren.mayonline.myan.app.models.survey.SurveyModel;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;

import java.lang.reflect.Type;

public class MQTTIntentService extends IntentService implements MqttCallback {

    private static final String TAG = "MQTTIntentService";

    /**
     * Set to true just before the client is created and back to false after disconnect, after any
     * failure, and in onDestroy.
     */
    public static boolean isConnecting = false;

    /**
     * Used as the notification id and raised before each post, so notifications do not replace one
     * another. It is seeded with epoch seconds on each intent; for example, a seed of 1700000000
     * gives a first id of 1700000001.
     */
    private int NOTI_COUNT = 0;

    private Context context;
    private SharePreferenceHelper sharePreferenceHelper;
    private UpdateCounterDbAccess updateCounterDbAccess;
    private SurveyQuestionDbAccess surveyQuestionDbAccess;
    private AccountTypeDbAccess accountTypeDbAccess;

    public MQTTIntentService() {
        super("MQTTIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            // On Android O and later the service runs in the foreground under notification id 2
            // while it works.
            startForeground(2, ForegroundServiceNotiHelper.getNotification(this));
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d(TAG, "Start");

        // These fields must be set before connect, because queued messages can reach
        // messageArrived, which reads them, as soon as the session opens.
        this.context = getApplicationContext();
        NOTI_COUNT = (int) (System.currentTimeMillis() / 1000);
        sharePreferenceHelper = new SharePreferenceHelper(this);
        updateCounterDbAccess = new UpdateCounterDbAccess(getApplicationContext());
        surveyQuestionDbAccess = new SurveyQuestionDbAccess(getApplicationContext());
        sharePreferenceHelper = new SharePreferenceHelper(this);
        accountTypeDbAccess = new AccountTypeDbAccess(this);

        MqttAlarmHelper mqttAlarmHelper = new MqttAlarmHelper(context);

        PowerManager pm = (PowerManager) context
                .getSystemService(Context.POWER_SERVICE);
        // The partial wake lock keeps the CPU awake until the release at the end of this method,
        // so the session can finish while the screen is off.
        PowerManager.WakeLock wl = pm.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK, "");
        wl.acquire();

        // The alarm is paused while this run is active. It is started again below whether or not
        // the connection succeeded, so a failed run still schedules the next attempt.
        mqttAlarmHelper.stopAlarm();

        MqttClient mqttClient = null;
        try {
            Log.d(TAG, "Client ID : " + getClientId(getApplicationContext()));
            isConnecting = true;
            // The broker URI comes from a system property, with a fallback default. The client id
            // must be the same on every run so the broker finds the stored session.
            mqttClient = new MqttClient(System.getProperty("maymay.mqtt_broker_uri", "tcp://mqtt.example:1883"), getClientId(getApplicationContext()), null);
            MqttConnectOptions mqttConnectOptions = new MqttConnectOptions();
            // Without a clean session the broker keeps this client's subscriptions and its queued
            // QoS 1 messages between runs.
            mqttConnectOptions.setCleanSession(false);
            // the messages kept for this persistent session arrive right after connecting
            mqttClient.setCallback(this);
            mqttClient.connect(mqttConnectOptions);
            Log.d(TAG, "Connected");
            // Three QoS 1 subscriptions are made: the shared "all" topic, one for the logged-in
            // member's phone, and one for the account type.
            mqttClient.subscribe(MyConstant.getTopicName("all"), 1);
            mqttClient.subscribe(MyConstant.getTopicName(sharePreferenceHelper.getLoginMemberPhone()), 1);
            mqttClient.subscribe(MyConstant.getTopicName(getAccoutTypeForSubscribtion()), 1);
            // The session lasts only for the subscribe calls plus Paho's disconnect quiesce. Any
            // messages still held by the broker wait for the next run.
            mqttClient.disconnect();
            Log.d(TAG, "Disconnected");
            isConnecting = false;
        } catch (Exception e) {
            Log.e(TAG, "MQTT connect/subscribe failed", e);
            isConnecting = false;
            // A forced disconnect is tried only if the client got as far as connecting. Its own
            // failure is logged and ignored, so the alarm restart and the wake lock release still
            // run.
            if (mqttClient != null && mqttClient.isConnected()) {
                try {
                    mqttClient.disconnectForcibly();
                } catch (Exception ex) {
                    Log.e(TAG, "MQTT disconnect failed", ex);
                }
            }
        }

        mqttAlarmHelper.startAlarm();

        wl.release();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isConnecting = false;
        NOTI_COUNT = 0;
        Log.d(TAG, "Destroy");
    }

    private String getClientId(Context context) {
        // ANDROID_ID is cut to at most 22 characters, which keeps it within the 23-character
        // client id cap of MQTT 3.1. A 16-character id passes through unchanged.
        String id = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        if (id.length() > 22){
            id = id.substring(0,22);
        }
        return id;
    }

    private String getAccoutTypeForSubscribtion() {
        // The account type is looked up for the logged-in member. If there is no stored row,
        // "normal" is returned, so the third subscription always has a topic name.
        AccountTypeModel accountTypeModel = accountTypeDbAccess.getAccountType(sharePreferenceHelper.getLoginMemberId());
        if (accountTypeModel != null) {
            return accountTypeModel.getAccountType();
        } else {
            return "normal";
        }
    }

    private void sendNotification(String title, String message, String url) {
        NOTI_COUNT++;
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent notiIntent = new Intent(Intent.ACTION_VIEW);
        notiIntent.setData(Uri.parse(url));
        // Every call uses request code 0 with an ACTION_VIEW intent, so two notifications with the
        // same URL share one PendingIntent. Different URLs give separate ones, because the data
        // URI takes part in intent matching.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notiIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        String channelId = getString(R.string.default_notification_channel_id);
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, channelId)
                .setColor(ContextCompat.getColor(context, R.color.color_main_press))
                .setSmallIcon(R.drawable.main_app_icon)
                .setContentTitle(title)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(message))
                .setDefaults(NotificationCompat.DEFAULT_SOUND)
                .setAutoCancel(true)
                .setContentText(message);

        notification.setContentIntent(contentIntent);

        if (mNotificationManager != null) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel is created on every post. Creating a channel with an existing id
                // keeps that channel and its current importance.
                NotificationChannel channel = new NotificationChannel(channelId, "maymay", NotificationManager.IMPORTANCE_HIGH);
                mNotificationManager.createNotificationChannel(channel);
            }
            // Posting under the just-raised NOTI_COUNT gives each notification its own id.
            mNotificationManager.notify(NOTI_COUNT, notification.build());
        }
    }

    private void sendShopNotification(Message3Model myModel) {

        NOTI_COUNT++;
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent i = new Intent(context, ShopDetailActivity.class);
        // Extras do not count when PendingIntents are matched. That is why the request code below
        // is set to NOTI_COUNT: each shop notification then gets its own PendingIntent, and
        // FLAG_UPDATE_CURRENT does not overwrite the shop_id and type extras of one already
        // posted.
        i.putExtra("shop_id", myModel.getShopId());
        i.putExtra("type", myModel.getType());
        i.setAction("shopUpdateNotify");
        PendingIntent contentIntent = PendingIntent.getActivity(context, NOTI_COUNT, i, PendingIntent.FLAG_UPDATE_CURRENT);

        String channelId = getString(R.string.default_notification_channel_id);
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, channelId)
                .setColor(ContextCompat.getColor(context, R.color.color_main_press))
                .setSmallIcon(R.drawable.main_app_icon)
                .setContentTitle(myModel.getTitle())
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(myModel.getMessage()))
                .setDefaults(NotificationCompat.DEFAULT_SOUND)
                .setAutoCancel(true)
                .setContentText(myModel.getMessage());

        notification.setContentIntent(contentIntent);

        if (mNotificationManager != null) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(channelId, "maymay", NotificationManager.IMPORTANCE_HIGH);
                mNotificationManager.createNotificationChannel(channel);
            }
            mNotificationManager.notify(NOTI_COUNT, notification.build());
        }
    }


    @Override
    public void connectionLost(Throwable cause) {

    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        // Paho renders the payload bytes as a string here, which is expected to be a JSON
        // MessageModel.
        String incomMessage = message.toString();

        Log.d(TAG, "Incoming : " + incomMessage);

        MessageModel myModel = null;

        try {
            Type datasetListType = new TypeToken<MessageModel>() {
            }.getType();
            Gson gson = new Gson();
            // A malformed payload throws into the catch block, leaving myModel null. An empty
            // payload makes fromJson return null, so the toString call below throws into the same
            // catch. Either way, the message is dropped.
            myModel = gson.fromJson(incomMessage, datasetListType);
            Log.d(TAG, "messageArrived: " + myModel.toString());
        } catch (Exception e) {
            Log.e(TAG, "messageArrived: ", e);
        }

        if (myModel != null) {
            if (myModel.getType() == 1) {
                sendNotification(myModel.getMessage1().getTitle(), myModel.getMessage1().getMessage(),
                        myModel.getMessage1().getUrl());
            } else if (myModel.getType() == 2) {

                // Only feature and count are copied into a new Message2Model before it is stored.
                Message2Model myMessageModel = new Message2Model();
                myMessageModel.setFeature(myModel.getMessage2().getFeature());
                myMessageModel.setCount(myModel.getMessage2().getCount());
                updateCounterDbAccess.addUpdateCounter(myMessageModel);

                // The badge shows the number of stored update-counter rows and is cleared when
                // there are none. For example, three rows give a badge of 3.
                if (updateCounterDbAccess.getAllUpdateCounter().size() == 0) {
                    ShortcutBadger.removeCount(this);
                } else {
                    ShortcutBadger.applyCount(this, updateCounterDbAccess.getAllUpdateCounter().size());
                }
            } else if (myModel.getType() == 3){
                // Shop messages open ShopDetailActivity rather than a URL.
                sendShopNotification(myModel.getMessage3());
            } else if (myModel.getType() == 4) {

                Log.d(TAG, "receive message with type 4" + myModel.getSurveyMessage().toString());

                //Save to database and count
                SurveyModel surveyModel = new SurveyModel();
                // The survey question is copied with the arrival time and marked unanswered, so it
                // can be listed as pending.
                surveyModel.setQuestionID(myModel.getSurveyMessage().getQuestionID());
                surveyModel.setQuestionType(myModel.getSurveyMessage().getQuestionType());
                surveyModel.setQuestion(myModel.getSurveyMessage().getQuestion());
                surveyModel.setSurveyAnsList(myModel.getSurveyMessage().getSurveyAnsList());
                surveyModel.setTime(System.currentTimeMillis());
                surveyModel.setAnswered(false);

                surveyQuestionDbAccess.addSurveyQuestion(surveyModel);

                // No notification is posted for surveys. Only the stored count is raised; a saved
                // value of 2 becomes 3.
                int notiCount = sharePreferenceHelper.getNotificationCount("surveyNotificationCount");
                sharePreferenceHelper.saveNotificationCount("surveyNotificationCount", ++notiCount);

            } else {
                // Unrecognised types are logged and otherwise ignored.
                Log.d(TAG, "Unknown Message");
            }
        }

    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {

    }

}
