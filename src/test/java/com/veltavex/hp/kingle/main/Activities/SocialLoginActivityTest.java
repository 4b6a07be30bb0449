/*
 * Checks the social login screen reached from Welcome, using a Facebook account set through
 * LoginManager.setAccount. A fresh account with an email opens Home as that member. The test then
 * checks the push token this install registered on first log-in and that the stored "userid"
 * matches the server's account for the email. An account without an email is sent back to Welcome
 * and no request is made. openSocialLogin walks Welcome to SocialLoginActivity for both tests, and
 * the @After hook clears the account.
 */
package com.veltavex.hp.kingle.main.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.veltavex.hp.kingle.KingleTest;
import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Models.SocialLoginModels.UserData;
import com.veltavex.hp.kingle.main.Utilties.ApiClient;
import com.veltavex.hp.kingle.main.Utilties.ApiInterface;
import com.veltavex.hp.kingle.main.Utilties.MySharedPreference;
import com.veltavex.hp.kingle.main.myutil.Prefs;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** J5: Welcome > social login; the stand-in Facebook account signs in (signup.php with fblogin) and Home opens. */
public class SocialLoginActivityTest extends KingleTest {

    @After
    public void clearAccount() {
        // Clearing the account keeps it from reaching any later test.
        LoginManager.setAccount(null, null, null, null);
    }

    @Test
    public void facebookAccountOpensHomeAsThatUser() throws Exception {
        // nanoTime makes both the email and the account id new on each run, so this log-in is the
        // account's first.
        String email = "facebook.member." + System.nanoTime() + "@kingle.test";
        LoginManager.setAccount("fb-" + System.nanoTime(), "Facebook", "Member", email);
        Activity social = openSocialLogin();
        click(social.findViewById(R.id.fb_login_button));

        Activity home = follow(social);
        assertEquals(HomeActivity.class, home.getClass());
        assertEquals("Facebook", ((TextView) home.findViewById(R.id.nav_header_username)).getText().toString());
        // the first log-in registered this install's push token: a friend request reaches it
        ApiInterface api = ApiClient.getApiClient(app).create(ApiInterface.class);
        String token = new MySharedPreference().getStringSharedPref(app, "FCMToken");
        // The friend request is sent to the "userid" the log-in stored. The backend's push record
        // then shows which token the server holds for that member.
        api.friendRequestNotification(register("Fay Pusher").getUserId(), Prefs.getString(app, "userid", null), 1).execute();
        List<String> pushes = backend().pushes();
        // Each recorded push starts with "to " and the target token, so the last one must name
        // this install's token.
        assertTrue(pushes.get(pushes.size() - 1).startsWith("to " + token + " "));

        // Asking the server again with the same email returns its account for that address; its id
        // must equal the stored "userid".
        UserData account = api.socialLoginInApp(email, "", "Facebook", "", true, "device-token", true).execute().body().getUserData();
        assertEquals(account.getUserId(), Prefs.getString(app, "userid", null));
    }

    @Test
    public void accountWithoutEmailIsRefused() throws Exception {
        LoginManager.setAccount("fb-" + System.nanoTime(), "No", "Email", null);
        Activity social = openSocialLogin();
        // The dialog count is taken before the click, so any progress dialog opened afterwards
        // would show up in the comparison.
        int shown = ShadowDialog.getShownDialogs().size();
        click(social.findViewById(R.id.fb_login_button));

        assertEquals(WelcomeActivity.class.getName(), nextStarted(social).getComponent().getClassName());
        assertEquals(social.getString(R.string.login_can_not_be_possible_without_email_ID), ShadowToast.getTextOfLatestToast());
        // Sleeping and then idling gives a request time to answer and run its callbacks, so the
        // unchanged dialog count means none was made.
        Thread.sleep(500); // a request would answer by now
        idle();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        // Welcome was the only activity started; nothing else is queued.
        assertNull(shadowOf(social).getNextStartedActivity());
        assertTrue(social.isFinishing());
    }

    private Activity openSocialLogin() throws Exception {
        // Starts at Welcome, as a user would, so the social screen is built from the intent
        // Welcome really sends.
        Activity welcome = start(WelcomeActivity.class, null);
        click(welcome.findViewById(R.id.socialLogin_btn));
        Activity social = follow(welcome);
        assertEquals(SocialLoginActivity.class, social.getClass());
        return social;
    }
}
