/*
 * Shows another member's profile. It fetches that member's details by the USER_ID extra through
 * RetrofitHelper and fills the text fields. It then uses the returned Firebase key to read and
 * change the friendship stored under the users, Friend_req and Friends nodes. Control runs from
 * onCreate to the user-data callback, which sets Clicked_UserId, Clicked_UserName, friend_id and
 * notification_status and then calls loadDataFromDatabase, whose listener drives
 * getFriendRequestFeature. The relationship is held in mCurrent_status as not_friends, req_sent,
 * req_received or friends, and sendORAcceptRequest branches on it when the request button is
 * tapped. The REST calls for notifications and blocking share one progress overlay, which the back
 * key can dismiss.
 */
package com.veltavex.hp.kingle.main.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.ChatModule.Activity.ChatActivity;
import com.veltavex.hp.kingle.main.ChatModule.Activity.FriendsActivity;
import com.veltavex.hp.kingle.main.Models.AddFriendModel.AddFriendGsonModel;
import com.veltavex.hp.kingle.main.Models.BlockUserModel.BlockUserResponse;
import com.veltavex.hp.kingle.main.Models.FriendRequestModels.FriendRequestGsonModel;
import com.veltavex.hp.kingle.main.Models.GetNotification.GetNotificationGsonModel;
import com.veltavex.hp.kingle.main.Models.GetUserDataModels.GetUserDataGsonModel;
import com.veltavex.hp.kingle.main.Utilties.ApiClient;
import com.veltavex.hp.kingle.main.Utilties.ApiInterface;
import com.veltavex.hp.kingle.main.Utilties.Appmethods;
import com.veltavex.hp.kingle.main.Utilties.ImageUtils;
import com.veltavex.hp.kingle.main.Utilties.MySharedPreference;
import com.veltavex.hp.kingle.main.Utilties.NoConnectivityException;
import com.veltavex.hp.kingle.main.myretrofit.RetrofitHelper;
import com.veltavex.hp.kingle.main.myutil.NetworkUtil;
import com.veltavex.hp.kingle.main.myutil.Prefs;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the Retrofit Callback for the block-user call, so CallBlockUser is handed this activity
 * and the onResponse and onFailure methods near the end handle that result only. Every other call
 * uses its own anonymous callback.
 */
public class OtherProfile extends BaseActivity implements View.OnClickListener, Callback<BlockUserResponse> {
    private static final String TAG_HOME = "home";
    @BindView(R.id.mRelativeprofile)
    RelativeLayout mRelativeprofile;
    @BindView(R.id.viewProfile_progressbar_relativelayout)
    RelativeLayout viewProfile_progressbar_relativelayout;
    private Appmethods appmethods;
    @BindView(R.id.profile_circleImg)
    CircleImageView profile_circleImg;

    @BindView(R.id.toolbar_default)
    Toolbar toolbar_default;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbar_title_tv;

    @BindView(R.id.toolbar_drawer)
    ImageView toolbar_drawer;
    @BindView(R.id.toolbar_relativelayout)
    RelativeLayout toolbar_relativelayout;
    @BindView(R.id.back_arrow)
    ImageView back_arrow;
    @BindView(R.id.block_user)
    TextView block_user;

    @BindView(R.id.profile_name)
    TextView profile_name;

    @BindView(R.id.profile_location)
    TextView profile_location;

    @BindView(R.id.profile_viewPics)
    TextView profile_viewPics;

    @BindView(R.id.profile_viewVideo)
    TextView profile_viewVideo;

    @BindView(R.id.Profile_sendRequest)
    TextView Profile_sendRequest;

    @BindView(R.id.Profile_chat)
    TextView Profile_chat;

    @BindView(R.id.newsfeedTab)
    RelativeLayout newsfeedTab;

    @BindView(R.id.newsfeedHome)
    RelativeLayout newsfeedHome;

    @BindView(R.id.newsfeedHome1)
    RelativeLayout newsfeedHome1;

    @BindView(R.id.notificationTab)
    RelativeLayout notificationTab;

    @BindView(R.id.profileTab)
    RelativeLayout profileTab;

    @BindView(R.id.chatTab)
    RelativeLayout chatTab;

    @BindView(R.id.notificationfooter_count_tv)
    TextView notificationfooter_count_tv;

    @BindView(R.id.profile_maritual_status)
    TextView profile_maritual_status;

