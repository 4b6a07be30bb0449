/*
 * Feeds MyFirebaseMessagingService the way the messaging host would. The first test asks the
 * server for a friend-request notification, picks the matching push from the backend's record and
 * parses its data part into a map. It passes that map to onMessageReceived, then checks the one
 * notification shown and the activity its intent starts. The second test calls onNewToken and
 * checks both the saved preference and the local broadcast.
 */
package com.veltavex.hp.kingle.main.FCMServices;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veltavex.hp.kingle.KingleTest;
import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Activities.NotificationActivity;
import com.veltavex.hp.kingle.main.Models.LoginModels.UserData;
import com.veltavex.hp.kingle.main.Utilties.ApiClient;
import com.veltavex.hp.kingle.main.Utilties.ApiInterface;
import com.veltavex.hp.kingle.main.Utilties.MySharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** J28: a pushed message shows a system notification that opens NotificationActivity; a new token is kept and told. */
public class MyFirebaseMessagingServiceTest extends KingleTest {

    @Test
    public void pushedFriendRequestShowsNotificationThatOpensNotifications() throws Exception {
        UserData ann = register("Ann Push");
        UserData bob = register("Bob Push");
        ApiClient.getApiClient(app).create(ApiInterface.class)
                .friendRequestNotification(ann.getUserId(), bob.getUserId(), 1).execute();
        // The messaging host's part: the data the server pushed to Bob's device, handed to the service.
        String push = null;
        // The last recorded push that contains the sender's name is kept; if none matches, push
        // stays null and the next line fails.
        for (String sent : backend().pushes()) if (sent.contains(ann.getUserName())) push = sent;
        // Everything after the first " data " marker is parsed as JSON. The offset 6 is the
        // marker's length, so for "... data {..}" parsing starts at the brace.
        Map<String, String> data = new Gson().fromJson(push.substring(push.indexOf(" data ") + 6),
                new TypeToken<Map<String, String>>() {}.getType());

        // The service is created by Robolectric and given a RemoteMessage built from that map, as
        // a delivered push would be.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));

        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Exactly one notification is expected for the single push.
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals(app.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(ann.getUserName() + " sent you a friend request", notification.extras.getString(Notification.EXTRA_TEXT));
        // Sending the content intent starts the next activity, which is read back from the shadow
        // application.
        notification.contentIntent.send();
        assertEquals(NotificationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newTokenIsStoredAndBroadcast() {
        List<String> told = new ArrayList<>();
        // A receiver for the tokenReceiver action collects the token extra of every broadcast it
        // gets.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told.add(intent.getStringExtra("token"));
            }
        }, new IntentFilter("tokenReceiver"));

        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("token-2");
        // The broadcast is checked only after idle has let queued work run.
        idle();

        assertEquals("token-2", new MySharedPreference().getStringSharedPref(app, "FCMToken"));
        // Exactly one broadcast is expected, and it carries the new token.
        assertEquals(List.of("token-2"), told);
    }
}
