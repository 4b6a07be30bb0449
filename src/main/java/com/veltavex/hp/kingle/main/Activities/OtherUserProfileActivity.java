/*
 * Shows another member's profile from the Serializable "Selected_user" extra, works out the
 * friendship between the signed-in user and that member from Firebase Realtime Database, and lets
 * the user send or accept a friend request, open related screens or block the member. onCreate
 * reads the stored user id, fills the views from the extra, then attaches a persistent listener on
 * users/<friend_id>; each of its callbacks re-reads Friend_req and Friends to set mCurrent_status
 * and the button labels. A tap on the request button branches on mCurrent_status: "not_friends"
 * writes mirrored request entries, while "req_received" writes mirrored Friends entries and
 * deletes both requests. Retrofit calls to the backend send push notifications, refresh the unread
 * notification badge on every resume, and block the member, with this activity acting as the block
 * call's Callback. A full-screen loader overlay covers some calls and the back key can dismiss it.
 */
package com.veltavex.hp.kingle.main.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.veltavex.hp.kingle.main.Models.GetNearByMembersModels.NearestUserBundleModel;
import com.veltavex.hp.kingle.main.Models.GetNotification.GetNotificationGsonModel;
import com.veltavex.hp.kingle.main.Utilties.ApiClient;
import com.veltavex.hp.kingle.main.Utilties.ApiInterface;
import com.veltavex.hp.kingle.main.Utilties.Appmethods;
import com.veltavex.hp.kingle.main.Utilties.ImageUtils;
import com.veltavex.hp.kingle.main.Utilties.MySharedPreference;
import com.veltavex.hp.kingle.main.Utilties.NoConnectivityException;
import com.veltavex.hp.kingle.main.myretrofit.RetrofitHelper;
import com.veltavex.hp.kingle.main.myutil.NetworkUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the single click listener for the footer tabs and profile buttons, and as the Retrofit
 * callback for the block request, which RetrofitHelper.CallBlockUser receives as this and answers
 * through onResponse and onFailure at the bottom of the class.
 */
public class OtherUserProfileActivity extends BaseActivity implements View.OnClickListener, Callback<BlockUserResponse> {

    @BindView(R.id.toolbar_drawer)
    ImageView toolbar_drawer;
    @BindView(R.id.profile_info)
    TextView profile_info;
    @BindView(R.id.profile_ethnicity)
    TextView profile_ethnicity;
    @BindView(R.id.profile_maritual_status)
    TextView profile_maritual_status;
    @BindView(R.id.profile_kids)
    TextView profile_kids;
    @BindView(R.id.profile_kids_favorites)
    TextView profile_kids_favorites;
    @BindView(R.id.profile_name)
    TextView profile_name;
    /**
     * Its label tracks the friendship state: "Accept Friend Request", "Friend Request Sent" or
     * "Friends", and it is hidden once the Friends lookup finds the member.
     */
    @BindView(R.id.Profile_sendRequest)
    TextView Profile_sendRequest;
    @BindView(R.id.profile_viewVideo)
    TextView profile_viewVideo;
    @BindView(R.id.profile_viewPics)
    TextView profile_viewPics;
    @BindView(R.id.mCircularImageView_user_profile)
    CircleImageView profile_circleImg;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbar_title_tv;
    @BindView(R.id.back_arrow)
    ImageView back_arrow;
    @BindView(R.id.profile_location)
    TextView profile_location;
    @BindView(R.id.toolbar_default)
    Toolbar toolbar_default;
    @BindView(R.id.toolbar_relativelayout)
    RelativeLayout toolbar_relativelayout;
    @BindView(R.id.newsfeedTab)
    RelativeLayout newsfeedTab;
    @BindView(R.id.chatTab)
    RelativeLayout chatTab;
    @BindView(R.id.notificationTab)
    RelativeLayout notificationTab;
    @BindView(R.id.profileTab)
    RelativeLayout profileTab;
    /**
     * Footer badge filled by getUnreadNotificationCount; it is shown only when the count is above
     * zero.
     */
    @BindView(R.id.notificationfooter_count_tv)
    TextView notificationfooter_count_tv;
    @BindView(R.id.newsfeedHome1)
    RelativeLayout newsfeedHome1;
    @BindView(R.id.mRelativeprofile)
    RelativeLayout mRelativeprofile;
    @BindView(R.id.block_user)
    TextView block_user;
    /**
     * Shown together with block_user only for confirmed friends; on the member's own profile it
     * stays hidden.
     */
    @BindView(R.id.profile_chat)
    TextView Profile_chat;