    @BindView(R.id.profile_ethnicity)
    TextView profile_ethnicity;

    @BindView(R.id.profile_kids)
    TextView profile_kids;

    @BindView(R.id.profile_kids_favorites)
    TextView profile_kids_favorites;

    @BindView(R.id.profile_info)
    TextView profile_info;
    /**
     * Starts as the value stored in Prefs under userid and is overwritten with the profile's user
     * id once the user-data response succeeds. The pics and videos launches and sendNotification
     * use whichever value it holds at that moment.
     */
    private String Clicked_UserId;
    /**
     * Relationship with the shown member. It starts as not_friends and becomes req_sent,
     * req_received or friends only inside Firebase callbacks, never synchronously during a tap.
     */
    private String mCurrent_status;
    /**
     * A single Bundle serves both the pictures and the videos launches, so its keys pile up across
     * taps.
     */
    private Bundle bundle;
    private MySharedPreference mySharedPreference;
    private String Clicked_UserName;
    /**
     * Child counts parsed from the profile. When a field is not parsed, each keeps its previous
     * value, which is 0 at first, and their sum is shown as the kids total.
     */
    int boysdata;
    int girl;
    private String Clicked_Name;

    /**
     * Key of the shown member in the Firebase nodes, taken from getFcmId in the user-data
     * response. It is null until that response arrives, and every Firebase path in this class is
     * built from it.
     */
    private String friend_id;
    /**
     * Logged-in user's id from MySharedPreference, sent to the REST endpoints. It is separate from
     * mCurrent_User's Firebase uid, which names this user's entries in the Firebase nodes.
     */
    private String my_UserID_key;
    /**
     * Parsed from the profile's notification setting. Request and acceptance notifications go out
     * only when it equals 1.
     */
    private int notification_status;
    /**
     * Firebase signed-in user, read in loadDataFromDatabase. When it is null, the request logic
     * does nothing.
     */
    private FirebaseUser mCurrent_User;

