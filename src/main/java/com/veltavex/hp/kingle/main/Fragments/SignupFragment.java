/*
 * Collects a name, email, password, optional photo and terms agreement, and turns them into a
 * registered, signed-in user through a fixed chain of asynchronous steps. A tap on done first
 * makes sure an FCM device token is stored. Then checkAllCredentials validates the fields,
 * signupUser posts them to the REST API, loginWithCustomToken signs in to Firebase with the
 * returned custom token, and createFcmDBOfUser writes the user's node under "users" before the
 * host is notified through CummunicationInterface. Any step that fails hides the progress overlay
 * and shows a dialog, which ends the chain.
 */
package com.veltavex.hp.kingle.main.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.veltavex.hp.kingle.main.Activities.TermsAndPolicyActivity;
import com.veltavex.hp.kingle.main.Models.SignupModels.SignupGsonModel;
import com.veltavex.hp.kingle.main.Models.LoginModels.UserData;
import com.veltavex.hp.kingle.main.Utilties.ApiClient;
import com.veltavex.hp.kingle.main.Utilties.ApiInterface;
import com.veltavex.hp.kingle.main.Utilties.AppConstants;
import com.veltavex.hp.kingle.main.Utilties.Appmethods;
import com.veltavex.hp.kingle.main.Utilties.CummunicationInterface;
import com.veltavex.hp.kingle.main.Utilties.MySharedPreference;
import com.veltavex.hp.kingle.main.Utilties.NoConnectivityException;
import com.veltavex.hp.kingle.main.myutil.Prefs;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-up screen: name, email, password, an optional photo and the terms agreement. The account is
 * created through the REST API with the photo as Base64, then signed in to Firebase with the
 * returned custom token as LoginFragment does, before the host is told sign-up is done.
 */
public class SignupFragment extends Fragment implements View.OnClickListener {

    /**
     * Taken from the container in onCreateView and used for every resource lookup, dialog and
     * preference access, including inside the token, Retrofit and Firebase callbacks that run
     * after the tap.
     */
    private Context mcontext;
    /**
     * Instance needed for the alert dialogs and response handlers; the validation, online and
     * progress-overlay helpers are called statically.
     */
    private Appmethods appmethods;
    /**
     * Static, because the picked photo arrives through the static sendImageListener, which
     * WelcomeActivity calls for request codes 1 and 2.
     */
    private static Activity activity;
    /**
     * Static so sendImageListener can show the picked photo. It is set to null in onDestroyView,
     * so a result that arrives while there is no view only updates userBitmap.
     */
    private static ImageView signup_userImage;
    /**
     * The photo to upload. Null means none was picked, and signupUser then sends an empty image
     * string. It stays set while the view is recreated, so onCreateView can show it again.
     */
    private static Bitmap userBitmap;
    private Toolbar toolbar_default;
    private ImageView toolbar_drawer, back_arrow;
    private TextView toolbar_module;
    private MySharedPreference mySharedPreference;
    private Unbinder unbinder;
    /**
     * Set on each done tap, either from the FCMToken preference or from a fresh instance ID.
     * createFcmDBOfUser later writes it into the database node as device_token.
     */
    private String deviceToken;
    /**
     * True while the password is masked; each tap on the eye icon flips it.
     */
    private boolean isshown = true;
    /**
     * The hosting activity cast to the interface in onCreateView. A host that does not implement
     * it fails there with a ClassCastException.
     */
    private CummunicationInterface cummunicationInterface;
    private FirebaseAuth mAuth;
    private DatabaseReference database;
    /**
     * Filled from the sign-up response and read later by createFcmDBOfUser, which runs in a
     * callback long after signupUser has returned.
     */
    private String userName;
    private View rootView;
    /**
     * The id returned by the server. It is passed to createFcmDBOfUser as the key of the user's
     * node under "users".
     */
    private String Fcm_ID;

    /**
     * Progress overlay kept up for the whole chain from signupUser to createFcmDBOfUser. Every
     * path that ends the chain hides it again.
     */
    @BindView(R.id.signup_progressbar_relativelayout)
    RelativeLayout signup_progressbar_relativelayout;

    @BindView(R.id.signup_userName)
    EditText signup_userName;

