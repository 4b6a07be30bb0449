/*
 * Starts the splash screen in three states and follows where it routes. A fresh install lands on
 * the welcome screen with its three buttons shown. With no active network, a notice stays visible
 * until a tap finds the network back. A signed-in user with a stored FCM token goes to the home
 * screen, and the server's record of pushes then shows the token was sent.
 */
package com.veltavex.hp.kingle.main.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.veltavex.hp.kingle.KingleTest;
import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Models.LoginModels.UserData;
import com.veltavex.hp.kingle.main.Utilties.ApiClient;
import com.veltavex.hp.kingle.main.Utilties.ApiInterface;
import com.veltavex.hp.kingle.main.Utilties.MySharedPreference;

import org.junit.Test;

/** J1: SplashActivity routes a new install to WelcomeActivity and a signed-in user, token sent, to HomeActivity. */
public class LaunchTest extends KingleTest {

    @Test
    public void newInstallRoutesToWelcome() throws Exception {
        Activity splash = start(SplashActivity.class, null);
        assertWelcome(nextStarted(splash));
    }

    @Test
    public void offlineShowsNoticeAndTapGoesOnOnceOnline() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same network can be restored later in the test.
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity splash = start(SplashActivity.class, null);
        View notice = splash.findViewById(R.id.no_internet_splash);
        assertEquals(View.VISIBLE, notice.getVisibility());

        click(notice);
        // A tap while still offline leaves the notice up and routes nowhere.
        assertEquals(View.VISIBLE, notice.getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        click(notice);
        // Once online, a tap hides the notice and continues to the welcome screen.
        assertEquals(View.GONE, notice.getVisibility());
        assertWelcome(nextStarted(splash));
    }

    @Test
    public void signedInUserSendsTokenAndOpensHome() throws Exception {
        UserData user = register("Launch Member");
        signIn(user);
        // Built from the user id so the push check below cannot match another user's token.
        String token = "launch-token-" + user.getUserId();
        new MySharedPreference().putStringSharedPref(app, "FCMToken", token);

        Activity home = follow(start(SplashActivity.class, null));
        assertEquals(HomeActivity.class, home.getClass());

        // refreshtoken.php stored the token: the server's next push to this user goes to it
        UserData friend = register("Launch Friend");
        ApiClient.getApiClient(app).create(ApiInterface.class)
                .friendRequestNotification(friend.getUserId(), user.getUserId(), 1).execute();
        // Each recorded push starts with "to " followed by the target token, so this prefix match
        // shows a notification went to the stored token.
        assertTrue(backend().pushes().stream().anyMatch(push -> push.startsWith("to " + token + " ")));
    }

    private void assertWelcome(Intent intent) {
        assertEquals(WelcomeActivity.class.getName(), intent.getComponent().getClassName());
        Activity welcome = start(WelcomeActivity.class, intent);
        // Each of the three entry buttons must actually be shown, not just present in the layout.
        for (int id : new int[] {R.id.loginbtn, R.id.signupbtn, R.id.socialLogin_btn}) {
            assertTrue(welcome.findViewById(id).isShown());
        }
    }
}
