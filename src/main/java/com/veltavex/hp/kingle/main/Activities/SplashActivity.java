/*
 * Shows an animated logo, checks connectivity, and gets a push token before sending the user on to
 * the next screen. The token comes from shared preferences, or from Firebase Instance ID when none
 * is stored. When offline, a tappable notice lets the user retry. With a token in hand, a
 * background thread waits three seconds and then picks a route. If the registration flag is true
 * and a user ID is stored, it sends the token to the server and opens HomeActivity; otherwise it
 * clears the flag and opens WelcomeActivity. A local "tokenReceiver" broadcast can start the same
 * routing; it is registered in onCreate and unregistered in onDestroy.
 */
package com.veltavex.hp.kingle.main.Activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Models.TokenRefreshModels.TokenRefreshGsonModel;
import com.veltavex.hp.kingle.main.Utilties.ApiClient;
import com.veltavex.hp.kingle.main.Utilties.ApiInterface;
import com.veltavex.hp.kingle.main.Utilties.Appmethods;
import com.veltavex.hp.kingle.main.Utilties.MySharedPreference;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SplashActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Package-private so SplashActivity_ViewBinding can assign it during ButterKnife.bind; null
     * before that call.
     */
    TextView no_internet_splash;
    RelativeLayout splash_progressbar_relativelayout;
    ImageView fullscreen_logoImage;

    private Appmethods appmethods;
    private MySharedPreference mySharedPreference;
    private String tokenFromSP;
    /**
     * Milliseconds the routing thread sleeps before acting, so the splash stays up at least three
     * seconds after a token is available.
     */
    private static final int AUTO_HIDE_DELAY_MILLIS = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        mySharedPreference = new MySharedPreference();
        appmethods = new Appmethods();
        // Registered before any token lookup so a token broadcast during startup reaches
        // tokenReceiver; onDestroy unregisters this same instance.
        LocalBroadcastManager.getInstance(this).registerReceiver(tokenReceiver, new IntentFilter("tokenReceiver"));

        // Takes a SHA digest of each signing certificate of the package and logs it Base64-encoded
        // under "KeyHash:"; a missing package or algorithm is caught and ignored, so startup
        // continues either way.
        try {
            PackageInfo info = getPackageManager().getPackageInfo("com.veltavex.hp.kingle", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
        Glide.with(this).asGif().load(R.drawable.logo_gif).into(fullscreen_logoImage);
        boolean network_status = appmethods.isOnline(this);
        // When offline, the notice is shown and made clickable, and onClick repeats the
        // connectivity check.
        if (network_status == true) {
            userOnline();

        } else {
            no_internet_splash.setVisibility(View.VISIBLE);
            no_internet_splash.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the offline notice uses this listener; tapping it while still offline leaves it
            // visible so the user can tap again.
            case R.id.no_internet_splash: {
                boolean network_status = appmethods.isOnline(this);
                if (network_status == true) {
                    no_internet_splash.setVisibility(View.GONE);
                    userOnline();
                }
                break;
            }
        }
    }

    /**
     * A stored "FCMToken" is reused unless it is empty or equals "default", compared ignoring
     * case. Otherwise Firebase is asked for the instance ID, and the new token is saved before
     * routing. The registration flag is read once here and passed through.
     */
    private void userOnline() {
        tokenFromSP = mySharedPreference.getStringSharedPref(this, "FCMToken");
        boolean isUserLoggedIn = mySharedPreference.getValidity(this, "CHECK_REGISTRATION");
        Log.e("Device Token 11", tokenFromSP);
        if (TextUtils.isEmpty(tokenFromSP) || tokenFromSP.equalsIgnoreCase("default")) {
            // Routing continues only from onSuccess, after the new token is saved under
            // "FCMToken".
            FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                @Override
                public void onSuccess(InstanceIdResult instanceIdResult) {
                    String newToken = instanceIdResult.getToken();
                    /* adding token to sharedPref */
                    mySharedPreference.putStringSharedPref(getApplicationContext(), "FCMToken", newToken);
                    userLoggedIn(newToken, isUserLoggedIn);
                }
            });
        } else
            userLoggedIn(tokenFromSP, isUserLoggedIn);
    }
    /**
     * Runs on a new thread so the three-second sleep does not block the UI thread. Example: with
     * the flag true and "UserID_key" = "42", the token is sent for user 42. With the flag false,
     * or the ID equal to "default", "CHECK_REGISTRATION" is set to false and WelcomeActivity
     * opens. Any exception in the thread is caught and ignored.
     */
    private void userLoggedIn(final String deviceToken, final boolean isUserLoggedIn) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {

                    sleep(AUTO_HIDE_DELAY_MILLIS);
                    String userID = mySharedPreference.getStringSharedPref(SplashActivity.this, "UserID_key");

                    if (isUserLoggedIn == true && !(userID.equalsIgnoreCase("default"))) {
                        sendTokenToServer(deviceToken, userID);
                    } else {
                        mySharedPreference.putValidity(SplashActivity.this, "CHECK_REGISTRATION", false);
                        Intent intent = new Intent(SplashActivity.this, WelcomeActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {

                }
            }
        };
        thread.start();
    }
    /**
     * Handles the "tokenReceiver" action. A non-null "token" extra starts the same routing as
     * userOnline, reading the registration flag fresh. This path and userOnline can each start
     * their own routing thread.
     */
    BroadcastReceiver tokenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String newToken = intent.getStringExtra("token");
            if (newToken != null) {
                boolean isUserLoggedIn = mySharedPreference.getValidity(SplashActivity.this, "CHECK_REGISTRATION");
                userLoggedIn(newToken, isUserLoggedIn);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, pairing with the registration in onCreate so the
        // receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(tokenReceiver);
        super.onDestroy();
    }

    /**
     * Sends the user ID and token through ApiInterface.updateToken asynchronously. Success and
     * failure both open HomeActivity and finish, so the update's outcome never changes the route.
     */
    private void sendTokenToServer(String deviceToken, String userID) {
        Retrofit retrofit = ApiClient.getApiClient(this);
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<TokenRefreshGsonModel> updateTokenCall = apiInterface.updateToken(userID, deviceToken);

        updateTokenCall.enqueue(new Callback<TokenRefreshGsonModel>() {
            @Override
            public void onResponse(Call<TokenRefreshGsonModel> call, Response<TokenRefreshGsonModel> response) {
                Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(Call<TokenRefreshGsonModel> call, Throwable t) {
                Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

}
