/*
 * Loads the member's stored profile, lets the user edit it and sends it back, choosing create or
 * update by whether the loaded age was empty. onCreate reads the user id from shared preferences
 * and starts the load. The load's response fills the fields and sets api_age, which saveProfile
 * tests later. Each request first shows the shared progress overlay, and each callback hides it
 * before reacting. A key hook lets Back dismiss the overlay while a request is pending.
 */
package com.veltavex.hp.kingle.main.Activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Models.EditUserDataModels.EditUserDataGsonModel;
import com.veltavex.hp.kingle.main.Models.GetUserDataModels.GetUserDataGsonModel;
import com.veltavex.hp.kingle.main.Models.GetUserDataModels.UserData;
import com.veltavex.hp.kingle.main.Models.MyProfileModels.MyProfileGsonModel;
import com.veltavex.hp.kingle.main.Utilties.ApiClient;
import com.veltavex.hp.kingle.main.Utilties.ApiInterface;
import com.veltavex.hp.kingle.main.Utilties.Appmethods;
import com.veltavex.hp.kingle.main.Utilties.MySharedPreference;
import com.veltavex.hp.kingle.main.Utilties.NoConnectivityException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Form for the signed-in member's own profile, opened from ViewUserProfileFragment's add/edit
 * button. It is filled from userdata.php; continue creates the profile (createprofile.php) when the
 * server had no age yet, else updates it (edituserprofile.php), then closes.
 */
