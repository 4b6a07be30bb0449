/*
 * Shows the signed-in user's profile inside a host activity that supplies the drawer, the toolbar
 * and CummunicationInterface. onCreateView sets up the host chrome, reads the stored user ID and
 * starts a Retrofit request, and onResume repeats that request. The asynchronous reply fills the
 * api_* strings, and setDataToLayoutViews then writes them into views bound by ButterKnife. A
 * progress overlay covers each request, and a back press while it shows only hides it. Callbacks
 * check getView() because onDestroyView nulls the bound views.
 */
package com.veltavex.hp.kingle.main.Fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Models.GetUserDataModels.GetUserDataGsonModel;
import com.veltavex.hp.kingle.main.Models.GetUserDataModels.UserData;
import com.veltavex.hp.kingle.main.Utilties.ApiClient;
import com.veltavex.hp.kingle.main.Utilties.ApiInterface;
import com.veltavex.hp.kingle.main.Utilties.Appmethods;
import com.veltavex.hp.kingle.main.Utilties.CummunicationInterface;
import com.veltavex.hp.kingle.main.Utilties.ImageUtils;
import com.veltavex.hp.kingle.main.Utilties.MySharedPreference;
import com.veltavex.hp.kingle.main.Utilties.NoConnectivityException;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewUserProfileFragment extends Fragment implements View.OnClickListener{

    private View myRootView;
    private Unbinder unbinder;
    private Context mcontext;
    private Appmethods appmethods;

    private TextView toolbar_module;
    private ImageView back_arrow;

    private DrawerLayout mDrawerLayout;
    private Toolbar toolbar_default;
    private ImageView toolbar_drawer;
    private CummunicationInterface cummunicationInterface;

    //shared preferences variables
    private MySharedPreference mySharedPreference;

    /**
     * Read once in onCreateView and reused by onResume for every later fetch.
     */
    private String userId;

    /**
     * Raw strings from the last reply with status 200; setDataToLayoutViews reads only these, so
     * they must be assigned before it runs.
     */
    private String api_UserName,api_image, api_age, api_location,api_religion, api_ethnicity, api_marital_St, api_girls,api_boys, api_hobbies, api_sports, api_extra;

    private Activity activity;

    /**
     * Package-private so ViewUserProfileFragment_ViewBinding can assign these views during
     * ButterKnife.bind and set them back to null in unbind.
     */
    CircleImageView ViewUser_Image;
    TextView ViewUser_Name;
    TextView ViewUser_maritialStatus;
    TextView ViewUser_Btn;
    TextView ViewUser_location;
    TextView ViewUser_religion;
    TextView ViewUser_ethnicity;
    TextView ViewUser_sports;
    TextView ViewUser_hobby;
    TextView ViewUser_exta;

    /**
     * Overlay shown while a request is in flight; both the callbacks and the back-key handler read
     * its visibility.
     */
    RelativeLayout viewUserProfile_progressbar_relativelayout;

    public ViewUserProfileFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myRootView = inflater.inflate(R.layout.fragment_view_user_profile, container, false);
        unbinder = ButterKnife.bind(this,myRootView);
        // Takes the context from the container, so this fragment must be added into a parent view;
        // a null container throws here.
        mcontext = container.getContext();
        appmethods = new Appmethods();
        activity = getActivity();
        mySharedPreference = new MySharedPreference();

        // The cast throws ClassCastException unless the host activity implements
        // CummunicationInterface, which onClick relies on.
        cummunicationInterface = ((CummunicationInterface) getActivity());

        //assigning drawer ID
        mDrawerLayout = getActivity().findViewById(R.id.drawer);
        // Locked closed, so the drawer cannot be swiped open on this screen.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        //toolbar_default
        toolbar_default = getActivity().findViewById(R.id.toolbar_default);
        toolbar_default.setVisibility(View.VISIBLE);

        toolbar_drawer = getActivity().findViewById(R.id.toolbar_drawer);
        toolbar_drawer.setVisibility(View.GONE);

        toolbar_module = getActivity().findViewById(R.id.toolbar_tv);
        toolbar_module.setVisibility(View.VISIBLE);
        toolbar_module.setText(mcontext.getResources().getString(R.string.my_profile));

        back_arrow = getActivity().findViewById(R.id.back_arrow);
        back_arrow.setVisibility(View.VISIBLE);

        // The first display sends two requests: this call and the one in onResume, which follows
        // onCreateView. The visibility check in getUserDataFromAPI keeps the overlay from being
        // shown twice.
        userId = mySharedPreference.getStringSharedPref(mcontext,"UserID_key");
        getUserDataFromAPI(userId);

        //back press hides a visible progress bar instead of leaving the screen
        handleProgressBarOnBackPress();

        ViewUser_Btn.setOnClickListener(this);

        return myRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        getUserDataFromAPI(userId);
    }
    /**
     * Checks connectivity first; when offline it shows an alert and sends nothing. Otherwise it
     * shows the overlay and enqueues getUserFullData, so the result arrives later on a Retrofit
     * callback on the main thread.
     */
    private void getUserDataFromAPI(String userId) {
        if (Appmethods.isOnline(mcontext)){
            //show the Progressbar
            if(! Appmethods.isProgressbarVisible(viewUserProfile_progressbar_relativelayout)){
                Appmethods.setProgressbarVisibiltyVisible(viewUserProfile_progressbar_relativelayout,activity);
            }

            // Builds a fresh service from ApiClient on each call; nothing is cached between
            // fetches.
            ApiInterface apiInterface = ApiClient.getApiClient(mcontext).create(ApiInterface.class);
            Call<GetUserDataGsonModel> call = apiInterface.getUserFullData(userId);
            call.enqueue(new Callback<GetUserDataGsonModel>() {
                @Override
                public void onResponse(Call<GetUserDataGsonModel> call, Response<GetUserDataGsonModel> response) {
                    // A reply that comes after the user left the screen (its views are gone) is dropped.
                    if (getView() == null) return;
                    /****************************** hide progressbar on api response *********/
                    if(Appmethods.isProgressbarVisible(viewUserProfile_progressbar_relativelayout)){
                        Appmethods.setProgressbarVisibiltyGone(viewUserProfile_progressbar_relativelayout,activity);
                    }
                    // Two levels of status: isSuccessful covers only the HTTP code (2xx). The
                    // body's own status field must also be 200 before fields are copied; any other
                    // value shows the server's message. Non-2xx codes go to handleResponse.
                    if (response.isSuccessful()){

                        // A successful response is assumed to carry a body, and the message is
                        // read up front for the alert in the non-200 branch.
                        String message = response.body().getMessage();
                        Integer api_status = response.body().getStatus();

                        if(api_status == 200){
                            UserData userData = response.body().getUserData();
                            api_UserName = userData.getUserName();
                            api_image = userData.getUserImage();
                            api_age = userData.getAge();
                            api_location = userData.getLocation();
                            api_religion = userData.getReligion();
                            api_ethnicity = userData.getEthnicity();
                            api_marital_St = userData.getMaritalStatus();
                            api_girls = userData.getGirls();
                            api_boys = userData.getBoys();
                            api_hobbies = userData.getKidsFavouriteHobbies();
                            api_sports = userData.getKidsFavouriteSports();
                            api_extra = userData.getAdditinolInformation();
                            setDataToLayoutViews();

                        }else{
                            appmethods.showalertDialog(mcontext,message);
                        }
                    }else {
                        appmethods.handleResponse(response.code(),mcontext);
                    }
                }
                @Override
                public void onFailure(Call<GetUserDataGsonModel> call, Throwable t) {
                    if (getView() == null) return;
                    /****************************** hide progressbar on api response *********/
                    if(Appmethods.isProgressbarVisible(viewUserProfile_progressbar_relativelayout)){
                        Appmethods.setProgressbarVisibiltyGone(viewUserProfile_progressbar_relativelayout,activity);
                    }
                    /****************** show different error message depending upon the type of error  ***********/
                    if(t instanceof NoConnectivityException){
                        appmethods.showalertDialog(mcontext,mcontext.getResources().getString(R.string.no_internet_connection));
                    }else{
                        appmethods.showalertDialog(mcontext,mcontext.getResources().getString(R.string.pls_try_again));
                    }
                }
            });
        }else{
            appmethods.showalertDialog(mcontext,mcontext.getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * Runs only after a reply with status 200. It prefixes the returned image path with a fixed
     * server base, loads that as a round image, and stores the full address under "Profile_Img"
     * for other screens.
     */
    private void setDataToLayoutViews() {
        /*********************Set the Image from the Image URL coming in the response**********************/

        String apiStringImage = "http://api.example/kingleAPI/" + api_image;
        ImageUtils.displayRoundImageFromUrl(mcontext,apiStringImage,ViewUser_Image);
        //Set the ImageURl in the Shared Preference to save in locally
        mySharedPreference.putStringSharedPref(mcontext,"Profile_Img", apiStringImage);

        // Age picks both the name line and the button label. For example, name "Ana" with age "34"
        // gives "Ana, 34" and the edit label; an empty age gives just "Ana" and the add label.
        if(!TextUtils.isEmpty(api_age)) {
            ViewUser_Btn.setText(mcontext.getResources().getString(R.string.edit_profile));
            ViewUser_Name.setText(api_UserName+", "+api_age);
        }else{
            ViewUser_Name.setText(api_UserName);
            ViewUser_Btn.setText(mcontext.getResources().getString(R.string.add_profile));
        }

        // When the status is empty the view is left as the layout set it. Example: status
        // "Married", girls "2" and boys "" give 2 + 0, so "Married, 2 Kids"; with both counts
        // empty only "Married" is shown.
        if(!TextUtils.isEmpty(api_marital_St)) {
            ViewUser_maritialStatus.setVisibility(View.VISIBLE);
            if(!(TextUtils.isEmpty(api_girls)) || ! (TextUtils.isEmpty(api_boys))) {
                //an empty count means no kids of that kind
                int girls = TextUtils.isEmpty(api_girls) ? 0 : Integer.parseInt(api_girls);
                int boys = TextUtils.isEmpty(api_boys) ? 0 : Integer.parseInt(api_boys);
                int Kidss = girls + boys;
                ViewUser_maritialStatus.setText(api_marital_St + ", " + String.valueOf(Kidss) + " Kids");
            }else{
                ViewUser_maritialStatus.setText(api_marital_St);
            }
        }

        // Each remaining field is written only when non-empty; otherwise its view keeps its
        // current text, whether the layout default or a value from an earlier fetch.
        if(! TextUtils.isEmpty(api_location)){
            ViewUser_location.setText(api_location);
        }if(! TextUtils.isEmpty(api_ethnicity)){
            ViewUser_ethnicity.setText(api_ethnicity);
        }if(! TextUtils.isEmpty(api_religion)){
            ViewUser_religion.setText(api_religion);
        }if(! TextUtils.isEmpty(api_hobbies)){
            ViewUser_hobby.setText(api_hobbies);
        }if(! TextUtils.isEmpty(api_sports)){
            // Splits on commas without trimming and drops items equal to "select" in any case.
            // Example: "Football,Select,Tennis" becomes "Football Tennis " with a trailing space,
            // while " select" with a leading space would be kept.
            StringBuilder builder = new StringBuilder();
            String[] strings = api_sports.split(",");
            for (String s : strings) {
                if(! s.equalsIgnoreCase("select")) {
                    builder.append(s);
                    builder.append(" ");
                }
            }
            ViewUser_sports.setText(builder);
        }if(! TextUtils.isEmpty(api_extra)){
            ViewUser_exta.setText(api_extra);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the action button is handled; its ID is passed to the host, which decides where to
        // go.
        switch (v.getId()){
            case R.id.ViewUser_Btn:
                cummunicationInterface.onButtonClicked(R.id.ViewUser_Btn);
                break;
        }
    }
    /**
     * The root view is made focusable and focused because an OnKeyListener receives keys only
     * while its view holds focus. Back on ACTION_DOWN is consumed only when the overlay is
     * visible: it clears the window's not-touchable flag and hides the overlay. Returning false
     * otherwise lets the back press go on as usual; the request itself keeps running.
     */
    private void handleProgressBarOnBackPress() {
        myRootView.setFocusableInTouchMode(true);
        myRootView.requestFocus();
        myRootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if(viewUserProfile_progressbar_relativelayout.getVisibility() == View.VISIBLE){
                        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        viewUserProfile_progressbar_relativelayout.setVisibility(View.GONE);
                        return true;
                    }
                } return false;
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; a network callback arriving after this returns at once.
        unbinder.unbind();
    }
}