    private FragmentTransaction fragmentTransaction1;
    private FragmentManager fm = getSupportFragmentManager();
    /**
     * These three references are set only by loadDataFromDatabase. While they are null,
     * sendORAcceptRequest and getFriendRequestFeature skip their Firebase work.
     */
    private DatabaseReference mUsersDatabase;
    /**
     * Kept so onDestroy can detach the persistent listener from mUsersDatabase.
     */
    private ValueEventListener mUsersListener;
    private DatabaseReference mFriendReqDatabase;
    private DatabaseReference mFriendDatabase;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_profile_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_profile_view);
        ButterKnife.bind(this);
        // The helper is initialized here, before CallGetUserData further down uses it.
        RetrofitHelper.getInstance().init(getApplicationContext());
        showToolbarItems();
        // Installs the back-key handler that can hide the progress overlay.
        handleProgressBarOnBackPress();
        mySharedPreference = new MySharedPreference();
        appmethods = new Appmethods();

        bundle = new Bundle();
        //Get logged in user details
        my_UserID_key = mySharedPreference.getStringSharedPref(this, "UserID_key");
        Log.d("muuserid", "****" + my_UserID_key);
        // Default state until Firebase reports a request or friendship.
        mCurrent_status = "not_friends";
        toolbar_drawer.setVisibility(View.GONE);

        newsfeedTab.setOnClickListener(this);
        newsfeedHome.setOnClickListener(this);
        chatTab.setOnClickListener(this);
        notificationTab.setOnClickListener(this);
        profileTab.setOnClickListener(this);
        profile_viewVideo.setOnClickListener(this);
        profile_viewPics.setOnClickListener(this);
        Profile_sendRequest.setOnClickListener(this);
        // The launching Intent must carry extras with USER_ID; without any extras this line
        // throws.
        String UserId = getIntent().getExtras().getString("USER_ID");
        Clicked_UserId = Prefs.getString(getApplicationContext(), "userid", null);
        // equals returns false when no userid was stored, so a missing preference is treated as
        // someone else's profile. Matching ids mean the viewer is on their own profile, so all
        // three relationship actions are hidden. Otherwise only the request button shows; chat and
        // block appear later if getFriendRequestFeature finds a Friends entry.
        if (UserId.equals(Clicked_UserId)) {
            Profile_sendRequest.setVisibility(View.GONE);
            Profile_chat.setVisibility(View.GONE);
            block_user.setVisibility(View.GONE);

        } else {
            Profile_sendRequest.setVisibility(View.VISIBLE);
            Profile_chat.setVisibility(View.GONE);
            block_user.setVisibility(View.GONE);

        }
        // When offline, no fetch happens. friend_id then stays null and the Firebase relationship
        // lookup never starts on this screen.
        if (NetworkUtil.checkNetworkStatus(OtherProfile.this)) {
            viewProfile_progressbar_relativelayout.setVisibility(View.VISIBLE);
            RetrofitHelper.getInstance().CallGetUserData(callGetUserDataCallback, UserId);
        } else {
            Snackbar.make(mRelativeprofile, "Check Data Connection", Snackbar.LENGTH_SHORT).show();
        }
        newsfeedHome1.setVisibility(View.GONE);
    }

    /**
     * Closes the screen; the View argument is not used.
     */
    public void back(View view) {
        finish();

    }

    /**
     * passing friend id and user name to ChatActivity
     */
    void openChatScreen() {
        // Both extras come from the user-data response and are null before it arrives.
        Intent chatIntent = new Intent(this, ChatActivity.class);
        chatIntent.putExtra("user_Id", friend_id);
        chatIntent.putExtra("user_name", Clicked_UserName);
        startActivity(chatIntent);
    }

    /**
     * handling progress bar on back press
     */
    private void handleProgressBarOnBackPress() {
        // The listener sits on the decor's root view, which must be focusable in touch mode and
        // hold focus to receive key events.
        View activityRootView = getWindow().getDecorView().getRootView();
        activityRootView.setFocusableInTouchMode(true);
        activityRootView.requestFocus();
        activityRootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Back is consumed, and only while the overlay is visible.
                // One press hides a stuck overlay and the next closes the screen through normal
                // handling. Returning false leaves every other key alone.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && viewProfile_progressbar_relativelayout.getVisibility() == View.VISIBLE) {
                        viewProfile_progressbar_relativelayout.setVisibility(View.GONE);
                        return true;

                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen so the footer badge stays current. my_UserID_key is
        // already set because onCreate runs before onResume.
        this.getUnreadNotificationCount(my_UserID_key);
    }

    /**
     * The users/<friend_id> listener lives until the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mUsersListener is assigned in the same step that sets mUsersDatabase, so the reference
        // is non-null whenever the listener is.
        if (mUsersListener != null) mUsersDatabase.removeEventListener(mUsersListener);
    }

    /**
     * Dispatches by view id. The listeners registered in onCreate cover the footer tabs, the pics
     * and videos links and the request button.
     */
    @Override
    public void onClick(View view) {
        Intent i;
        switch (view.getId()) {
            case R.id.back_arrow:
                this.onBackPressed();
                break;

            case R.id.Profile_sendRequest:
                if (Appmethods.isOnline(OtherProfile.this)) {
                    // A pending outgoing request only shows a toast. Every other state, friends
                    // included, goes to sendORAcceptRequest, which decides what to do.
                    if (mCurrent_status.equalsIgnoreCase("req_sent")) {
                        Toast.makeText(OtherProfile.this, getResources().getString(R.string.friend_request_already_sent), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(OtherProfile.this, getResources().getString(R.string.pls_wait), Toast.LENGTH_LONG).show();
                        sendORAcceptRequest();
                    }
                } else {
                    appmethods.showalertDialog(OtherProfile.this, getResources().getString(R.string.no_internet_connection));
                }
                break;

            case R.id.newsfeedHome:
                openDefaultFragment();
                break;

            case R.id.newsfeedTab:
                startActivity(new Intent(this, NewfeedActivity.class));
                break;

            case R.id.chatTab:
                startActivity(new Intent(this, FriendsActivity.class));
                break;

            case R.id.notificationTab:
                startActivity(new Intent(this, NotificationActivity.class));
                break;

            case R.id.profileTab:
                startActivity(new Intent(this, InviteFriendActivity.class));
                break;

            case R.id.profile_viewVideo:
                // Because the bundle is shared, after both buttons are used it carries the image
                // pair and the video pair together.
                bundle.putString("UserId_for_Video", Clicked_UserId);
                bundle.putString("UserName_for_Video", Clicked_UserName);
                i = new Intent(this, ViewVideosActivity.class);
                i.putExtras(bundle);
                startActivity(i);
                break;

            case R.id.profile_viewPics:
                bundle.putString("UserId_for_image", Clicked_UserId);
                bundle.putString("UserName_for_image", Clicked_UserName);

                i = new Intent(this, ViewPicsActivity.class);
                i.putExtras(bundle);
                startActivity(i);

                break;

        }
    }

    /**
     * Starts HomeActivity as a new screen; no fragment transaction happens here.
     */
    private void openDefaultFragment() {
        startActivity(new Intent(this, HomeActivity.class));
    }

    /**
     * Retriving data from Firebase
     */
    private void loadDataFromDatabase() {
        // Must run after friend_id is set, since the users path is built from it. The user-data
        // callback calls it right after assigning that key.
        Log.d("datebasee", "foundddd");

        try {

            /**
             * Getting firebase connection for selected user id
             */
            mUsersDatabase = FirebaseDatabase.getInstance().getReference().child("users").child(friend_id);
            Log.d("ttttttttttsasass", "*****" + mUsersDatabase);
            mFriendReqDatabase = FirebaseDatabase.getInstance().getReference().child("Friend_req");
            mFriendDatabase = FirebaseDatabase.getInstance().getReference().child("Friends");
            // The Firebase uid, not my_UserID_key, is the key of this user's entries in Friend_req
            // and Friends. It is null when nobody is signed in, which disables the request logic.
            mCurrent_User = FirebaseAuth.getInstance().getCurrentUser();
            if (mUsersDatabase != null) {
                // This is a persistent listener, removed in onDestroy. Every change under this
                // user's node reruns the relationship lookup, not just the first load.
                mUsersListener = mUsersDatabase.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        getFriendRequestFeature();
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
            }
        } catch (Exception e) {
            // Any exception while building the references is logged. The screen then carries on
            // without a relationship lookup.
            Log.e("FCM Connection ", e.getMessage().toString());
        }

    }

    /**
     * Reads the signed-in user's Friend_req node once. A pending request decides the state, and
     * only when there is none does it go on to read Friends.
     */
    private void getFriendRequestFeature() {
        Log.d("datebasee", "****");
        if (mFriendReqDatabase != null && mCurrent_User != null) {
            mFriendReqDatabase.child(mCurrent_User.getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(final DataSnapshot dataSnapshot) {
                    // Example: Friend_req/<uid>/<friend_id>/request_type equal to received sets
                    // req_received and relabels the button Accept Friend Request. Any request_type
                    // other than received or sent leaves both state and label unchanged.
                    if (dataSnapshot.hasChild(friend_id)) {
                        String req_type = dataSnapshot.child(friend_id).child("request_type").getValue().toString();
                        if (req_type.equals("received")) {
                            mCurrent_status = "req_received";
                            Profile_sendRequest.setText("Accept Friend Request");
                        } else if (req_type.equals("sent")) {
                            mCurrent_status = "req_sent";
                            Profile_sendRequest.setText("Friend Request Sent");
                        }
                    } else {

                        // With no request pending, a Friends entry for friend_id means the two are
                        // friends. The request button is hidden and chat and block are shown. No
                        // entry leaves the state as it was.
                        mFriendDatabase.child(mCurrent_User.getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                if (dataSnapshot.hasChild(friend_id)) {
                                    mCurrent_status = "friends";
                                    Log.d("statusss", "***" + mCurrent_status);
                                    Log.d("tssssss", "***" + friend_id);
                                    Log.d("dddddd", "***" + dataSnapshot.hasChild(friend_id));

                                    Profile_sendRequest.setText("Friends");
                                    Profile_sendRequest.setVisibility(View.GONE);
                                    Profile_chat.setVisibility(View.VISIBLE);
                                    block_user.setVisibility(View.VISIBLE);

                                }
                            }

                            @Override
                            public void onCancelled(DatabaseError databaseError) {

                            }
                        });

                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        }

    }

    /**
     * mCurrent_status changes only in later async callbacks, so every check below sees the value
     * it had on entry. At most one of the three branches acts per tap.
     */
    private void sendORAcceptRequest() {
        Log.d("checkrequestttt", "****");
        //Sending Friend Request
        if (mFriendReqDatabase != null && mCurrent_User != null) {
            // Sending writes two mirrored entries in order: sent under the user's own node, then
            // received under friend_id's node. The second write starts only if the first
            // succeeded.
            if (mCurrent_status.equals("not_friends")) {
                mFriendReqDatabase.child(mCurrent_User.getUid()).child(friend_id).child("request_type").setValue("sent").addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> sentTask) {
                        if (sentTask.isSuccessful()) {
                            Log.d("checkrequestttt", "****");
                            mFriendReqDatabase.child(friend_id).child(mCurrent_User.getUid()).child("request_type").setValue("received").addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    if (task.isSuccessful()) {


                                        // The state becomes req_sent only after both entries
                                        // exist. A failure leaves not_friends, so the button can
                                        // be tapped again.
                                        mCurrent_status = "req_sent";
                                        Profile_sendRequest.setText(getResources().getString(R.string.friend_Request_Sent));
                                        Log.d("checkrequestttt", "****");
                                        if (notification_status == 1) {
                                            sendNotification(1);
                                        }

                                    } else {
                                        Toast.makeText(OtherProfile.this, "Failed Sending Request", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        } else {
                            Toast.makeText(OtherProfile.this, "Failed Sending Request", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }

            //Accepting Friend Request
            if (mCurrent_status.equals("req_received")) {
                // Accepting chains four steps, each started from the previous one's success: a
                // date under each side's Friends node, then removal of each side's Friend_req
                // entry. A failed step fires no success listener, so the chain stops there and the
                // state stays req_received.
                final String currentDate = DateFormat.getDateInstance().format(new Date());
                mFriendDatabase.child(mCurrent_User.getUid()).child(friend_id).child("date").setValue(currentDate)
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void result) {
                                mFriendDatabase.child(friend_id).child(mCurrent_User.getUid()).child("date").setValue(currentDate)
                                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                                            @Override
                                            public void onSuccess(Void result) {
                                                mFriendReqDatabase.child(mCurrent_User.getUid()).child(friend_id).removeValue()
                                                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                            @Override
                                                            public void onSuccess(Void result) {
                                                                mFriendReqDatabase.child(friend_id).child(mCurrent_User.getUid())
                                                                        .removeValue()
                                                                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                            @Override
                                                                            public void onSuccess(Void result) {
                                                                                // Only after all four steps is the state set to
                                                                                // friends. saveFriendStateInFCM then replaces both
                                                                                // date-only Friends entries with fuller maps.
                                                                                mCurrent_status = "friends";
                                                                                Profile_sendRequest.setText("Friends");
                                                                                saveFriendStateInFCM();


                                                                            }
                                                                        });
                                                            }
                                                        });
                                            }
                                        });
                            }
                        });
            }
        }

        // This check sits outside the null checks, so it runs even before Firebase is set up.
        if (mCurrent_status.equals("friends")) {
            Toast.makeText(OtherProfile.this, getResources().getString(R.string.aleady_Friends), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * notification 1 stands for a sent request and 2 for a new friendship. The value goes to the
     * endpoint and picks the toast shown when the body status is 200.
     */
    private void sendNotification(final int notification) {
        Log.d("checkrequestttt", "****");

        if (Appmethods.isOnline(OtherProfile.this)) {
            // The overlay is shown only if not already visible and is hidden in both callbacks, so
            // it clears whether the call succeeds or fails.
            if (!Appmethods.isProgressbarVisible(viewProfile_progressbar_relativelayout)) {
                Appmethods.setProgressbarVisibiltyVisible(viewProfile_progressbar_relativelayout, OtherProfile.this);
            }

            // Sender and target are the REST ids my_UserID_key and Clicked_UserId, not the
            // Firebase keys.
            Call<FriendRequestGsonModel> call = ApiClient.getApiClient(OtherProfile.this).create(ApiInterface.class).friendRequestNotification(my_UserID_key, Clicked_UserId, notification);

            Log.d("checkrequestttt", "****");
            call.enqueue(new Callback<FriendRequestGsonModel>() {
                @Override
                public void onResponse(Call<FriendRequestGsonModel> call, Response<FriendRequestGsonModel> response) {
                    if (Appmethods.isProgressbarVisible(viewProfile_progressbar_relativelayout)) {
                        Appmethods.setProgressbarVisibiltyGone(viewProfile_progressbar_relativelayout, OtherProfile.this);
                    }
                    if (response.isSuccessful()) {
                        // A successful HTTP response whose body status is not 200 shows nothing.
                        if (response.body().getStatus() == 200) {

                            Log.d("checkrequestttt", "****");
                            if (notification == 1) {
                                Toast.makeText(OtherProfile.this, getResources().getString(R.string.friend_Request_Sent), Toast.LENGTH_SHORT).show();
                            } else if (notification == 2) {
                                Toast.makeText(OtherProfile.this, getResources().getString(R.string.now_you_are_friend_with) + " " + Clicked_UserName, Toast.LENGTH_SHORT).show();
                            }


                        }
                    }

                }

                @Override
                public void onFailure(Call<FriendRequestGsonModel> call, Throwable t) {
                    if (Appmethods.isProgressbarVisible(viewProfile_progressbar_relativelayout)) {
                        Appmethods.setProgressbarVisibiltyGone(viewProfile_progressbar_relativelayout, OtherProfile.this);
                    }
                }
            });

        } else {
            appmethods.showalertDialog(OtherProfile.this, getResources().getString(R.string.no_internet_connection));
        }

    }

    /**
     * Sets current user friend state in firebase
     */

    private void saveFriendStateInFCM() {
        // Each side's Friends/<uid>/<other> entry becomes a map of become, Friend_Id and date,
        // replacing the date-only value set during acceptance. Friend_Id holds the other side's
        // key, and both maps share one date string.
        final String currentDate = DateFormat.getDateInstance().format(new Date());
        final Map map = new HashMap();
        map.put("become", "Now friends");
        map.put("Friend_Id", friend_id);
        map.put("date", currentDate);
        mFriendDatabase.child(mCurrent_User.getUid())
                .child(friend_id)
                .setValue(map).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> firstTask) {
                // The mirrored write starts when the first one completes, successful or not. Only
                // its own result gates the notification and the label.
                Map map1 = new HashMap();
                map1.put("become", "Now friends");
                map1.put("Friend_Id", mCurrent_User.getUid());
                map1.put("date", currentDate);
                mFriendDatabase.child(friend_id)
                        .child(mCurrent_User.getUid())
                        .setValue(map1)
                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                if (task.isSuccessful()) {

                                    //Sending incoming friend notification
                                    if (notification_status == 1) {
                                        sendNotification(2);
                                    }

                                    Profile_sendRequest.setText("Friends");

                                }
                            }
                        });
            }
        });
    }

    /**
     * A REST route to friendship. On HTTP 200 it marks the pair friends and writes the Friends
     * maps through saveFriendStateInFCM; any other code shows the response's message text in a
     * dialog.
     */
    private void addFriends(String my_UserID_key, String UserID) {
        if (Appmethods.isOnline(OtherProfile.this)) {
            if (!Appmethods.isProgressbarVisible(viewProfile_progressbar_relativelayout)) {
                Appmethods.setProgressbarVisibiltyVisible(viewProfile_progressbar_relativelayout, OtherProfile.this);
            }
            Call<AddFriendGsonModel> call = ApiClient.getApiClient(OtherProfile.this).create(ApiInterface.class).addFriend(my_UserID_key, UserID);
            call.enqueue(new Callback<AddFriendGsonModel>() {
                @Override
                public void onResponse(Call<AddFriendGsonModel> call, Response<AddFriendGsonModel> response) {
                    if (Appmethods.isProgressbarVisible(viewProfile_progressbar_relativelayout)) {
                        Appmethods.setProgressbarVisibiltyGone(viewProfile_progressbar_relativelayout, OtherProfile.this);
                    }
                    int code = response.code();
                    String message = response.message();

                    // The HTTP status code decides here, not a status field in the body.
                    if (code == 200) {
                        mCurrent_status = "friends";
                        Profile_sendRequest.setText("Friends");
                        saveFriendStateInFCM();

                    } else {
                        appmethods.showalertDialog(OtherProfile.this, message);

                    }

                }

                @Override
                public void onFailure(Call<AddFriendGsonModel> call, Throwable t) {
                    if (Appmethods.isProgressbarVisible(viewProfile_progressbar_relativelayout)) {
                        Appmethods.setProgressbarVisibiltyGone(viewProfile_progressbar_relativelayout, OtherProfile.this);
                    }
                    // NoConnectivityException gets the no-connection text; any other failure asks
                    // the user to try again.
                    if (t instanceof NoConnectivityException) {
                        appmethods.showalertDialog(OtherProfile.this, getResources().getString(R.string.no_internet_connection));
                    } else {
                        appmethods.showalertDialog(OtherProfile.this, getResources().getString(R.string.pls_try_again));
                    }

                }
            });

        } else {
            appmethods.showalertDialog(OtherProfile.this, getResources().getString(R.string.no_internet_connection));
        }
    }


    /**
     * Retrofit call for getting the unread notification count
     */
    private void getUnreadNotificationCount(String my_UserID_key) {
        if (Appmethods.isOnline(OtherProfile.this)) {
            Call<GetNotificationGsonModel> call = ApiClient.getApiClient(OtherProfile.this).create(ApiInterface.class).getNotificationCount(my_UserID_key);
            call.enqueue(new Callback<GetNotificationGsonModel>() {
                @Override
                public void onResponse(Call<GetNotificationGsonModel> call, Response<GetNotificationGsonModel> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            // Only the first userData entry is read. Its count arrives as a string
                            // and is parsed, so "3" shows the badge with 3 while "0" hides it.
                            String noOfNotification = response.body().getUserData().get(0).getNotifications();
                            if (Integer.parseInt(noOfNotification) > 0) {
                                notificationfooter_count_tv.setVisibility(View.VISIBLE);
                                notificationfooter_count_tv.setText(response.body().getUserData().get(0).getNotifications());
                            } else {
                                notificationfooter_count_tv.setVisibility(View.GONE);
                            }


                        }
                    } else {
                        // A non-successful response hands the HTTP code to the shared handler.
                        appmethods.handleResponse(response.code(), OtherProfile.this);
                    }


                }


                @Override
                public void onFailure(Call<GetNotificationGsonModel> call, Throwable t) {
                    if (t instanceof NoConnectivityException) {
                        appmethods.showalertDialog(OtherProfile.this, getResources().getString(R.string.no_internet_connection));
                    } else {
                        appmethods.showalertDialog(OtherProfile.this, getResources().getString(R.string.pls_try_again));
                    }
                }
            });

        } else {
            appmethods.showalertDialog(OtherProfile.this, getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * Sends the block request through RetrofitHelper with this activity as the callback. The block
     * button becomes visible only after getFriendRequestFeature finds a Friends entry, and by then
     * friend_id is set.
     */
    public void block_user(View view) {
        if (NetworkUtil.checkNetworkStatus(OtherProfile.this)) {
            viewProfile_progressbar_relativelayout.setVisibility(View.VISIBLE);
            RetrofitHelper.getInstance().CallBlockUser(this, my_UserID_key, friend_id);
        } else {
            Snackbar.make(mRelativeprofile, "Check Data Connection", Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Body statuses 200 and 401 are handled alike: hide the overlay and toast the server's
     * message. A non-successful HTTP response shows a generic error instead.
     */
    @Override
    public void onResponse(Call<BlockUserResponse> call, Response<BlockUserResponse> response) {
        if (response.isSuccessful()) {
            if (response.body().getStatus().equals(200)) {
                viewProfile_progressbar_relativelayout.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "" + response.body().getMessage(), Toast.LENGTH_LONG).show();

            } else if (response.body().getStatus().equals(401)) {
                viewProfile_progressbar_relativelayout.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "" + response.body().getMessage(), Toast.LENGTH_LONG).show();
            }

        } else {
            Toast.makeText(getApplicationContext(), "something error occured", Toast.LENGTH_SHORT).show();
            viewProfile_progressbar_relativelayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(Call<BlockUserResponse> call, Throwable t) {
        Toast.makeText(getApplicationContext(), "something error occured", Toast.LENGTH_SHORT).show();
        viewProfile_progressbar_relativelayout.setVisibility(View.GONE);
    }

    /**
     * Retrofit call for getting user data
     */

    Callback<GetUserDataGsonModel> callGetUserDataCallback = new Callback<GetUserDataGsonModel>() {
        @Override
        public void onResponse(Call<GetUserDataGsonModel> call, Response<GetUserDataGsonModel> response) {

            if (response.isSuccessful()) {
                viewProfile_progressbar_relativelayout.setVisibility(View.GONE);
                // Only a body status of 200 fills the screen; 401 just toasts the server's
                // message.
                if (response.body().getStatus().equals(200)) {

                    // These four values must be set before loadDataFromDatabase, which builds its
                    // paths from friend_id. notification_status is parsed outside the try below,
                    // so its exceptions are not caught there.
                    Clicked_UserId = response.body().getUserData().getUserId();
                    Clicked_UserName = response.body().getUserData().getUserName();
                    friend_id = response.body().getUserData().getFcmId();
                    notification_status = Integer.parseInt(response.body().getUserData().getUserNotification());
                    loadDataFromDatabase();

                    try {
                        // Each field is tested for containing its own field name: if it does, N/A
                        // is shown, otherwise the value itself. For example, a location of exactly
                        // location shows N/A, while any text without that word is shown as given.
                        boolean name = response.body().getUserData().getName().contains("name");
                        Log.d("valueeeee", "***" + name);
                        if (name) {
                            profile_name.setText("N/A");
                        } else {
                            profile_name.setText(response.body().getUserData().getName());
                        }

                        boolean user_location = response.body().getUserData().getLocation().contains("location");
                        if (user_location) {
                            profile_location.setText("N/A");
                        } else {
                            profile_location.setText(response.body().getUserData().getLocation());
                        }

                        boolean user_maritula = response.body().getUserData().getMaritalStatus().contains("marital_status");
                        if (user_maritula) {
                            profile_maritual_status.setText("N/A");
                        } else {
                            profile_maritual_status.setText(response.body().getUserData().getMaritalStatus());
                        }

                        // The kids total then uses the earlier count, which is 0 if never parsed.
                        boolean female = response.body().getUserData().getGirls().contains("girls");
                        if (female) {
                            profile_kids.setText("N/A");
                        } else {
                            girl = Integer.parseInt(response.body().getUserData().getGirls());
                        }

                        boolean male = response.body().getUserData().getBoys().contains("boys");
                        if (male) {
                            profile_kids.setText("N/A");
                        } else {
                            boysdata = Integer.parseInt(response.body().getUserData().getBoys());
                            Log.d("girlsss", "*****" + male);

                        }

                        // Example: girls "2" and boys "boys" give 2 + 0 = 2. This total then
                        // replaces the N/A set just above, so the kids field ends up showing the
                        // number.
                        int i = girl + boysdata;
                        Log.d("girlsss", "*****" + i);

                        String Child = String.valueOf(i);
                        Log.d("girlsss", "*****" + Child);

                        profile_kids.setText(Child);


                        boolean user_favoriteSports = response.body().getUserData().getKidsFavouriteSports().contains("kids_favourite_sports");
                        Log.d("valueeeee", "***" + name);
                        if (user_favoriteSports) {
                            profile_kids_favorites.setText("N/A");
                        } else {
                            profile_kids_favorites.setText(response.body().getUserData().getKidsFavouriteSports());
                        }


                        boolean ethnicity = response.body().getUserData().getEthnicity().contains("ethnicity");
                        Log.d("valueeeee", "***" + name);
                        if (ethnicity) {
                            profile_ethnicity.setText("N/A");
                        } else {
                            profile_ethnicity.setText(response.body().getUserData().getEthnicity());

                        }

                        boolean additional_Info = response.body().getUserData().getAdditinolInformation().contains("additinol_information");
                        Log.d("valueeeee", "***" + name);
                        if (additional_Info) {
                            profile_info.setText("N/A");
                        } else {
                            profile_info.setText(response.body().getUserData().getAdditinolInformation());

                        }


                        // The image loads only when the value does not contain user_image. It is
                        // appended to a fixed base path and drawn round; otherwise the layout's
                        // own image stays.
                        boolean user_img = response.body().getUserData().getUserImage().contains("user_image");
                        Log.d("valueeeee", "***" + user_img);
                        if (!user_img) {
                            String user_image = "http://images.example/kingleAPI/" + response.body().getUserData().getUserImage();
                            ImageUtils.displayRoundImageFromUrl(OtherProfile.this, user_image, profile_circleImg);
                        }
                    } catch (Exception e) {
                        // Any exception inside the block returns at once. Fields after the failing
                        // one keep whatever text the layout gave them.
                        return;

                    }

                } else if (response.body().getStatus().equals(401)) {
                    viewProfile_progressbar_relativelayout.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "" + response.body().getMessage(), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), "something error occured", Toast.LENGTH_SHORT).show();
                viewProfile_progressbar_relativelayout.setVisibility(View.GONE);
            }

        }

        @Override
        public void onFailure(Call<GetUserDataGsonModel> call, Throwable t) {
            // A failed profile fetch shows a generic toast and hides the overlay. No field is
            // filled, and Firebase is never set up for this screen.
            Toast.makeText(getApplicationContext(), "something error occured", Toast.LENGTH_SHORT).show();
            viewProfile_progressbar_relativelayout.setVisibility(View.GONE);

        }
    };
}
