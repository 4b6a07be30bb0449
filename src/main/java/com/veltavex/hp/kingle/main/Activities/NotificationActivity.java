/*
 * Shows the signed-in user's notifications and lets the user open a sender's profile. onCreate
 * reads the stored user id and then starts two requests without waiting: one loads the
 * notification list, the other calls the update-notification endpoint. A loaded list is mapped to
 * adapter rows and shown in the RecyclerView, and tapping a row fetches that sender's full data
 * and opens OtherUserProfileActivity with it. All three requests share one progress overlay, which
 * each request shows if hidden and hides when it completes, so the first reply to arrive hides it
 * for all. While the overlay is visible, the back key hides it instead of leaving.
 */
package com.veltavex.hp.kingle.main.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Adapters.NotificationAdapter;
import com.veltavex.hp.kingle.main.Models.GetNearByMembersModels.NearestUserBundleModel;
import com.veltavex.hp.kingle.main.Models.GetUserDataModels.GetUserDataGsonModel;
import com.veltavex.hp.kingle.main.Models.GetUserDataModels.UserData;
import com.veltavex.hp.kingle.main.Models.NotificationModels.NotificationAdpaterRowModel;
import com.veltavex.hp.kingle.main.Models.NotificationModels.NotificationRowModel;
import com.veltavex.hp.kingle.main.Models.NotificationModels.UserDatum;
import com.veltavex.hp.kingle.main.Models.UpdateNotificationModel.UpdateNotificationGsonModel;
import com.veltavex.hp.kingle.main.Utilties.ApiClient;
import com.veltavex.hp.kingle.main.Utilties.ApiInterface;
import com.veltavex.hp.kingle.main.Utilties.Appmethods;
import com.veltavex.hp.kingle.main.Utilties.MySharedPreference;
import com.veltavex.hp.kingle.main.Utilties.NoConnectivityException;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in onCreate and used only to read the stored user id.
     */
    private MySharedPreference mySharedPreference;
    private Appmethods appmethods;
    /**
     * Read once in onCreate from the "UserID_key" preference and passed to both startup requests.
     */
    private String user_id;
    /**
     * Replaced with a new list on each HTTP 200 list response, then handed to a new adapter, so
     * rows from an earlier load are never kept.
     */
    private List<NotificationAdpaterRowModel> notificationArrayList;

    private LinearLayoutManager linearLayoutManager;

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

    @BindView(R.id.notification_RecyclerView)
    RecyclerView notification_RecyclerView;
    @BindView(R.id.empty_view)
    TextView emptyView;
    @BindView(R.id.notification_progressbar_relativelayout)
    RelativeLayout notification_progressbar_relativelayout;

    /**
     * Returns the same layout that onCreate also passes to setContentView.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_notification;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views must be bound before the title text is set or the listeners are attached,
        // because those fields are null until ButterKnife.bind runs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);
        showToolbarItems();
        appmethods = new Appmethods();
        handleProgressBarOnBackPress();
        mySharedPreference = new MySharedPreference();
        toolbar_title_tv.setText(getResources().getString(R.string.notification));
        // The same id is used for the list request and the update request, which both start here,
        // so their replies can arrive in either order.
        user_id = mySharedPreference.getStringSharedPref(this, "UserID_key");
        getAllNotificationOfUser(user_id);
        updateNotification(user_id);
        back_arrow.setOnClickListener(this);
    }

    /**
     * Loads the user's notifications and builds the list only when the reply is HTTP 200 with a
     * non-empty list. When the device is offline, no request is made and only an alert is shown.
     */
    private void getAllNotificationOfUser(String user_id) {
        boolean isOnline = Appmethods.isOnline(NotificationActivity.this);
        if (isOnline) {
            // Shows the overlay only if it is hidden, because the parallel update request may
            // already have shown it.
            if (!Appmethods.isProgressbarVisible(notification_progressbar_relativelayout)) {
                Appmethods.setProgressbarVisibiltyVisible(notification_progressbar_relativelayout, this);
            }
            ApiInterface api = ApiClient.getApiClient(this).create(ApiInterface.class);
            Call<NotificationRowModel> call = api.getAllNotifications(user_id);
            call.enqueue(new Callback<NotificationRowModel>() {
                @Override
                public void onResponse(Call<NotificationRowModel> call, Response<NotificationRowModel> response) {
                    if (Appmethods.isProgressbarVisible(notification_progressbar_relativelayout)) {
                        Appmethods.setProgressbarVisibiltyGone(notification_progressbar_relativelayout, NotificationActivity.this);
                    }
                    // isSuccessful covers every 2xx code, so a 2xx reply other than 200 falls
                    // through to an alert that shows the HTTP reason phrase.
                    if (response.isSuccessful()) {
                        String message = response.message();
                        int code = response.code();
                        if (code == 200) {
                            notificationArrayList = new ArrayList<>();
                            // Each UserDatum becomes one row with sender id, title, message and
                            // sender image, in server order. A null or empty list shows the "no
                            // notification" alert and leaves the RecyclerView without an adapter.
                            List<UserDatum> userDatumList = response.body().getUserData();
                            if (userDatumList != null && userDatumList.size() > 0) {
                                for (UserDatum um : userDatumList) {
                                    NotificationAdpaterRowModel notificationAdpaterRowModel = new NotificationAdpaterRowModel(um.getSenderId(), um.getTitle(), um.getMessage(), um.getSenderImage());
                                    notificationArrayList.add(notificationAdpaterRowModel);
                                }
                                setRecyclerView();
                            } else {
                                appmethods.showalertDialog(NotificationActivity.this, getResources().getString(R.string.no_notification));
                            }
                        } else {
                            appmethods.showalertDialog(NotificationActivity.this, message);
                        }
                    } else {
                        // Non-2xx codes are passed to Appmethods.handleResponse.
                        appmethods.handleResponse(response.code(), NotificationActivity.this);
                    }

                }

                @Override
                public void onFailure(Call<NotificationRowModel> call, Throwable t) {
                    if (Appmethods.isProgressbarVisible(notification_progressbar_relativelayout)) {
                        Appmethods.setProgressbarVisibiltyGone(notification_progressbar_relativelayout, NotificationActivity.this);
                    }
                    // A NoConnectivityException gets the offline message, and every other failure
                    // gets the generic retry message.
                    if (t instanceof NoConnectivityException) {
                        appmethods.showalertDialog(NotificationActivity.this, getResources().getString(R.string.no_internet_connection));
                    } else {
                        appmethods.showalertDialog(NotificationActivity.this, getResources().getString(R.string.Please_try_again));
                    }
                }
            });
        } else {
            appmethods.showalertDialog(NotificationActivity.this, getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * Attaches a fresh layout manager and adapter over notificationArrayList each time a list
     * loads. setHasFixedSize tells the RecyclerView that item changes do not alter its own size.
     */
    private void setRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(this);
        notification_RecyclerView.setHasFixedSize(true);
        notification_RecyclerView.setLayoutManager(linearLayoutManager);
        NotificationAdapter notificationAdapter = new NotificationAdapter(NotificationActivity.this, notificationArrayList, new NotificationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(NotificationAdpaterRowModel item, int id) {
                Log.e("Clicked user", item.getUserID());
                String user_id = item.getUserID();
                // A sender id of "0" has no profile to fetch and shows the "unable to fetch"
                // alert. Any other id, including an empty one, triggers a profile request.
                if (!user_id.equalsIgnoreCase("0")) {
                    getUserDataFromAPI(user_id);
                } else {
                    appmethods.showalertDialog(NotificationActivity.this, getResources().getString(R.string.unable_to_fetch));
                }
            }
        });
        notification_RecyclerView.setAdapter(notificationAdapter);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener, and it closes the screen.
        switch (v.getId()) {
            case R.id.back_arrow:
                finish();
                break;
        }
    }

    /**
     * Fetches one user's full data, flattens it into a NearestUserBundleModel, and opens
     * OtherUserProfileActivity. Unlike the list request, success here is decided by the status
     * field in the body, not by the HTTP code.
     */
    private void getUserDataFromAPI(String user_id) {
        boolean isOnline = Appmethods.isOnline(NotificationActivity.this);
        if (isOnline) {
            if (!Appmethods.isProgressbarVisible(notification_progressbar_relativelayout)) {
                Appmethods.setProgressbarVisibiltyVisible(notification_progressbar_relativelayout, this);
            }
            ApiInterface api = ApiClient.getApiClient(NotificationActivity.this).create(ApiInterface.class);
            Call<GetUserDataGsonModel> call = api.getUserFullData(user_id);
            call.enqueue(new Callback<GetUserDataGsonModel>() {
                @Override
                public void onResponse(Call<GetUserDataGsonModel> call, Response<GetUserDataGsonModel> response) {
                    if (Appmethods.isProgressbarVisible(notification_progressbar_relativelayout)) {
                        Appmethods.setProgressbarVisibiltyGone(notification_progressbar_relativelayout, NotificationActivity.this);
                    }
                    if (response.isSuccessful()) {
                        String message = response.body().getMessage();
                        int status = response.body().getStatus();
                        if (status == 200) {
                            UserData usersData = response.body().getUserData();
                            String userId = usersData.getUserId();
                            String userImage = usersData.getUserImage();
                            String fullName = usersData.getName();
                            String location = usersData.getLocation();
                            String ethinicity = usersData.getEthnicity();
                            String userName = usersData.getUserName();
                            String maritalStatus = usersData.getMaritalStatus();
                            String userFcmID = usersData.getFcmId();
                            String kidsFavoriteHobbies = usersData.getKidsFavouriteHobbies();
                            String kidsFavorieSports = usersData.getKidsFavouriteSports();
                            String additionalInformation = usersData.getAdditinolInformation();
                            String favHobbiesAndSports = "";
                            // Splits the sports on commas and drops entries equal to "select"
                            // (case-insensitive), adding a space after each kept entry. For
                            // example, "Soccer,select,Tennis" becomes "Soccer Tennis ". If every
                            // entry is "select", the result is empty.
                            if (!TextUtils.isEmpty(kidsFavorieSports)) {
                                StringBuilder builder = new StringBuilder();
                                for (String sports : kidsFavorieSports.split(",")) {
                                    if (!sports.equalsIgnoreCase("select")) {
                                        builder.append(sports + " ");
                                    }
                                }
                                favHobbiesAndSports = new String(builder);
                            }
                            // Joins the hobbies in front of the sports, so hobbies "Chess" with
                            // the value above gives "Chess Soccer Tennis ". If both are empty the
                            // result is null. If only the sports are present, no branch matches
                            // and the sports string is kept as is.
                            if (!TextUtils.isEmpty(kidsFavoriteHobbies) && !TextUtils.isEmpty(favHobbiesAndSports)) {
                                favHobbiesAndSports = kidsFavoriteHobbies + " " + favHobbiesAndSports;
                            } else if (TextUtils.isEmpty(kidsFavoriteHobbies) && TextUtils.isEmpty(favHobbiesAndSports)) {
                                favHobbiesAndSports = null;
                            } else if (!TextUtils.isEmpty(kidsFavoriteHobbies) && TextUtils.isEmpty(favHobbiesAndSports)) {
                                favHobbiesAndSports = kidsFavoriteHobbies;
                            }
                            String totalKids = "";
                            boolean boysValueEmpty = TextUtils.isEmpty(usersData.getBoys());
                            boolean girlsValueEmpty = TextUtils.isEmpty(usersData.getGirls());
                            // The total is the sum only when both counts are present. For example,
                            // boys "2" and girls "1" give "3", but boys "2" with empty girls gives
                            // "0".
                            if (!boysValueEmpty && !girlsValueEmpty) {
                                totalKids = String.valueOf(Integer.parseInt(usersData.getBoys()) + Integer.parseInt(usersData.getGirls()));
                            } else {
                                totalKids = "0";
                            }
                            String partnerNotification = "";
                            // Any exception while reading the field leaves partnerNotification as
                            // an empty string.
                            try {
                                partnerNotification = usersData.getUserNotification();
                            } catch (Exception e) {
                            }
                            NearestUserBundleModel nearestUserBundleModel = new NearestUserBundleModel(userId, userName, userImage, fullName, location, ethinicity, maritalStatus, totalKids, favHobbiesAndSports, additionalInformation, userFcmID, partnerNotification);
                            Bundle mapsBundle = new Bundle();
                            // The profile screen receives the model as a Serializable under the
                            // key "Selected_user".
                            mapsBundle.putSerializable("Selected_user", nearestUserBundleModel);
                            Intent intent = new Intent(NotificationActivity.this, OtherUserProfileActivity.class);
                            intent.putExtras(mapsBundle);
                            startActivity(intent);
                        } else {
                            appmethods.showalertDialog(NotificationActivity.this, message);
                        }
                    } else {
                        appmethods.handleResponse(response.code(), NotificationActivity.this);
                    }
                }

                @Override
                public void onFailure(Call<GetUserDataGsonModel> call, Throwable t) {
                    if (Appmethods.isProgressbarVisible(notification_progressbar_relativelayout)) {
                        Appmethods.setProgressbarVisibiltyGone(notification_progressbar_relativelayout, NotificationActivity.this);
                    }
                    if (t instanceof NoConnectivityException) {
                        appmethods.showalertDialog(NotificationActivity.this, getResources().getString(R.string.no_internet_connection));
                    } else {
                        appmethods.showalertDialog(NotificationActivity.this, getResources().getString(R.string.pls_try_again));
                    }
                }
            });
        } else {
            appmethods.showalertDialog(NotificationActivity.this, getResources().getString(R.string.no_internet_connection));

        }
    }

    /**
     * Calls the update-notification endpoint for the user. Here the status and message come from
     * the nested user data object, and a 200 status is only logged.
     */
    private void updateNotification(String user_id) {
        boolean isOnline = Appmethods.isOnline(NotificationActivity.this);
        if (isOnline) {
            if (!Appmethods.isProgressbarVisible(notification_progressbar_relativelayout)) {
                Appmethods.setProgressbarVisibiltyVisible(notification_progressbar_relativelayout, this);
            }
            ApiInterface api = ApiClient.getApiClient(this).create(ApiInterface.class);
            Call<UpdateNotificationGsonModel> call = api.updateNotification(user_id);
            call.enqueue(new Callback<UpdateNotificationGsonModel>() {
                @Override
                public void onResponse(Call<UpdateNotificationGsonModel> call, Response<UpdateNotificationGsonModel> response) {
                    if (Appmethods.isProgressbarVisible(notification_progressbar_relativelayout)) {
                        Appmethods.setProgressbarVisibiltyGone(notification_progressbar_relativelayout, NotificationActivity.this);
                    }
                    if (response.isSuccessful()) {
                        String message = response.body().getUserData().getMessage();
                        int status = response.body().getUserData().getStatus();
                        if (status == 200) {
                            // Nothing on screen changes on success, so the list loaded by the
                            // parallel request is left as it is.
                            Log.e("Update :", response.body().getUserData().getMessage());
                        } else {
                            appmethods.showalertDialog(NotificationActivity.this, message);
                        }
                    } else {
                        appmethods.handleResponse(response.code(), NotificationActivity.this);
                    }

                }

                @Override
                public void onFailure(Call<UpdateNotificationGsonModel> call, Throwable t) {
                    if (Appmethods.isProgressbarVisible(notification_progressbar_relativelayout)) {
                        Appmethods.setProgressbarVisibiltyGone(notification_progressbar_relativelayout, NotificationActivity.this);
                    }
                    if (t instanceof NoConnectivityException) {
                        appmethods.showalertDialog(NotificationActivity.this, getResources().getString(R.string.no_internet_connection));
                    } else {
                        appmethods.showalertDialog(NotificationActivity.this, getResources().getString(R.string.pls_try_again));
                    }
                }
            });
        } else {
            appmethods.showalertDialog(NotificationActivity.this, getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * Makes the window's root view focusable and focused so that it receives key events. A back
     * press while the overlay is visible is consumed and only hides the overlay; the pending
     * request is not cancelled, so its callback still runs later.
     */
    private void handleProgressBarOnBackPress() {
        View view = getWindow().getDecorView().getRootView();
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of the back press is checked, so one press hides the
                // overlay once. Returning false in every other case leaves normal back handling in
                // place.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (notification_progressbar_relativelayout.getVisibility() == View.VISIBLE) {
                        notification_progressbar_relativelayout.setVisibility(View.GONE);
                        return true;
                    }
                }
                return false;
            }
        });
    }
}
