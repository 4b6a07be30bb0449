package com.veltavex.hp.kingle.main.Activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Models.EditUserDataModels.EditUserDataGsonModel;
import com.veltavex.hp.kingle.main.Models.GetUserDataModels.GetUserDataGsonModel;
import com.veltavex.hp.kingle.main.Models.GetUserDataModels.UserData;
import com.veltavex.hp.kingle.main.Models.MyProfileModels.MyProfileGsonModel;
import com.veltavex.hp.kingle.main.Models.UpdateUserImageModels.UpdateUserImageGsonModel;
import com.veltavex.hp.kingle.main.Utilties.ApiClient;
import com.veltavex.hp.kingle.main.Utilties.ApiInterface;
import com.veltavex.hp.kingle.main.Utilties.AppConstants;
import com.veltavex.hp.kingle.main.Utilties.Appmethods;
import com.veltavex.hp.kingle.main.Utilties.ImageUtils;
import com.veltavex.hp.kingle.main.Utilties.MySharedPreference;
import com.veltavex.hp.kingle.main.Utilties.NoConnectivityException;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Form for the signed-in member's own profile, opened from ViewUserProfileFragment's add/edit
 * button. It is filled from userdata.php; continue creates the profile (createprofile.php) when the
 * server had no age yet, else updates it (edituserprofile.php), then closes. A tap on the picture
 * picks a new one from the gallery and sends it at once (edituserimage.php).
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
    /** Not in the checked-in binding either: the profile picture, the only caller of edituserimage.php. */
    CircleImageView myprofile_image;

    private Appmethods appmethods;
    private MySharedPreference mySharedPreference;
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
        myprofile_image = findViewById(R.id.myprofile_image);
        appmethods = new Appmethods();
        mySharedPreference = new MySharedPreference();
        userId = mySharedPreference.getStringSharedPref(this, "UserID_key");
        toolbar_title_tv.setText(getResources().getString(R.string.my_profile));
        showToolbarItems();
        handleProgressBarOnBackPress();

        getUserDataFromAPI(userId);

        back_arrow.setOnClickListener(this);
        profile_continue_btn.setOnClickListener(this);
        myprofile_image.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_arrow:
                onBackPressed();
                break;
            case R.id.profile_continue_btn:
                saveProfile();
                break;
            case R.id.myprofile_image:
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, AppConstants.PICK_IMAGE_GALLERY_FOR_PROFILE);
                break;
        }
    }

    /*Prefill the form with the profile the server holds*/
    private void getUserDataFromAPI(String userId) {
        if (Appmethods.isOnline(this)) {
            if (!Appmethods.isProgressbarVisible(myProfile_progressbar_relativelayout)) {
                Appmethods.setProgressbarVisibiltyVisible(myProfile_progressbar_relativelayout, this);
            }
            ApiInterface apiInterface = ApiClient.getApiClient(this).create(ApiInterface.class);
            Call<GetUserDataGsonModel> call = apiInterface.getUserFullData(userId);
            call.enqueue(new Callback<GetUserDataGsonModel>() {
                @Override
                public void onResponse(Call<GetUserDataGsonModel> call, Response<GetUserDataGsonModel> response) {
                    if (Appmethods.isProgressbarVisible(myProfile_progressbar_relativelayout)) {
                        Appmethods.setProgressbarVisibiltyGone(myProfile_progressbar_relativelayout, MyProfileActivity.this);
                    }
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            setDataToLayoutViews(response.body().getUserData());
                        } else {
                            appmethods.showalertDialog(MyProfileActivity.this, response.body().getMessage());
                        }
                    } else {
                        appmethods.handleResponse(response.code(), MyProfileActivity.this);
                    }
                }

                @Override
                public void onFailure(Call<GetUserDataGsonModel> call, Throwable t) {
                    if (Appmethods.isProgressbarVisible(myProfile_progressbar_relativelayout)) {
                        Appmethods.setProgressbarVisibiltyGone(myProfile_progressbar_relativelayout, MyProfileActivity.this);
                    }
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
        api_age = userData.getAge();
        // Same address as ViewUserProfileFragment shows.
        ImageUtils.displayRoundImageFromUrl(this, "http://api.example/kingleAPI/" + userData.getUserImage(), myprofile_image);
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
            for (int i = 0; i < spinners.length && i < selected.length; i++) {
                for (int j = 0; j < items.length; j++) {
                    if (items[j].equalsIgnoreCase(selected[i].trim())) {
                        spinners[i].setSelection(j);
                    }
                }
            }
        }
    }

    /*The picked picture is shown and sent as Base64*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppConstants.PICK_IMAGE_GALLERY_FOR_PROFILE && resultCode == Activity.RESULT_OK && data != null) {
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                myprofile_image.setImageBitmap(bitmap);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                updateImage(Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
            } catch (Exception e) {
                Log.e("Profile image", "Failed :" + e.getMessage());
            }
        }
    }

    private void updateImage(String imageBase64) {
        if (Appmethods.isOnline(this)) {
            if (!Appmethods.isProgressbarVisible(myProfile_progressbar_relativelayout)) {
                Appmethods.setProgressbarVisibiltyVisible(myProfile_progressbar_relativelayout, this);
            }
            ApiInterface apiInterface = ApiClient.getApiClient(this).create(ApiInterface.class);
            Call<UpdateUserImageGsonModel> call = apiInterface.updateImage(userId, imageBase64);
            call.enqueue(new Callback<UpdateUserImageGsonModel>() {
                @Override
                public void onResponse(Call<UpdateUserImageGsonModel> call, Response<UpdateUserImageGsonModel> response) {
                    if (Appmethods.isProgressbarVisible(myProfile_progressbar_relativelayout)) {
                        Appmethods.setProgressbarVisibiltyGone(myProfile_progressbar_relativelayout, MyProfileActivity.this);
                    }
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            Toast.makeText(MyProfileActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            appmethods.showalertDialog(MyProfileActivity.this, response.body().getMessage());
                        }
                    } else {
                        appmethods.handleResponse(response.code(), MyProfileActivity.this);
                    }
                }

                @Override
                public void onFailure(Call<UpdateUserImageGsonModel> call, Throwable t) {
                    onSaveFailure(t);
                }
            });
        } else {
            appmethods.showalertDialog(this, getResources().getString(R.string.no_internet_connection));
        }
    }

    /*Create the profile when the server had none, else update it*/
    private void saveProfile() {
        if (Appmethods.isOnline(this)) {
            if (!Appmethods.isProgressbarVisible(myProfile_progressbar_relativelayout)) {
                Appmethods.setProgressbarVisibiltyVisible(myProfile_progressbar_relativelayout, this);
            }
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
            if (TextUtils.isEmpty(api_age)) {
                Call<MyProfileGsonModel> call = apiInterface.createMyProfile(userId, name, age, location, religion,
                        ethnicity, marital_status, girls, boys, sports, hobbies, other_info);
                call.enqueue(new Callback<MyProfileGsonModel>() {
                    @Override
                    public void onResponse(Call<MyProfileGsonModel> call, Response<MyProfileGsonModel> response) {
                        if (response.isSuccessful()) {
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
        if (Appmethods.isProgressbarVisible(myProfile_progressbar_relativelayout)) {
            Appmethods.setProgressbarVisibiltyGone(myProfile_progressbar_relativelayout, this);
        }
        if (status == 200) {
            finish();
        } else {
            appmethods.showalertDialog(this, message);
        }
    }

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
        if (t instanceof NoConnectivityException) {
            appmethods.showalertDialog(this, getResources().getString(R.string.no_internet_connection));
        } else {
            appmethods.showalertDialog(this, getResources().getString(R.string.pls_try_again));
        }
    }

    /*While the progress overlay shows, Back only hides it*/
    private void handleProgressBarOnBackPress() {
        View rootView = getWindow().getDecorView().getRootView();
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (myProfile_progressbar_relativelayout.getVisibility() == View.VISIBLE) {
                        Appmethods.setProgressbarVisibiltyGone(myProfile_progressbar_relativelayout, MyProfileActivity.this);
                        return true;
                    }
                }
                return false;
            }
        });
    }
}