public class MyProfileActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar_drawer)
    ImageView toolbar_drawer;
    @BindView(R.id.toolbar_default)
    Toolbar toolbar_default;
    @BindView(R.id.back_arrow)
    ImageView back_arrow;
    @BindView(R.id.toolbar_tv)
    TextView toolbar_title_tv;
    @BindView(R.id.toolbar_relativelayout)
    RelativeLayout toolbar_relativelayout;
    @BindView(R.id.myProfile_progressbar_relativelayout)
    RelativeLayout myProfile_progressbar_relativelayout;
    @BindView(R.id.profile_continue_btn)
    TextView profile_continue_btn;
    @BindView(R.id.myprofile_name)
    EditText myprofile_name;
    @BindView(R.id.myprofile_age)
    EditText myprofile_age;
    @BindView(R.id.myprofile_location)
    EditText myprofile_location;
    @BindView(R.id.myprofile_religion)
    EditText myprofile_religion;
    @BindView(R.id.myprofile_ethnicity)
    EditText myprofile_ethnicity;
    @BindView(R.id.boy_age_editText)
    EditText boy_age_editText;
    @BindView(R.id.hobbies_editText)
    EditText hobbies_editText;
    @BindView(R.id.other_info_editText)
    EditText other_info_editText;
    @BindView(R.id.sports_spinner1)
    Spinner sports_spinner1;
    @BindView(R.id.sports_spinner2)
    Spinner sports_spinner2;
    @BindView(R.id.sports_spinner3)
    Spinner sports_spinner3;
    @BindView(R.id.girl_age_editText)
    EditText girl_age_editText;

    /** Not in the checked-in binding, so looked up by hand; both endpoints require marital_status. */
    EditText myprofile_marital_status;

    /**
     * Used for alert dialogs and HTTP error handling; connectivity and overlay checks go through
     * Appmethods' static helpers.
     */
    private Appmethods appmethods;
    private MySharedPreference mySharedPreference;
    /**
     * Set once in onCreate and sent with every request.
     */
    private String userId;
    /** Age the server returned; empty means no profile yet (ViewUserProfileFragment's own test). */
    private String api_age;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_my_profile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myprofile_marital_status = findViewById(R.id.myprofile_marital_status);
        appmethods = new Appmethods();
        mySharedPreference = new MySharedPreference();
        userId = mySharedPreference.getStringSharedPref(this, "UserID_key");
        toolbar_title_tv.setText(getResources().getString(R.string.my_profile));
        showToolbarItems();
        // Installed before the load starts, so Back can already dismiss the load's overlay.
        handleProgressBarOnBackPress();

        // The load is asynchronous: the form is empty and api_age is null until the response
        // arrives, so a save made before then takes the create path.
        getUserDataFromAPI(userId);

        back_arrow.setOnClickListener(this);
        profile_continue_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_arrow:
                // Calls onBackPressed directly, so the key listener below is not involved.
                onBackPressed();
                break;
            case R.id.profile_continue_btn:
                saveProfile();
                break;
        }
    }

    /*Prefill the form with the profile the server holds*/
    private void getUserDataFromAPI(String userId) {
        // When offline, only an alert shows and no request is sent, so api_age stays null.
        if (Appmethods.isOnline(this)) {
            // The visibility check avoids showing the overlay again when it is already up.
            if (!Appmethods.isProgressbarVisible(myProfile_progressbar_relativelayout)) {
                Appmethods.setProgressbarVisibiltyVisible(myProfile_progressbar_relativelayout, this);
            }
            ApiInterface apiInterface = ApiClient.getApiClient(this).create(ApiInterface.class);
            Call<GetUserDataGsonModel> call = apiInterface.getUserFullData(userId);
            call.enqueue(new Callback<GetUserDataGsonModel>() {
                @Override
                public void onResponse(Call<GetUserDataGsonModel> call, Response<GetUserDataGsonModel> response) {
                    // The overlay is hidden first in both callbacks, whatever the outcome.
                    if (Appmethods.isProgressbarVisible(myProfile_progressbar_relativelayout)) {
                        Appmethods.setProgressbarVisibiltyGone(myProfile_progressbar_relativelayout, MyProfileActivity.this);
                    }
                    if (response.isSuccessful()) {
                        // A 2xx reply still carries its own status field: only 200 fills the form,
                        // and any other status shows the server's message.
                        if (response.body().getStatus() == 200) {
                            setDataToLayoutViews(response.body().getUserData());
                        } else {
                            appmethods.showalertDialog(MyProfileActivity.this, response.body().getMessage());
                        }
                    } else {
                        // Non-2xx HTTP codes go to the shared handler in Appmethods.
                        appmethods.handleResponse(response.code(), MyProfileActivity.this);
                    }
                }

                @Override
                public void onFailure(Call<GetUserDataGsonModel> call, Throwable t) {
                    if (Appmethods.isProgressbarVisible(myProfile_progressbar_relativelayout)) {
                        Appmethods.setProgressbarVisibiltyGone(myProfile_progressbar_relativelayout, MyProfileActivity.this);
                    }
                    // NoConnectivityException gets the no-internet text, and any other failure
                    // gets the generic retry text.
                    if (t instanceof NoConnectivityException) {
                        appmethods.showalertDialog(MyProfileActivity.this, getResources().getString(R.string.no_internet_connection));
                    } else {
                        appmethods.showalertDialog(MyProfileActivity.this, getResources().getString(R.string.pls_try_again));
                    }
                }
            });
        } else {
            appmethods.showalertDialog(this, getResources().getString(R.string.no_internet_connection));
        }
    }

    private void setDataToLayoutViews(UserData userData) {
        // Recorded before the fields are filled, because saveProfile uses it to pick between
        // create and update.
        api_age = userData.getAge();
        myprofile_name.setText(userData.getName());
        myprofile_age.setText(api_age);
        myprofile_location.setText(userData.getLocation());
        myprofile_religion.setText(userData.getReligion());
        myprofile_ethnicity.setText(userData.getEthnicity());
        myprofile_marital_status.setText(userData.getMaritalStatus());
        girl_age_editText.setText(userData.getGirls());
        boy_age_editText.setText(userData.getBoys());
        hobbies_editText.setText(userData.getKidsFavouriteHobbies());
        other_info_editText.setText(userData.getAdditinolInformation());

        // The three spinner choices come back as one comma-joined value, in spinner order.
        String sports = userData.getKidsFavouriteSports();
        if (!TextUtils.isEmpty(sports)) {
            String[] selected = sports.split(",");
            Spinner[] spinners = {sports_spinner1, sports_spinner2, sports_spinner3};
            String[] items = getResources().getStringArray(R.array.kids_sports);
            // Bounded by both lengths: stored values beyond three are ignored and missing ones
            // leave later spinners as they are, so "a, b" sets spinner 1 to a and spinner 2 to b.
            for (int i = 0; i < spinners.length && i < selected.length; i++) {
                for (int j = 0; j < items.length; j++) {
                    // Values are trimmed and compared ignoring case; a value not in kids_sports
                    // leaves that spinner unchanged, and if two items match, the later index wins.
                    if (items[j].equalsIgnoreCase(selected[i].trim())) {
                        spinners[i].setSelection(j);
                    }
                }
            }
        }
    }

    /*Create the profile when the server had none, else update it*/
    private void saveProfile() {
        // Connectivity is checked before the overlay is shown, so an offline tap only shows an
        // alert.
        if (Appmethods.isOnline(this)) {
            if (!Appmethods.isProgressbarVisible(myProfile_progressbar_relativelayout)) {
                Appmethods.setProgressbarVisibiltyVisible(myProfile_progressbar_relativelayout, this);
            }
            // Text fields are trimmed, while the spinner values below are sent exactly as the
            // array items read.
            String name = myprofile_name.getText().toString().trim();
            String age = myprofile_age.getText().toString().trim();
            String location = myprofile_location.getText().toString().trim();
            String religion = myprofile_religion.getText().toString().trim();
            String ethnicity = myprofile_ethnicity.getText().toString().trim();
            String marital_status = myprofile_marital_status.getText().toString().trim();
            String girls = girl_age_editText.getText().toString().trim();
            String boys = boy_age_editText.getText().toString().trim();
            // Readers split on "," and drop the "Select" placeholder of an unchosen spinner.
            String sports = sports_spinner1.getSelectedItem().toString() + ","
                    + sports_spinner2.getSelectedItem().toString() + ","
                    + sports_spinner3.getSelectedItem().toString();
            String hobbies = hobbies_editText.getText().toString().trim();
            String other_info = other_info_editText.getText().toString().trim();

            ApiInterface apiInterface = ApiClient.getApiClient(this).create(ApiInterface.class);
            // A null or empty api_age means the load found no age or has not answered, so the
            // profile is created; otherwise it is updated.
            if (TextUtils.isEmpty(api_age)) {
                Call<MyProfileGsonModel> call = apiInterface.createMyProfile(userId, name, age, location, religion,
                        ethnicity, marital_status, girls, boys, sports, hobbies, other_info);
                call.enqueue(new Callback<MyProfileGsonModel>() {
                    @Override
                    public void onResponse(Call<MyProfileGsonModel> call, Response<MyProfileGsonModel> response) {
                        if (response.isSuccessful()) {
                            // Create and update results go through the same three handlers, so
                            // success, HTTP error and failure behave alike on both paths.
                            onSaved(response.body().getStatus(), response.body().getMessage());
                        } else {
                            onSaveError(response.code());
                        }
                    }

                    @Override
                    public void onFailure(Call<MyProfileGsonModel> call, Throwable t) {
                        onSaveFailure(t);
                    }
                });
            } else {
                // No image view on this form: an empty user_image keeps the current picture.
                Call<EditUserDataGsonModel> call = apiInterface.updateMyProfile(userId, name, age, location, religion,
                        ethnicity, marital_status, girls, boys, sports, hobbies, other_info, "");
                call.enqueue(new Callback<EditUserDataGsonModel>() {
                    @Override
                    public void onResponse(Call<EditUserDataGsonModel> call, Response<EditUserDataGsonModel> response) {
                        if (response.isSuccessful()) {
                            onSaved(response.body().getStatus(), response.body().getMessage());
                        } else {
                            onSaveError(response.code());
                        }
                    }

                    @Override
                    public void onFailure(Call<EditUserDataGsonModel> call, Throwable t) {
                        onSaveFailure(t);
                    }
                });
            }
        } else {
            appmethods.showalertDialog(this, getResources().getString(R.string.no_internet_connection));
        }
    }

    /*Status 200 closes the form; ViewUserProfileFragment reloads the profile in onResume*/
    private void onSaved(Integer status, String message) {
        // The overlay is hidden before acting, so after a failed save the form can be used to try
        // again.
        if (Appmethods.isProgressbarVisible(myProfile_progressbar_relativelayout)) {
            Appmethods.setProgressbarVisibiltyGone(myProfile_progressbar_relativelayout, this);
        }
        // Only status 200 closes the form; any other status keeps the user's input and shows the
        // server's message.
        if (status == 200) {
            finish();
        } else {
            appmethods.showalertDialog(this, message);
        }
    }

    /**
     * Non-2xx save replies get the same overlay handling and shared code handler as the load.
     */
    private void onSaveError(int code) {
        if (Appmethods.isProgressbarVisible(myProfile_progressbar_relativelayout)) {
            Appmethods.setProgressbarVisibiltyGone(myProfile_progressbar_relativelayout, this);
        }
        appmethods.handleResponse(code, this);
    }

    private void onSaveFailure(Throwable t) {
        if (Appmethods.isProgressbarVisible(myProfile_progressbar_relativelayout)) {
            Appmethods.setProgressbarVisibiltyGone(myProfile_progressbar_relativelayout, this);
        }
        // Uses the same split as the load's onFailure.
        if (t instanceof NoConnectivityException) {
            appmethods.showalertDialog(this, getResources().getString(R.string.no_internet_connection));
        } else {
            appmethods.showalertDialog(this, getResources().getString(R.string.pls_try_again));
        }
    }

    /*While the progress overlay shows, Back only hides it*/
    private void handleProgressBarOnBackPress() {
        // The decor's root view is made focusable and focused so that its key listener receives
        // Back.
        View rootView = getWindow().getDecorView().getRootView();
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down is handled; the matching key-up returns false.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    // Hiding the overlay does not cancel the request; its callback later finds the
                    // overlay gone and skips hiding it.
                    if (myProfile_progressbar_relativelayout.getVisibility() == View.VISIBLE) {
                        Appmethods.setProgressbarVisibiltyGone(myProfile_progressbar_relativelayout, MyProfileActivity.this);
                        // Returning true consumes the key, so the activity stays open.
                        return true;
                    }
                }
                // Any other key, or Back while the overlay is hidden, falls through to the normal
                // handling.
                return false;
            }
        });
    }
}
