/*
 * Lets the user pick a contact from a list handed over in the launching intent and invites that
 * contact by SMS. onCreate takes the list from the extras and feeds it to the autocomplete
 * adapter. Tapping a suggestion stores that row's phone in Selected_phone_no, and the search
 * button reads it when the typed text passes its check. onResume refreshes the unread-notification
 * badge in the footer from the server. The footer tabs and the back arrow move to other screens,
 * and back always leads to InviteFriendActivity.
 */
package com.veltavex.hp.kingle.main.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Adapters.AutoCompleteTxtViewAdapter;
import com.veltavex.hp.kingle.main.ChatModule.Activity.FriendsActivity;
import com.veltavex.hp.kingle.main.Models.GetNotification.GetNotificationGsonModel;
import com.veltavex.hp.kingle.main.Models.InviteFriendsModels.InviteFriendsRowModel;
import com.veltavex.hp.kingle.main.Models.InviteFriendsModels.SearchContactBundleModel;
import com.veltavex.hp.kingle.main.Utilties.ApiClient;
import com.veltavex.hp.kingle.main.Utilties.ApiInterface;
import com.veltavex.hp.kingle.main.Utilties.Appmethods;
import com.veltavex.hp.kingle.main.Utilties.MySharedPreference;
import com.veltavex.hp.kingle.main.Utilties.NoConnectivityException;

import java.util.ArrayList;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * As the View.OnClickListener, the activity handles the search button, the four footer tabs and
 * the back arrow in one onClick switch.
 */
public class SearchByNameActivity extends BaseActivity implements View.OnClickListener {

    /**
     * ToolBar objects
     */
    @BindView(R.id.toolbar_default)
    Toolbar toolbar_default;
    @BindView(R.id.toolbar_tv)
    TextView toolbar_title_tv;
    @BindView(R.id.toolbar_drawer)
    ImageView toolbar_drawer;
    @BindView(R.id.back_arrow)
    ImageView back_arrow;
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
     * Read once in onCreate and used by every onResume badge request; onResume always follows
     * onCreate, so the value is set by then.
     */
    private String my_userId;
    private AutoCompleteTxtViewAdapter adapter;
    private MySharedPreference mySharedPreference;
    private Appmethods appmethods;


    //views
    @BindView(R.id.search_contact_btn)
    TextView search_contact_btn;
    @BindView(R.id.notificationfooter_count_tv)
    TextView notificationfooter_count_tv;
    @BindView(R.id.search_autoCompleteTextView)
    AutoCompleteTextView search_autoCompleteTextView;


    /**
     * The suggestion rows from the launching intent, given unchanged to the adapter.
     */
    private ArrayList<InviteFriendsRowModel> allData;
    private Bundle bundle;
    /**
     * The phone of the suggestion picked from the list; the invite SMS is addressed to it.
     */
    private String Selected_phone_no;

