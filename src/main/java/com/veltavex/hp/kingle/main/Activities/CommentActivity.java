/*
 * Shows the comments for one news-feed item, identified by the "NewsFeed_ID" intent extra, and
 * lets the stored user post a new one. onCreate binds the views, builds the RecyclerView over
 * arrayList and then loads the comments, so the adapter exists before the first response arrives.
 * Each server request uses the same pattern: check connectivity, show the shared progress overlay,
 * enqueue a Retrofit call, hide the overlay in both callbacks, and act only when the body status
 * is 200, otherwise showing an alert. A successful post clears the input and reloads the list.
 * Pressing back while the overlay is showing only hides the overlay.
 */
package com.veltavex.hp.kingle.main.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Adapters.CommentAdapter;
import com.veltavex.hp.kingle.main.Models.AddCommentModel.AddCommentGsonModel;
import com.veltavex.hp.kingle.main.Models.CommentModels.CommentsGsonModel;
import com.veltavex.hp.kingle.main.Models.CommentModels.UserDatum;
import com.veltavex.hp.kingle.main.Models.GetNearByMembersModels.NearestUserBundleModel;
import com.veltavex.hp.kingle.main.Models.GetUserDataModels.GetUserDataGsonModel;
import com.veltavex.hp.kingle.main.Models.GetUserDataModels.UserData;
import com.veltavex.hp.kingle.main.Utilties.ApiClient;
import com.veltavex.hp.kingle.main.Utilties.ApiInterface;
import com.veltavex.hp.kingle.main.Utilties.Appmethods;
import com.veltavex.hp.kingle.main.Utilties.MySharedPreference;
import com.veltavex.hp.kingle.main.Utilties.NoConnectivityException;

import java.util.ArrayList;

import retrofit2.Response;

