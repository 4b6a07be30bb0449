/*
 * Shows the members who liked one news-feed item and lets the user open any of them as a profile.
 * onCreate reads the "NewsFeed_ID" extra, builds the list in setUpRecyclerView, and then calls
 * getLikesOFNewsFeedFromServer. That request's callback appends the returned users to arrayList,
 * the same list object the LikesAdapter was built with, and then tells the adapter to refresh.
 * Tapping a row calls getUserDataFromAPI, which fetches that member's full record, packs it into a
 * NearestUserBundleModel and starts OtherUserProfileActivity with it. Both requests share
 * like_progressbar_relativelayout as their busy indicator and report failures through appmethods
 * alert dialogs.
 */
package com.veltavex.hp.kingle.main.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Adapters.LikesAdapter;
import com.veltavex.hp.kingle.main.Models.GetNearByMembersModels.NearestUserBundleModel;
import com.veltavex.hp.kingle.main.Models.GetUserDataModels.GetUserDataGsonModel;
import com.veltavex.hp.kingle.main.Models.GetUserDataModels.UserData;
import com.veltavex.hp.kingle.main.Models.LikesModels.LikesGsonModel;
import com.veltavex.hp.kingle.main.Models.LikesModels.UserDatum;
import com.veltavex.hp.kingle.main.Utilties.ApiClient;
import com.veltavex.hp.kingle.main.Utilties.ApiInterface;
import com.veltavex.hp.kingle.main.Utilties.Appmethods;
import com.veltavex.hp.kingle.main.Utilties.NoConnectivityException;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LikesActivity extends BaseActivity implements View.OnClickListener {


    //widgets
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

    @BindView(R.id.like_progressbar_relativelayout)
    RelativeLayout like_progressbar_relativelayout;

    @BindView(R.id.like_Recyclerview)
    RecyclerView like_Recyclerview;
    private LinearLayoutManager linearLayoutManager;

    LikesAdapter likesAdapter;
    /**
     * Id of the liked news-feed item, taken from the launching intent and passed unchanged to the
     * likes request.
     */
    private String newFeed_Id;
    /**
     * The adapter is built with this exact list and is only told to refresh later, so this
     * instance must never be replaced; new rows have to be added to it.
     */
    private ArrayList<UserDatum> arrayList = new ArrayList<>();
    /**
     * Row-tap callback handed to the adapter; it turns a tapped UserDatum into a profile fetch by
     * user id.
     */
    private LikesAdapter.onItemClickListener listener;
    /**
     * Instance used for alert dialogs and for HTTP error handling, while the connectivity and
     * progress-bar checks are called statically.
     */
    private Appmethods appmethods;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_likes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_likes);
        ButterKnife.bind(this);
        appmethods = new Appmethods();
        toolbar_title_tv.setText(getResources().getString(R.string.likes));
        // getStringExtra returns null when the extra is absent, and that null would then go into
        // the request as the id.
        newFeed_Id = getIntent().getStringExtra("NewsFeed_ID");
        showToolbarItems();

        //set up recyclerview
        setUpRecyclerView();

        /**GEt AllLikes of particular NewsFeed From Server*/
        getLikesOFNewsFeedFromServer(newFeed_Id);

        back_arrow.setOnClickListener(this);
    }

    /**
     * set Up recyclerview
     */
    private void setUpRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(this);
        // setHasFixedSize(true) tells the RecyclerView that content changes do not resize the view
        // itself, so refreshing the adapter does not trigger a full relayout.
        like_Recyclerview.setHasFixedSize(true);
        like_Recyclerview.setLayoutManager(linearLayoutManager);

        // A tap on a liker opens that member's profile.
        listener = new LikesAdapter.onItemClickListener() {
            @Override
            public void onItemClick(UserDatum userDatum) {
                getUserDataFromAPI(userDatum.getUserId());
            }
        };
        // The adapter starts on the empty list; rows appear only after the likes request adds to
        // it.
        likesAdapter = new LikesAdapter(arrayList, this, listener);
        like_Recyclerview.setAdapter(likesAdapter);
    }

    /**
     * get AllLikes of particular NewsFeed From Server
     */
    private void getLikesOFNewsFeedFromServer(String newsFeedID) {

        // When offline, no request is sent and only the no-connection dialog is shown.
        if (Appmethods.isOnline(this)) {
            // The visibility check keeps the shared spinner from being shown again if the other
            // request already made it visible.
            if (!Appmethods.isProgressbarVisible(like_progressbar_relativelayout)) {

                Appmethods.setProgressbarVisibiltyVisible(like_progressbar_relativelayout, this);
            }
            ApiInterface apiService =
                    ApiClient.getApiClient(this).create(ApiInterface.class);

            Call<LikesGsonModel> call = apiService.getNewsfeedLikes(newsFeedID);

            // enqueue runs the call in the background, and Retrofit on Android delivers these
            // callbacks on the main thread, so the views and adapter are touched directly.
            call.enqueue(new Callback<LikesGsonModel>() {
                @Override
                public void onResponse(Call<LikesGsonModel> call, Response<LikesGsonModel> response) {
                    // The spinner is hidden first on every outcome, before the response is
                    // inspected.
                    if (Appmethods.isProgressbarVisible(like_progressbar_relativelayout)) {

                        Appmethods.setProgressbarVisibiltyGone(like_progressbar_relativelayout, LikesActivity.this);
                    }
                    if (response.isSuccessful()) {

                        String message = response.body().getMessage();
                        // The body carries its own status, separate from the HTTP code. An HTTP
                        // 2xx reply whose body status is not 200 shows the server's message
                        // instead of rows.
                        if (response.body().getStatus() == 200) {

                            // The list is not cleared first, so rows only accumulate. This runs
                            // once, from onCreate.
                            arrayList.addAll(response.body().getUserData());

                            likesAdapter.notifyDataSetChanged();
                        } else {

                            appmethods.showalertDialog(LikesActivity.this, message);
                        }
                    } else {
                        // Non-2xx HTTP codes are handed to appmethods.handleResponse with the raw
                        // code.
                        appmethods.handleResponse(response.code(), LikesActivity.this);
                    }
                }

                @Override
                public void onFailure(Call<LikesGsonModel> call, Throwable t) {
                    if (Appmethods.isProgressbarVisible(like_progressbar_relativelayout)) {

                        Appmethods.setProgressbarVisibiltyGone(like_progressbar_relativelayout, LikesActivity.this);
                    }
                    // A NoConnectivityException gets the no-internet text, and any other failure
                    // gets the generic retry text.
                    if (t instanceof NoConnectivityException) {

                        appmethods.showalertDialog(LikesActivity.this, getResources().getString(R.string.no_internet_connection));
                    } else {

                        appmethods.showalertDialog(LikesActivity.this, getResources().getString(R.string.pls_try_again));
                    }
                }
            });

        } else {

            appmethods.showalertDialog(this, getResources().getString(R.string.no_internet_connection));
        }
    }


    /**
     * Get user Data From API
     */
    private void getUserDataFromAPI(String userId) {
        // Uses the same offline check, spinner handling and error branches as the likes request,
        // with a single user id as input.
        if (Appmethods.isOnline(this)) {
            if (!Appmethods.isProgressbarVisible(like_progressbar_relativelayout)) {

                Appmethods.setProgressbarVisibiltyVisible(like_progressbar_relativelayout, this);
            }
            ApiInterface retrofit_apiService = ApiClient.getApiClient(this).create(ApiInterface.class);
            Call<GetUserDataGsonModel> updateProfileCall = retrofit_apiService.getUserFullData(userId);
            updateProfileCall.enqueue(new Callback<GetUserDataGsonModel>() {
                @Override
                public void onResponse(Call<GetUserDataGsonModel> call, Response<GetUserDataGsonModel> response) {
                    if (Appmethods.isProgressbarVisible(like_progressbar_relativelayout)) {
                        Appmethods.setProgressbarVisibiltyGone(like_progressbar_relativelayout, LikesActivity.this);
                    }
                    if (response.isSuccessful()) {

                        String message = response.body().getMessage();
                        int status = response.body().getStatus();
                        //code for 200 status

                        if (status==200)
                        {
                            // The profile screen receives one flattened model, so each field is
                            // copied out of UserData here.
                            UserData currentUser=response.body().getUserData();
                            String userID=currentUser.getUserId();
                            String profilePhoto=currentUser.getUserImage();
                            String name=currentUser.getName();
                            String location=currentUser.getLocation();
                            String ethnicity=currentUser.getEthnicity();
                            String childUsername=currentUser.getUserName();
                            String maritalStatus=currentUser.getMaritalStatus();
                            String fcmId=currentUser.getFcmId();
                            String hobbies=currentUser.getKidsFavouriteHobbies();
                            String sports=currentUser.getKidsFavouriteSports();
                            String otherNotes=currentUser.getAdditinolInformation();

                            String sportsModified="";
                            // TextUtils.isEmpty is true for both null and "". Each comma-separated
                            // sport that is not "select" (compared ignoring case) is kept and
                            // followed by a space. For example, "Football,select,Tennis" becomes
                            // "Football Tennis ".
                            if (!TextUtils.isEmpty(sports)) {
                                StringBuilder sb = new StringBuilder();
                                //this is comma separated list for sports
                                String[] sportsString = sports.split(",");

                                for (int i = 0; i < sportsString.length; i++) {
                                    if (!sportsString[i].equalsIgnoreCase("select")) {
                                        sb.append(sportsString[i]).append(" ");
                                    }
                                }
                                sportsModified = new String(sb);
                            }

                            // Hobbies and the cleaned sports are merged. "Chess" with "Football
                            // Tennis " gives "Chess Football Tennis ", sports alone become the
                            // hobbies, and when both are empty hobbies becomes null.
                            if(!TextUtils.isEmpty(hobbies) && !TextUtils.isEmpty(sportsModified)){
                                hobbies=hobbies+" "+sportsModified;
                            }
                            else if(TextUtils.isEmpty(hobbies) && !TextUtils.isEmpty(sportsModified)){
                                hobbies=sportsModified;
                            }
                            else if(!TextUtils.isEmpty(hobbies) && TextUtils.isEmpty(sportsModified)){
                                hobbies=hobbies;
                            }else{
                                hobbies=null;
                            }



                            //total kids
                            String totalKids="0";
                            // totalKids stays "0" unless both counts are non-empty, in which case
                            // they are added as integers: boys "2" and girls "1" give "3". A
                            // non-numeric count makes parseInt throw inside the callback.
                            if(!TextUtils.isEmpty(currentUser.getBoys()) && !TextUtils.isEmpty(currentUser.getGirls()))
                                totalKids=String.valueOf(Integer.parseInt(currentUser.getBoys())+Integer.parseInt(currentUser.getGirls()));

                            String userNotification = "";
                            try
                            {
                                // Any exception from this getter is swallowed and userNotification
                                // keeps "".
                                userNotification = currentUser.getUserNotification();
                            }
                            catch(Exception e)
                            {

                            }

                            // The constructor arguments are positional Strings, so their order
                            // must match NearestUserBundleModel's parameter order; swapping two of
                            // them compiles without error.
                            NearestUserBundleModel model = new NearestUserBundleModel(userID, childUsername, profilePhoto,
                                    name,location,ethnicity,maritalStatus,totalKids,hobbies,otherNotes,fcmId, userNotification);
                            Bundle bundle = new Bundle();
                            // The model is sent as a Serializable extra under the key
                            // "Selected_user", and the receiving screen must read it with the same
                            // key.
                            bundle.putSerializable("Selected_user", model);
                            Intent goTo_OtherUserProfile = new Intent(LikesActivity.this, OtherUserProfileActivity.class);
                            goTo_OtherUserProfile.putExtras(bundle);
                            startActivity(goTo_OtherUserProfile);

                        }
                        else
                        {
                            // A successful HTTP reply with a body status other than 200 shows the
                            // server's message, and no screen is opened.
                            appmethods.showalertDialog(LikesActivity.this, message);
                        }
                    } else {

                        appmethods.handleResponse(response.code(), LikesActivity.this);
                    }
                }

                @Override
                public void onFailure(Call<GetUserDataGsonModel> call, Throwable t) {
                    if (Appmethods.isProgressbarVisible(like_progressbar_relativelayout)) {

                        Appmethods.setProgressbarVisibiltyGone(like_progressbar_relativelayout, LikesActivity.this);
                    }
                    if (t instanceof NoConnectivityException) {

                        appmethods.showalertDialog(LikesActivity.this, getResources().getString(R.string.no_internet_connection));
                    } else {

                        appmethods.showalertDialog(LikesActivity.this, getResources().getString(R.string.pls_try_again));
                    }
                }
            });
        } else {

            appmethods.showalertDialog(this, getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * back_arrow is the only view this class registers with this listener, so every click closes
     * the screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }
}