    /**
     * Backend user id of the shown member, used in REST calls and compared with my_UserID_key to
     * detect the user's own profile.
     */
    private String Clicked_UserId;
    /**
     * Backend id of the signed-in user, read from shared preferences under "UserID_key"; it must
     * be loaded before getUserDataFromBundle compares it.
     */
    private String my_UserID_key;
    /**
     * mCurrent_status holds one of "not_friends", "req_sent", "req_received" or "friends"; the
     * request button's click logic and sendORAcceptRequest branch on it.
     */
    private String Clicked_UserName, Clicked_Name, mCurrent_status;
    private DatabaseReference mUsersDatabase, mFriendReqDatabase, mFriendDatabase;
    /**
     * Kept so onDestroy can detach the persistent users/<friend_id> listener; it stays null if
     * loadDataFromDatabase failed before attaching.
     */
    private ValueEventListener mUsersListener;
    private FirebaseUser mCurrent_User;
    private MySharedPreference mySharedPreference;
    /**
     * The member's Firebase key from getFriend_fcm_id; it is the child key under users, Friend_req
     * and Friends, and it is also the id sent in the block call.
     */
    private String friend_id;
    private Appmethods appmethods;
    /**
     * Replaced in getUserDataFromBundle by the intent's extras, so the bundle forwarded to the
     * pictures and videos screens also carries what this screen received, including
     * "Selected_user".
     */
    private Bundle bundle;
    /**
     * Parsed from the member's notification setting; only the value 1 lets sendNotification run
     * after a request or an acceptance.
     */
    private int notification_status;
    /**
     * Loader overlay; its visibility is checked by the back-key listener and toggled around the
     * notification, add-friend and block calls.
     */
    @BindView(R.id.viewProfile_progressbar_relativelayout)
    RelativeLayout viewProfile_progressbar_relativelayout;

    /**
     * Reports the profile layout to BaseActivity; onCreate also sets the same layout itself before
     * ButterKnife binds the views.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_profile_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_profile_view);
        // Binding has to come before every step below that touches a view, including the toolbar
        // setup and the bundle-driven view filling.
        ButterKnife.bind(this);

        // Initialises the Retrofit helper with the application context so the later CallBlockUser
        // call has what it needs.
        RetrofitHelper.getInstance().init(getApplicationContext());

        showToolbarItems();
        handleProgressBarOnBackPress();
        mySharedPreference = new MySharedPreference();
        appmethods = new Appmethods();
        bundle = new Bundle();

        // Read before getUserDataFromBundle, which calls equals on this value to decide whether
        // the shown profile is the user's own.
        my_UserID_key = mySharedPreference.getStringSharedPref(OtherUserProfileActivity.this, "UserID_key");

        Log.d("muuserid","****"+my_UserID_key);
        // Default state before any Firebase read returns; until the first lookup completes, a tap
        // on the request button is handled as a new request.
        mCurrent_status = "not_friends";
        // getting data from Passing bundle
        getUserDataFromBundle();

        // loading user data from database
        loadDataFromDatabase();

        // handling click events.
        newsfeedTab.setOnClickListener(this);
        chatTab.setOnClickListener(this);
        notificationTab.setOnClickListener(this);
        profileTab.setOnClickListener(this);
        back_arrow.setOnClickListener(this);

        profile_viewVideo.setOnClickListener(this);
        profile_viewPics.setOnClickListener(this);
        Profile_sendRequest.setOnClickListener(this);
        // newsfeedHome1 is hidden on this screen; none of the footer tab listeners set above
        // depend on it.
        newsfeedHome1.setVisibility(View.GONE);
    }

    /**
     * Starts ChatActivity with the member's Firebase key as "user_Id" and the member's user name
     * as "user_name".
     */
    void openChatScreen(){
        Intent intent =new Intent(OtherUserProfileActivity.this,ChatActivity.class);
        intent.putExtra("user_Id", friend_id);
        intent.putExtra("user_name", Clicked_UserName);
        startActivity(intent);
    }

