// Stand-in for com.facebook.login.LoginManager (Facebook Android SDK, facebook-login).
// Signs in as the one account that a run's own call to setAccount has set (tests only; nothing in
// the app calls it). With none set, a login is cancelled.
package com.facebook.login;

import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

public class LoginManager {

    private static final LoginManager instance = new LoginManager();
    private static AccessToken account;

    public static LoginManager getInstance() {
        return instance;
    }

    /**
     * Sets the account the next logins sign in as; email may be null (an account without one).
     * A null id removes the account, so logins are cancelled again.
     */
    public static void setAccount(String id, String firstName, String lastName, String email) {
        account = id == null ? null : new AccessToken(id, firstName, lastName, email);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }

    /** Called by LoginButton on a click; the result reaches the callback on the main looper. */
    public void logIn(final FacebookCallback<LoginResult> callback) {
        final AccessToken accessToken = account;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (accessToken == null) {
                    callback.onCancel();
                    return;
                }
                AccessToken.setCurrentAccessToken(accessToken);
                Profile.setCurrentProfile(new Profile(accessToken.getUserId()));
                callback.onSuccess(new LoginResult(accessToken));
            }
        });
    }
}
