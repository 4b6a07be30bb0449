/*
 * Shows the home screen of nearby members. On each resume it checks location permission, reads the
 * fused provider's last location, stores it in shared preferences and posts the user id with those
 * coordinates to the nearby-members API. A successful reply fills a horizontal RecyclerView with
 * every returned member and puts the last member of that list into the ViewPager header, whose
 * details are packed into a NearestUserBundleModel under "Selected_user". Taps on the profile link
 * or on a list item hand a bundle to the hosting activity through CummunicationInterface.
 * onCreateView must run first, because it binds the views and creates the location client, shared
 * bundle and helpers that the later callbacks use.
 */
package com.veltavex.hp.kingle.main.Fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Activities.HomeActivity;
import com.veltavex.hp.kingle.main.Adapters.HomePagerAdapter;
import com.veltavex.hp.kingle.main.Adapters.HomeRecyclerviewAdapter;
import com.veltavex.hp.kingle.main.Models.GetNearByMembersModels.GetNearByGsonModel;
import com.veltavex.hp.kingle.main.Models.GetNearByMembersModels.NearestUserBundleModel;
import com.veltavex.hp.kingle.main.Models.GetNearByMembersModels.UserDatum;
import com.veltavex.hp.kingle.main.Utilties.ApiClient;
import com.veltavex.hp.kingle.main.Utilties.ApiInterface;
import com.veltavex.hp.kingle.main.Utilties.AppConstants;
import com.veltavex.hp.kingle.main.Utilties.Appmethods;
import com.veltavex.hp.kingle.main.Utilties.CummunicationInterface;
import com.veltavex.hp.kingle.main.Utilties.CustomViewPager;
import com.veltavex.hp.kingle.main.Utilties.MySharedPreference;
import com.veltavex.hp.kingle.main.Utilties.NoConnectivityException;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener itself, so one onClick switch serves the profile link and both
 * arrow buttons.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {

    private FusedLocationProviderClient client;
    private LocationCallback locationCallback;
    private LocationRequest locationRequest;
    private LocationManager mLocationManager;
    private MySharedPreference mySharedPreference;
    private Context mcontext;
    private CummunicationInterface cummunicationInterface;
    private Appmethods appmethods;
    private ArrayList<UserDatum> arrayListForRecyclerview;
    private ArrayList<UserDatum> arrayListForPager;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Holds the header member under "Selected_user". It is created once in onCreateView,
     * overwritten by each setDataInViewPager call, and is the instance the profile link sends.
     */
    private Bundle bundle;
    /**
     * Set both when the header is filled and when a list item is tapped, so it holds whichever of
     * the two ran last.
     */
    private String friend_fcmId;

    /**
     * The bound views below are package-private so HomeFragment_ViewBinding can assign them; they
     * are null again after onDestroyView.
     */
    RelativeLayout home_progressbar_relativelayout;

    TextView home_viewProfile;

    RecyclerView home_recyclerview;

    ViewPager home_viewpager;

    ImageButton left_nav;

    ImageButton right_nav;

    TextView memberNearYouText;

    TextView home_userName;

    AdView mAdView;


    private NearestUserBundleModel pagerUserBundleModel;
    private CustomViewPager customViewPager;
    /**
     * Read from "UserID_key" in onCreateView and sent as the user id of every nearby-members
     * request.
     */
    private String my_App_ID;
    private Unbinder unbinder;
    private View rootView;
    private Toolbar toolbar_default;
    private ImageView toolbar_drawer;
    private TextView toolbar_module;
    private ImageView back_arrow;

    private DrawerLayout mDrawerLayout;

    public HomeFragment() {
        // Required empty public constructor
    }


    /**
     * Unbinding nulls every bound view, which is why the network callbacks check getView() before
     * touching them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding has to come before the first use of a bound view, such as home_recyclerview a
        // few lines below.
        unbinder = ButterKnife.bind(this, rootView);
        // Uses the container's context, so the fragment must be inflated into a non-null container
        // or this line throws.
        mcontext = container.getContext();
        appmethods = new Appmethods();
        // The drawer and toolbar belong to the activity's layout, so they are looked up through
        // getActivity() rather than rootView; unlocking lets the drawer open on this screen.
        mDrawerLayout = getActivity().findViewById(R.id.drawer);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        // Throws ClassCastException if the host activity does not implement
        // CummunicationInterface.
        cummunicationInterface = (CummunicationInterface) getActivity();
        mySharedPreference = new MySharedPreference();
        linearLayoutManager = new LinearLayoutManager(mcontext, LinearLayoutManager.HORIZONTAL, false);
        home_recyclerview.setHasFixedSize(true);
        home_recyclerview.setLayoutManager(linearLayoutManager);
        customViewPager = new CustomViewPager(mcontext);
        customViewPager.setPagingEnabled(false);
        bundle = new Bundle();
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // The interval is in milliseconds, so 20000 is 20 seconds.
        locationRequest.setInterval(20000);
        client = LocationServices.getFusedLocationProviderClient(mcontext);
        toolbar_default = getActivity().findViewById(R.id.toolbar_default);
        toolbar_default.setVisibility(View.VISIBLE);
        toolbar_drawer = getActivity().findViewById(R.id.toolbar_drawer);
        toolbar_drawer.setVisibility(View.VISIBLE);
        toolbar_module = getActivity().findViewById(R.id.toolbar_tv);
        toolbar_module.setText(mcontext.getResources().getString(R.string.app_name));
        toolbar_module.setVisibility(View.VISIBLE);
        back_arrow = getActivity().findViewById(R.id.back_arrow);
        back_arrow.setVisibility(View.GONE);
        my_App_ID = mySharedPreference.getStringSharedPref(mcontext, "UserID_key");
        // Needs rootView to exist, so it must stay after the inflate call.
        handleProgressBarOnBackPress();
        setBannerAds();
        home_viewProfile.setOnClickListener(this);
        left_nav.setOnClickListener(this);
        right_nav.setOnClickListener(this);
        return rootView;
    }

    private void setBannerAds() {
        String myAdID = "ca-app-pub-0000000000000000~0000000000";
        MobileAds.initialize(getContext(), myAdID);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Resets the toolbar and hides the profile link on every resume; the link only reappears after
     * a reply that holds members, so it is never shown for stale data.
     */
    @Override
    public void onResume() {
        super.onResume();
        toolbar_default.setVisibility(View.VISIBLE);
        back_arrow.setVisibility(View.GONE);
        home_viewProfile.setVisibility(View.GONE);
        boolean permissionGranted = Appmethods.checkLocationPermission(mcontext);

        if (permissionGranted) {
            getCurrentLocation();
        } else {
            Toast.makeText(mcontext, "Permission not allowed", Toast.LENGTH_SHORT).show();
            // The toast is shown in every case, while the request is only made when some
            // permission in AppConstants.PERMISSIONS is still missing.
            if (!HomeActivity.hasPermissions(mcontext, AppConstants.PERMISSIONS)) {
                // PERMISSION_ALL is passed to the activity's permission callback; the request is
                // only made when HomeActivity reports the permissions as missing.
                ActivityCompat.requestPermissions((Activity) mcontext, AppConstants.PERMISSIONS, AppConstants.PERMISSION_ALL);
            }
        }
    }

    /**
     * Works asynchronously: getLastLocation returns a Task, and either the success or the failure
     * listener decides whether the nearby-members call is made.
     */
    private void getCurrentLocation() {

        client.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location != null) {
                    String currentLat = String.valueOf(location.getLatitude());
                    String currentLng = String.valueOf(location.getLongitude());
                    mySharedPreference.putStringSharedPref(mcontext, "Current Latitude", currentLat);
                    mySharedPreference.putStringSharedPref(mcontext, "Current Longitude", currentLng);

                    // The values are read back right after being written, so in this branch they
                    // equal the fresh coordinates; the "default" test matters mostly in the null
                    // branch below.
                    String lat = mySharedPreference.getStringSharedPref(mcontext, "Current Latitude");
                    String lng = mySharedPreference.getStringSharedPref(mcontext, "Current Longitude");

                    if (lat.equalsIgnoreCase("default") && lng.equalsIgnoreCase("default")) {
                    } else {
                        saveCurrentLocationAPICall(my_App_ID, lat, lng);
                    }
                } else {
                    // With no fused location, coordinates saved by an earlier run are used
                    // instead; when both read "default", no request is sent and only the
                    // LocationManager fallback is logged.
                    String lat = mySharedPreference.getStringSharedPref(mcontext, "Current Latitude");
                    String lng = mySharedPreference.getStringSharedPref(mcontext, "Current Longitude");
                    if (lat.equalsIgnoreCase("default") && lng.equalsIgnoreCase("default")) {
                        Log.e("Location ", " null");
                        // The fallback location is only logged here; it is not stored or sent.
                        Location location1 = getLastKnownLocation();
                        if (location1 != null) {
                            Log.e("Location ", " lat " + String.valueOf(location1.getLatitude()) + "lng " + String.valueOf(location1.getLongitude()));
                        }
                    } else {
                        saveCurrentLocationAPICall(my_App_ID, lat, lng);
                        Log.e("Location ", " not null");
                    }
                }

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Toast.makeText(mcontext, mcontext.getResources().getString(R.string.unable_to_fetch_the_location), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Scans only enabled providers (getProviders(true)), skips those with no cached fix and keeps
     * the one with the smallest accuracy radius. For example, GPS at 12 m and network at 40 m
     * returns the GPS fix. Returns null when no provider has a fix.
     */
    private Location getLastKnownLocation() {
        mLocationManager = (LocationManager) mcontext.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = mLocationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            Location l = mLocationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        if (bestLocation == null) {
            return null;
        }
        return bestLocation;
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.home_viewProfile:
                // Sends the shared header bundle; the link is only visible after a reply with
                // members, which is when setDataInViewPager has filled it.
                cummunicationInterface.getFragmentBundle(R.id.home_viewProfile, bundle);
                break;

            case R.id.left_nav:
                // arrowScroll moves the pager by one page in the given direction.
                home_viewpager.arrowScroll(View.FOCUS_LEFT);
                break;

            case R.id.right_nav:
                home_viewpager.arrowScroll(View.FOCUS_RIGHT);
                break;
        }
    }


    /**
     * Only index 0 is read: the caller passes a one-element list, and an empty list would throw
     * IndexOutOfBoundsException.
     */
    private void setDataInViewPager(ArrayList<UserDatum> list) {
        UserDatum model = list.get(0);
        String userId = model.getUserId();
        String filename = model.getUserImage();
        String userName = model.getUserName();
        String fullName = model.getName();
        String location = model.getLocation();
        String ethnicity = model.getEthnicity();
        String maritalStatus = model.getMaritalStatus();
        String kidsFavouriteSport = model.getKidsFavouriteSports();
        String informationAboutFriend = model.getAdditinolInformation();

        String boughtSportAndHobbies = "";
        if (!TextUtils.isEmpty(kidsFavouriteSport)) {
            StringBuilder stringBuilder = new StringBuilder();
            // Entries equal to "select" in any case are dropped and the others are joined with a
            // trailing space, so "Cricket,select,Tennis" gives "Cricket Tennis ".
            String[] array = kidsFavouriteSport.split(",");
            for (String anArray : array) {
                if (!anArray.equalsIgnoreCase("select")) {
                    String kidFavouriteSport = anArray;
                    stringBuilder.append(kidFavouriteSport);
                    stringBuilder.append(" ");
                }
            }

            boughtSportAndHobbies = stringBuilder.toString();

        }
        String kidsFavouriteHobbies = model.getKidsFavouriteHobbies();

        // Hobbies come first when both parts exist, so hobbies "Chess" and sports "Cricket " give
        // "Chess Cricket "; when both are empty the result is "".
        if (!TextUtils.isEmpty(kidsFavouriteHobbies) && !TextUtils.isEmpty(boughtSportAndHobbies)) {
            boughtSportAndHobbies = kidsFavouriteHobbies + " " + boughtSportAndHobbies;
        } else if (!TextUtils.isEmpty(kidsFavouriteHobbies) && TextUtils.isEmpty(boughtSportAndHobbies)) {
            boughtSportAndHobbies = kidsFavouriteHobbies;
        } else if (TextUtils.isEmpty(kidsFavouriteHobbies) && !TextUtils.isEmpty(boughtSportAndHobbies)) {
            boughtSportAndHobbies = boughtSportAndHobbies;
        } else {
            boughtSportAndHobbies = "";
        }

        friend_fcmId = model.getFcmId();

        String numberOfkids;

        // Counts kids only when both values are present, so "2" and "1" give "3", and an empty
        // value on either side gives "0"; a non-numeric value throws NumberFormatException.
        if (!TextUtils.isEmpty(model.getBoys()) && !TextUtils.isEmpty(model.getGirls())) {
            numberOfkids = String.valueOf(Integer.parseInt(model.getBoys()) + Integer.parseInt(model.getGirls()));
        } else {
            numberOfkids = String.valueOf(0);
        }

        String userNotification = "";

        // Any exception from the getter is swallowed, which leaves userNotification as "".
        try {
            userNotification = model.getUserNotification();
        } catch (Exception e) {

        }

        home_userName.setText(userName);
        pagerUserBundleModel = new NearestUserBundleModel(userId, userName, filename, fullName, location, ethnicity, maritalStatus, numberOfkids, boughtSportAndHobbies, informationAboutFriend, friend_fcmId, userNotification);
        // Replaces any earlier "Selected_user" entry in the shared bundle.
        bundle.putSerializable("Selected_user", pagerUserBundleModel);

        // The pager adapter receives only the image file name of the header member.
        HomePagerAdapter homePagerAdapter = new HomePagerAdapter(filename, mcontext);
        home_viewpager.setAdapter(homePagerAdapter);
    }

    /**
     * Both lists are recreated on every call, so members from an earlier resume never pile up.
     * When offline, an alert is shown and no request is sent.
     */
    private void saveCurrentLocationAPICall(String userId, String latitude, String longitude) {

        arrayListForRecyclerview = new ArrayList<>();
        arrayListForPager = new ArrayList<>();

        if (Appmethods.isOnline(mcontext)) {
            // The progress overlay is only shown if it is not already visible, which avoids
            // stacking it when calls overlap.
            if (!Appmethods.isProgressbarVisible(home_progressbar_relativelayout))
                Appmethods.setProgressbarVisibiltyVisible(home_progressbar_relativelayout, getActivity());

            ApiInterface apiService = ApiClient.getApiClient(mcontext).create(ApiInterface.class);
            // Retrofit runs the request in the background and delivers onResponse or onFailure on
            // the main thread.
            Call<GetNearByGsonModel> call = apiService.getNearByMembers(userId, latitude, longitude);
            call.enqueue(new Callback<GetNearByGsonModel>() {
                @Override
                public void onResponse(Call<GetNearByGsonModel> call, Response<GetNearByGsonModel> response) {
                    // A reply that comes after the user left the screen (its views are gone) is dropped.
                    if (getView() == null) return;
                    if (Appmethods.isProgressbarVisible(home_progressbar_relativelayout))
                        Appmethods.setProgressbarVisibiltyGone(home_progressbar_relativelayout, getActivity());

                    if (response.isSuccessful()) {
                        // A successful HTTP reply is assumed to carry a body; the status field
                        // inside it decides the outcome.
                        String message = response.body().getMessage();
                        Integer responseCode = response.body().getStatus();
                        // A non-200 status in the body shows the server's message, and the lists
                        // stay empty.
                        if (!(responseCode == 200)) {
                            appmethods.showalertDialog(mcontext, message);
                        } else {
                            List<UserDatum> userData = response.body().getUserData();
                            if (userData != null && userData.size() > 0) {
                                memberNearYouText.setText(mcontext.getResources().getString(R.string.member_near_you));
                                // The last member becomes the header while every member fills the
                                // list; with three members, index 2 is the header and all three
                                // are listed.
                                UserDatum userDatum = userData.get(userData.size() - 1);
                                arrayListForPager.add(userDatum);
                                for (UserDatum data : userData) {
                                    arrayListForRecyclerview.add(data);
                                }

                                showNearestUsers();
                                home_viewProfile.setVisibility(View.VISIBLE);
                            } else {
                                left_nav.setVisibility(View.GONE);
                                right_nav.setVisibility(View.GONE);
                                memberNearYouText.setText(mcontext.getResources().getString(R.string.sorry_no_friend_near_you));
                            }
                        }
                    } else {
                        // HTTP error codes are handed to Appmethods.handleResponse.
                        appmethods.handleResponse(response.code(), mcontext);
                    }
                }

                @Override
                public void onFailure(Call<GetNearByGsonModel> call, Throwable t) {
                    if (getView() == null) return;
                    if (Appmethods.isProgressbarVisible(home_progressbar_relativelayout))
                        Appmethods.setProgressbarVisibiltyGone(home_progressbar_relativelayout, getActivity());
                    // NoConnectivityException gets the no-internet message; any other failure gets
                    // the generic retry message.
                    if (t instanceof NoConnectivityException) {
                        appmethods.showalertDialog(mcontext, mcontext.getResources().getString(R.string.no_internet_connection));
                    } else {
                        appmethods.showalertDialog(mcontext, mcontext.getResources().getString(R.string.pls_try_again));
                    }
                }
            });
        } else {
            appmethods.showalertDialog(mcontext, mcontext.getResources().getString(R.string.no_internet_connection));
        }

    }


    /**
     * The header must be set first so the shared bundle is filled before the list can be tapped.
     */
    private void showNearestUsers() {

        setDataInViewPager(arrayListForPager);

        // Each tap builds a fresh Bundle, so the shared header bundle is left unchanged; passing
        // R.id.home_recyclerview tells the activity that the pick came from the list.
        HomeRecyclerviewAdapter homeRecyclerviewAdapter = new HomeRecyclerviewAdapter(mcontext, arrayListForRecyclerview, new HomeRecyclerviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(UserDatum userDatum) {

                String userId = userDatum.getUserId();
                String filename = userDatum.getUserImage();
                String fullName = userDatum.getName();
                String location = userDatum.getLocation();
                String ethnicity = userDatum.getEthnicity();
                String userName = userDatum.getUserName();
                String maritalStatus = userDatum.getMaritalStatus();
                friend_fcmId = userDatum.getFcmId();

                String kidsFavouriteHobbies = userDatum.getKidsFavouriteHobbies();

                String kidsFavouriteSport = userDatum.getKidsFavouriteSports();
                String informationAboutFriend = userDatum.getAdditinolInformation();

                String boughtSportAndHobbies = "";
                if (!TextUtils.isEmpty(kidsFavouriteSport)) {
                    StringBuilder stringBuilder = new StringBuilder();
                    String[] array = kidsFavouriteSport.split(",");
                    for (String anArray : array) {
                        if (!anArray.equalsIgnoreCase("select")) {
                            String kidFavouriteSport = anArray;
                            stringBuilder.append(kidFavouriteSport);
                            stringBuilder.append(" ");
                        }
                    }

                    boughtSportAndHobbies = stringBuilder.toString();

                }

                // Same merge as in setDataInViewPager, except that when both parts are empty the
                // result is null rather than "".
                if (!TextUtils.isEmpty(kidsFavouriteHobbies) && !TextUtils.isEmpty(boughtSportAndHobbies)) {
                    boughtSportAndHobbies = kidsFavouriteHobbies + " " + boughtSportAndHobbies;
                } else if (!TextUtils.isEmpty(kidsFavouriteHobbies) && TextUtils.isEmpty(boughtSportAndHobbies)) {
                    boughtSportAndHobbies = kidsFavouriteHobbies;
                } else if (TextUtils.isEmpty(kidsFavouriteHobbies) && !TextUtils.isEmpty(boughtSportAndHobbies)) {
                    boughtSportAndHobbies = boughtSportAndHobbies;
                } else {
                    kidsFavouriteHobbies = null;
                    boughtSportAndHobbies = kidsFavouriteHobbies;
                }

                String numberOfkids;

                if (!TextUtils.isEmpty(userDatum.getBoys()) && !TextUtils.isEmpty(userDatum.getGirls())) {
                    numberOfkids = String.valueOf(Integer.parseInt(userDatum.getBoys()) + Integer.parseInt(userDatum.getGirls()));
                } else {
                    numberOfkids = String.valueOf(0);
                }

                String userNotification = "";

                try {
                    userNotification = userDatum.getUserNotification();
                } catch (Exception e) {

                }

                NearestUserBundleModel model = new NearestUserBundleModel(userId, userName, filename, fullName, location,
                        ethnicity, maritalStatus, numberOfkids, boughtSportAndHobbies, informationAboutFriend, friend_fcmId, userNotification);
                Bundle bundle = new Bundle();
                bundle.putSerializable("Selected_user", model);
                cummunicationInterface.getFragmentBundle(R.id.home_recyclerview, bundle);

            }
        });
        home_recyclerview.setAdapter(homeRecyclerviewAdapter);

    }

    /**
     * The root view takes focus so it receives key events. Back while the progress overlay is
     * visible hides it, restores touch on the window and consumes the key; otherwise false lets
     * the activity handle back. This only works while rootView holds focus.
     */
    private void handleProgressBarOnBackPress() {
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is examined, so the matching ACTION_UP falls through to false.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (home_progressbar_relativelayout.getVisibility() == View.VISIBLE) {
                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            home_progressbar_relativelayout.setVisibility(View.GONE);
                            return true;
                        } else
                            return false;
                    } else {
                        return false;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Shows a non-cancelable dialog whose OK button calls finishAffinity, which closes this
     * activity and the activities below it in the same task. Any exception from show is swallowed.
     */
    public void exitFromAppOnNullLocation(Context mcontext) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
        builder.setMessage(mcontext.getResources().getString(R.string.unable_to_fetch_the_location)).setCancelable(false)
                .setPositiveButton(mcontext.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        getActivity().finishAffinity();
                    }
                });
        AlertDialog alert = builder.create();
        try {
            alert.show();
        } catch (Exception e) {
        }
    }


}
