/*
 * Runs the main home screen: a fragment container (nav_frame), bottom tabs, a right-side
 * navigation drawer and a toolbar edit bar. onCreate binds views, shows HomeFragment, wires the
 * drawer and asks for six runtime permissions, and the app is closed unless all are granted.
 * Fragments report clicks through onButtonClicked and getFragmentBundle, which either swap a
 * fragment into nav_frame or start another activity. Sign-out, notification enable/disable and
 * unread-count requests go through Retrofit and share the progress overlay and alert dialogs. The
 * "Notification_Status" preference and the notification_status field link the drawer's settings
 * dialog to its save handler.
 */
package com.veltavex.hp.kingle.main.Activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;
import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.ChatModule.Activity.FriendsActivity;
import com.veltavex.hp.kingle.main.Fragments.HomeFragment;
import com.veltavex.hp.kingle.main.Fragments.ResetPasswordFragment;
import com.veltavex.hp.kingle.main.Fragments.SettingsFragment;
import com.veltavex.hp.kingle.main.Fragments.UploadImageFragment;
import com.veltavex.hp.kingle.main.Fragments.UploadVideoFragment;
import com.veltavex.hp.kingle.main.Fragments.ViewUserProfileFragment;
import com.veltavex.hp.kingle.main.Models.GetNotification.GetNotificationGsonModel;
import com.veltavex.hp.kingle.main.Models.GetNotification.UserDatum;
import com.veltavex.hp.kingle.main.Models.NotificationEnableDisableModels.NotificationEnableDisableGsonModel;
import com.veltavex.hp.kingle.main.Models.NotificationEnableDisableModels.UserData;
import com.veltavex.hp.kingle.main.Models.SignoutModels.SignoutGsonModel;
import com.veltavex.hp.kingle.main.Utilties.ApiClient;
import com.veltavex.hp.kingle.main.Utilties.ApiInterface;
import com.veltavex.hp.kingle.main.Utilties.AppConstants;
import com.veltavex.hp.kingle.main.Utilties.Appmethods;
import com.veltavex.hp.kingle.main.Utilties.CummunicationInterface;
import com.veltavex.hp.kingle.main.Utilties.ImageUtils;
import com.veltavex.hp.kingle.main.Utilties.MySharedPreference;
import com.veltavex.hp.kingle.main.Utilties.NoConnectivityException;
import com.veltavex.hp.kingle.main.Utilties.PermissionResultCallback;
import com.veltavex.hp.kingle.main.Utilties.PermissionUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeActivity extends BaseActivity implements CummunicationInterface, View.OnClickListener, NavigationView.OnNavigationItemSelectedListener,
        ActivityCompat.OnRequestPermissionsResultCallback, PermissionResultCallback {

    /**
     * Tag given to the HomeFragment placed by openDefaultFragment; this class never looks a
     * fragment up by this tag.
     */
    private static final String TAG_HOME = "home";
    /**
     * Position of the drawer menu item that selectNavMenu marks checked; it stays 0, so the first
     * menu item is checked whenever the default fragment is opened.
     */
    private int navItemIndex = 0;

    @BindView(R.id.profileTab)
    RelativeLayout profileTab;
    @BindView(R.id.notificationTab)
    RelativeLayout notificationTab;
    @BindView(R.id.chatTab)
    RelativeLayout chatTab;
    @BindView(R.id.newsfeedTab)
    RelativeLayout newsfeedTab;
    @BindView(R.id.newsfeedHome)
    RelativeLayout newsfeedHome;
    @BindView(R.id.navigation)
    NavigationView navigationView;


    @BindView(R.id.edttxtSearch_home_Activity)
    ImageView mEdttxtSearch;
    /**
     * Unread-notification badge on the notification tab; getUnreadNotificationCount shows it with
     * the count when the count is above zero and hides it otherwise.
     */
    @BindView(R.id.notificationCount_home_Fragment_tv)
    TextView notificationfooter_count_tv;

    @BindView(R.id.back_arrow)
    ImageView back_arrow;
    @BindView(R.id.toolbar_drawer)
    ImageView toolbar_drawer;
    @BindView(R.id.toolbar_drawer1)
    ImageView toolbar_drawer1;
    @BindView(R.id.myprofile_name)
    TextView myprofile_name;

    @BindView(R.id.nav_header_Imagehome)
    ImageView nav_header_Imagehome;
    /**
     * Progress overlay shown while the sign-out and notification-setting requests run; each of
     * their callbacks hides it again on both response and failure.
     */
    @BindView(R.id.h_progressbar_relativelayout)
    RelativeLayout h_progressbar_relativelayout;
    /**
     * The drawer header is inflated at runtime in onCreate, so these two header views are not
     * bound by ButterKnife and are looked up from the inflated header instead.
     */
    TextView nav_header_name;
    /**
     * Edit bar kept hidden on the home feed and made visible by every sub-screen that
     * onButtonClicked opens.
     */
    @BindView(R.id.toolbar_drawerEdit)
    RelativeLayout toolbar_relativelayout;
    CircleImageView nav_header_Image;


    private DrawerLayout drawerLayout;
    private MySharedPreference mySharedPreference;
    /**
     * Current user's id, read once in onCreate and sent with the sign-out, notification-setting
     * and unread-count requests.
     */
    private String my_userId;
    private PermissionUtils permissionUtils;
    /**
     * The six runtime permissions requested in onCreate under request code 1.
     */
    private ArrayList<String> permissions = new ArrayList<>();

    /**
     * The private "MY_PREF" preferences that a successful sign-out clears, apart from three kept
     * keys.
     */
    private SharedPreferences preferences;
    /**
     * Dialog returned by builder.show() in showDialogForNotificationSetting, kept so the save
     * handler in onClick can dismiss it once a change is sent.
     */
    private AlertDialog notification_builder;
    private Appmethods appmethods;
    private ToggleButton notification_setting_toggle;
    /**
     * Notification setting as stored when the settings dialog was opened, 1 for on and 0 for off;
     * the save handler compares the toggle with it to skip unchanged saves.
     */
    private int notification_status;
    private FragmentTransaction fragmentTransaction1;
    private UploadImageFragment uploadImageFragment;
    /**
     * Kept so onActivityResult can hand the gallery video result to the same fragment instance
     * that started the pick.
     */
    private UploadVideoFragment uploadVideoFragment;
    /**
     * Fragment manager used by the default-fragment, setFragment and profile-continue
     * transactions.
     */
    private FragmentManager fm = getSupportFragmentManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);
        // Binding must come after setContentView, because the annotated views must already exist
        // in the inflated layout.
        ButterKnife.bind(this);

        drawerLayout = findViewById(R.id.drawer);
        // The header is inflated here rather than in the layout, so its name and image views are
        // only reachable through this returned view.
        View header = navigationView.inflateHeaderView(R.layout.nav_header);

        nav_header_name = header.findViewById(R.id.nav_header_username);
        nav_header_Image = header.findViewById(R.id.nav_header_Image);

        preferences = getSharedPreferences("MY_PREF", MODE_PRIVATE);
        mySharedPreference = new MySharedPreference();
        appmethods = new Appmethods();

        // Read before any request method runs, since onResume and the drawer actions pass this id
        // to the server.
        my_userId =  mySharedPreference.getStringSharedPref(HomeActivity.this, "UserID_key");

        // Places the home feed in nav_frame before the drawer listener is attached.
        openDefaultFragment();
        showToolbarItems();
        setupDrawer();

        // show popup primitive to grant permission on app launch

        permissionUtils = new PermissionUtils(getApplicationContext(),this);
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissions.add(Manifest.permission.READ_CONTACTS);
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);

        // Asks for every listed permission under request code 1; this activity is passed as the
        // callback, and the outcome comes back through onRequestPermissionsResult and the four
        // PermissionResultCallback methods at the end of the class.
        permissionUtils.check_permission(permissions,getResources().getString(R.string.permission_not_granted), 1);

        // Each of these clicks is handled by the switch on view id in onClick.
        newsfeedTab.setOnClickListener(this);
        newsfeedHome.setOnClickListener(this);
        chatTab.setOnClickListener(this);
        notificationTab.setOnClickListener(this);
        profileTab.setOnClickListener(this);
        back_arrow.setOnClickListener(this);
        nav_header_Imagehome.setOnClickListener(this);

        toolbar_relativelayout.setVisibility(View.GONE);

    }

    void profile(){
    }

    void newtask(){
        startActivity(new Intent(HomeActivity.this,NewPostActivity.class));
    }
    void serach(){
        startActivity(new Intent(HomeActivity.this,SearchPeopleActivity.class));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_home;
    }

    /**
     * Runs on every return to the foreground, for example after NotificationActivity closes, so
     * the drawer header and unread badge reflect current preferences and server state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setDrawerViewData();
        toolbar_relativelayout.setVisibility(View.GONE);
        getUnreadNotificationCount(my_userId);
    }

    /**
     * The home fragment is not added to the back stack, so it acts as the base screen; once the
     * stack is empty, onBackPressed finishes the activity.
     */
    private void openDefaultFragment() {
        selectNavMenu();
        toolbar_relativelayout.setVisibility(View.GONE);
        HomeFragment homeFragment = new HomeFragment();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.nav_frame, homeFragment, TAG_HOME);
        transaction.commit();
    }

    // Returns true if every given permission is granted
    public static boolean hasPermissions(Context context, String... permissions) {

        // A null context or null array skips the check and returns true, and so does an empty
        // array; with CAMERA granted and READ_CONTACTS denied the loop returns false at
        // READ_CONTACTS.
        if (context != null && permissions != null) {

            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }

        return true;
    }

    private void setupDrawer()
    {
        toolbar_default.inflateMenu(R.menu.nav_menu);

        setSupportActionBar(toolbar_default);

        toolbar_drawer1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer sits on the right edge; every open and close call in this class uses
                // Gravity.RIGHT.
                drawerLayout.openDrawer(Gravity.RIGHT);
            }
        });
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * Marks the current navigation menu item as checked
     */

    private void selectNavMenu() {
        // Selects by position in the menu, not by item id.
        navigationView.getMenu().getItem(navItemIndex).setChecked(true);
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Stays null for items that open a dialog or another activity, which decides the return
        // value below.
        Fragment fragment = null;

        switch (menuItem.getItemId()) {
            case R.id.home:
                fragment = new HomeFragment();
                break;
            case R.id.profile:
              fragment = new ViewUserProfileFragment();
                break;
            case R.id.settings:
                fragment = new SettingsFragment();
                break;
            case R.id.nav_signout:
                // The sign-out dialog has only a positive button; because it is cancelable, back
                // or an outside tap dismisses it without signing out.
                AlertDialog.Builder alertDialogBuilder;
                alertDialogBuilder = new AlertDialog.Builder(HomeActivity.this);
                alertDialogBuilder.setMessage(getResources().getString(R.string.do_you_want_to_signout))
                        .setCancelable(true)
                        .setPositiveButton(getResources().getString(R.string.ok),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        /*if user had signed in from facebook then this below will run and logout from
                                         * facebook
                                         */

                                        if (AccessToken.getCurrentAccessToken() != null && Profile.getCurrentProfile() != null) {
                                            LoginManager.getInstance().logOut();
                                        }

                                        // Facebook and Firebase sessions end before the server
                                        // call, so they stay ended even when signOutApiCall fails
                                        // or the device is offline.
                                        FirebaseAuth.getInstance().signOut();

                                        signOutApiCall(my_userId);
                                    }
                                });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
                break;

            case R.id.block_user :
                Intent intent=new Intent(HomeActivity.this,BlockUserActivity.class);
                intent.putExtra("Called_For","Policy");
                startActivity(intent);
                break;

            case R.id.notification :
                drawerLayout.closeDrawer(Gravity.RIGHT, true);
                startActivity(new Intent(HomeActivity.this,NotificationActivity.class));
                break;

            case R.id.privacy :
                drawerLayout.closeDrawer(Gravity.RIGHT, true);
                Intent intent1= new Intent(HomeActivity.this,TermsAndPolicyActivity.class);
                intent1.putExtra("Called_For","Policy");
                startActivity(intent1);
                break;

            case R.id.notification_setting :
                drawerLayout.closeDrawers();
                // The stored value must be a decimal integer string, because parseInt throws
                // NumberFormatException otherwise; it is cached in notification_status before the
                // dialog reads it.
                String status = mySharedPreference.getStringSharedPref(HomeActivity.this, "Notification_Status");
                notification_status = Integer.parseInt(status);
                showDialogForNotificationSetting();
                break;


            case R.id.profilesetting :
                Intent intent2=new Intent(HomeActivity.this,ProfileSetting.class);
                intent2.putExtra("Called_For","Policy");
                startActivity(intent2);
                break;


            default:
                break;
        }

        // Whatever its earlier state, the item ends up checked, because the line after this block
        // sets it to true.
        if (menuItem.isChecked()) {
            menuItem.setChecked(false);
        } else {
            menuItem.setChecked(true);
        }
        menuItem.setChecked(true);

        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Fade animations apply only to fragments swapped in from the drawer, not to those
            // placed by setFragment.
            fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
            fragmentTransaction.replace(R.id.nav_frame, fragment);
            fragmentTransaction.addToBackStack(null);
            // commitAllowingStateLoss lets the swap go through even after the activity state was
            // saved; if the activity is then recreated, this transaction can be lost.
            fragmentTransaction.commitAllowingStateLoss();

            drawerLayout.closeDrawer(Gravity.RIGHT, true);

            // Returning true makes NavigationView show the item as selected; dialog and activity
            // items return false below and leave the drawer open unless their case closed it.
            return true;
        }
        return false;
    }

    private void showDialogForNotificationSetting() {
        AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.dialog_for_notification, null);
        TextView saveButton = view.findViewById(R.id.notification_setting_Save);
        notification_setting_toggle = view.findViewById(R.id.notification_setting_toggle);

        // Any stored value other than 0 or 1 leaves the toggle in its layout default state.
        if(notification_status==1){
            notification_setting_toggle.setChecked(true);

        }else 
            if(notification_status==0) {
                notification_setting_toggle.setChecked(false);
        }

        builder.setView(view);
        notification_builder = builder.show();

        // Both views send clicks to onClick, which has a case only for the save button, so tapping
        // the toggle only flips its checked state.
        notification_setting_toggle.setOnClickListener(this);
        saveButton.setOnClickListener(this);

    }

    private void signOutApiCall(String userId) {
        // When offline no request is made, the alert is shown and the preferences stay as they
        // were.
        if (Appmethods.isOnline(HomeActivity.this)) {

            // The visibility check keeps the overlay from being shown a second time while it is
            // already up.
            if (!Appmethods.isProgressbarVisible(h_progressbar_relativelayout))
                Appmethods.setProgressbarVisibiltyVisible(h_progressbar_relativelayout,HomeActivity.this);

            ApiInterface apiInterface = ApiClient.getApiClient(this).create(ApiInterface.class);

            Call<SignoutGsonModel> call = apiInterface.signOutFromApp(userId);
            call.enqueue(new Callback<SignoutGsonModel>() {
                @Override
                public void onResponse(Call<SignoutGsonModel> call, Response<SignoutGsonModel> response) {

                    if (Appmethods.isProgressbarVisible(h_progressbar_relativelayout))
                        Appmethods.setProgressbarVisibiltyGone(h_progressbar_relativelayout,HomeActivity.this);

                    if (response != null) {
                        if (response.isSuccessful()) {

                            // Removes every key except "FCMToken", "Current Latitude" and "Current
                            // Longitude", matched ignoring case; with UserID_key, FCMToken and
                            // User_Name stored, only FCMToken remains.
                            for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
                                Log.e("map values", entry.getKey() + ": " + entry.getValue().toString());

                                if (!entry.getKey().equalsIgnoreCase("FCMToken") && !entry.getKey().equalsIgnoreCase("Current Latitude") && !entry.getKey().equalsIgnoreCase("Current Longitude")
                                        ) {
                                    // Each removal is its own edit, written synchronously with
                                    // commit().
                                    SharedPreferences.Editor editor = preferences.edit();
                                    editor.remove(entry.getKey());
                                    editor.commit();
                                }
                            }

                            // Marks the user as not registered, then closes this activity and
                            // those below it in the task that share its affinity.
                            mySharedPreference.putValidity(HomeActivity.this, "CHECK_REGISTRATION", false);
                            finishAffinity();

                        }
                        else {
                            // An HTTP error code goes to handleResponse and the preferences are
                            // left intact.
                            appmethods.handleResponse(response.code(), HomeActivity.this);
                        }
                    }
                    else {
                        // A null response closes the app without clearing preferences.
                        finishAffinity();
                    }
                }

                @Override
                public void onFailure(Call<SignoutGsonModel> call, Throwable t) {

                    if (Appmethods.isProgressbarVisible(h_progressbar_relativelayout))
                        Appmethods.setProgressbarVisibiltyGone(h_progressbar_relativelayout,HomeActivity.this);

                    // NoConnectivityException separates the offline case from other failures, each
                    // of which gets its own message.
                    if (t instanceof NoConnectivityException){
                        appmethods.showalertDialog(HomeActivity.this,getResources().getString(R.string.no_internet_connection));
                    }
                    else {
                        appmethods.showalertDialog(HomeActivity.this,getResources().getString(R.string.pls_try_again));
                    }
                }
            });
        }
        else {
            appmethods.showalertDialog(HomeActivity.this,getResources().getString(R.string.no_internet_connection));
        }

    }

    private void setDrawerViewData(){
        // Both values come from the preference keys "Profile_Img" and "User_Name".
        String user_image = mySharedPreference.getStringSharedPref(HomeActivity.this, "Profile_Img");
        String user_name = mySharedPreference.getStringSharedPref(HomeActivity.this, "User_Name");

        nav_header_name.setText(user_name);
        Log.e("Profile pic",user_image);

        // An empty or null image URL shows a placeholder tinted with the theme colour and leaves
        // the toolbar image unchanged.
        if (TextUtils.isEmpty(user_image)){
            nav_header_Image.setImageDrawable(getResources().getDrawable(R.drawable.ic_profile_white));
            nav_header_Image.setColorFilter(ContextCompat.getColor(this, R.color.theme_color), PorterDuff.Mode.MULTIPLY);
        }else {
            // Removes the tint that an earlier placeholder pass may have left, so the loaded photo
            // keeps its own colours.
            nav_header_Image.clearColorFilter();
            ImageUtils.displayRoundImageFromUrl(this, user_image, nav_header_Image);
            // The same URL is also loaded into the toolbar's header image.
            ImageUtils.displayRoundImageFromUrl(this, user_image, nav_header_Imagehome);
        }

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.newsfeedHome:
                toolbar_relativelayout.setVisibility(View.GONE);
                // Puts a new HomeFragment in place each time, rather than reusing the one already
                // shown.
                openDefaultFragment();
                break;

            case R.id.chatTab:
                Intent intent = new Intent(this, FriendsActivity.class);
                startActivity(intent);

                break;

            case R.id.notificationTab:
                Intent intent2 = new Intent(this, NotificationActivity.class);
                startActivity(intent2);

                break;


            case R.id.profileTab:
                Intent intent1 = new Intent(this, InviteFriendActivity.class);
                startActivity(intent1);
                break;

            case R.id.newsfeedTab:
            Intent intent3= new Intent(this,NewfeedActivity.class);
            startActivity(intent3);
                break;

            case R.id.back_arrow:
                // Sends the toolbar arrow through the same drawer and back-stack rules as the
                // system back button.
                onBackPressed();
                break;

            case R.id.notification_setting_Save:
                int status;  // 1 when the toggle is on, 0 when it is off
                if(notification_setting_toggle.isChecked()){
                    status = 1;
                    // A sound plays only when notifications are switched on; the player is
                    // released once the sound ends.
                    MediaPlayer mp = MediaPlayer.create(HomeActivity.this, R.raw.swiftly);
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                    mp.start();
                }else{
                    status = 0;
                }

                // An unchanged setting shows a toast and breaks out with the dialog still open;
                // with 1 stored and the toggle on, the toast reads that notifications are already
                // enabled.
                if(status==notification_status){
                    if (status==1){
                        Toast.makeText(HomeActivity.this, getResources().getString(R.string.Notification_are_already_enabled), Toast.LENGTH_SHORT).show();
                    }else if (status==0){
                        Toast.makeText(HomeActivity.this, getResources().getString(R.string.Notification_are_already_disabled), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }

                // The dialog closes only when the value differs, and then the change is sent to
                // the server.
                notification_builder.dismiss();
                enableDisableNotificationInApp(status);
                break;

            default:
                break;
        }
    }

    private void enableDisableNotificationInApp(int status) {
        if (Appmethods.isOnline(HomeActivity.this)) {

            if (!Appmethods.isProgressbarVisible(h_progressbar_relativelayout))
                Appmethods.setProgressbarVisibiltyVisible(h_progressbar_relativelayout,HomeActivity.this);

            ApiInterface apiInterface = ApiClient.getApiClient(this).create(ApiInterface.class);

            // Sends the user id, the new 0 or 1 status and the action string "update".
            Call<NotificationEnableDisableGsonModel> call = apiInterface.changeNotificationStatus(my_userId,status,"update");
            call.enqueue(new Callback<NotificationEnableDisableGsonModel>() {
                @Override
                public void onResponse(Call<NotificationEnableDisableGsonModel> call, Response<NotificationEnableDisableGsonModel> response) {

                    if (Appmethods.isProgressbarVisible(h_progressbar_relativelayout))
                        Appmethods.setProgressbarVisibiltyGone(h_progressbar_relativelayout,HomeActivity.this);

                    if (response.isSuccessful()) {

                        // The body's own status field is checked apart from the HTTP code; any
                        // value other than 200 shows the server's message and leaves the stored
                        // setting unchanged.
                        if (response.body().getStatus() != 200) {
                            appmethods.showalertDialog(HomeActivity.this,response.body().getMessage());
                        }
                        else {
                            UserData userData = response.body().getUserData();

                            // Stores the value the server returned, which the next drawer
                            // selection parses into notification_status; the field itself is not
                            // updated here.
                            mySharedPreference.putStringSharedPref(HomeActivity.this, "Notification_Status", userData.getUserNotification());
                            appmethods.showalertDialog(HomeActivity.this,response.body().getMessage());
                        }

                    }
                    else {
                        appmethods.handleResponse(response.code(), HomeActivity.this);
                    }
                }

                @Override
                public void onFailure(Call<NotificationEnableDisableGsonModel> call, Throwable t) {

                    if (Appmethods.isProgressbarVisible(h_progressbar_relativelayout))
                        Appmethods.setProgressbarVisibiltyGone(h_progressbar_relativelayout,HomeActivity.this);

                    if (t instanceof NoConnectivityException){
                        appmethods.showalertDialog(HomeActivity.this,getResources().getString(R.string.no_internet_connection));
                    }
                    else {
                        appmethods.showalertDialog(HomeActivity.this,getResources().getString(R.string.pls_try_again));
                    }
                }
            });
        }
        else {
            appmethods.showalertDialog(HomeActivity.this,getResources().getString(R.string.no_internet_connection));
        }

    }

    /**
     * Shows no progress overlay, since it runs quietly on every onResume.
     */
    private void getUnreadNotificationCount(String userId) {
        if (Appmethods.isOnline(HomeActivity.this)) {

            ApiInterface apiInterface = ApiClient.getApiClient(this).create(ApiInterface.class);

            Call<GetNotificationGsonModel> call = apiInterface.getNotificationCount(userId);
            call.enqueue(new Callback<GetNotificationGsonModel>() {
                @Override
                public void onResponse(Call<GetNotificationGsonModel> call, Response<GetNotificationGsonModel> response) {

                    if (response.isSuccessful()) {

                        // A body status other than 200 is ignored, and the badge keeps whatever it
                        // showed before.
                        if (response.body().getStatus() != 200) {
                        }
                        else {

                            // Uses only the first user-data entry, whose count arrives as a string
                            // and must hold digits for parseInt; "3" shows the badge with 3, and
                            // "0" hides it.
                            if (Integer.parseInt(response.body().getUserData().get(0).getNotifications()) > 0){
                                notificationfooter_count_tv.setVisibility(View.VISIBLE);
                                notificationfooter_count_tv.setText(response.body().getUserData().get(0).getNotifications());
                            }else {
                                notificationfooter_count_tv.setVisibility(View.GONE);
                            }
                        }

                    }
                    else {
                        // HTTP error codes go to handleResponse, just as in the other requests.
                        appmethods.handleResponse(response.code(), HomeActivity.this);
                    }
                }

                @Override
                public void onFailure(Call<GetNotificationGsonModel> call, Throwable t) {

                    // Failures here raise an alert too, so being offline shows one on each resume.
                    if (t instanceof NoConnectivityException){
                        appmethods.showalertDialog(HomeActivity.this,getResources().getString(R.string.no_internet_connection));
                    }
                    else {
                        appmethods.showalertDialog(HomeActivity.this,getResources().getString(R.string.pls_try_again));
                    }
                }
            });
        }
        else {
            appmethods.showalertDialog(HomeActivity.this,getResources().getString(R.string.no_internet_connection));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The gallery video pick is passed to the video upload fragment created through
        // myVideos_Linear; after the activity is recreated there is none, and the result is dropped.
        if (requestCode == AppConstants.REQUEST_TAKE_GALLERY_VIDEO && uploadVideoFragment != null) {
            uploadVideoFragment.sendVideoListener(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onBackPressed() {
        // The drawer is found again by id here rather than through the field set in onCreate.
        DrawerLayout drawerLayout1 = findViewById(R.id.drawer);
        // Order matters: an open drawer closes first, then one back-stack entry is popped, and
        // only with an empty stack does the activity finish.
        if(drawerLayout1.isDrawerOpen(Gravity.RIGHT)){
            drawerLayout1.closeDrawer(Gravity.RIGHT);
        }else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        }
        else {
            finish();
        }
    }

    /**
     * Fragments call this through CummunicationInterface with the id of the view they clicked;
     * every case shows the edit bar before it navigates.
     */
    @Override
    public void onButtonClicked(int view_id) {

        switch (view_id){

            case R.id.myVideos_Linear:
                toolbar_relativelayout.setVisibility(View.VISIBLE);
                // A new instance is kept in the field so that onActivityResult reaches the
                // fragment that started the gallery pick.
                uploadVideoFragment = new UploadVideoFragment();
                setFragment(uploadVideoFragment);
                break;

            case R.id.myPics_Linear:
                toolbar_relativelayout.setVisibility(View.VISIBLE);
                uploadImageFragment = new UploadImageFragment();
                setFragment(uploadImageFragment);
                break;

            case R.id.profilesetting:
                toolbar_relativelayout.setVisibility(View.VISIBLE);
                Intent intent2 = new Intent(this, ProfileSetting.class);
                startActivity(intent2);
                break;

            case R.id.save_changes:
                toolbar_relativelayout.setVisibility(View.VISIBLE);
                setFragment(new SettingsFragment());
                break;

            case R.id.ViewUser_Btn:
                toolbar_relativelayout.setVisibility(View.VISIBLE);
                Intent intent = new Intent(this, MyProfileActivity.class);
                startActivity(intent);
                break;

            case R.id.password_setting_Linear:
                toolbar_relativelayout.setVisibility(View.VISIBLE);
                setFragment(new ResetPasswordFragment());
                break;

            case R.id.profile_continue_btn :
                toolbar_relativelayout.setVisibility(View.VISIBLE);
                // Pops every back-stack entry down to and including the one named
                // "Update_Profile"; if no entry has that name, nothing is popped.
                getSupportFragmentManager().popBackStackImmediate("Update_Profile", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                ViewUserProfileFragment viewUserProfileFragment = new ViewUserProfileFragment();
                setFragment(viewUserProfileFragment);
                fragmentTransaction1 = fm.beginTransaction();
                fragmentTransaction1.replace(R.id.nav_frame, viewUserProfileFragment);
                fragmentTransaction1.commit();
                break;

        }
    }

    /**
     * Fragments pass a clicked id and a bundle; both handled ids start OtherUserProfileActivity
     * with the bundle copied into its extras, and other ids are ignored.
     */
    @Override
    public void getFragmentBundle(int clicked_id, Bundle bundle) {
        switch (clicked_id){
            case R.id.home_recyclerview:

                Intent intent = new Intent(HomeActivity.this,OtherUserProfileActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case R.id.home_viewProfile:
                Intent intent1 = new Intent(HomeActivity.this,OtherUserProfileActivity.class);
                intent1.putExtras(bundle);
                startActivity(intent1);
                break;

        }
    }


    /**
     * Each call adds a back-stack entry with no name, so back undoes one swap at a time; the plain
     * commit throws if it is called after the activity state has been saved.
     */
    public void setFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.nav_frame, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the system result to permissionUtils, which decides which of the callbacks below
        // to call.
        permissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Full grant needs no further action, and the activity carries on.
     */
    @Override
    public void PermissionGranted(int request_code) {

    }

    @Override
    public void PartialPermissionGranted(int request_code, ArrayList<String> granted_permissions) {
        // Even a partial grant closes the app, so all six permissions are needed to stay on this
        // screen.
        finishAffinity();
    }

    @Override
    public void PermissionDenied(int request_code) {
        finishAffinity();
    }

    @Override
    public void NeverAskAgain(int request_code) {
        // Never-ask-again also closes the app; the request runs again from onCreate on the next
        // launch.
        finishAffinity();
    }

}
