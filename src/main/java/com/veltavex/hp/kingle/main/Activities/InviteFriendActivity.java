/*
 * Shows the device contacts that have a phone number as a list and lets the user send any of them
 * an SMS invite; it also shows the unread notification count in the footer. onCreate binds the
 * views, shows a progress overlay and posts getContactList to run one second later on the main
 * thread. getContactList reads the contacts provider, builds one row per display name, hides the
 * overlay and attaches the adapter, or shows an alert when nothing was found. onResume asks the
 * server for the notification count each time the screen comes back. The built list is also kept
 * in bundleModel so the search button can hand it to the name search screen.
 */
package com.veltavex.hp.kingle.main.Activities;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Adapters.InviteFriendsAdapter;
import com.veltavex.hp.kingle.main.ChatModule.Activity.FriendsActivity;
import com.veltavex.hp.kingle.main.Models.GetNotification.GetNotificationGsonModel;
import com.veltavex.hp.kingle.main.Models.GetNotification.UserDatum;
import com.veltavex.hp.kingle.main.Models.InviteFriendsModels.InviteFriendsRowModel;
import com.veltavex.hp.kingle.main.Models.InviteFriendsModels.SearchContactBundleModel;
import com.veltavex.hp.kingle.main.Utilties.ApiClient;
import com.veltavex.hp.kingle.main.Utilties.ApiInterface;
import com.veltavex.hp.kingle.main.Utilties.Appmethods;
import com.veltavex.hp.kingle.main.Utilties.MySharedPreference;
import com.veltavex.hp.kingle.main.Utilties.NoConnectivityException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InviteFriendActivity extends BaseActivity implements View.OnClickListener {
    //Layout components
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
    @BindView(R.id.chatTab)
    RelativeLayout chatTab;
    @BindView(R.id.notificationTab)
    RelativeLayout notificationTab;
    @BindView(R.id.profileTab)
    RelativeLayout profileTab;
    @BindView(R.id.newsfeedTab)
    RelativeLayout newsfeedTab;
    @BindView(R.id.recyclerview_invitefriends)
    RecyclerView recyclerview_invitefriends;
    @BindView(R.id.invitefrnd_progressbar_relativelayout)
    RelativeLayout invitefrnd_progressbar_relativelayout;
    @BindView(R.id.invitefrnd_chkbox)
    CheckBox invitefrnd_chkbox;
    @BindView(R.id.invitefrnd_search)
    TextView invitefrnd_search;
    @BindView(R.id.notificationfooter_count_tv)
    TextView notificationfooter_count_tv;

    //Variable declaration
    private Bundle bundle;
    private LinearLayoutManager linearLayoutManager;
    private Appmethods appmethods;
    private MySharedPreference mySharedPreference;
    /**
     * Read from shared preferences under "UserID_key" in onCreate and sent as the user id with
     * each notification count request.
     */
    private String my_userId;
    /**
     * Rebuilt from scratch on each getContactList call; it feeds both the adapter and bundleModel.
     */
    private ArrayList<InviteFriendsRowModel> contactList;
    /**
     * Set only when getContactList found at least one contact, and passed as the
     * "Search_Contact_bundle" extra when search is clicked.
     */
    private SearchContactBundleModel bundleModel;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_invite_friend;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);
        // Must come after setContentView so that every bound id exists in the inflated layout.
        ButterKnife.bind(this);
        appmethods = new Appmethods();
        toolbar_title_tv.setText(getResources().getString(R.string.invite_friend));
        bundle = new Bundle();
        linearLayoutManager = new LinearLayoutManager(this);

        recyclerview_invitefriends.setHasFixedSize(true);
        recyclerview_invitefriends.setLayoutManager(linearLayoutManager);

        mySharedPreference = new MySharedPreference();
        my_userId = mySharedPreference.getStringSharedPref(this, "UserID_key");

        showToolbarItems();
        // Installed before the overlay is shown, so a back press during loading can dismiss the
        // overlay.
        handleProgressBarOnBackPress();
        // The check avoids showing the overlay a second time if it is already visible.
        if (!Appmethods.isProgressbarVisible(invitefrnd_progressbar_relativelayout)) {
            Appmethods.setProgressbarVisibiltyVisible(invitefrnd_progressbar_relativelayout, InviteFriendActivity.this);
        }
        //Load the contact list after a one second delay
        Handler handler = new Handler();
        // The Handler is created on the main thread in onCreate, so the contact load runs on that
        // thread after 1000 ms, once the overlay has been drawn.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getContactList();/*Method to get contact list*/
            }
        }, 1000);

        // Each of these clicks is routed to onClick below, which switches on the view id.
        newsfeedTab.setOnClickListener(this);
        chatTab.setOnClickListener(this);
        notificationTab.setOnClickListener(this);
        profileTab.setOnClickListener(this);
        back_arrow.setOnClickListener(this);
        invitefrnd_search.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the footer count is refreshed each time the
        // user returns to this screen.
        getUnreadNotificationCount(my_userId);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.newsfeedTab:
                intent = new Intent(this, NewfeedActivity.class);
                startActivity(intent);
                break;
            case R.id.chatTab:
                intent = new Intent(this, FriendsActivity.class);
                startActivity(intent);
                break;
            case R.id.notificationTab:
                intent = new Intent(this, NotificationActivity.class);
                startActivity(intent);
                break;
            // Passes the loaded contact list to the search screen and closes this one, so back
            // from search does not return here.
            case R.id.invitefrnd_search:
                intent = new Intent(this, SearchByNameActivity.class);
                bundle.putSerializable("Search_Contact_bundle", bundleModel);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                break;
            // Goes through onBackPressed so the same path as the hardware back key is used.
            case R.id.back_arrow:
                onBackPressed();
                break;
        }
    }

    /**
     * Reads every contact with a phone number into a name-to-number map, turns the entries into
     * rows, then either attaches the adapter or shows the no-data alert. It also hides the
     * progress overlay either way.
     */
    private void getContactList() {
        contactList = new ArrayList<>();
        final Set<String> hasListPhone = new LinkedHashSet<>();
        // Keyed by display name, so contacts sharing a name collapse into one entry.
        final HashMap<String, String> hmap = new HashMap<String, String>();
        // Because the caller is already on the main thread, runOnUiThread runs this block at once
        // rather than queueing it, so hmap is fully filled before the code after this call reads
        // it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ContentResolver cr = getContentResolver();
                Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
                // A null cursor is treated as zero contacts, so the loop is skipped.
                int count = cur != null ? cur.getCount() : 0;
                if (count > 0) {
                    while (cur != null && cur.moveToNext()) {
                        String id = cur.getString(
                                cur.getColumnIndex(ContactsContract.Contacts._ID));
                        String name = cur.getString(
                                cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                        // The phone table is queried only for contacts flagged as having at least
                        // one number.
                        if (cur.getInt(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
                            // The contact id is passed as a bound selection argument for the "?"
                            // placeholder, not joined into the query string.
                            Cursor pCur = cr.query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                    new String[]{id}, null);
                            while (pCur.moveToNext()) {
                                String phoneNo = pCur.getString(pCur.getColumnIndex(
                                        ContactsContract.CommonDataKinds.Phone.NUMBER));

                                // Only the first number seen for a name is kept: a contact "Ann"
                                // with two numbers, or two contacts both named "Ann", give a
                                // single entry holding the first number the cursors returned.
                                if (!hmap.containsKey(name)) {
                                    hmap.put(name, phoneNo);
                                }
                            }
                            pCur.close();
                        }
                    }
                }
                if (cur != null) {
                    cur.close();
                }
            }
        });
        removeDuplicateValues(hmap);
        // HashMap iteration order is not defined, so the rows do not follow the provider's order;
        // each becomes a row built from number then name.
        Set set = hmap.entrySet();
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry mentry = (Map.Entry) iterator.next();
            String ContactName = mentry.getKey().toString();
            String ContactNumber = mentry.getValue().toString();
            contactList.add(new InviteFriendsRowModel(ContactNumber, ContactName));
        }
        // The overlay is hidden before the branch below, so it goes away whether or not any
        // contacts were found.
        if (Appmethods.isProgressbarVisible(invitefrnd_progressbar_relativelayout)) {
            Appmethods.setProgressbarVisibiltyGone(invitefrnd_progressbar_relativelayout, InviteFriendActivity.this);
        }
        // An empty list attaches no adapter and shows the no-data alert instead.
        if (contactList.size() > 0 && contactList != null) {
            bundleModel = new SearchContactBundleModel(contactList);
            recyclerview_invitefriends.setAdapter(new InviteFriendsAdapter(contactList, this, new InviteFriendsAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(InviteFriendsRowModel item) {
                    // The package name builds a store link to this app, which is appended to the
                    // invite text.
                    String appPackageName = getPackageName();
                    // An ACTION_VIEW intent on an "sms:" URI opens a messaging app with the tapped
                    // contact's number as recipient and the "sms_body" extra as draft text.
                    Intent write_mail = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + item.getPhone()));
                    write_mail.putExtra("sms_body", getResources().getString(R.string.message_to_invite_friend) + "   https://play.google.com/store/apps/details?id=" + appPackageName);
                    startActivity(write_mail);
                }
            }));
        } else {
            appmethods.showalertDialog(this, getResources().getString(R.string.no_data));
        }
    }

    /*Method to get particular User unread notification count*/
    private void getUnreadNotificationCount(String userID) {
        // When offline no request is made and the no-connection alert is shown directly.
        if (Appmethods.isOnline(this)) {
            ApiInterface apiService =
                    ApiClient.getApiClient(this).create(ApiInterface.class);
            Call<GetNotificationGsonModel> call = apiService.getNotificationCount(userID);
            // The call runs asynchronously, and Retrofit on Android delivers these callbacks on
            // the main thread, so the footer view can be changed inside them.
            call.enqueue(new Callback<GetNotificationGsonModel>() {
                @Override
                public void onResponse(Call<GetNotificationGsonModel> call, Response<GetNotificationGsonModel> response) {
                    if (response.isSuccessful()) {
                        // Besides the HTTP status, the body carries its own status, and only 200
                        // updates the footer; other values leave the badge unchanged.
                        if ((response.body().getStatus().intValue() == 200)) {
                            // The count arrives as a string in the first user data entry: "3"
                            // parses to 3 and shows the badge with "3", while "0" hides it.
                            int count = Integer.parseInt(response.body().getUserData().get(0).getNotifications());
                            if (count > 0) {
                                notificationfooter_count_tv.setVisibility(View.VISIBLE);
                                notificationfooter_count_tv.setText(response.body().getUserData().get(0).getNotifications());
                            } else {
                                notificationfooter_count_tv.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // Server error; the body is not available for unsuccessful responses
                        appmethods.handleResponse(response.code(), InviteFriendActivity.this);
                    }
                }

                @Override
                public void onFailure(Call<GetNotificationGsonModel> call, Throwable t) {
                    // A connectivity failure gets the no-connection message; every other failure
                    // gets the generic retry message.
                    if (t instanceof NoConnectivityException) {
                        appmethods.showalertDialog(InviteFriendActivity.this, getResources().getString(R.string.no_internet_connection));
                    } else {
                        appmethods.showalertDialog(InviteFriendActivity.this, getResources().getString(R.string.pls_try_again));
                    }
                }
            });
        } else {
            appmethods.showalertDialog(this, getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * Copies the phone numbers held in hmap into a local set of distinct values.
     */
    private void removeDuplicateValues(HashMap<String, String> hmap) {
        Set<String> hashSet_phone_value = new HashSet<String>();
        hashSet_phone_value.addAll(hmap.values());
    }

    /*Method to handle events on back press button*/
    private void handleProgressBarOnBackPress() {
        // The root view is made focusable and given focus so that its key listener receives the
        // back key.
        View rootView = getWindow().getDecorView().getRootView();
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // While loading, the first back press only hides the overlay and consumes
                        // the event; once the overlay is gone, returning false lets normal back
                        // handling close the screen.
                        if (invitefrnd_progressbar_relativelayout.getVisibility() == View.VISIBLE) {
                            invitefrnd_progressbar_relativelayout.setVisibility(View.GONE);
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

}
