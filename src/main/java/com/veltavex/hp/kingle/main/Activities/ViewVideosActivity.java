/*
 * Shows the videos of one user, named in the launching intent, as a vertical list, and opens a
 * player screen for the item the user taps. onCreate binds the views, reads the user id and name
 * from the intent extras, sets the toolbar title and starts the video request. The request
 * callback fills arrayList and only then builds the adapter. Each onResume fetches the signed-in
 * user's unread notification count for the footer badge. A shared progress overlay is shown before
 * the video request and hidden in both callbacks, and the back key can also dismiss it.
 */
package com.veltavex.hp.kingle.main.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Adapters.ViewVideosAdapter;
import com.veltavex.hp.kingle.main.ChatModule.Activity.FriendsActivity;
import com.veltavex.hp.kingle.main.Models.GetNotification.GetNotificationGsonModel;
import com.veltavex.hp.kingle.main.Models.GetUserVideoModels.GetVideoGsonModel;
import com.veltavex.hp.kingle.main.Models.GetUserVideoModels.UserDatum;
import com.veltavex.hp.kingle.main.Utilties.ApiClient;
import com.veltavex.hp.kingle.main.Utilties.ApiInterface;
import com.veltavex.hp.kingle.main.Utilties.Appmethods;
import com.veltavex.hp.kingle.main.Utilties.MySharedPreference;
import com.veltavex.hp.kingle.main.Utilties.NoConnectivityException;
import com.veltavex.hp.kingle.main.Utilties.VerticalLineDecorator;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One listener serves the four footer tabs and the toolbar back arrow; onClick tells them apart by
 * view id.
 */
public class ViewVideosActivity extends BaseActivity implements View.OnClickListener {

    /**
     * ButterKnife.bind in onCreate fills the bound fields, so they are null until then.
     */
    @BindView(R.id.viewVideos_recyclerview)
    RecyclerView viewVideos_recyclerview;
    @BindView(R.id.videoView_progressbar_relativelayout)
    RelativeLayout videoView_progressbar_relativelayout;

    private Appmethods appmethods;
    /**
     * A new list replaces this one at the start of every video request, so results never pile up
     * across calls. The adapter is given this same list instance.
     */
    private ArrayList<UserDatum> arrayList;
    private LinearLayoutManager linearLayoutManager;
    /**
     * userId is the user whose videos are shown and comes from the intent. my_userId is the
     * signed-in user, read from shared preferences, and is used only for the notification count.
     */
    private String userId, userName, my_userId;
    private Bundle bundle;
    private MySharedPreference mySharedPreference;

    @BindView(R.id.notificationfooter_count_tv)
    TextView notificationfooter_count_tv;

    @BindView(R.id.toolbar_drawer)
    ImageView toolbar_drawer;

    @BindView(R.id.toolbar_relativelayout)
    RelativeLayout toolbar_relativelayout;

    @BindView(R.id.back_arrow)
    ImageView back_arrow;

    @BindView(R.id.toolbar_default)
    Toolbar toolbar_default;

    @BindView(R.id.newsfeedTab)
    RelativeLayout newsfeedTab;

    @BindView(R.id.chatTab)
    RelativeLayout chatTab;

    @BindView(R.id.notificationTab)
    RelativeLayout notificationTab;

    @BindView(R.id.profileTab)
    RelativeLayout profileTab;

    @BindView(R.id.toolbar_tv)
    TextView toolbar_title_tv;

    @Override
    protected int getLayoutResource() {
        // This is the same layout that onCreate passes to setContentView.
        return R.layout.fragment_view_videos;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_view_videos);
        // Binding must come after setContentView, because the views it looks up exist only once
        // the content is inflated.
        ButterKnife.bind(this);
        showToolbarItems();
        // Installs the back-key handler that can hide the progress overlay.
        handleProgressBarOnBackPress();
        appmethods = new Appmethods();
        mySharedPreference = new MySharedPreference();
        my_userId = mySharedPreference.getStringSharedPref(this, "UserID_key");

