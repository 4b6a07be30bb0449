/*
 * Shows the newsfeed as a list that grows as the user scrolls. onCreate reads the signed-in user's
 * id from shared preferences, ties the RecyclerView to a list it shares with NewsfeedAdapter, and
 * asks for the first page with skip 0. A scroll listener asks for each later page with skip equal
 * to the number of posts already held, and each reply appends rows and notifies only the inserted
 * range. isLoading blocks a second request while one is in flight, and isLastPage stops paging
 * after an empty page or an error reply. Row taps open detail screens or send a like, footer taps
 * start other screens, and every onResume refreshes the unread badge.
 */
package com.veltavex.hp.kingle.main.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Adapters.NewsfeedAdapter;
import com.veltavex.hp.kingle.main.ChatModule.Activity.FriendsActivity;
import com.veltavex.hp.kingle.main.Models.AddLikeModel.AddLikeGsonModel;
import com.veltavex.hp.kingle.main.Models.GetNotification.GetNotificationGsonModel;
import com.veltavex.hp.kingle.main.Models.NewsFeedModels.NewsFeedGsonModel;
import com.veltavex.hp.kingle.main.Models.NewsFeedModels.UserDatum;
import com.veltavex.hp.kingle.main.Models.NewsfeedModels.NewsfeedRowModel;
import com.veltavex.hp.kingle.main.Utilties.ApiClient;
import com.veltavex.hp.kingle.main.Utilties.ApiInterface;
import com.veltavex.hp.kingle.main.Utilties.AppConstants;
import com.veltavex.hp.kingle.main.Utilties.Appmethods;
import com.veltavex.hp.kingle.main.Utilties.MySharedPreference;
import com.veltavex.hp.kingle.main.Utilties.NoConnectivityException;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The newsfeed: members' pictures and videos, a page at a time (newsfeed.php/{skip}, skip being
 * the number of posts already shown), with the footer tabs of the other main screens. Row taps
 * come back through NewsfeedAdapter.onClickListener; spam reports are sent by the adapter itself.
 */
public class NewfeedActivity extends BaseActivity implements View.OnClickListener, NewsfeedAdapter.onClickListener {

    // No checked-in binding: the toolbar comes from BaseActivity's, the rest is looked up by hand.
    RecyclerView newfeed_recyclerview;
    /**
     * Overlay shown while a feed page loads; the Back key handler hides it before the screen
     * itself would close.
     */
    RelativeLayout newfeed_progressbar_relativelayout;
    RelativeLayout newsfeedTab, chatTab, notificationTab, profileTab;
    /**
     * Badge on the notification tab; it shows the server's unread count when that is above zero
     * and is hidden otherwise.
     */
    TextView notificationfooter_count_tv;

    private Appmethods appmethods;
    private MySharedPreference mySharedPreference;
    /**
     * Read once in onCreate and sent with every feed, like and notification-count request on this
     * screen.
     */
    private String my_userId;
    private LinearLayoutManager linearLayoutManager;
    private NewsfeedAdapter newsfeedAdapter;
    /**
     * Rows are only ever appended here, so its size is both the next skip value and the position
     * of the first new row.
     */
    private ArrayList<NewsfeedRowModel> arrayList = new ArrayList<>();
    /**
     * True from the moment a page request is enqueued until either callback runs, so scroll events
     * in between cannot ask for the same skip twice.
     */
    private boolean isLoading = false;
    /** Set once a page comes back empty: there is nothing more to load. */
    private boolean isLastPage = false;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_newfeed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newfeed_recyclerview = findViewById(R.id.newfeed_recyclerview);
        newfeed_progressbar_relativelayout = findViewById(R.id.newfeed_progressbar_relativelayout);
        newsfeedTab = findViewById(R.id.newsfeedTab);
        chatTab = findViewById(R.id.chatTab);
        notificationTab = findViewById(R.id.notificationTab);
        profileTab = findViewById(R.id.profileTab);
        notificationfooter_count_tv = findViewById(R.id.notificationfooter_count_tv);