public class CommentActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Id of the news-feed item whose comments are shown; it is read from the intent in onCreate
     * and reused both for posting and for reloading.
     */
    private String newFeed_Id;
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
    @BindView(R.id.comment_progressbar_relativelayout)
    RelativeLayout comment_progressbar_relativelayout;
    @BindView(R.id.comment_Recyclerview)
    RecyclerView comment_Recyclerview;
    @BindView(R.id.add_comment_SaveBtn)
    ImageView add_comment_SaveBtn;
    /**
     * Runs when the save button is tapped, through the click listener set up in the view binding;
     * it sends whatever text is in the input at that moment.
     */
    @OnClick(R.id.add_comment_SaveBtn)
    void saveComment() {
        addComment(newFeed_Id,userId,add_comment_ET.getText().toString());
    }
    @BindView(R.id.add_comment_ET)
    EditText add_comment_ET;

    /**
     * Id of the signed-in user, read from shared preferences under "UserID_key"; it is sent as the
     * author of new comments.
     */
    String userId;
    /**
     * Backing list for CommentAdapter; getCommentFromServer refills this same instance rather than
     * replacing it, so the adapter keeps its reference.
     */
    private ArrayList<UserDatum> arrayList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    CommentAdapter commentAdapter;
    private Appmethods appmethods;
    private MySharedPreference mySharedPreference;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_comment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run before anything touches the annotated view fields, which stay
        // null until it does.
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        showToolbarItems();
        appmethods = new Appmethods();
        mySharedPreference  = new MySharedPreference();
        newFeed_Id = getIntent().getStringExtra("NewsFeed_ID");
        userId = mySharedPreference.getStringSharedPref(this,"UserID_key");
        toolbar_title_tv.setText(getResources().getString(R.string.comments));
        // setUpRecyclerView must run before getCommentFromServer, because the response callback
        // calls commentAdapter.notifyDataSetChanged.
        handleProgressBarOnBackPress();
        setUpRecyclerView();
        getCommentFromServer(newFeed_Id);


        back_arrow.setOnClickListener(this);
    }

    /**
     * Posts comment_text for the given feed item and user; on status 200 it clears the input and
     * calls getCommentFromServer to reload the list, so the new comment shows up from the server's
     * copy instead of being added locally.
     */
    private void addComment(String news_feed_id, String user_id, String comment_text) {
        if(Appmethods.isOnline(this)){
            // The overlay is shared by every request in this activity, so it is only switched on
            // when it is not already visible.
            if(!Appmethods.isProgressbarVisible(comment_progressbar_relativelayout)){
                Appmethods.setProgressbarVisibiltyVisible(comment_progressbar_relativelayout,this);
            }
            ApiInterface apiInterface = ApiClient.getApiClient(this).create(ApiInterface.class);
            retrofit2.Call<AddCommentGsonModel> addCommentAPICall = apiInterface.addNewsfeedComment(news_feed_id,user_id,comment_text);
            addCommentAPICall.enqueue(new retrofit2.Callback<AddCommentGsonModel>() {
                @Override
                public void onResponse(retrofit2.Call<AddCommentGsonModel> call, Response<AddCommentGsonModel> response) {
                    // The overlay is hidden before the result is checked, so it goes away on both
                    // success and error; after a successful post, getCommentFromServer shows it
                    // again for the reload.
                    if(Appmethods.isProgressbarVisible(comment_progressbar_relativelayout)){
                        Appmethods.setProgressbarVisibiltyGone(comment_progressbar_relativelayout,CommentActivity.this);
                    }
                    // isSuccessful covers only the HTTP code; the body carries its own status
                    // field, and anything other than 200 shows the server's message. Non-2xx HTTP
                    // codes go to handleResponse instead.
                    if(response.isSuccessful()){
                        String msg = response.body().getMessage();
                        int statusCode = response.body().getStatus();
                        if(statusCode == 200){
                            add_comment_ET.setText("");
                            getCommentFromServer(newFeed_Id);
                        }else {
                            appmethods.showalertDialog(CommentActivity.this,msg);
                        }

                    }else {
                        appmethods.handleResponse(response.code(),CommentActivity.this);
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<AddCommentGsonModel> call, Throwable t) {
                    if(Appmethods.isProgressbarVisible(comment_progressbar_relativelayout)){
                        Appmethods.setProgressbarVisibiltyGone(comment_progressbar_relativelayout,CommentActivity.this);
                    }
                    // NoConnectivityException is told apart from other failures so the user sees
                    // the no-internet message rather than the generic retry one.
                    if(t instanceof NoConnectivityException) {
                        appmethods.showalertDialog(CommentActivity.this,getResources().getString(R.string.no_internet_connection));
                    }else {
                        appmethods.showalertDialog(CommentActivity.this,getResources().getString(R.string.pls_try_again));
                    }
                }
            });
        }else {
            appmethods.showalertDialog(this,getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * Fetches every comment for the given feed item and replaces the contents of arrayList with
     * them, so repeated calls never duplicate entries.
     */
    private void getCommentFromServer(String newFeed_Id) {
        if(Appmethods.isOnline(this)){
            if(!Appmethods.isProgressbarVisible(comment_progressbar_relativelayout)){
                Appmethods.setProgressbarVisibiltyVisible(comment_progressbar_relativelayout,this);
            }
            ApiInterface apiInterface = ApiClient.getApiClient(this).create(ApiInterface.class);
            retrofit2.Call<CommentsGsonModel> commentCall = apiInterface.getNewsfeedComments(newFeed_Id);
            commentCall.enqueue(new retrofit2.Callback<CommentsGsonModel>() {
                @Override
                public void onResponse(retrofit2.Call<CommentsGsonModel> call, Response<CommentsGsonModel> response) {
                    if(Appmethods.isProgressbarVisible(comment_progressbar_relativelayout)){
                        Appmethods.setProgressbarVisibiltyGone(comment_progressbar_relativelayout,CommentActivity.this);
                    }
                    if(response.isSuccessful()){
                        CommentsGsonModel  commentsGsonModel = response.body();
                        String msg =commentsGsonModel.getMessage();
                        // status is an Integer, so the == 200 test unboxes it; a response without
                        // a status would throw NullPointerException at this comparison.
                        Integer status = commentsGsonModel.getStatus();
                        if(status == 200){
                            // Clear-then-addAll on the same list, followed by
                            // notifyDataSetChanged, redraws the whole RecyclerView with the
                            // server's current set.
                            arrayList.clear();
                            arrayList.addAll(response.body().getUserData());
                            commentAdapter.notifyDataSetChanged();


                        }else {
                            appmethods.showalertDialog(CommentActivity.this,msg);
                        }

                    }else {
                        appmethods.handleResponse(response.code(),CommentActivity.this);
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<CommentsGsonModel> call, Throwable t) {
                    if(Appmethods.isProgressbarVisible(comment_progressbar_relativelayout)){
                        Appmethods.setProgressbarVisibiltyGone(comment_progressbar_relativelayout,CommentActivity.this);
                    }
                    if(t instanceof NoConnectivityException) {
                        appmethods.showalertDialog(CommentActivity.this,getResources().getString(R.string.no_internet_connection));
                    }else {
                        appmethods.showalertDialog(CommentActivity.this,getResources().getString(R.string.pls_try_again));
                    }
                }
            });




        }else{
            appmethods.showalertDialog(this,getResources().getString(R.string.no_internet_connection));
        }
    }
    /**
     * Sets up a vertical linear list over arrayList; setHasFixedSize tells RecyclerView that
     * content changes do not resize the view itself.
     */
    private void setUpRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(this);
        comment_Recyclerview.setHasFixedSize(true);
        comment_Recyclerview.setLayoutManager(linearLayoutManager);
        commentAdapter = new CommentAdapter(this,arrayList);
        comment_Recyclerview.setAdapter(commentAdapter);
    }

    @Override
    public void onClick(View v) {
        // The only view given this activity as its click listener is back_arrow, so any click
        // routed here closes the screen.
        finish();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    /**
     * Loads one user's full profile, reshapes some fields for display, and opens
     * OtherUserProfileActivity with the result packed into a NearestUserBundleModel under the
     * "Selected_user" key.
     */
    private void getUserDataFromAPI(String user_id) {
        if(Appmethods.isOnline(this)){
            if(!Appmethods.isProgressbarVisible(comment_progressbar_relativelayout)){
                Appmethods.setProgressbarVisibiltyVisible(comment_progressbar_relativelayout,this);
            }
            ApiInterface apiInterface = ApiClient.getApiClient(this).create(ApiInterface.class);
            retrofit2.Call<GetUserDataGsonModel> getSelectedUserData = apiInterface.getUserFullData(user_id);
            getSelectedUserData.enqueue(new retrofit2.Callback<GetUserDataGsonModel>() {
                @Override
                public void onResponse(retrofit2.Call<GetUserDataGsonModel> call, Response<GetUserDataGsonModel> response) {
                    if(Appmethods.isProgressbarVisible(comment_progressbar_relativelayout)){
                        Appmethods.setProgressbarVisibiltyGone(comment_progressbar_relativelayout,CommentActivity.this);
                    }
                    if(response.isSuccessful()){
                        GetUserDataGsonModel userDataGsonModel = response.body();
                        String msg = userDataGsonModel.getMessage();
                        Integer status = userDataGsonModel.getStatus();
                        if(status == 200){
                            UserData userData = userDataGsonModel.getUserData();
                            String userId = userData.getUserId();
                            String userImage = userData.getUserImage();
                            String name = userData.getName();
                            String location = userData.getLocation();
                            String ethnicity = userData.getEthnicity();
                            String user_name = userData.getUserName();
                            String maritalStatus = userData.getMaritalStatus();
                            String fcmId = userData.getFcmId();
                            final String kidsFavouriteHobbies = userData.getKidsFavouriteHobbies();
                            final String kidsFavouriteSports = userData.getKidsFavouriteSports();
                            final String additinolInformation = userData.getAdditinolInformation();
                            // Builds the interests text from the comma-separated sports list,
                            // skipping any "select" entry in any letter case and adding a space
                            // after each kept entry. For example, "Cricket,select,Football"
                            // becomes "Cricket Football " with a trailing space.
                            String favHobbiesAndSports = "";
                            if (!TextUtils.isEmpty(kidsFavouriteSports)) {
                                StringBuilder stringBuilder = new StringBuilder();
                                String sportArr[] = kidsFavouriteSports.split(",");
                                for (int i = 0; i < sportArr.length; i++) {
                                    if (!sportArr[i].equalsIgnoreCase("select")) {
                                        stringBuilder.append(sportArr[i]);
                                        stringBuilder.append(" ");
                                    }
                                }
                                favHobbiesAndSports = new String(stringBuilder);
                            }
                            // Merges hobbies with the sports text. If both are present the hobbies
                            // come first, so "Chess" plus the example above gives "Chess Cricket
                            // Football ". With only hobbies, the hobbies are used alone. The third
                            // branch can only be reached when hobbies are empty, so it sets null
                            // exactly when both parts are empty; with only sports, the sports text
                            // is kept.
                            if (!TextUtils.isEmpty(kidsFavouriteHobbies) && !TextUtils.isEmpty(favHobbiesAndSports)) {
                                favHobbiesAndSports = kidsFavouriteHobbies + " " + favHobbiesAndSports;
                            } else if (!TextUtils.isEmpty(kidsFavouriteHobbies) && TextUtils.isEmpty(favHobbiesAndSports)) {
                                favHobbiesAndSports = kidsFavouriteHobbies;
                            } else if (!TextUtils.isEmpty(kidsFavouriteHobbies) || TextUtils.isEmpty(favHobbiesAndSports)) {
                                favHobbiesAndSports = null;
                            }

                            String totalKids;
                            // The total is the sum of boys and girls only when both strings are
                            // non-empty; for example "2" and "1" give "3", and if either is empty
                            // the total is "0". Non-numeric text makes parseInt throw
                            // NumberFormatException inside onResponse.
                            if (!TextUtils.isEmpty(userData.getBoys()) && !TextUtils.isEmpty(userData.getGirls())) {
                                totalKids = String.valueOf(Integer.parseInt(userData.getBoys()) + Integer.parseInt(userData.getGirls()));
                            } else {
                                totalKids = String.valueOf(0);
                            }
                            // Defaults to an empty string, and any exception from the getter is
                            // swallowed, so a failure here never stops the profile screen from
                            // opening.
                            String userNotification = "";
                            try {
                                userNotification = userData.getUserNotification();
                            } catch (Exception e) {
                            }
                            NearestUserBundleModel nearestUserBundleModel = new NearestUserBundleModel(userId, user_name, userImage, name, location
                                    , ethnicity, maritalStatus, totalKids, favHobbiesAndSports, additinolInformation, fcmId, userNotification);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("Selected_user", nearestUserBundleModel);
                            Intent iintent = new Intent(CommentActivity.this, OtherUserProfileActivity.class);
                            iintent.putExtras(bundle);
                            startActivity(iintent);


                        }else {
                            appmethods.showalertDialog(CommentActivity.this,msg);
                        }

                    }else {
                        appmethods.handleResponse(response.code(),CommentActivity.this);
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<GetUserDataGsonModel> call, Throwable t) {
                    if(Appmethods.isProgressbarVisible(comment_progressbar_relativelayout)){
                        Appmethods.setProgressbarVisibiltyGone(comment_progressbar_relativelayout,CommentActivity.this);
                    }
                    if(t instanceof NoConnectivityException) {
                        appmethods.showalertDialog(CommentActivity.this,getResources().getString(R.string.no_internet_connection));
                    }else {
                        appmethods.showalertDialog(CommentActivity.this,getResources().getString(R.string.pls_try_again));
                    }
                }
            });


        }else{
            appmethods.showalertDialog(this,getResources().getString(R.string.no_internet_connection));
        }
    }
    /**
     * Sets a key listener on the window's root view, which is made focusable and given focus so
     * that it receives key events. Only a back key-down while the overlay is visible is consumed
     * (it returns true), and it only hides the overlay; any request in flight still completes and
     * runs its callback. Every other key returns false, so normal back handling still reaches
     * onBackPressed.
     */
    private void handleProgressBarOnBackPress() {
        View rootView = getWindow().getDecorView().getRootView();
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && comment_progressbar_relativelayout.getVisibility() == View.VISIBLE) {
                        comment_progressbar_relativelayout.setVisibility(View.GONE);
                        return true;
                    }
                }
                return false;
            }
        });
    }
}