        // The launcher must supply extras under "UserId_for_Video" and "UserName_for_Video";
        // getExtras is used here without a null check.
        bundle = getIntent().getExtras();
        userId = bundle.getString("UserId_for_Video");
        userName = bundle.getString("UserName_for_Video");
        // For a userName of "X", the title becomes "X", then a space, then the R.string.videos
        // text.
        toolbar_title_tv.setText(userName + " " + getResources().getString(R.string.videos));
        getAllVideoFromAPI(userId);

        newsfeedTab.setOnClickListener(this);
        chatTab.setOnClickListener(this);
        notificationTab.setOnClickListener(this);
        profileTab.setOnClickListener(this);
        back_arrow.setOnClickListener(this);
    }


    /*--------GET ALL VIDEOS FROM API-----------------*/
    private void getAllVideoFromAPI(final String userId) {
        arrayList = new ArrayList<>();
        // When offline, no request is made and the branch at the end shows the no-internet dialog
        // instead.
        if (Appmethods.isOnline(ViewVideosActivity.this)) {
            // The overlay is shown only if it is not already visible, which avoids showing it
            // twice.
            if (!Appmethods.isProgressbarVisible(videoView_progressbar_relativelayout)) {
                Appmethods.setProgressbarVisibiltyVisible(videoView_progressbar_relativelayout, ViewVideosActivity.this);
            }
            ApiInterface apiInterface = ApiClient.getApiClient(this).create(ApiInterface.class);
            Call<GetVideoGsonModel> call = apiInterface.getAllVideos(userId);
            // enqueue runs the call in the background, and Retrofit delivers the callbacks on the
            // Android main thread, so they can touch views directly.
            call.enqueue(new Callback<GetVideoGsonModel>() {
                @Override
                public void onResponse(Call<GetVideoGsonModel> call, Response<GetVideoGsonModel> response) {
                    // The overlay is hidden before any branching, so it is cleared whatever the
                    // outcome.
                    if (Appmethods.isProgressbarVisible(videoView_progressbar_relativelayout)) {
                        Appmethods.setProgressbarVisibiltyGone(videoView_progressbar_relativelayout, ViewVideosActivity.this);
                    }
                    // There are two checks. An HTTP 2xx means the transport succeeded; the body's
                    // status field must then equal 200. Any other body status shows the server's
                    // message.
                    if (response.isSuccessful()) {
                        String message = response.body().getMessage();
                        if (response.body().getStatus() == 200) {
                            List<UserDatum> userData = response.body().getUserData();
                            // A null or empty list shows the no-videos dialog, and the
                            // RecyclerView is left without an adapter.
                            if(userData!=null && userData.size()>0) {
                                for (UserDatum userDatum : userData) {
                                    arrayList.add(userDatum);
                                }
                                setVideoListDataInRecyclerview(arrayList);
                            }else{
                                appmethods.showalertDialog(ViewVideosActivity.this, getResources().getString(R.string.no_Video_found));
                            }
                        } else {
                            appmethods.showalertDialog(ViewVideosActivity.this, message);
                        }
                    } else {
                        // For non-2xx replies, the HTTP code is passed to handleResponse.
                        appmethods.handleResponse(response.code(), ViewVideosActivity.this);
                    }
                }

                @Override
                public void onFailure(Call<GetVideoGsonModel> call, Throwable t) {
                    if (Appmethods.isProgressbarVisible(videoView_progressbar_relativelayout)) {
                        Appmethods.setProgressbarVisibiltyGone(videoView_progressbar_relativelayout, ViewVideosActivity.this);
                    }
                    // A NoConnectivityException gets the no-internet message; every other failure
                    // gets the generic retry message.
                    if (t instanceof NoConnectivityException) {
                        appmethods.showalertDialog(ViewVideosActivity.this, getResources().getString(R.string.no_internet_connection));
                    } else {
                        appmethods.showalertDialog(ViewVideosActivity.this, getResources().getString(R.string.pls_try_again));
                    }
                }
            });
        } else {
            appmethods.showalertDialog(ViewVideosActivity.this, getResources().getString(R.string.no_internet_connection));
        }
    }


    /**
     * Called only after a non-empty result. It sets up the layout manager and spacing, then
     * attaches an adapter over the given list.
     */
    private void setVideoListDataInRecyclerview(ArrayList<UserDatum> arrayList) {
        viewVideos_recyclerview.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(ViewVideosActivity.this);
        viewVideos_recyclerview.setLayoutManager(linearLayoutManager);
        viewVideos_recyclerview.addItemDecoration(new VerticalLineDecorator(20));
        ViewVideosAdapter viewVideosAdapter = new ViewVideosAdapter(arrayList, ViewVideosActivity.this, new ViewVideosAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(UserDatum item) {
                // The item's gallery video value is appended to a fixed base address, so that
                // value is treated as a path relative to that base.
                String video_fullPath = "http://media-host.example/app/" + item.getUserGalleryVideoValue();

                Intent intent = new Intent(ViewVideosActivity.this, VideoPlayerActivity.class);
                // The player activity receives the full address under the key "video_url".
                intent.putExtra("video_url", video_fullPath);
                startActivity(intent);
            }
        });
        viewVideos_recyclerview.setAdapter(viewVideosAdapter);
    }

    private void handleProgressBarOnBackPress() {
        View v = this.getWindow().getDecorView().getRootView();
        // The root view must be focusable in touch mode and hold focus, or its key listener would
        // receive no key events.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down event is handled; the matching key-up falls through and
                // returns false.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            // If the overlay is visible, back hides it and returns true, which
                            // consumes the event so the activity stays open. The request keeps
                            // running, and its callback only hides the overlay if it is still
                            // visible. Otherwise false lets normal back handling run.
                            if (videoView_progressbar_relativelayout.getVisibility() == View.VISIBLE) {
                                videoView_progressbar_relativelayout.setVisibility(View.GONE);
                                return true;
                            } else {
                                return false;
                            }
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.newsfeedTab:
                startActivity(new Intent(ViewVideosActivity.this, NewfeedActivity.class));
                break;
            case R.id.chatTab:
                startActivity(new Intent(ViewVideosActivity.this, FriendsActivity.class));
                break;
            case R.id.notificationTab:
                startActivity(new Intent(ViewVideosActivity.this, NotificationActivity.class));
                break;
            // The profile tab opens InviteFriendActivity.
            case R.id.profileTab:
                startActivity(new Intent(ViewVideosActivity.this, InviteFriendActivity.class));
                break;
            case R.id.back_arrow:
                // The toolbar arrow takes the same path as the system back button.
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //get unread_notification_count
        getUnreadNotificationCount(my_userId);
    }

    /**
     * Unlike the video request, this request shows no progress overlay.
     */
    private void getUnreadNotificationCount(String user_id) {
        if (Appmethods.isOnline(ViewVideosActivity.this)) {
            ApiInterface apiInterface = ApiClient.getApiClient(this).create(ApiInterface.class);
            Call<GetNotificationGsonModel> call = apiInterface.getNotificationCount(user_id);
            call.enqueue(new Callback<GetNotificationGsonModel>() {
                @Override
                public void onResponse(Call<GetNotificationGsonModel> call, Response<GetNotificationGsonModel> response) {

                    if (response.isSuccessful()) {
                        // When the body status is not 200, the badge is left as it was.
                        if (response.body().getStatus() == 200) {
                            // The count arrives as a string in the first userData entry and is
                            // parsed as an int. For example, "3" shows the badge with the text
                            // "3", while "0" hides it.
                            if (Integer.parseInt(response.body().getUserData().get(0).getNotifications()) > 0) {
                                notificationfooter_count_tv.setVisibility(View.VISIBLE);
                                notificationfooter_count_tv.setText(response.body().getUserData().get(0).getNotifications());
                            } else {
                                notificationfooter_count_tv.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        appmethods.handleResponse(response.code(), ViewVideosActivity.this);
                    }
                }

                @Override
                public void onFailure(Call<GetNotificationGsonModel> call, Throwable t) {
                    if (t instanceof NoConnectivityException) {
                        appmethods.showalertDialog(ViewVideosActivity.this, getResources().getString(R.string.no_internet_connection));
                    } else {
                        appmethods.showalertDialog(ViewVideosActivity.this, getResources().getString(R.string.pls_try_again));
                    }
                }
            });

        } else {
            appmethods.showalertDialog(ViewVideosActivity.this, getResources().getString(R.string.no_internet_connection));
        }

    }
}
