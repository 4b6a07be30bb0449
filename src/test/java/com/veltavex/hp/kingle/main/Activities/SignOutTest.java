/*
 * Checks sign-out from Home's drawer. The first test sets up a session first: a user id, an FCM
 * token, a last known GPS location stored by Home, and a logged-in Facebook account. After
 * confirming, it checks that only the token, the location and a registration flag remain in the
 * preferences, that Firebase and Facebook are signed out, and that the Splash screen routes to
 * Welcome. The second test makes the server fail and checks that the error is shown and the
 * session kept. The @After hook clears the Facebook login for the next test.
 */
package com.veltavex.hp.kingle.main.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.NavigationView;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.firebase.auth.FirebaseAuth;
import com.veltavex.hp.kingle.KingleTest;
import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Models.LoginModels.UserData;
import com.veltavex.hp.kingle.main.Utilties.AppConstants;
import com.veltavex.hp.kingle.main.Utilties.MySharedPreference;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;
import java.util.TreeMap;

/** J27: drawer > sign out keeps only FCMToken and the last location, signs out everywhere and closes the app. */
public class SignOutTest extends KingleTest {

    @After
    public void noFacebookAccount() {
        // Logging out and clearing the account means no later test inherits a Facebook session.
        LoginManager.getInstance().logOut();
        LoginManager.setAccount(null, null, null, null);
    }

    @Test
    public void signOutClearsTheSessionAndTheNextStartGoesToWelcome() throws Exception {
        UserData user = register("Sam Signout");
        signIn(user);
        // A known token value lets the leftover preferences be compared as one exact string below.
        new MySharedPreference().putStringSharedPref(app, "FCMToken", "device-token");  // as Splash leaves it
        // A fixed last location lets Home store "Current Latitude" and "Current Longitude", two of
        // the keys sign-out keeps.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(52.5);
        here.setLongitude(13.4);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        LoginManager.setAccount("fb-27", "Sam", "Signout", user.getEmail());
        // Callbacks that do nothing are enough: the login only has to set a current access token
        // that sign-out then clears.
        LoginManager.getInstance().logIn(new FacebookCallback<LoginResult>() {
            public void onSuccess(LoginResult result) { }
            public void onCancel() { }
            public void onError(FacebookException error) { }
        });
        HomeActivity home = start(HomeActivity.class, null);
        // Waits until Home has stored the location; until then the read gives back "default".
        waitUntil(() -> !"default".equals(new MySharedPreference().getStringSharedPref(app, "Current Latitude")));

        click(home.findViewById(R.id.toolbar_drawer1));
        ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_signout, 0);
        idle();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.do_you_want_to_signout), shadowOf(confirm).getMessage().toString());
        // The positive button confirms; only after that does the sign-out request run.
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        waitUntil(home::isFinishing);

        // A TreeMap sorts the keys, so toString gives a fixed order and the whole map can be
        // compared as one string.
        Map<String, ?> left = new TreeMap<>(app.getSharedPreferences(AppConstants.PREFERENCE_KEY, Context.MODE_PRIVATE).getAll());
        assertEquals("{CHECK_REGISTRATION=false, Current Latitude=52.5, Current Longitude=13.4, FCMToken=device-token}",
                left.toString());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(AccessToken.getCurrentAccessToken());

        // With the session cleared, Splash starts Welcome instead of Home.
        Activity splash = start(SplashActivity.class, null);
        Intent next = nextStarted(splash);
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anErrorAnswerIsShownAndTheSessionKept() throws Exception {
        UserData user = register("Stay Signedin");
        signIn(user);
        HomeActivity home = start(HomeActivity.class, null);
        // Errors start after Home is running, so only the sign-out request fails.
        serverAnswersErrors();
        click(home.findViewById(R.id.toolbar_drawer1));
        ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_signout, 0);
        idle();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        // The confirm dialog stays the latest until the error notice replaces it.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != confirm);

        assertEquals(home.getString(R.string.request_not_found), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(home.isFinishing());
        // The user id still being stored shows that the session was left intact.
        assertEquals(user.getUserId(), new MySharedPreference().getStringSharedPref(app, "UserID_key"));
    }
}
