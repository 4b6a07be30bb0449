/*
 * Signs a user in through Facebook, then into the app's backend and Firebase. A tap on the
 * Facebook button shows the progress overlay and registers a login callback. On success, the Graph
 * "me" request reads the name, email and picture, and the picture is downloaded and
 * Base64-encoded. The backend login is then sent with an FCM device token, which is fetched first
 * if none is stored. The backend reply is saved to shared preferences, and its custom token signs
 * into Firebase Auth, after which a users/<fcm id> record is written and HomeActivity opens.
 * Fields such as name, email, deviceToken and Fcm_ID carry data between these asynchronous steps,
 * so each step relies on the earlier ones having set them.
 */
package com.veltavex.hp.kingle.main.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Models.SocialLoginModels.SocialLoginGsonModel;
import com.veltavex.hp.kingle.main.Models.SocialLoginModels.UserData;
import com.veltavex.hp.kingle.main.Utilties.ApiClient;
import com.veltavex.hp.kingle.main.Utilties.ApiInterface;
import com.veltavex.hp.kingle.main.Utilties.Appmethods;
import com.veltavex.hp.kingle.main.Utilties.MySharedPreference;
import com.veltavex.hp.kingle.main.Utilties.NoConnectivityException;
import com.veltavex.hp.kingle.main.myutil.Prefs;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SocialLoginActivity extends AppCompatActivity {

    @BindView(R.id.fb_continue_btn)
    TextView fb_continue_btn;

    @BindView(R.id.fb_login_button)
    LoginButton loginButton;

    @BindView(R.id.socialLogin_progressbar_relativelayout)
    RelativeLayout socialLogin_progressbar_relativelayout;

    /**
     * Receives the Facebook login result through onActivityResult and hands it to the callback
     * registered in loginFromFacebook.
     */
    private CallbackManager callbackManager;
    private FirebaseAuth mAuth;
    private String deviceToken;
    private DatabaseReference database;
    private Appmethods appmethods;
    private MySharedPreference mySharedPreference;
    /**
     * Set by the Graph and backend responses and read later by createFcmDBOfUser, so name and
     * Fcm_ID must already be filled when that step runs.
     */
    private String email, name, userName, Fcm_ID;
    /**
     * Stays empty when there is no picture or the first load fails, in which case the backend
     * receives an empty image string.
     */
    private String image_base_format = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_login);
        ButterKnife.bind(this);
        appmethods = new Appmethods();
        mySharedPreference = new MySharedPreference();
        mAuth = FirebaseAuth.getInstance();
        callbackManager = CallbackManager.Factory.create();

        // Email is requested because getUserProfile abandons the sign-in when the Graph response
        // has no email.
        loginButton.setPermissions(Arrays.asList("email", "public_profile"));
        // Installed once here, so the back key can dismiss the overlay for the whole life of the
        // screen.
        handleProgressBarOnBackPress();
    }

    @OnClick(R.id.fb_login_button)
    void Fb_continue_btn() {
        Log.d("loginsuccess", "*******");
        // When offline, a tap only shows an alert and starts no login; the visibility check keeps
        // repeated taps from showing the overlay again.
        if (Appmethods.isOnline(SocialLoginActivity.this)) {
            if (!Appmethods.isProgressbarVisible(socialLogin_progressbar_relativelayout)) {
                Appmethods.setProgressbarVisibiltyVisible(socialLogin_progressbar_relativelayout, SocialLoginActivity.this);
            }
            // The registered callback is reached only through callbackManager, which is fed by
            // onActivityResult.
            loginFromFacebook();
        } else {
            appmethods.showalertDialog(SocialLoginActivity.this, getResources().getString(R.string.no_internet_connection));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result must be forwarded so the Facebook SDK can finish the login; without it,
        // none of onSuccess, onCancel or onError would run.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void loginFromFacebook() {

        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {

                Log.d("loginsuccess", "*******");
                final AccessToken accessToken = loginResult.getAccessToken();
                getUserProfile(accessToken);

            }

            @Override
            public void onCancel() {
                // Cancel and error only hide the overlay and leave the user on this screen with no
                // message.
                if (Appmethods.isProgressbarVisible(socialLogin_progressbar_relativelayout)) {
                    Appmethods.setProgressbarVisibiltyGone(socialLogin_progressbar_relativelayout, SocialLoginActivity.this);
                }
            }

            @Override
            public void onError(FacebookException exception) {
                if (Appmethods.isProgressbarVisible(socialLogin_progressbar_relativelayout)) {
                    Appmethods.setProgressbarVisibiltyGone(socialLogin_progressbar_relativelayout, SocialLoginActivity.this);
                }
            }
        });

    }


    private void getUserProfile(final AccessToken currentAccessToken) {
        // The overlay is hidden while the Graph request runs; apiHitForLoginInApp shows it again
        // before the backend call.
        if (Appmethods.isProgressbarVisible(socialLogin_progressbar_relativelayout)) {
            Appmethods.setProgressbarVisibiltyGone(socialLogin_progressbar_relativelayout, SocialLoginActivity.this);
        }
        GraphRequest request = GraphRequest.newMeRequest(currentAccessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                // A failed request gives no object.
                if (object == null) {
                    appmethods.showalertDialogForSignUP(SocialLoginActivity.this, getResources().getString(R.string.Please_try_again));
                    return;
                }
                try {
                    // getString throws JSONException when a key is missing; that is caught at the
                    // end and only logged, so no login is sent and the overlay stays hidden.
                    String first_name = object.getString("first_name");
                    String last_name = object.getString("last_name");
                    name = object.getString("name");
                    if (object.has("email")) {
                        Log.e("FB Email", "   true");
                        email = object.getString("email");
                    } else {
                        // Without an email the sign-in stops; if both a token and a profile exist,
                        // Facebook is logged out, a toast is shown and onBackPressed opens
                        // WelcomeActivity, otherwise the method just returns.
                        if (AccessToken.getCurrentAccessToken() != null && Profile.getCurrentProfile() != null) {
                            LoginManager.getInstance().logOut();
                            Toast.makeText(SocialLoginActivity.this, getString(R.string.login_can_not_be_possible_without_email_ID), Toast.LENGTH_LONG).show();
                            onBackPressed();
                        }
                        return;
                    }

                    String id = object.getString("id");
                    try {
                        if (object.has("picture")) {
                            // The picture URL is built from the user id; the "picture" key in the
                            // response only decides whether an image is fetched.
                            final String image_url = "https://graph.facebook.com/" + id + "/picture?type=normal";
                            Glide.with(SocialLoginActivity.this)
                                    .asBitmap()
                                    .load(image_url)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            // Either Glide callback sends the login, so a failed
                                            // load still logs in, using image_base_format as it
                                            // stands (empty unless an earlier load set it).
                                            image_base_format = getBase64String(resource);
                                            Log.e("Base 64 ", image_base_format);
                                            apiHitForLoginInApp(first_name, email, image_base_format);
                                        }

                                        @Override
                                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                            apiHitForLoginInApp(first_name, email, image_base_format);
                                        }
                                    });
                        } else {
                            Log.e("Facebook image ", "No Image found");
                            apiHitForLoginInApp(first_name, email, image_base_format);
                        }
                    } catch (Exception e) {
                        Log.e("Facebook image ", "No Image found");
                    }

                    // Runs right after the image load starts, so image_base_format here usually
                    // still holds its earlier value.
                    Log.e("FB LoginActivity", "FB Details" + first_name + "\n" + last_name + "\n" + name + "\n" + email + "\n" + id + "\n" + image_base_format);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        Bundle parameters = new Bundle();
        // Limits the Graph response to these fields; picture.width(200) only has to make a
        // "picture" key present.
        parameters.putString("fields", "id,first_name,last_name, name, email, picture.width(200)");

        request.setParameters(parameters);
        request.executeAsync();


    }


    private void apiHitForLoginInApp(String firstName, String userEmail, String base64) {
        // The token is stored under "FCMToken"; an empty value or "default" counts as no token.
        deviceToken = mySharedPreference.getStringSharedPref(SocialLoginActivity.this, "FCMToken");
        // Fetch a fresh FCM token when none has been stored yet; the login is sent once it is stored
        if (TextUtils.isEmpty(deviceToken) || deviceToken.equalsIgnoreCase("default")) {
            // After the new token is stored, the method calls itself and then passes this check.
            // Only a success listener is attached, so if the token request fails no login is sent.
            FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                @Override
                public void onSuccess(InstanceIdResult instanceIdResult) {
                    deviceToken = instanceIdResult.getToken();
                    mySharedPreference.putStringSharedPref(SocialLoginActivity.this, "FCMToken", deviceToken);
                    apiHitForLoginInApp(firstName, userEmail, base64);
                }
            });
            return;
        }
        if (Appmethods.isOnline(SocialLoginActivity.this)) {
            if (!Appmethods.isProgressbarVisible(socialLogin_progressbar_relativelayout)) {
                Appmethods.setProgressbarVisibiltyVisible(socialLogin_progressbar_relativelayout, SocialLoginActivity.this);
            }
            ApiInterface loginService = ApiClient.getApiClient(SocialLoginActivity.this).create(ApiInterface.class);
            // Arguments follow the declared order of socialLoginInApp; the empty string and both
            // true flags are fixed.
            Call<SocialLoginGsonModel> call = loginService.socialLoginInApp(userEmail, "", firstName, base64, true, deviceToken, true);

            call.enqueue(new Callback<SocialLoginGsonModel>() {
                @Override
                public void onResponse(@NonNull Call<SocialLoginGsonModel> call, @NonNull Response<SocialLoginGsonModel> response) {

                    // There are three outcomes: HTTP 200 with user data saves the data and
                    // continues; another successful code shows the response message; an
                    // unsuccessful response goes to handleSignUPResponse with its code.
                    if (response.isSuccessful()) {
                        String message = response.message();
                        Log.d("loginsuccess", "*******");
                        int code = response.code();
                        if (code == 200) {
                            UserData userData = response.body().getUserData();
                            if (userData != null) {
                                String customToken = userData.getFcmCustomToken();
                                Fcm_ID = userData.getFcmId();
                                userName = userData.getUserName();

                                // These keys are what the rest of the app reads to know who is
                                // logged in.
                                mySharedPreference.putStringSharedPref(SocialLoginActivity.this, "true", "true");
                                Prefs.saveString(SocialLoginActivity.this, "userid", userData.getUserId());
                                mySharedPreference.putStringSharedPref(SocialLoginActivity.this, "UserID_key", userData.getUserId());
                                mySharedPreference.putStringSharedPref(SocialLoginActivity.this, "FCM_User_Id", userData.getFcmId());
                                mySharedPreference.putStringSharedPref(SocialLoginActivity.this, "User_Name", userName);
                                mySharedPreference.putStringSharedPref(SocialLoginActivity.this, "My_Email", userData.getEmail());
                                // The profile image is stored as the backend base address followed
                                // by the relative path returned by the server.
                                mySharedPreference.putStringSharedPref(SocialLoginActivity.this, "Profile_Img", "http://api-host.example/kingleAPI/" + userData.getUserImage());

                                // An exception while storing the notification status is ignored,
                                // so the login still continues.
                                try {
                                    mySharedPreference.putStringSharedPref(SocialLoginActivity.this, "Notification_Status", userData.getUserNotification());
                                } catch (Exception e) {
                                }

                                // The overlay stays visible through the Firebase steps; it is
                                // hidden in createFcmDBOfUser or when the sign-in fails.
                                loginWithCustomToken(customToken);
                            } else {
                                if (Appmethods.isProgressbarVisible(socialLogin_progressbar_relativelayout)) {
                                    Appmethods.setProgressbarVisibiltyGone(socialLogin_progressbar_relativelayout, SocialLoginActivity.this);
                                }
                                appmethods.showalertDialog(SocialLoginActivity.this, getResources().getString(R.string.no_data_found_from_server));
                            }
                        } else {
                            if (Appmethods.isProgressbarVisible(socialLogin_progressbar_relativelayout)) {
                                Appmethods.setProgressbarVisibiltyGone(socialLogin_progressbar_relativelayout, SocialLoginActivity.this);
                            }
                            appmethods.showalertDialogForSignUP(SocialLoginActivity.this, message);
                        }
                    } else {
                        if (Appmethods.isProgressbarVisible(socialLogin_progressbar_relativelayout)) {
                            Appmethods.setProgressbarVisibiltyGone(socialLogin_progressbar_relativelayout, SocialLoginActivity.this);
                        }
                        appmethods.handleSignUPResponse(response.code(), SocialLoginActivity.this);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SocialLoginGsonModel> call, @NonNull Throwable t) {
                    if (Appmethods.isProgressbarVisible(socialLogin_progressbar_relativelayout)) {
                        Appmethods.setProgressbarVisibiltyGone(socialLogin_progressbar_relativelayout, SocialLoginActivity.this);
                    }
                    // NoConnectivityException separates an offline failure from any other error,
                    // and each gets its own message.
                    if (t instanceof NoConnectivityException) {
                        appmethods.showalertDialogForSignUP(SocialLoginActivity.this, getResources().getString(R.string.no_internet_connection));
                    } else {
                        appmethods.showalertDialogForSignUP(SocialLoginActivity.this, getResources().getString(R.string.Please_try_again));
                    }
                }
            });
        } else {
            appmethods.showalertDialog(SocialLoginActivity.this, getResources().getString(R.string.no_internet_connection));
        }
    }


    private void loginWithCustomToken(String customToken) {
        // On success the flow continues with the Fcm_ID saved from the backend response; on
        // failure the exception message is shown.
        mAuth.signInWithCustomToken(customToken).addOnSuccessListener(new OnSuccessListener<AuthResult>() {
            @Override
            public void onSuccess(AuthResult authResult) {
                createFcmDBOfUser(Fcm_ID);
            }
        })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        if (Appmethods.isProgressbarVisible(socialLogin_progressbar_relativelayout)) {
                            Appmethods.setProgressbarVisibiltyGone(socialLogin_progressbar_relativelayout, SocialLoginActivity.this);
                        }
                        appmethods.showalertDialogForSignUP(SocialLoginActivity.this, e.getMessage().toString());
                    }
                });

    }


    private void createFcmDBOfUser(final String UserId) {

        // setValue replaces the whole users/<UserId> node, so any other children under it are
        // removed.
        database = FirebaseDatabase.getInstance().getReference().child("users").child(UserId);
        Map<String, String> userMap = new HashMap<>();

        userMap.put("name", name);
        userMap.put("status", "Hi, I am using Kingle");
        // deviceToken is the token that apiHitForLoginInApp read or fetched.
        userMap.put("device_token", deviceToken);

        database.setValue(userMap).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (Appmethods.isProgressbarVisible(socialLogin_progressbar_relativelayout)) {
                    Appmethods.setProgressbarVisibiltyGone(socialLogin_progressbar_relativelayout, SocialLoginActivity.this);
                }
                if (task.isSuccessful()) {
                    // The registration flag is set only after the database write succeeds.
                    // finish() removes this screen, so back does not return here.
                    MySharedPreference.putValidity(SocialLoginActivity.this, "CHECK_REGISTRATION", true);
                    Log.d("loginsuccess", "*******");
                    Intent signintent = new Intent(SocialLoginActivity.this, HomeActivity.class);
                    startActivity(signintent);
                    finish();
                } else {
                    appmethods.showalertDialogForSignUP(SocialLoginActivity.this, task.getException().toString());
                }
            }
        });
    }


    private static String getBase64String(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream =
                new ByteArrayOutputStream();
        // Encodes the bitmap as a JPEG at full quality; Base64.DEFAULT wraps the output with line
        // breaks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] imageBytes = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }


    // Back key hides a visible progress overlay instead of leaving the screen
    private void handleProgressBarOnBackPress() {
        // The root view must be focusable and focused to receive key events.
        View parentLayout = getWindow().getDecorView().getRootView();
        parentLayout.setFocusableInTouchMode(true);
        parentLayout.requestFocus();
        parentLayout.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            if (socialLogin_progressbar_relativelayout.getVisibility() == View.VISIBLE) {
                                // Hides the overlay and clears the not-touchable window flag so
                                // touches work again. Returning true consumes the back press;
                                // otherwise false lets normal back handling run.
                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                socialLogin_progressbar_relativelayout.setVisibility(View.GONE);
                                return true;
                            }
                    }

                }
                return false;
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Leaving by back always opens WelcomeActivity and finishes this screen, including the
        // missing-email path in getUserProfile.
        super.onBackPressed();
        startActivity(new Intent(SocialLoginActivity.this, WelcomeActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Logs out of Facebook whenever a session exists, so the next visit starts a fresh
        // Facebook login.
        if (AccessToken.getCurrentAccessToken() != null && Profile.getCurrentProfile() != null) {
            LoginManager.getInstance().logOut();
        }
    }
}
