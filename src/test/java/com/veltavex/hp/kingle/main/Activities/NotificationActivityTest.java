/*
 * Runs the notification journey against the test backend. Two members are registered, and the
 * first triggers two notifications for the second through the API. The second member then signs in
 * and checks Home's unread badge, the NotificationActivity list and the tap through to the
 * sender's profile. The Home controller is kept in a field so the first test can pause and resume
 * Home around the screens it opens, and the @After hook takes it down afterwards. The second test
 * covers a member with no notifications at all.
 */
package com.veltavex.hp.kingle.main.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.veltavex.hp.kingle.KingleTest;
import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Models.GetNearByMembersModels.NearestUserBundleModel;
import com.veltavex.hp.kingle.main.Models.LoginModels.UserData;
import com.veltavex.hp.kingle.main.Utilties.ApiClient;
import com.veltavex.hp.kingle.main.Utilties.ApiInterface;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** J13: the unread badge on Home, the notification list that marks them seen, a sender's profile. */
public class NotificationActivityTest extends KingleTest {

    private ActivityController<HomeActivity> home;

    @After
    public void closeHome() {
        // Pause, stop, destroy is the order a real activity is taken down in; calling destroy
        // straight from resumed would skip two lifecycle steps.
        if (home != null) home.pause().stop().destroy();
    }

    @Test
    public void badgeCountsNewNotificationsListMarksThemSeenAndImageOpensSender() throws Exception {
        UserData ann = register("Ann Notify");
        UserData bob = register("Bob Notify");
        // Built from the same ApiClient the screens use, so these calls change the same server
        // state that Home and the list later read.
        ApiInterface api = ApiClient.getApiClient(app).create(ApiInterface.class);
        // Ann sends Bob a friend request, then adds him, as the profile screens call the server.
        assertEquals(200, (int) api.friendRequestNotification(ann.getUserId(), bob.getUserId(), 1).execute().body().getStatus());
        assertEquals(200, api.addFriend(ann.getUserId(), bob.getUserId()).execute().code());

        signIn(bob);
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        TextView badge = home.get().findViewById(R.id.notificationfooter_count_tv);
        // Polled because the count arrives from an asynchronous request. "2" is one notification
        // for the friend request plus one for the add-friend call, which matches the two rows
        // checked below.
        waitUntil(() -> badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals("2"));

        click(home.get().findViewById(R.id.notificationTab));
        Intent open = nextStarted(home.get());
        // Paused by hand, as the system would do when another activity covers Home, so that the
        // resume at the end runs Home's resume path again and re-asks for the count.
        home.pause();
        NotificationActivity notifications = (NotificationActivity) start(NotificationActivity.class, open);
        RecyclerView rows = notifications.findViewById(R.id.notification_RecyclerView);
        // Rows come newest first: index 0 is the add-friend notification, titled "New Friend", and
        // index 1 is the earlier friend request.
        waitUntil(() -> rows.getAdapter() != null && rows.getChildCount() == 2);
        View newest = rows.getChildAt(0);
        assertEquals("New Friend", ((TextView) newest.findViewById(R.id.notification_row_title)).getText().toString());
        assertEquals(ann.getUserName() + " sent you a friend request",
                ((TextView) rows.getChildAt(1).findViewById(R.id.notification_row_message)).getText().toString());

        // A tap on a row's image opens that member's profile.
        click(newest.findViewById(R.id.notification_row_image));
        Intent profile = nextStarted(notifications);
        // The sender is passed as a serialized NearestUserBundleModel under "Selected_user", which
        // is the key OtherProfileTest also builds by hand.
        NearestUserBundleModel sender = (NearestUserBundleModel) profile.getSerializableExtra("Selected_user");
        assertEquals(ann.getUserId(), sender.getUserId());
        OtherUserProfileActivity other = (OtherUserProfileActivity) start(OtherUserProfileActivity.class, profile);
        assertEquals(ann.getUserName(), text(other, R.id.toolbar_tv));

        // Back on Home, the notifications are seen and the badge is gone.
        other.finish();
        notifications.finish();
        // The badge can only end GONE if opening the list marked both notifications as seen on the
        // server; otherwise the re-asked count would still be 2.
        home.resume();
        waitUntil(() -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void noNotificationsShowsTheNotice() throws Exception {
        signIn(register("Cy Quiet"));
        // No extras are needed; a freshly registered member has nothing to list.
        start(NotificationActivity.class, null);
        // The notice is an AlertDialog that appears only once the empty answer comes back, so the
        // test waits for it rather than checking at once.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(app.getString(R.string.no_notification), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