    @BindView(R.id.signup_emailId)
    EditText signup_emailId;

    @BindView(R.id.signup_pwd)
    EditText signup_pwd;

    @BindView(R.id.signup_pass_eye)
    ImageView signup_pass_eye;

    @BindView(R.id.signup_checkbox)
    CheckBox signup_checkbox;

    @BindView(R.id.i_agree)
    TextView i_agree;

    @BindView(R.id.signup_btn_done)
    TextView signup_btn_done;

    @BindView(R.id.signup_RV)
    RelativeLayout signup_RV;

    public SignupFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new sign-up starts without the photo picked on an earlier visit.
        userBitmap = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_signup, container, false);
        // Binds the @BindView fields to this layout. The returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        // The photo preview has no binding field, so it is looked up by hand.
        signup_userImage = rootView.findViewById(R.id.signup_userImage);
        if (userBitmap != null) {
            signup_userImage.setImageBitmap(userBitmap);
        }
        // The fragment must be added with a container view, because the context is taken from that
        // container.
        mcontext = container.getContext();
        appmethods = new Appmethods();
        // Stored in the static field so the static image callback and the back handler can reach
        // the content resolver and the window.
        activity = getActivity();
        cummunicationInterface = (CummunicationInterface) getActivity();
        mySharedPreference = new MySharedPreference();

        // The toolbar belongs to the host activity. This screen shows it with its own title and
        // the back arrow, and hides the drawer icon.
        toolbar_default = getActivity().findViewById(R.id.toolbar_default);
        toolbar_default.setVisibility(View.VISIBLE);
        toolbar_drawer = getActivity().findViewById(R.id.toolbar_drawer);
        toolbar_drawer.setVisibility(View.GONE);
        toolbar_module = getActivity().findViewById(R.id.toolbar_tv);
        toolbar_module.setText(mcontext.getResources().getString(R.string.sign_up));
        toolbar_module.setVisibility(View.VISIBLE);
        back_arrow = getActivity().findViewById(R.id.back_arrow);
        back_arrow.setVisibility(View.VISIBLE);

        // Must run after rootView is inflated, because it attaches the key listener to that view.
        handleProgressBarOnBackPress();
        mAuth = FirebaseAuth.getInstance();
        signup_btn_done.setOnClickListener(this);
        signup_pass_eye.setOnClickListener(this);
        i_agree.setOnClickListener(this);
        signup_RV.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on each resume, so the shared toolbar is back in this screen's state whenever
        // it returns to the foreground.
        toolbar_default.setVisibility(View.VISIBLE);
        toolbar_drawer.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.signup_btn_done:
                // The field values are captured as finals at tap time, so the token callback
                // validates exactly what was entered when done was pressed.
                final String name = signup_userName.getText().toString();
                final String email = signup_emailId.getText().toString();
                final String pwd = signup_pwd.getText().toString();
                final boolean agreement = signup_checkbox.isChecked();
                // As in LoginFragment: an empty or "default" token is fetched first.
                deviceToken = mySharedPreference.getStringSharedPref(mcontext, "FCMToken");
                if (TextUtils.isEmpty(deviceToken) || deviceToken.equalsIgnoreCase("default")) {
                    // Only a success listener is attached, so validation starts only once a new
                    // token has arrived and been stored.
                    FirebaseInstanceId.getInstance().getInstanceId()
                            .addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                                @Override
                                public void onSuccess(InstanceIdResult instanceIdResult) {
                                    String newToken = instanceIdResult.getToken();
                                    // Storing the new token lets later taps skip the fetch.
                                    mySharedPreference.putStringSharedPref(mcontext, "FCMToken", newToken);
                                    deviceToken = newToken;
                                    checkAllCredentials(name, email, pwd, agreement, newToken);
                                }
                            });
                } else
                    checkAllCredentials(name, email, pwd, agreement, deviceToken);
                break;

            case R.id.signup_pass_eye:
                if (isshown) {
                    // The selection is saved and restored around the change of transformation
                    // method, so the cursor stays where the user left it.
                    int cursorPosition1 = signup_pwd.getSelectionStart();
                    int endPos1 = signup_pwd.getSelectionEnd();
                    // A null transformation shows the password as plain text.
                    signup_pwd.setTransformationMethod(null);
                    signup_pwd.setSelection(cursorPosition1, endPos1);
                    isshown = false;
                    signup_pass_eye.setColorFilter(getContext().getResources().getColor(R.color.theme_color));
                    signup_pass_eye.setImageDrawable(ContextCompat.getDrawable(mcontext, R.drawable.eye_hide));
                } else {
                    int cursorPosition1 = signup_pwd.getSelectionStart();
                    int endPos1 = signup_pwd.getSelectionEnd();
                    signup_pwd.setTransformationMethod(new PasswordTransformationMethod());
                    signup_pwd.setSelection(cursorPosition1, endPos1);
                    isshown = true;
                    signup_pass_eye.setColorFilter(getContext().getResources().getColor(R.color.theme_color));
                    signup_pass_eye.setImageDrawable(ContextCompat.getDrawable(mcontext, R.drawable.eye_view));
                }
                break;

            case R.id.i_agree:
                // Tapping the agreement text only opens the terms screen; it does not tick
                // signup_checkbox.
                Intent intent = new Intent(mcontext, TermsAndPolicyActivity.class);
                intent.putExtra("Called_For", "Terms_and_condition");
                startActivity(intent);
                break;

            case R.id.signup_RV:
                // Tapping the photo area offers a choice between gallery and camera.
                selectImage();
                break;
        }
    }

    /**
     * Gallery or camera. Both are started from the activity, so the raw request code reaches
     * WelcomeActivity.onActivityResult, which hands it to sendImageListener.
     */
    private void selectImage() {
        String[] items = {mcontext.getResources().getString(R.string.choose_from_gallery),
                mcontext.getResources().getString(R.string.take_a_photo)};
        new AlertDialog.Builder(mcontext)
                .setTitle(mcontext.getResources().getString(R.string.add_profile_picture))
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index into items: 0 starts the gallery, and any other index
                        // starts the camera.
                        if (which == 0) {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            getActivity().startActivityForResult(intent, AppConstants.PICK_IMAGE_GALLERY_FOR_PROFILE);
                        } else {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            getActivity().startActivityForResult(intent, AppConstants.PICK_IMAGE_CAMERA_FOR_PROFILE);
                        }
                    }
                })
                .show();
    }

    //OnActivity Result, forwarded by WelcomeActivity
    public static void sendImageListener(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or missing data leaves userBitmap unchanged, so a photo chosen earlier
        // stays selected.
        if (resultCode == Activity.RESULT_OK && data != null) {
            try {
                if (requestCode == AppConstants.PICK_IMAGE_GALLERY_FOR_PROFILE) {
                    // Reads the full-size gallery image through the static activity's content
                    // resolver.
                    userBitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), data.getData());
                } else if (requestCode == AppConstants.PICK_IMAGE_CAMERA_FOR_PROFILE) {
                    // The camera intent is started without an output file, so only the small
                    // thumbnail comes back, in the "data" extra.
                    userBitmap = (Bitmap) data.getExtras().get("data");
                }
            } catch (Exception e) {
                // A read failure is only logged. The assignment never happens, so userBitmap keeps
                // its earlier value.
                Log.e("Signup image", "Failed :" + e.getMessage());
            }
            // signup_userImage is null after onDestroyView. In that case the bitmap is only kept,
            // and onCreateView shows it later.
            if (userBitmap != null && signup_userImage != null) {
                signup_userImage.setImageBitmap(userBitmap);
            }
        } else {
            Log.e("Signup image", "Failed :");
        }
    }

    /**
     * Checks run in order and stop at the first failure: name, email, email format, password,
     * password strength, agreement, offline.
     */
    private void checkAllCredentials(String name, String email, String password, boolean agreement, String deviceToken) {
        if (!TextUtils.isEmpty(name)) {
            if (!TextUtils.isEmpty(email)) {
                if (Appmethods.isValidMail(email)) {
                    if (!TextUtils.isEmpty(password)) {
                        // Both tests must hold. For example, an 8-character password still fails
                        // if Appmethods.isValidPassword rejects it, and then the length and
                        // strength messages are shown together.
                        if (password.length() >= 8 && Appmethods.isValidPassword(password)) {
                            if (agreement) {
                                // Offline is checked last, so field errors are reported even when
                                // there is no network.
                                if (Appmethods.isOnline(mcontext)) {
                                    signupUser(name, email, password, agreement, deviceToken);
                                } else {
                                    // Being offline uses the sign-up variant of the dialog, while
                                    // the field errors above use the plain one.
                                    appmethods.showalertDialogForSignUP(mcontext, mcontext.getResources().getString(R.string.no_internet_connection));
                                }
                            } else {
                                appmethods.showalertDialog(mcontext, mcontext.getResources().getString(R.string.Please_accept_the_terms));
                            }
                        } else {
                            appmethods.showalertDialog(mcontext, mcontext.getResources().getString(R.string.Password_must_be_at_least_8_characters) + " " + mcontext.getResources().getString(R.string.password_must_have));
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
        } else {
            appmethods.showalertDialog(mcontext, mcontext.getResources().getString(R.string.Please_enter_your_name));
        }
    }

    private void signupUser(String name, String email, String password, boolean agreement, String deviceToken) {
        // The visibility check avoids showing an overlay that is already up.
        if (!Appmethods.isProgressbarVisible(signup_progressbar_relativelayout)) {
            Appmethods.setProgressbarVisibiltyVisible(signup_progressbar_relativelayout, activity);
        }

        // No photo picked: an empty string, as SocialLoginActivity sends.
        String user_image = "";
        if (userBitmap != null) {
            // The photo is sent inline as a JPEG at quality 100, Base64-encoded.
            user_image = getBase64String(userBitmap);
        }

        ApiInterface apiService = ApiClient.getApiClient(mcontext).create(ApiInterface.class);
        // agreement is always true here, because checkAllCredentials stops earlier otherwise.
        Call<SignupGsonModel> call = apiService.userSignup(name, email, password, user_image, agreement, deviceToken, false);
        call.enqueue(new Callback<SignupGsonModel>() {
            @Override
            public void onResponse(Call<SignupGsonModel> call, Response<SignupGsonModel> response) {

                // isSuccessful accepts any 2xx code, but only exactly 200 continues. Any other 2xx
                // code shows the HTTP reason phrase taken from response.message().
                if (response.isSuccessful()) {

                    String message = response.message();
                    int code = response.code();

                    if (code == 200) {

                        // The overlay stays up on this path; loginWithCustomToken or
                        // createFcmDBOfUser hides it when the chain ends.
                        UserData userData = response.body().getUserData();

                        if (userData != null) {
                            // fcmToken is the custom token used for the Firebase sign-in, while
                            // Fcm_ID becomes the database key.
                            String fcmToken = userData.getFcmCustomToken();
                            Fcm_ID = userData.getFcmId();
                            userName = userData.getUserName();

                            // Stored as LoginFragment stores them, since HomeActivity reads them.
                            mySharedPreference.putStringSharedPref(mcontext, "true", "false");
                            Prefs.saveString(mcontext, "userid", userData.getUserId());
                            mySharedPreference.putStringSharedPref(mcontext, "UserID_key", userData.getUserId());
                            mySharedPreference.putStringSharedPref(mcontext, "FCM_User_Id", userData.getFcmId());
                            mySharedPreference.putStringSharedPref(mcontext, "User_Name", userName);
                            mySharedPreference.putStringSharedPref(mcontext, "My_Email", userData.getEmail());
                            // Stores the server's base path joined with the relative image path
                            // from the response.
                            mySharedPreference.putStringSharedPref(mcontext, "Profile_Img",
                                    "http://testserver.example/kingleAPI/" + userData.getUserImage());

                            // A failure while reading or storing the notification setting is
                            // swallowed, so sign-up still goes on to the Firebase sign-in.
                            try {
                                String Notification_status = userData.getUserNotification();
                                mySharedPreference.putStringSharedPref(mcontext, "Notification_Status", Notification_status);
                            } catch (Exception e) {

                            }

                            loginWithCustomToken(fcmToken);

                        } else {

                            if (Appmethods.isProgressbarVisible(signup_progressbar_relativelayout)) {
                                Appmethods.setProgressbarVisibiltyGone(signup_progressbar_relativelayout, activity);
                            }
                            appmethods.showalertDialog(mcontext, mcontext.getResources().getString(R.string.no_data_found_from_server));
                        }

                    } else {

                        if (Appmethods.isProgressbarVisible(signup_progressbar_relativelayout)) {
                            Appmethods.setProgressbarVisibiltyGone(signup_progressbar_relativelayout, activity);
                        }
                        // message is the HTTP reason phrase, not a field of the response body.
                        appmethods.showalertDialogForSignUP(mcontext, message);
                    }
                } else {

                    if (Appmethods.isProgressbarVisible(signup_progressbar_relativelayout)) {
                        Appmethods.setProgressbarVisibiltyGone(signup_progressbar_relativelayout, activity);
                    }

                    // 422 means the email is already registered.
                    appmethods.handleSignUPResponse(response.code(), mcontext);
                }

            }

            @Override
            public void onFailure(Call<SignupGsonModel> call, Throwable t) {

                if (Appmethods.isProgressbarVisible(signup_progressbar_relativelayout)) {
                    Appmethods.setProgressbarVisibiltyGone(signup_progressbar_relativelayout, activity);
                }

                // NoConnectivityException tells being offline apart from every other failure, such
                // as a timeout or an unreadable body.
                if (t instanceof NoConnectivityException) {
                    appmethods.showalertDialogForSignUP(mcontext, mcontext.getResources().getString(R.string.no_internet_connection));
                } else {
                    appmethods.showalertDialogForSignUP(mcontext, mcontext.getResources().getString(R.string.Please_try_again));
                }

            }
        });

    }

    private void loginWithCustomToken(String fcmToken) {

        // The database node is written only after this sign-in succeeds. A failed sign-in ends the
        // chain with the exception's message.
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

                        if (Appmethods.isProgressbarVisible(signup_progressbar_relativelayout)) {
                            Appmethods.setProgressbarVisibiltyGone(signup_progressbar_relativelayout, activity);
                        }
                        appmethods.showalertDialogForSignUP(mcontext, e.getMessage().toString());

                    }
                });

    }

    private void createFcmDBOfUser(String Fcm_ID) {

        // The node path is users/<Fcm_ID>. setValue replaces whatever was stored there with
        // exactly these three keys.
        database = FirebaseDatabase.getInstance().getReference().child("users").child(Fcm_ID);
        HashMap<String, String> usermap = new HashMap<>();
        usermap.put("name", userName);
        usermap.put("status", "Hi, I am using Kingle");
        // deviceToken is the value set by the latest done tap.
        usermap.put("device_token", deviceToken);
        database.setValue(usermap).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {

                if (Appmethods.isProgressbarVisible(signup_progressbar_relativelayout)) {
                    Appmethods.setProgressbarVisibiltyGone(signup_progressbar_relativelayout, activity);
                }

                // Only on success are the registration flag stored and the host told, with the
                // done button's id as the event.
                if (task.isSuccessful()) {
                    MySharedPreference.putValidity(mcontext, "CHECK_REGISTRATION", true);
                    cummunicationInterface.onButtonClicked(R.id.signup_btn_done);

                } else {

                    appmethods.showalertDialogForSignUP(mcontext, task.getException().toString());

                }
            }
        });

    }

    private static String getBase64String(Bitmap bitmap) {
        // The same conversion as in UploadImageFragment. Base64.DEFAULT wraps lines every 76
        // characters, and quality 100 can make the string large.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] imageBytes = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }

    /**
     * Back while the overlay is shown only hides it and makes the window touchable again.
     */
    private void handleProgressBarOnBackPress() {

        // The root view must hold focus to receive key events. Being focusable in touch mode lets
        // it keep focus after touches.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {

                        // When the overlay is not visible, the method returns false, so Back goes
                        // on to the normal navigation.
                        if (signup_progressbar_relativelayout.getVisibility() == View.VISIBLE) {
                            // Makes the window accept touches again. The request already sent
                            // keeps running, and its callback may still show a dialog.
                            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            signup_progressbar_relativelayout.setVisibility(View.GONE);
                            return true;
                        }
                    }
                }
                return false;
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the static view reference stops sendImageListener from updating a destroyed
        // view and keeps the view from outliving this layout.
        signup_userImage = null;
        unbinder.unbind();
    }

}
