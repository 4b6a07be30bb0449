/*
 * Runs the email and password sign-in screen. A tap on the login button reads both fields and
 * makes sure a push token is at hand, fetching one from Firebase Instance ID and caching it when
 * the stored value is empty or "default". It then validates the input and posts it through the
 * Retrofit login call. A good reply is saved to shared preferences, and its custom token signs the
 * user in to Firebase Auth; the user's node under "users" is then written in the Realtime Database
 * and the host activity is told that login finished. A progress overlay stays up across these
 * asynchronous steps, and each failure branch hides it before showing an alert.
 */
package com.veltavex.hp.kingle.main.Fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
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
import com.veltavex.hp.kingle.main.Models.LoginModels.LoginGsonModel;
import com.veltavex.hp.kingle.main.Models.LoginModels.UserData;
import com.veltavex.hp.kingle.main.Utilties.ApiClient;
import com.veltavex.hp.kingle.main.Utilties.ApiInterface;
import com.veltavex.hp.kingle.main.Utilties.Appmethods;
import com.veltavex.hp.kingle.main.Utilties.CummunicationInterface;
import com.veltavex.hp.kingle.main.Utilties.MySharedPreference;
import com.veltavex.hp.kingle.main.Utilties.NoConnectivityException;
import com.veltavex.hp.kingle.main.myutil.Prefs;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginFragment extends Fragment implements View.OnClickListener {

    /**
     * Taken from the container in onCreateView and used for preferences, resources and alerts in
     * every later step.
     */
    private Context mcontext;
    private Appmethods appmethods;
    private Activity activity;
    private Toolbar toolbar_default;
    private MySharedPreference mySharedPreference;
    private Unbinder unbinder;
    /**
     * Push token sent with the login request and later written as device_token; onClick sets it
     * from preferences or from a freshly fetched Instance ID.
     */
    private String deviceToken;
    private DatabaseReference mUserDatabase;
    /**
     * These view fields are package-private so LoginFragment_ViewBinding can assign them; they are
     * null until onCreateView binds them and again after onDestroyView unbinds them.
     */
    RelativeLayout login_progressbar_relativelayout;
    ImageView login_logoImage, login_pass_eye;
    TextView login_frag_btn, forgotPasswordtv;
    EditText login_emailid, login_password;
    /**
     * True while the password is masked; each tap on the eye icon flips it.
     */
    private boolean isshown = true;
    private CummunicationInterface cummunicationInterface;
    private FirebaseAuth mAuth;
    private DatabaseReference database;
    /**
     * Set from the login reply and read later by createFcmDBOfUser, so that step depends on
     * loginUser having filled it first.
     */
    private String userName;
    private View rootView;
    /**
     * Firebase user id from the login reply; it becomes the key of the database node written after
     * the custom-token sign-in.
     */
    private String Fcm_ID;

    public LoginFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_login, container, false);

        // The bind must happen before the click listeners below are attached, because the bound
        // view fields are null until then.
        unbinder = ButterKnife.bind(this, rootView);
        mcontext = container.getContext();

        // Hides the activity's shared toolbar; onResume hides it again each time the fragment
        // returns to the foreground.
        toolbar_default = getActivity().findViewById(R.id.toolbar_default);
        toolbar_default.setVisibility(View.GONE);
        appmethods = new Appmethods();
        activity = getActivity();
        // The cast requires the host activity to implement CummunicationInterface, otherwise a
        // ClassCastException is thrown here.
        cummunicationInterface = (CummunicationInterface) getActivity();

        mySharedPreference = new MySharedPreference();

        // Needs rootView to be assigned already, since it installs the key listener on that view.
        handleProgressBarOnBackPress();
        mAuth = FirebaseAuth.getInstance();
        login_frag_btn.setOnClickListener(this);
        forgotPasswordtv.setOnClickListener(this);
        login_pass_eye.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        toolbar_default.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_frag_btn:
                final String email = login_emailid.getText().toString();
                final String pwd = login_password.getText().toString();
                // A stored value of "default" is handled the same as a missing token.
                deviceToken = mySharedPreference.getStringSharedPref(mcontext, "FCMToken");
                if (TextUtils.isEmpty(deviceToken) || deviceToken.equalsIgnoreCase("default")) {
                    // The fetch is asynchronous, so the credential check runs from the success
                    // listener, after the new token has been cached and copied into deviceToken.
                    FirebaseInstanceId.getInstance().getInstanceId()
                            .addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                                @Override
                                public void onSuccess(InstanceIdResult instanceIdResult) {
                                    String newToken = instanceIdResult.getToken();
                                    mySharedPreference.putStringSharedPref(mcontext, "FCMToken", newToken);
                                    deviceToken = newToken;
                                    checkAllCredentials(email, pwd, newToken);
                                }
                            });
                }else
                checkAllCredentials(email, pwd, deviceToken);
                break;

            case R.id.forgotPasswordtv:
                cummunicationInterface.onButtonClicked(R.id.forgotPasswordtv);
                break;

            case R.id.login_pass_eye:
                // The selection is read before the transformation method changes and is restored
                // afterward, so the cursor stays where the user left it; a null method shows plain
                // text.
                if (isshown) {
                    int cursorPosition1 = login_password.getSelectionStart();
                    int endPos1 = login_password.getSelectionEnd();
                    login_password.setTransformationMethod(null);
                    login_password.setSelection(cursorPosition1, endPos1);
                    isshown = false;
                    login_pass_eye.setColorFilter(getContext().getResources().getColor(R.color.theme_color));
                    login_pass_eye.setImageDrawable(ContextCompat.getDrawable(mcontext, R.drawable.eye_hide));
                } else {
                    int cursorPosition1 = login_password.getSelectionStart();
                    int endPos1 = login_password.getSelectionEnd();
                    login_password.setTransformationMethod(new PasswordTransformationMethod());
                    login_password.setSelection(cursorPosition1, endPos1);
                    isshown = true;
                    login_pass_eye.setColorFilter(getContext().getResources().getColor(R.color.theme_color));
                    login_pass_eye.setImageDrawable(ContextCompat.getDrawable(mcontext, R.drawable.eye_view));
                }
                break;
        }

    }

    private void checkAllCredentials(final String email, final String password, String deviceToken) {
        if (!TextUtils.isEmpty(email)) {
            if (Appmethods.isValidMail(email)) {
                if (!TextUtils.isEmpty(password)) {

                    if (password.length() >= 8) {

                        if (Appmethods.isOnline(mcontext)) {
                            loginUser(email, password, deviceToken);
                        } else {
                            appmethods.showalertDialogForSignUP(mcontext, mcontext.getResources().getString(R.string.no_internet_connection));
                        }

                    } else {
                        appmethods.showalertDialog(mcontext, mcontext.getResources().getString(R.string.Password_must_be_at_least_8_characters));
                    }

                } else {
                    appmethods.showalertDialog(mcontext, mcontext.getResources().getString(R.string.Please_enter_a_password));
                }
            } else {
                appmethods.showalertDialog(mcontext, mcontext.getResources().getString(R.string.Please_enter_valid_email_id));
            }
        } else {
            appmethods.showalertDialog(mcontext, mcontext.getResources().getString(R.string.Please_enter_your_email_id));
        }


    }

    /**
     * Shows the overlay only if it is not already up, then checks connectivity a second time
     * because the request may start some time after the earlier check.
     */
    private void loginUser(final String email, final String password, String deviceToken) {
        if (!Appmethods.isProgressbarVisible(login_progressbar_relativelayout)) {
            Appmethods.setProgressbarVisibiltyVisible(login_progressbar_relativelayout, activity);
        }

        if (Appmethods.isOnline(mcontext)) {

            ApiInterface apiService = ApiClient.getApiClient(mcontext).create(ApiInterface.class);
            Call<LoginGsonModel> call = apiService.loginUser(email, password, deviceToken, false);
            call.enqueue(new Callback<LoginGsonModel>() {
                @Override
                public void onResponse(Call<LoginGsonModel> call, Response<LoginGsonModel> response) {

                    if (response.isSuccessful()) {

                        String message = response.message();
                        int code = response.code();

                        // isSuccessful accepts any 2xx code, but only 200 continues; a 201, for
                        // example, hides the overlay and shows the server's status message.
                        if (code == 200) {

                            UserData userData = response.body().getUserData();

                            // A 200 reply without user data counts as a failure, so the overlay is
                            // hidden and a no-data alert is shown.
                            if (userData != null) {
                                String fcmToken = userData.getFcmCustomToken();
                                Fcm_ID = userData.getFcmId();
                                userName = userData.getUserName();

                                mySharedPreference.putStringSharedPref(mcontext, "true", "false");
                                Prefs.saveString(mcontext, "userid", response.body().getUserData().getUserId());
                                mySharedPreference.putStringSharedPref(mcontext, "UserID_key", userData.getUserId());
                                mySharedPreference.putStringSharedPref(mcontext, "FCM_User_Id", userData.getFcmId());
                                mySharedPreference.putStringSharedPref(mcontext, "User_Name", userName);
                                mySharedPreference.putStringSharedPref(mcontext, "My_Email", userData.getEmail());
                                // The stored image value is the fixed server path prefix joined to
                                // the image name from the reply.
                                mySharedPreference.putStringSharedPref(mcontext, "Profile_Img",
                                        "http://testserver.example/kingleAPI/" + userData.getUserImage());

                                // A failure while reading or storing the notification status is
                                // ignored so it cannot stop the sign-in.
                                try {
                                    String Notification_status = userData.getUserNotification();
                                    mySharedPreference.putStringSharedPref(mcontext, "Notification_Status", Notification_status);
                                } catch (Exception e) {

                                }

                             // The overlay stays visible here; the Firebase steps that follow are
                             // the ones that hide it.
                             loginWithCustomToken(fcmToken);

                            } else {

                                if (Appmethods.isProgressbarVisible(login_progressbar_relativelayout)) {
                                    Appmethods.setProgressbarVisibiltyGone(login_progressbar_relativelayout, activity);
                                }
                                appmethods.showalertDialog(mcontext, mcontext.getResources().getString(R.string.no_data_found_from_server));
                            }

                        } else {

                            if (Appmethods.isProgressbarVisible(login_progressbar_relativelayout)) {
                                Appmethods.setProgressbarVisibiltyGone(login_progressbar_relativelayout, activity);
                            }
                            appmethods.showalertDialogForSignUP(mcontext, message);
                        }
                    } else {

                        if (Appmethods.isProgressbarVisible(login_progressbar_relativelayout)) {
                            Appmethods.setProgressbarVisibiltyGone(login_progressbar_relativelayout, activity);
                        }

                        // For non-2xx replies, handleSignUPResponse receives only the status code.
                        appmethods.handleSignUPResponse(response.code(), mcontext);
                    }

                }

                @Override
                public void onFailure(Call<LoginGsonModel> call, Throwable t) {

                    if (Appmethods.isProgressbarVisible(login_progressbar_relativelayout)) {
                        Appmethods.setProgressbarVisibiltyGone(login_progressbar_relativelayout, activity);
                    }

                    // Only NoConnectivityException gets the no-internet text; every other
                    // throwable gets the generic retry message.
                    if (t instanceof NoConnectivityException) {
                        // cannot connect to server - network connectivity error
                        appmethods.showalertDialogForSignUP(mcontext, mcontext.getResources().getString(R.string.no_internet_connection));
                    } else {
                        // unexpected error
                        appmethods.showalertDialogForSignUP(mcontext, mcontext.getResources().getString(R.string.Please_try_again));
                    }

                }
            });

        } else {
            if (Appmethods.isProgressbarVisible(login_progressbar_relativelayout)) {
                Appmethods.setProgressbarVisibiltyGone(login_progressbar_relativelayout, activity);
            }
            appmethods.showalertDialogForSignUP(mcontext, mcontext.getResources().getString(R.string.no_internet_connection));
        }

    }

    /**
     * Signs in to Firebase Auth with the custom token from the login reply. On success it moves on
     * to the database write, which hides the overlay. On failure it hides the overlay itself and
     * shows the exception message.
     */
    private void loginWithCustomToken(String fcmToken) {

        mAuth.signInWithCustomToken(fcmToken)
                .addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                    @Override
                    public void onSuccess(AuthResult authResult) {
                        createFcmDBOfUser(Fcm_ID);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {

                        if (Appmethods.isProgressbarVisible(login_progressbar_relativelayout)) {
                            Appmethods.setProgressbarVisibiltyGone(login_progressbar_relativelayout, activity);
                        }
                        appmethods.showalertDialogForSignUP(mcontext, e.getMessage().toString());

                    }
                });

    }

    /**
     * Writes name, a fixed status line and the push token under users/<Fcm_ID>; setValue replaces
     * whatever that node held. On completion, successful or not, the overlay is hidden first.
     * Success stores CHECK_REGISTRATION as true and reports the login button id to the activity,
     * while failure shows the exception text.
     */
    private void createFcmDBOfUser(String Fcm_ID) {

        database = FirebaseDatabase.getInstance().getReference().child("users").child(Fcm_ID);
        HashMap<String, String> usermap = new HashMap<>();
        usermap.put("name", userName);
        usermap.put("status", "Hi, I am using Kingle");
        usermap.put("device_token", deviceToken);
        database.setValue(usermap).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {

                if (Appmethods.isProgressbarVisible(login_progressbar_relativelayout)) {
                    Appmethods.setProgressbarVisibiltyGone(login_progressbar_relativelayout, activity);
                }

                if (task.isSuccessful()) {
                    MySharedPreference.putValidity(mcontext, "CHECK_REGISTRATION", true);
                    cummunicationInterface.onButtonClicked(R.id.login_frag_btn);

                } else {

                    appmethods.showalertDialogForSignUP(mcontext, task.getException().toString());

                }
            }
        });

    }

    private void handleProgressBarOnBackPress() {

        // The root view must be focusable and hold focus to receive key events at all.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {


            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is acted on, so one back press is handled once rather than
                // again on key release.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {

                        // While the overlay is visible, back clears FLAG_NOT_TOUCHABLE so touches
                        // reach the window again, hides the overlay, and consumes the event.
                        // Otherwise, returning false leaves the back press to the activity.
                        if (login_progressbar_relativelayout.getVisibility() == View.VISIBLE) {
                            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            login_progressbar_relativelayout.setVisibility(View.GONE);
                            return true;
                        }
                    }
                }
                return false;
            }
        } );

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Logs out of Facebook Login only when both a current access token and a current profile
        // exist.
        if (AccessToken.getCurrentAccessToken() != null && Profile.getCurrentProfile() != null) {
            LoginManager.getInstance().logOut();

        }

        unbinder.unbind();
    }


}