        appmethods = new Appmethods();
        mySharedPreference = new MySharedPreference();
        my_userId = mySharedPreference.getStringSharedPref(this, "UserID_key");
        toolbar_module_tv.setText(getResources().getString(R.string.newsfeed));
        showToolbarItems();
        handleProgressBarOnBackPress();

        setUpRecyclerView();
        // Skip 0 means nothing is listed yet; an empty reply to this request is the only case that
        // shows the no-post alert.
        getNewsfeedFromServer(0);

        // newsfeedTab is this screen, so it gets no listener.
        chatTab.setOnClickListener(this);
        notificationTab.setOnClickListener(this);
        profileTab.setOnClickListener(this);
        back_arrow.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back to the front, not only at creation, so the badge is
        // read again after other screens were visited.
        getUnreadNotificationCount(my_userId);
    }

    private void setUpRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(this);
        newfeed_recyclerview.setLayoutManager(linearLayoutManager);
        // arrayList is handed over once; later pages are added to that same list and announced
        // with notifyItemRangeInserted instead of setting a new adapter.
        newsfeedAdapter = new NewsfeedAdapter(this, arrayList, this);
        newfeed_recyclerview.setAdapter(newsfeedAdapter);
        // The next page is asked for when the last row shows.
        newfeed_recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with 10 rows held, the request fires once position 9 is visible and
                // asks for skip 10. With an empty list the last visible position is -1, which
                // would pass the >= -1 test, so the size check keeps this from firing before the
                // first page.
                if (!isLoading && !isLastPage && arrayList.size() > 0
                        && linearLayoutManager.findLastVisibleItemPosition() >= arrayList.size() - 1) {
                    getNewsfeedFromServer(arrayList.size());
                }
            }
        });
    }

    /*Get one page of the newsfeed, starting after the skip posts already shown*/
    private void getNewsfeedFromServer(final int skip) {
        if (Appmethods.isOnline(this)) {
            // Set only on the online path; offline, neither flag changes, so a later scroll to the
            // end tries again.
            isLoading = true;
            if (!Appmethods.isProgressbarVisible(newfeed_progressbar_relativelayout)) {
                Appmethods.setProgressbarVisibiltyVisible(newfeed_progressbar_relativelayout, this);
            }
            ApiInterface apiInterface = ApiClient.getApiClient(this).create(ApiInterface.class);
            Call<NewsFeedGsonModel> call = apiInterface.getNewsfeed(skip, my_userId);
            call.enqueue(new Callback<NewsFeedGsonModel>() {
                @Override
                public void onResponse(Call<NewsFeedGsonModel> call, Response<NewsFeedGsonModel> response) {
                    // Cleared before anything else, so every outcome, an empty page included, lets
                    // the scroll listener decide again.
                    isLoading = false;
                    if (Appmethods.isProgressbarVisible(newfeed_progressbar_relativelayout)) {
                        Appmethods.setProgressbarVisibiltyGone(newfeed_progressbar_relativelayout, NewfeedActivity.this);
                    }
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            List<UserDatum> userData = response.body().getUserData();
                            if (userData != null && userData.size() > 0) {
                                // Position of the first appended row; e.g. 10 rows held plus 5
                                // received notifies positions 10 to 14.
                                int start = arrayList.size();
                                for (UserDatum post : userData) {
                                    arrayList.add(toRowModel(post));
                                }
                                newsfeedAdapter.notifyItemRangeInserted(start, userData.size());
                            } else {
                                // An empty page ends paging for the life of this screen; nothing
                                // here ever sets isLastPage back to false.
                                isLastPage = true;
                                // Only the very first page reports that there are no posts; an
                                // empty later page just stops paging without a message.
                                if (skip == 0) {
                                    appmethods.showalertDialog(NewfeedActivity.this, getResources().getString(R.string.no_post_found));
                                }
                            }
                        } else {
                            // A non-200 status in the body also stops paging, and the server's own
                            // message is shown.
                            isLastPage = true;
                            appmethods.showalertDialog(NewfeedActivity.this, response.body().getMessage());
                        }
                    } else {
                        // HTTP errors stop paging as well and pass their status code to
                        // handleResponse.
                        isLastPage = true;
                        appmethods.handleResponse(response.code(), NewfeedActivity.this);
                    }
                }

                @Override
                public void onFailure(Call<NewsFeedGsonModel> call, Throwable t) {
                    // A transport failure leaves isLastPage alone, so scrolling to the end again
                    // repeats the same skip.
                    isLoading = false;
                    if (Appmethods.isProgressbarVisible(newfeed_progressbar_relativelayout)) {
                        Appmethods.setProgressbarVisibiltyGone(newfeed_progressbar_relativelayout, NewfeedActivity.this);
                    }
                    // NoConnectivityException gets the offline message; any other failure gets the
                    // generic retry message.
                    if (t instanceof NoConnectivityException) {
                        appmethods.showalertDialog(NewfeedActivity.this, getResources().getString(R.string.no_internet_connection));
                    } else {
                        appmethods.showalertDialog(NewfeedActivity.this, getResources().getString(R.string.pls_try_again));
                    }
                }
            });
        } else {
            appmethods.showalertDialog(this, getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * The server sends the flags as "1"/"0" and the picture, video and avatar as paths relative to
     * the API's base URL.
     */
    private NewsfeedRowModel toRowModel(UserDatum post) {
        // The flags compare against "1", so any other value, null included, reads as false. The
        // avatar and media paths get BASE_URL prepended, so a path such as "uploads/a.jpg" becomes
        // BASE_URL followed by that text.
        return new NewsfeedRowModel(post.getUserId(), post.getUserName(), AppConstants.BASE_URL + post.getUserImage(),
                post.getUserEmail(), post.getNewsfeedId(), "1".equals(post.getIsVideo()), AppConstants.BASE_URL + post.getUrl(),
                post.getLikeCount(), post.getCommentCount(), "1".equals(post.getIsLiked()), post.getCreatedAt());
    }

    @Override
    public void onItemClick(NewsfeedRowModel newsfeedRowModel, int id) {
        Intent intent;
        // id is the resource id of the view tapped in the row, as reported by the adapter; ids not
        // listed here do nothing.
        switch (id) {
            case R.id.newsfeed_Image:
                intent = new Intent(this, VideoPlayerActivity.class);
                // The full media URL built in toRowModel goes under the key VideoPlayerActivity
                // reads.
                intent.putExtra("video_url", newsfeedRowModel.getUrl());
                startActivity(intent);
                break;
            case R.id.newsfeed_userImg:
                intent = new Intent(this, OtherProfile.class);
                // The poster's id, so OtherProfile opens that member rather than the signed-in
                // user.
                intent.putExtra("USER_ID", newsfeedRowModel.getUserID());
                startActivity(intent);
                break;
            case R.id.newsfeed_cmt:
                intent = new Intent(this, CommentActivity.class);
                // CommentActivity here and LikesActivity below both receive the post id under the
                // same "NewsFeed_ID" key.
                intent.putExtra("NewsFeed_ID", newsfeedRowModel.getNewfeed_Id());
                startActivity(intent);
                break;
            case R.id.likeCount_layout:
                intent = new Intent(this, LikesActivity.class);
                intent.putExtra("NewsFeed_ID", newsfeedRowModel.getNewfeed_Id());
                startActivity(intent);
                break;
            case R.id.like_layout:
                // The adapter has already flipped the row; the server is told the new state.
                addLike(newsfeedRowModel.getNewfeed_Id(), newsfeedRowModel.is_Liked());
                break;
        }
    }

    /*Like or unlike a post*/
    private void addLike(String newsfeed_id, boolean like) {
        if (Appmethods.isOnline(this)) {
            ApiInterface apiInterface = ApiClient.getApiClient(this).create(ApiInterface.class);
            Call<AddLikeGsonModel> call = apiInterface.addNewsfeedLike(newsfeed_id, my_userId, like);
            call.enqueue(new Callback<AddLikeGsonModel>() {
                @Override
                public void onResponse(Call<AddLikeGsonModel> call, Response<AddLikeGsonModel> response) {
                    // A 200 reply changes nothing on screen; only a non-200 body status, an HTTP
                    // error or a failure shows a message.
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() != 200) {
                            appmethods.showalertDialog(NewfeedActivity.this, response.body().getMessage());
                        }
                    } else {
                        appmethods.handleResponse(response.code(), NewfeedActivity.this);
                    }
                }

                @Override
                public void onFailure(Call<AddLikeGsonModel> call, Throwable t) {
                    if (t instanceof NoConnectivityException) {
                        appmethods.showalertDialog(NewfeedActivity.this, getResources().getString(R.string.no_internet_connection));
                    } else {
                        appmethods.showalertDialog(NewfeedActivity.this, getResources().getString(R.string.pls_try_again));
                    }
                }
            });
        } else {
            appmethods.showalertDialog(this, getResources().getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tab taps start the other main screens on top of this one; this activity is not
            // finished.
            case R.id.chatTab:
                startActivity(new Intent(this, FriendsActivity.class));
                break;
            case R.id.notificationTab:
                startActivity(new Intent(this, NotificationActivity.class));
                break;
            // The profile tab starts InviteFriendActivity.
            case R.id.profileTab:
                startActivity(new Intent(this, InviteFriendActivity.class));
                break;
            case R.id.back_arrow:
                // The toolbar arrow takes the same route as the system Back action.
                onBackPressed();
                break;
        }
    }

    /*Method to get particular User unread notification count*/
    private void getUnreadNotificationCount(String userID) {
        if (Appmethods.isOnline(this)) {
            ApiInterface apiService = ApiClient.getApiClient(this).create(ApiInterface.class);
            // The reply carries the unread count as text in the first entry of its userData list.
            Call<GetNotificationGsonModel> call = apiService.getNotificationCount(userID);
            call.enqueue(new Callback<GetNotificationGsonModel>() {
                @Override
                public void onResponse(Call<GetNotificationGsonModel> call, Response<GetNotificationGsonModel> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            // The text is parsed as a number: "3" shows the badge reading 3, "0"
                            // hides it; a non-200 body status leaves the badge as it was.
                            if (Integer.parseInt(response.body().getUserData().get(0).getNotifications()) > 0) {
                                notificationfooter_count_tv.setVisibility(View.VISIBLE);
                                notificationfooter_count_tv.setText(response.body().getUserData().get(0).getNotifications());
                            } else {
                                notificationfooter_count_tv.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // HTTP errors go to handleResponse, the same as in the other requests on
                        // this screen.
                        appmethods.handleResponse(response.code(), NewfeedActivity.this);
                    }
                }

                @Override
                public void onFailure(Call<GetNotificationGsonModel> call, Throwable t) {
                    if (t instanceof NoConnectivityException) {
                        appmethods.showalertDialog(NewfeedActivity.this, getResources().getString(R.string.no_internet_connection));
                    } else {
                        appmethods.showalertDialog(NewfeedActivity.this, getResources().getString(R.string.pls_try_again));
                    }
                }
            });
        } else {
            appmethods.showalertDialog(this, getResources().getString(R.string.no_internet_connection));
        }
    }

    /*While the progress overlay shows, Back only hides it*/
    private void handleProgressBarOnBackPress() {
        // The listener goes on the window's root view so a Back press is seen for the whole
        // screen.
        View rootView = getWindow().getDecorView().getRootView();
        // The root must be focusable in touch mode and hold focus, or key events go to another
        // view and this listener never runs.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    // The press is consumed on key down only while the overlay is visible; at any
                    // other time false lets the normal Back handling close the screen.
                    if (newfeed_progressbar_relativelayout.getVisibility() == View.VISIBLE) {
                        Appmethods.setProgressbarVisibiltyGone(newfeed_progressbar_relativelayout, NewfeedActivity.this);
                        return true;
                    }
                }
                return false;
            }
        });
    }
}