    /**
     * Returns the same layout that onCreate passes to setContentView.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_search_by_name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_search_by_name);
        ButterKnife.bind(this);
        showToolbarItems();
        toolbar_title_tv.setText(getResources().getString(R.string.search_friend));
        // With a threshold of 1, suggestions appear after the first typed character.
        search_autoCompleteTextView.setThreshold(1);

        appmethods = new Appmethods();
        mySharedPreference = new MySharedPreference();
        my_userId = mySharedPreference.getStringSharedPref(this, "UserID_key");


        // The extras must hold a SearchContactBundleModel under "Search_Contact_bundle"; its getAl
        // list becomes the suggestion data.
        bundle = getIntent().getExtras();
        allData = ((SearchContactBundleModel)bundle.getSerializable("Search_Contact_bundle")).getAl();


        adapter = new AutoCompleteTxtViewAdapter(this,R.layout.auto_complete_row_layout,allData);
        search_autoCompleteTextView.setAdapter(adapter);
        search_autoCompleteTextView.setOnItemClickListener(onItemClickListener);


        search_contact_btn.setOnClickListener(this);
        newsfeedTab.setOnClickListener(this);
        chatTab.setOnClickListener(this);
        notificationTab.setOnClickListener(this);
        profileTab.setOnClickListener(this);
        back_arrow.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {

            case R.id.search_contact_btn:

                // The button needs non-empty text with a colon in it. "[:]" is a class matching
                // one colon, so find() is true for a colon anywhere: "Ann : 98765" passes, while
                // "Ann" shows the no_friend_selected toast.
                String match = ":";
                Pattern pattern = Pattern.compile("[" + match + "]");//specify pattern to match
                String field_text = search_autoCompleteTextView.getText().toString();
                boolean isMatch = pattern.matcher(field_text).find();
                if (TextUtils.isEmpty(field_text) || !isMatch) {
                    Toast.makeText(this, getResources().getString(R.string.no_friend_selected), Toast.LENGTH_SHORT).show();
                } else {
                    // The SMS goes to the phone of the last tapped suggestion, not to anything
                    // parsed from the typed text. The body is the invite message, three spaces and
                    // a store link built from this app's package name; finish() then closes the
                    // screen.
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + Selected_phone_no));
                    intent.putExtra("sms_body", getResources().getString(R.string.message_to_invite_friend) + "   " + "https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(intent);
                    finish();
                }
                break;
            // Unlike the other tabs, the news feed tab leaves this activity open, so returning
            // from the feed lands back here.
            case R.id.newsfeedTab:
                intent = new Intent(this, NewfeedActivity.class);
                startActivity(intent);
                break;
            case R.id.chatTab:
                intent = new Intent(this, FriendsActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.notificationTab:
                intent = new Intent(this, NotificationActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.profileTab:
                intent = new Intent(this, InviteFriendActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.back_arrow:
                onBackPressed();
                break;
        }
    }

    /**
     * Records the phone of the tapped suggestion, the address of the invite SMS.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
            InviteFriendsRowModel inviteFriendsModel = (InviteFriendsRowModel) parent.getItemAtPosition(position);
            Selected_phone_no = inviteFriendsModel.getPhone();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the badge also updates after visits to other
        // screens.
        getUnreadNotificationCount(my_userId);

    }

    /**
     * Sends nothing while offline and shows the no-internet dialog instead. Otherwise the request
     * runs asynchronously, and the badge changes only when the HTTP call succeeds and the body
     * status is 200; any other body status leaves it as it was.
     */
    private void getUnreadNotificationCount(String my_userId) {
        if (Appmethods.isOnline(this)) {
            ApiInterface apiService = ApiClient.getApiClient(SearchByNameActivity.this).create(ApiInterface.class);
            Call<GetNotificationGsonModel> call = apiService.getNotificationCount(my_userId);
            call.enqueue(new Callback<GetNotificationGsonModel>() {
                @Override
                public void onResponse(Call<GetNotificationGsonModel> call, Response<GetNotificationGsonModel> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            // The count comes as a string in the first userData entry: "3" shows
                            // the badge with "3", and "0" hides it.
                            if (Integer.parseInt(response.body().getUserData().get(0).getNotifications()) > 0) {
                                notificationfooter_count_tv.setVisibility(View.VISIBLE);
                                notificationfooter_count_tv.setText(response.body().getUserData().get(0).getNotifications());
                            } else {
                                notificationfooter_count_tv.setVisibility(View.GONE);
                            }
                        }

                    } else {
                        // Non-2xx HTTP codes go to Appmethods.handleResponse with this activity as
                        // the context.
                        appmethods.handleResponse(response.code(), SearchByNameActivity.this);
                    }
                }

                @Override
                public void onFailure(Call<GetNotificationGsonModel> call, Throwable t) {
                    // A NoConnectivityException gets the no-internet dialog; any other failure
                    // gets the try-again dialog.
                    if (t instanceof NoConnectivityException) {
                        appmethods.showalertDialog(SearchByNameActivity.this, getResources().getString(R.string.no_internet_connection));
                    } else {
                        appmethods.showalertDialog(SearchByNameActivity.this, getResources().getString(R.string.pls_try_again));
                    }
                }
            });
        } else {
            appmethods.showalertDialog(SearchByNameActivity.this, getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * Replaces the default back behaviour, so back always opens InviteFriendActivity and closes
     * this screen, whichever screen opened it.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, InviteFriendActivity.class);
        startActivity(intent);
        finish();
    }
}
