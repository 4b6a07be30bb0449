/*
 * Checks another member's profile screens against the test backend. open() starts OtherProfile for
 * a member id and waits until its loading overlay is gone. notificationsOf() reads a member's
 * notifications straight from the server. The tests cover the shown fields and the links to
 * pictures and videos, the send-and-accept friend flow checked both on the server and in the
 * Firebase "Friends" node, listeners being dropped once the screens are left, and error answers.
 * Several tests switch the signed-in member with signIn between steps while the backend state
 * carries over.
 */
package com.veltavex.hp.kingle.main.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.veltavex.hp.kingle.KingleTest;
import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Models.GetNearByMembersModels.NearestUserBundleModel;
import com.veltavex.hp.kingle.main.Models.NotificationModels.UserDatum;
import com.veltavex.hp.kingle.main.Models.LoginModels.UserData;
import com.veltavex.hp.kingle.main.Utilties.ApiClient;
import com.veltavex.hp.kingle.main.Utilties.ApiInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

/** J7: another member's profile from userdata.php; J8: friend requests sent and accepted on it. */
public class OtherProfileTest extends KingleTest {

    /**
     * The overlay going GONE marks the profile answer as handled, so callers can read the fields
     * as soon as this returns.
     */
    private OtherProfile open(UserData member) {
        OtherProfile profile = start(OtherProfile.class, new Intent().putExtra("USER_ID", member.getUserId()));
        waitUntil(() -> profile.findViewById(R.id.otherProfile_progressbar_relativelayout).getVisibility() == View.GONE);
        return profile;
    }

