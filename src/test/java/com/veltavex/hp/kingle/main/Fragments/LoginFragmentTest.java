/*
 * Drives the log-in form on the Welcome screen through the shared test base. One test is a sign-in
 * that lands on Home, shows the member's name in the drawer and writes the member's node under
 * users in Firebase. Another gives one dialog for each bad input. The third checks that the typed
 * email survives Welcome being made again. Each test opens the form through openLogIn, which
 * asserts that the log-in button is showing before it returns.
 */
package com.veltavex.hp.kingle.main.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.veltavex.hp.kingle.KingleTest;
import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Activities.HomeActivity;
import com.veltavex.hp.kingle.main.Activities.WelcomeActivity;
import com.veltavex.hp.kingle.main.Models.LoginModels.UserData;
import com.veltavex.hp.kingle.main.Utilties.MySharedPreference;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** J3: Welcome > Log in; login.php, the Firebase sign-in and users/<fcm_id>, then Home; each bad input's message. */
public class LoginFragmentTest extends KingleTest {

    @Test
    public void registeredMemberReachesHomeWithNameInDrawer() throws Exception {
        // The test relies on register having made the account with the password secret123, because
        // that is what it types and expects to work.
        UserData user = register("Login Member");
        Activity welcome = openLogIn();
        type(welcome, R.id.login_emailid, user.getEmail());
        type(welcome, R.id.login_password, "secret123");
        click(welcome.findViewById(R.id.login_frag_btn));

        // follow hands back the activity that Welcome started; it must be Home, and the drawer
        // header must carry the registered name.
        Activity home = follow(welcome);
        assertEquals(HomeActivity.class, home.getClass());
        TextView drawerName = home.findViewById(R.id.nav_header_username);
        assertEquals("Login Member", drawerName.getText().toString());

        // A one-element array lets the anonymous listener pass the snapshot back, because inner
        // classes can only capture effectively final locals; waitUntil polls until the slot is
        // filled.
        DataSnapshot[] node = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference().child("users").child(user.getFcmId())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        node[0] = snapshot;
                    }

                    // A cancelled read leaves node[0] null, so waitUntil never sees it set and the
                    // assertions below never run.
                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        waitUntil(() -> node[0] != null);
        assertEquals("Login Member", node[0].child("name").getValue());
        // device_token must equal the FCM token stored in shared preferences under "FCMToken",
        // which ties the Firebase node to this device.
        assertEquals(new MySharedPreference().getStringSharedPref(app, "FCMToken"),
                node[0].child("device_token").getValue());
    }

    @Test
    public void eachBadInputShowsItsOwnMessage() throws Exception {
        UserData user = register("Login Typo");
        Activity welcome = openLogIn();
        // Each row is an email, a password and the expected dialog text, with one thing wrong at a
        // time: "secret" has 6 characters, under the 8 minimum, while "secret124" passes the
        // length check but is refused by the server, which shows as Unauthorized.
        String[][] cases = {
                {"", "secret123", welcome.getString(R.string.Please_enter_your_email_id)},
                {"login.typo", "secret123", welcome.getString(R.string.Please_enter_valid_email_id)},
                {user.getEmail(), "", welcome.getString(R.string.Please_enter_a_password)},
                {user.getEmail(), "secret", welcome.getString(R.string.Password_must_be_at_least_8_characters)},
                {user.getEmail(), "secret124", welcome.getString(R.string.Unauthorized)},
        };
        for (String[] input : cases) {
            type(welcome, R.id.login_emailid, input[0]);
            type(welcome, R.id.login_password, input[1]);
            // Counting the dialogs before the click makes waitUntil wait for this case's own
            // dialog instead of the previous case's, and the check below proves that exactly one
            // new dialog appeared.
            int shown = ShadowAlertDialog.getShownDialogs().size();
            click(welcome.findViewById(R.id.login_frag_btn));
            waitUntil(() -> ShadowAlertDialog.getShownDialogs().size() > shown);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(input[2], shadowOf(dialog).getMessage().toString());
            assertEquals(shown + 1, ShadowAlertDialog.getShownDialogs().size());
            dialog.dismiss();
        }
        // After all five refusals the form is still showing, so no bad input left the log-in
        // screen.
        assertTrue(welcome.findViewById(R.id.login_frag_btn).isShown());
    }

    /** A configuration change makes Welcome again; the log-in screen and its typed email stay. */
    @Test
    public void logInScreenStaysWhenWelcomeIsMadeAgain() throws Exception {
        Activity welcome = openLogIn();
        type(welcome, R.id.login_emailid, "kept@kingle.test");
        // The checks read from the instance that recreate returns, not from the old Welcome.
        Activity again = recreate(welcome);
        assertTrue(again.findViewById(R.id.login_frag_btn).isShown());
        assertEquals("kept@kingle.test", text(again, R.id.login_emailid));
    }

    /**
     * Starts Welcome with no intent and taps its log-in button; the assertion fails here at once
     * if the form did not appear.
     */
    private Activity openLogIn() {
        Activity welcome = start(WelcomeActivity.class, null);
        click(welcome.findViewById(R.id.loginbtn));
        assertTrue(welcome.findViewById(R.id.login_frag_btn).isShown());
        return welcome;
    }
}
