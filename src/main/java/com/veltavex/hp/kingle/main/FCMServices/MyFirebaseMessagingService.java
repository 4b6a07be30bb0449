/*
 * Handles Firebase Cloud Messaging callbacks: it stores and announces new registration tokens and
 * turns each received message into a system notification. onNewToken saves the token under
 * "FCMToken" through MySharedPreference, then sends a local broadcast with action "tokenReceiver"
 * that carries the token as extra "token". onMessageReceived hands every message to
 * createNotification. That method takes the body from the data entry "title", makes sure a channel
 * exists on Android O and later, and posts a notification that opens NotificationActivity.
 */
package com.veltavex.hp.kingle.main.FCMServices;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Activities.NotificationActivity;
import com.veltavex.hp.kingle.main.Utilties.MySharedPreference;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private MySharedPreference mySharedPreference;
    /**
     * Kept as a field, so if the parse fails it keeps the value from an earlier notification, or
     * null before any.
     */
    private Uri uri;

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        mySharedPreference = new MySharedPreference();
        mySharedPreference.putStringSharedPref(getApplicationContext(),"FCMToken", token);

        // Any in-app receiver registered for this action with LocalBroadcastManager gets the token
        // without reading preferences.
        Intent registrationComplete = new Intent("tokenReceiver");

        //Sending the broadcast that the registration is completed
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        registrationComplete.putExtra("token", token);
        broadcastManager.sendBroadcast(registrationComplete);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        createNotification(remoteMessage);
    }

    private void createNotification(RemoteMessage remoteMessage) {

        // The text comes from the data payload key "title", not from a notification payload. A
        // missing key gives null content text.
        String message = remoteMessage.getData().get("title");
        NotificationManager notif = (NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. The same channel id is registered again on every
        // message, and later builds post to that id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel("my_channel_01", "Simplified Coding Notification", importance);
            notificationChannel.setDescription("www.simplifiedcoding.net");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            // The pattern reads: wait 0 ms, vibrate 1000 ms, pause 500 ms, vibrate 1000 ms.
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);
            notif.createNotificationChannel(notificationChannel);
        }
        Intent intent = new Intent(this, NotificationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_ONE_SHOT means the pending intent can be used once to open
        // NotificationActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        try {

            // Builds an android.resource URI to the raw notification sound, using the package name
            // and the resource id.
            uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +"://"+getPackageName()+"/"+R.raw.notification_sound);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The channel id must match the one created above. On API 26 and later the channel's
        // settings govern sound, lights and vibration, and the builder's own values take effect on
        // older versions.
        NotificationCompat.Builder noBuilder = new NotificationCompat.Builder(this, "my_channel_01")
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo))
                .setSmallIcon(R.drawable.ic_profile)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setVibrate(new long[]{0, 1000, 500, 1000})
                .setLights(getResources().getColor(R.color.theme_color), 5000, 5000)
                .setContentText(message)
                .setAutoCancel(true).setSound(uri)
                .setContentIntent(pendingIntent);

        // The fixed id 0 makes each new message replace the previous notification instead of
        // adding another.
        notif.notify(0, noBuilder.build());
    }

}