    /**
     * Makes the root decor view focusable and focused so that its key listener receives hardware
     * key events while the screen is shown.
     */
    private void handleProgressBarOnBackPress() {
        // We need to stop the event propagation on the back key press while showing loader
        final View view = getWindow().getDecorView().getRootView();
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the back button
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    // While the loader is visible, the first back key-down only hides it and
                    // returns true to consume the event, so the activity stays open; with the
                    // loader hidden, false lets normal back handling finish the screen.
                    if (viewProfile_progressbar_relativelayout.getVisibility() == View.VISIBLE) {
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
        // Runs on each return to the foreground, so the badge picks up notifications read or
        // received while another screen was open.
        super.onResume();

        // here getting notification count from server
        getUnreadNotificationCount(my_UserID_key);
    }

    /**
     * The users/<friend_id> listener lives until the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where loadDataFromDatabase threw before
        // addValueEventListener returned.
        if (mUsersListener != null) mUsersDatabase.removeEventListener(mUsersListener);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.back_arrow:
                OtherUserProfileActivity.this.onBackPressed();
                break;

            case R.id.newsfeedTab:
                Intent intent = new Intent(OtherUserProfileActivity.this, NewfeedActivity.class);
                startActivity(intent);
                break;

            case R.id.chatTab: {
                Intent intent1 = new Intent(OtherUserProfileActivity.this, FriendsActivity.class);
                startActivity(intent1);
                break;
            }

            case R.id.notificationTab: {
                Intent intent2 = new Intent(OtherUserProfileActivity.this, NotificationActivity.class);
                startActivity(intent2);
                break;
            }

            case R.id.profileTab: {
                Intent intent3 = new Intent(OtherUserProfileActivity.this, InviteFriendActivity.class);
                startActivity(intent3);
                break;
            }

            case R.id.profile_viewPics: {

                // Reuses the bundle field, so the pictures screen receives these two keys on top
                // of the extras this screen was started with.
                bundle.putString("UserId_for_image", Clicked_UserId);
                bundle.putString("UserName_for_image", Clicked_UserName);
                Intent in = new Intent(OtherUserProfileActivity.this, ViewPicsActivity.class);
                in.putExtras(bundle);
                startActivity(in);
                break;
            }

            case R.id.profile_viewVideo: {

                // Same pattern as the pictures case, with video-specific keys for
                // ViewVideosActivity.
                bundle.putString("UserId_for_Video", Clicked_UserId);
                bundle.putString("UserName_for_Video", Clicked_UserName);
                Intent in = new Intent(OtherUserProfileActivity.this, ViewVideosActivity.class);
                in.putExtras(bundle);
                startActivity(in);
                break;
            }
            case R.id.Profile_sendRequest:

                // Offline taps only show a dialog; online, "req_sent" only shows a toast, and
                // every other state shows a wait toast and lets sendORAcceptRequest choose between
                // sending, accepting or reporting an existing friendship.
                if(Appmethods.isOnline(OtherUserProfileActivity.this)) {
                    if (mCurrent_status.equalsIgnoreCase("req_sent")) {

                        Toast.makeText(OtherUserProfileActivity.this, getResources().getString(R.string.friend_request_already_sent), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(OtherUserProfileActivity.this, getResources().getString(R.string.pls_wait), Toast.LENGTH_LONG).show();
                        sendORAcceptRequest();
                    }
                }
                else
                {
                    appmethods.showalertDialog(OtherUserProfileActivity.this,getResources().getString(R.string.no_internet_connection));
                }
                break;
        }
    }

    // getting all the data from passing bundle
    private void getUserDataFromBundle() {

        // Expects the launching intent to carry a NearestUserBundleModel under "Selected_user";
        // every view filled below comes from it.
        bundle = getIntent().getExtras();

        NearestUserBundleModel nearestUserBundleModel = (NearestUserBundleModel) bundle.getSerializable("Selected_user");

        // Prefixes the server media path to the stored image name; the result is used only when
        // getUserImage is non-empty, otherwise the placeholder drawable is shown.
        String imageUrl = "http://media-host.example/kingleAPI/"+nearestUserBundleModel.getUserImage();
        Clicked_UserId = nearestUserBundleModel.getUserId();

        // hided the send request and chat button on own profile
        if (my_UserID_key.equals(Clicked_UserId)){

            // On the user's own profile all three actions are hidden; on anyone else's only send
            // request is shown, and chat and block wait for the Friends lookup to confirm the
            // friendship.
            Profile_sendRequest.setVisibility(View.GONE);
            Profile_chat.setVisibility(View.GONE);
            block_user.setVisibility(View.GONE);
        }else {
            Profile_sendRequest.setVisibility(View.VISIBLE);
            Profile_chat.setVisibility(View.GONE);
            block_user.setVisibility(View.GONE);
        }


        friend_id = nearestUserBundleModel.getFriend_fcm_id();
        Log.e("Other user ID", friend_id + " IMG " + imageUrl);
        Log.d("frindddod","****"+friend_id);
        Clicked_Name = nearestUserBundleModel.getName();
        Clicked_UserName = nearestUserBundleModel.getUserName();

        String clicked_fav = nearestUserBundleModel.getKid_fav();
        String kids_count = nearestUserBundleModel.getKids_count();

        toolbar_title_tv.setText(Clicked_UserName);

        // The parsed value is stored for later; only 1 enables the push notifications sent after a
        // request or an acceptance.
        notification_status = Integer.parseInt(nearestUserBundleModel.getUser_notification());

        // set profile info
        profile_info.setText(nearestUserBundleModel.getAdditional_info());

        // An empty name leaves the layout's default text in place instead of blanking the field.
        if (!TextUtils.isEmpty(Clicked_Name))
            profile_name.setText(Clicked_Name);

        profile_location.setText(nearestUserBundleModel.getLocation());

        profile_ethnicity.setText(nearestUserBundleModel.getEthnicity());

        profile_maritual_status.setText(nearestUserBundleModel.getMaritial_st());

        // A count of "0" leaves the default text, while any other string such as "2" is shown as
        // it is.
        if (!kids_count.equalsIgnoreCase("0"))
            profile_kids.setText(kids_count);

        // Favourites are skipped when empty or when the text contains "null ,null", so "null
        // ,null" leaves the default text while "Lego ,Puzzles" is shown.
        if (!TextUtils.isEmpty(clicked_fav)) {
            if (!clicked_fav.contains("null ,null"))
                profile_kids_favorites.setText(clicked_fav);
        }

        // With no stored image name the white profile drawable is used and the constructed URL is
        // never loaded.
        if (TextUtils.isEmpty(nearestUserBundleModel.getUserImage())){
            profile_circleImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_profile_white));
        }else {
            ImageUtils.displayRoundImageFromUrl(OtherUserProfileActivity.this, imageUrl, profile_circleImg);
        }
    }

    // load other user data from database;
    private void loadDataFromDatabase() {

        Log.d("ttttttttttsasass","****");
        // Any exception while building the references or attaching the listener is only logged,
        // which leaves mUsersListener null and the status at "not_friends".
        try {
            mUsersDatabase = FirebaseDatabase.getInstance().getReference().child("users").child(friend_id);
            mFriendReqDatabase = FirebaseDatabase.getInstance().getReference().child("Friend_req");
            mFriendDatabase = FirebaseDatabase.getInstance().getReference().child("Friends");
            // Can be null when no Firebase user is signed in; getFriendRequestFeature then does
            // nothing and sendORAcceptRequest only reaches its final "friends" check.
            mCurrent_User = FirebaseAuth.getInstance().getCurrentUser();

            Log.d("datebasee","*****"+mUsersDatabase);

            if (mUsersDatabase != null) {
                // This is a persistent listener, not a single read, removed in onDestroy. Every
                // change under users/<friend_id> runs the friend-state lookup again, and the first
                // callback performs the initial load.
                mUsersListener = mUsersDatabase.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        getFriendRequestFeature();

                        Log.d("datebasee","****");

                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
            }
        }catch (Exception e){
            Log.e("FCM Connection ",e.getMessage().toString());
        }
    }

    // getFriend Request
    private void getFriendRequestFeature() {

        Log.d("datebasee","****");
        if (mFriendReqDatabase != null) {
            if (mCurrent_User != null) {
                mFriendReqDatabase.child(mCurrent_User.getUid())
                        .addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {

                                if (dataSnapshot.hasChild(friend_id)) {

                                    // request_type is written as "sent" on the requester's side
                                    // and "received" on the other side by sendORAcceptRequest, so
                                    // these two values are the ones this branch checks.
                                    String req_type = dataSnapshot.child(friend_id).child("request_type").getValue().toString();

                                    if (req_type.equals("received")) {

                                        mCurrent_status = "req_received";
                                        Profile_sendRequest.setText("Accept Friend Request");

                                    } else if (req_type.equals("sent")) {
                                        mCurrent_status = "req_sent";
                                        Profile_sendRequest.setText("Friend Request Sent");

                                    }

                                } else {
                                    // Reached only when there is no pending request in either
                                    // direction, which keeps a pending request label from being
                                    // overwritten by the friendship check.
                                    mFriendDatabase.child(mCurrent_User.getUid())
                                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                                @Override
                                                public void onDataChange(DataSnapshot dataSnapshot) {

                                                    if (dataSnapshot.hasChild(friend_id)) {

                                                        mCurrent_status = "friends";
                                                        Log.d("statusss","***"+mCurrent_status);
                                                        Log.d("tssssss","***"+friend_id);
                                                        Log.d("dddddd","***"+dataSnapshot.hasChild(friend_id));
                                                        Profile_sendRequest.setText("Friends");

                                                        // Friends get chat and block instead of the request
                                                        // button, reversing the visibility set in
                                                        // getUserDataFromBundle for other users.
                                                        Profile_sendRequest.setVisibility(View.GONE);

                                                        // show chat button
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

    }

    /**
     * All Firebase writes here are asynchronous, so the three status checks run at once against
     * the status at call time. For example, with "not_friends" the first branch only starts its
     * writes, and the later checks still see "not_friends" and skip. The "req_sent" state never
     * reaches this method from the click handler.
     */
    private void sendORAcceptRequest() {

        Log.d("checkrequestttt","****");
        if (mFriendReqDatabase != null && mCurrent_User != null) {
            if (mCurrent_status.equals("not_friends")) {

                // Writes the requester's side first; the mirrored "received" entry under the
                // member's node is attempted only if this write succeeded.
                mFriendReqDatabase.child(mCurrent_User.getUid()).child(friend_id).child("request_type").setValue("sent")
                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {

                                if (task.isSuccessful()) {
                                    mFriendReqDatabase.child(friend_id).child(mCurrent_User.getUid()).child("request_type")
                                            .setValue("received").addOnCompleteListener(new OnCompleteListener<Void>() {
                                        @Override
                                        public void onComplete(@NonNull Task<Void> task) {

                                            if (task.isSuccessful()) {
                                                // The state and label change only after both sides
                                                // are stored, so a failed second write leaves
                                                // "not_friends" and shows a failure toast.
                                                mCurrent_status = "req_sent";
                                                Profile_sendRequest.setText(getResources().getString(R.string.friend_Request_Sent));
                                                Log.d("checkrequestttt","****");
                                                // send notification for friend request sent
                                                if (notification_status == 1) {
                                                    sendNotification(1);
                                                    Log.d("checkrequestttt","****");
                                                }
                                            } else {
                                                Toast.makeText(OtherUserProfileActivity.this, "Failed Sending Request", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });

                                } else {
                                    Toast.makeText(OtherUserProfileActivity.this, "Failed Sending Request", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }

            if (mCurrent_status.equals("req_received")) {

                // Accepting chains four steps, each started only in the previous step's success
                // listener: both Friends date entries, then removal of both request entries. A
                // failed step has no failure listener, so the chain stops there without a message
                // and the state stays "req_received".
                String currentDate = DateFormat.getDateInstance().format(new Date());
                mFriendDatabase.child(mCurrent_User.getUid()).child(friend_id).child("date").setValue(currentDate)
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                mFriendDatabase.child(friend_id).child(mCurrent_User.getUid()).child("date").setValue(currentDate)
                                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                                            @Override
                                            public void onSuccess(Void aVoid) {
                                                mFriendReqDatabase.child(mCurrent_User.getUid()).child(friend_id).removeValue()
                                                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                            @Override
                                                            public void onSuccess(Void aVoid) {
                                                                mFriendReqDatabase.child(friend_id).child(mCurrent_User.getUid())
                                                                        .removeValue().addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                    @Override
                                                                    public void onSuccess(Void aVoid) {

                                                                        // After both requests are removed,
                                                                        // saveFriendStateInFCM replaces the date-only
                                                                        // Friends entries with full maps and may send the
                                                                        // acceptance notification.
                                                                        mCurrent_status = "friends";
                                                                        Profile_sendRequest.setText("Friends");
                                                                        // saving friend state in FCM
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

        // Uses the status as it was on entry, because none of the writes started above has
        // completed yet.
        if (mCurrent_status.equals("friends")) {
            Toast.makeText(this, getResources().getString(R.string.aleady_Friends), Toast.LENGTH_SHORT).show();
        }
    }

    /* type for notifications
   *  1 - friends request sent
   *  2 - friend request accepted
   * */
    private void sendNotification(final int type) {
        // Type 1 announces a sent request and type 2 an accepted one; the type also picks which
        // toast follows a 200 body status.
        Log.d("checkrequestttt","****");
        if (Appmethods.isOnline(OtherUserProfileActivity.this)) {
            // Shows the loader only if it is not already visible; both the response and the
            // failure path hide it again.
            if (!Appmethods.isProgressbarVisible(viewProfile_progressbar_relativelayout)) {
                Appmethods.setProgressbarVisibiltyVisible(viewProfile_progressbar_relativelayout, OtherUserProfileActivity.this);
            }
            Log.d("checkrequestttt","****");
            ApiInterface apiInterface = ApiClient.getApiClient(this).create(ApiInterface.class);
            // The REST call uses backend ids, the signed-in user's and the member's, rather than
            // Firebase keys.
            Call<FriendRequestGsonModel> call = apiInterface.friendRequestNotification(my_UserID_key, Clicked_UserId, type);
            call.enqueue(new Callback<FriendRequestGsonModel>() {
                @Override
                public void onResponse(Call<FriendRequestGsonModel> call, Response<FriendRequestGsonModel> response) {
                    if (Appmethods.isProgressbarVisible(viewProfile_progressbar_relativelayout)) {
                        Appmethods.setProgressbarVisibiltyGone(viewProfile_progressbar_relativelayout, OtherUserProfileActivity.this);
                    }
                    if (response.isSuccessful()) {
                        // A successful HTTP response with a body status other than 200 hides the
                        // loader but shows no toast.
                        if (response.body().getStatus() == 200) {
                            // for friend request sent notification
                            if (type == 1) {
                                Toast.makeText(OtherUserProfileActivity.this, getResources().getString(R.string.friend_Request_Sent), Toast.LENGTH_SHORT).show();
                            }
                            // for now you are friends with
                            else if (type == 2) {
                                Toast.makeText(OtherUserProfileActivity.this, getResources().getString(R.string.now_you_are_friend_with) + " " + Clicked_UserName, Toast.LENGTH_SHORT).show();
                            }

                        }
                    }
                }

                @Override
                public void onFailure(Call<FriendRequestGsonModel> call, Throwable t) {
                    if (Appmethods.isProgressbarVisible(viewProfile_progressbar_relativelayout)) {
                        Appmethods.setProgressbarVisibiltyGone(viewProfile_progressbar_relativelayout, OtherUserProfileActivity.this);
                    }
                }
            });

        }else{
            appmethods.showalertDialog(OtherUserProfileActivity.this,getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * Writes a map with "become", "Friend_Id" and "date" to Friends/<myUid>/<friend_id>, then the
     * mirrored map with the user's own uid as Friend_Id to Friends/<friend_id>/<myUid>. setValue
     * replaces each node, so the earlier date-only entries are overwritten.
     */
    private void saveFriendStateInFCM() {
        // saving friend state in FCM
        String currentDate = DateFormat.getDateInstance().format(new Date());
        Map myUserDataNotification = new HashMap();
        myUserDataNotification.put("become", "Now friends");
        myUserDataNotification.put("Friend_Id", friend_id);
        myUserDataNotification.put("date", currentDate);

        mFriendDatabase.child(mCurrent_User.getUid())
                .child(friend_id).setValue(myUserDataNotification)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // This second write starts once the first completes, whether or not the
                        // first succeeded, because this listener does not check the task result.
                        Map otherUserDataNotification = new HashMap();
                        otherUserDataNotification.put("become", "Now friends");
                        otherUserDataNotification.put("Friend_Id", mCurrent_User.getUid());
                        otherUserDataNotification.put("date", currentDate);

                        mFriendDatabase.child(friend_id)
                                .child(mCurrent_User.getUid()).setValue(otherUserDataNotification)
                                .addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(@NonNull Task<Void> task) {
                                        // Only the second write's success triggers the type 2
                                        // notification and resets the label.
                                        if (task.isSuccessful()) {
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
     * Adds the friendship through the backend and then mirrors it into Firebase through
     * saveFriendStateInFCM.
     */
    private void addFriends(String mCurrent_user_id, String other_user_id){
        if (Appmethods.isOnline(OtherUserProfileActivity.this)) {
            if (!Appmethods.isProgressbarVisible(viewProfile_progressbar_relativelayout)) {
                Appmethods.setProgressbarVisibiltyVisible(viewProfile_progressbar_relativelayout, OtherUserProfileActivity.this);
            }
            ApiInterface apiInterface = ApiClient.getApiClient(OtherUserProfileActivity.this).create(ApiInterface.class);
            Call<AddFriendGsonModel> call = apiInterface.addFriend(mCurrent_user_id,other_user_id);
            call.enqueue(new Callback<AddFriendGsonModel>() {
                @Override
                public void onResponse(Call<AddFriendGsonModel> call, Response<AddFriendGsonModel> response) {
                    if (Appmethods.isProgressbarVisible(viewProfile_progressbar_relativelayout)) {
                        Appmethods.setProgressbarVisibiltyGone(viewProfile_progressbar_relativelayout, OtherUserProfileActivity.this);
                    }
                    int status_code = response.code();
                    String message = response.message();
                    // Success here is judged by the HTTP status code, not by a status field in the
                    // body; any other code shows the HTTP reason message in a dialog.
                    if (status_code == 200){

                        mCurrent_status = "friends";
                        Profile_sendRequest.setText("Friends");
                        // saving friend state in FCM
                        saveFriendStateInFCM();
                    }else{
                        appmethods.showalertDialog(OtherUserProfileActivity.this,message);
                    }
                }
                @Override
                public void onFailure(Call<AddFriendGsonModel> call, Throwable t) {
                    if (Appmethods.isProgressbarVisible(viewProfile_progressbar_relativelayout)) {
                        Appmethods.setProgressbarVisibiltyGone(viewProfile_progressbar_relativelayout, OtherUserProfileActivity.this);
                    }
                    // A NoConnectivityException gets the no-internet dialog, while any other
                    // failure gets the generic retry message.
                    if (t instanceof NoConnectivityException) {
                        appmethods.showalertDialog(OtherUserProfileActivity.this,getResources().getString(R.string.no_internet_connection));

                    }else{
                        appmethods.showalertDialog(OtherUserProfileActivity.this,getResources().getString(R.string.pls_try_again));
                    }
                }
            });
        } else {
            appmethods.showalertDialog(OtherUserProfileActivity.this,getResources().getString(R.string.no_internet_connection));
        }
    }

    // get Unread Notification count
    private void getUnreadNotificationCount(String user_id) {
        if (Appmethods.isOnline(OtherUserProfileActivity.this)) {
            ApiClient.getApiClient(OtherUserProfileActivity.this).create(ApiInterface.class).getNotificationCount(user_id).enqueue(new Callback<GetNotificationGsonModel>() {
                @Override
                public void onResponse( Call<GetNotificationGsonModel> call, Response<GetNotificationGsonModel> response) {
                    if (response.isSuccessful()) {
                        int status =  response.body().getStatus();
                        if (status == 200){
                            int count = Integer.parseInt(response.body().getUserData().get(0).getNotifications());
                            if (count>0) {
                                notificationfooter_count_tv.setVisibility(View.VISIBLE);
                                notificationfooter_count_tv.setText(response.body().getUserData().get(0).getNotifications());
                            }else{
                                notificationfooter_count_tv.setVisibility(View.GONE);
                            }
                        }
                    }else{
                        // an unsuccessful response has no body, so the HTTP code is passed on
                        appmethods.handleResponse(response.code(), OtherUserProfileActivity.this);
                    }
                }
                @Override
                public void onFailure(Call<GetNotificationGsonModel> call, Throwable t) {
                    // Failures show the same two dialogs as addFriends, so a network error on each
                    // resume produces a dialog every time.
                    if (t instanceof NoConnectivityException) {
                        appmethods.showalertDialog(OtherUserProfileActivity.this,getResources().getString(R.string.no_internet_connection));
                    }else{
                        appmethods.showalertDialog(OtherUserProfileActivity.this,getResources().getString(R.string.pls_try_again));
                    }
                }
            });
        }else{
            appmethods.showalertDialog(OtherUserProfileActivity.this,getResources().getString(R.string.no_internet_connection));
        }
    }

    @OnClick(R.id.block_user)
    public void block_user(View view){

        // Offline, only a Snackbar on the profile layout appears and no loader is shown.
        if (NetworkUtil.checkNetworkStatus(OtherUserProfileActivity.this)){
            viewProfile_progressbar_relativelayout.setVisibility(View.VISIBLE);
            // The block request sends the user's backend id with the member's Firebase key; its
            // result arrives in this class's onResponse or onFailure.
            RetrofitHelper.getInstance().CallBlockUser(this,my_UserID_key,friend_id);
        }else {
            Snackbar.make(mRelativeprofile, "Check Data Connection", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResponse(Call<BlockUserResponse> call, Response<BlockUserResponse> response) {
        if (response.isSuccessful()){
            // The loader is hidden only for body status 200 or 401. Any other status leaves it
            // visible until back is pressed.
            if (response.body().getStatus().equals(200)){
                viewProfile_progressbar_relativelayout.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(),""+response.body().getMessage(),Toast.LENGTH_LONG).show();

            }else if (response.body().getStatus().equals(401)){
                viewProfile_progressbar_relativelayout.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(),""+response.body().getMessage(),Toast.LENGTH_LONG).show();

            }
        }else {
            Toast.makeText(getApplicationContext(),"something error occured",Toast.LENGTH_SHORT).show();
            viewProfile_progressbar_relativelayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(Call<BlockUserResponse> call, Throwable t) {
        Toast.makeText(getApplicationContext(),"something error occured",Toast.LENGTH_SHORT).show();
        viewProfile_progressbar_relativelayout.setVisibility(View.GONE);
    }

}