    /** The server's notifications for the user, as notifications.php lists them. */
    private List<String> notificationsOf(UserData user) {
        // Calls getAllNotifications synchronously and keeps the messages in the order the server
        // lists them. An IOException is rethrown unchecked, so callers, including the waitUntil
        // lambda below, need no throws clause.
        List<String> messages = new ArrayList<>();
        try {
            for (UserDatum row : ApiClient.getApiClient(app).create(ApiInterface.class)
                    .getAllNotifications(user.getUserId()).execute().body().getUserData()) {
                messages.add(row.getMessage());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return messages;
    }

    @Test
    public void showsTheMemberAndOpensTheirPicturesAndVideos() throws Exception {
        UserData me = register("Olga Viewer");
        UserData ann = register("Ann Viewed");
        // The kids field is later asserted as "3" from the "2" and "1" passed here, so the screen
        // shows a value derived from these two fields rather than either one as stored.
        ApiClient.getApiClient(app).create(ApiInterface.class).createMyProfile(ann.getUserId(), "Ann Jones", "30",
                "York", "", "Welsh", "Single", "2", "1", "Swimming", "Drawing", "Hello").execute();
        signIn(me);

        Activity profile = open(ann);
        assertEquals("Ann Jones", text(profile, R.id.profile_name));
        assertEquals("York", text(profile, R.id.profile_location));
        assertEquals("Welsh", text(profile, R.id.profile_ethnicity));
        assertEquals("Single", text(profile, R.id.profile_maritual_status));
        assertEquals("3", text(profile, R.id.profile_kids));
        assertEquals("Hello", text(profile, R.id.profile_info));
        // not friends: the request button, no chat, no block
        assertEquals(app.getString(R.string.send_friend_request), text(profile, R.id.Profile_sendRequest));
        assertEquals(View.GONE, profile.findViewById(R.id.Profile_chat).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.block_user).getVisibility());

        click(profile.findViewById(R.id.profile_viewPics));
        // nextStarted gives back the intent the click started, so the extras can be checked
        // without launching the screen.
        Intent pics = nextStarted(profile);
        assertEquals(ViewPicsActivity.class.getName(), pics.getComponent().getClassName());
        assertEquals(ann.getUserId(), pics.getStringExtra("UserId_for_image"));
        assertEquals("Ann Viewed", pics.getStringExtra("UserName_for_image"));
        click(profile.findViewById(R.id.profile_viewVideo));
        Intent videos = nextStarted(profile);
        assertEquals(ViewVideosActivity.class.getName(), videos.getComponent().getClassName());
        assertEquals(ann.getUserId(), videos.getStringExtra("UserId_for_Video"));

        // one's own profile offers no request, chat or block
        Activity own = open(me);
        // On one's own profile, all three controls are GONE.
        for (int id : new int[] {R.id.Profile_sendRequest, R.id.Profile_chat, R.id.block_user}) {
            assertEquals(View.GONE, own.findViewById(id).getVisibility());
        }
    }

    @Test
    public void aRequestIsSentThenAcceptedAndBothAreFriends() throws Exception {
        UserData a = register("Amy Asker");
        UserData b = register("Ben Asked");
        signIn(a);
        Activity toB = open(b);
        click(toB.findViewById(R.id.Profile_sendRequest));
        // The button text and the toast change only after the request completes asynchronously, so
        // both are waited for.
        waitUntil(() -> text(toB, R.id.Profile_sendRequest).equals(app.getString(R.string.friend_Request_Sent)));
        waitUntil(() -> app.getString(R.string.friend_Request_Sent).equals(ShadowToast.getTextOfLatestToast()));
        // The server wording uses the sender's registered name.
        assertTrue(notificationsOf(b).contains("Amy Asker sent you a friend request"));
        click(toB.findViewById(R.id.Profile_sendRequest));
        // A second tap is refused without a request, so the toast is checked at once with no wait.
        assertEquals(app.getString(R.string.friend_request_already_sent), ShadowToast.getTextOfLatestToast());

        // Switching to the receiver in the same app: the pending request is now seen from the
        // receiving side.
        signIn(b);
        Activity toA = open(a);
        waitUntil(() -> text(toA, R.id.Profile_sendRequest).equals("Accept Friend Request"));
        click(toA.findViewById(R.id.Profile_sendRequest));
        waitUntil(() -> notificationsOf(a).contains("Ben Asked accepted your friend request"));
        assertEquals("Friends", text(toA, R.id.Profile_sendRequest));
        // A two-element array because the anonymous listener can only capture effectively final
        // locals, but it may still write into their elements.
        boolean[] friends = new boolean[2];
        // In "Friends", each member's FCM id keys a child that lists the other's FCM id; both
        // directions are checked.
        FirebaseDatabase.getInstance().getReference().child("Friends").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                friends[0] = snapshot.child(a.getFcmId()).hasChild(b.getFcmId());
                friends[1] = snapshot.child(b.getFcmId()).hasChild(a.getFcmId());
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // Idling lets the single-value listener run before the flags are read.
        idle();
        assertTrue(friends[0] && friends[1]);

        // each side, opening the other's profile again, sees friends: chat and block instead of the request
        assertFriends(open(a));
        signIn(a);
        assertFriends(open(b));
    }

    /** Both profile screens stop following the member's node once left: a later request reaches neither. */
    @Test
    public void aProfileLeftNoLongerFollowsTheMember() throws Exception {
        UserData me = register("Lena Leaver");
        UserData ann = register("Ann Followed");
        signIn(me);
        Activity fromFeed = open(ann);
        Bundle selected = new Bundle();
        // This is the same bundle shape the notification screen passes under "Selected_user",
        // built by hand from the member's id, name, image and FCM id.
        selected.putSerializable("Selected_user", new NearestUserBundleModel(ann.getUserId(), ann.getUserName(),
                ann.getUserImage(), "", "", "", "", "0", "", "", ann.getFcmId(), "1"));
        Activity fromHome = start(OtherUserProfileActivity.class, new Intent().putExtras(selected));
        // Captured before leaving, so the final assertion shows the text did not change
        // afterwards.
        String shown = text(fromHome, R.id.Profile_sendRequest);
        leave(fromFeed);
        leave(fromHome);

        DatabaseReference root = FirebaseDatabase.getInstance().getReference();
        // These writes hit the request node and the status node that the profile screens watch. A
        // screen that was still listening would change its button text.
        root.child("Friend_req").child(me.getFcmId()).child(ann.getFcmId()).child("request_type").setValue("received");
        root.child("users").child(ann.getFcmId()).child("status").setValue("Away");
        // Idling delivers any pending database events before the texts are read.
        idle();
        assertEquals(app.getString(R.string.send_friend_request), text(fromFeed, R.id.Profile_sendRequest));
        assertEquals(shown, text(fromHome, R.id.Profile_sendRequest));
    }

    /** HTTP error answers to the profile and to the unread count are shown, and the overlay goes. */
    @Test
    public void errorAnswersAreShown() throws Exception {
        UserData me = register("Otto Error");
        UserData ann = register("Ann Unreached");
        signIn(me);
        // Errors start after registration and sign-in, so only the profile screen's own requests
        // fail.
        serverAnswersErrors();
        Activity profile = start(OtherProfile.class, new Intent().putExtra("USER_ID", ann.getUserId()));
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(app.getString(R.string.request_not_found), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The overlay is hidden even when the request fails.
        waitUntil(() -> profile.findViewById(R.id.otherProfile_progressbar_relativelayout).getVisibility() == View.GONE);
        // The dialog above and this toast come from the two failing requests.
        assertEquals("something error occured", ShadowToast.getTextOfLatestToast());
    }

    private static void assertFriends(Activity profile) {
        // Waiting on chat becoming visible covers the friendship state arriving asynchronously;
        // after that, the other two states are checked directly.
        waitUntil(() -> profile.findViewById(R.id.Profile_chat).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, profile.findViewById(R.id.Profile_sendRequest).getVisibility());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.block_user).getVisibility());
    }
}
