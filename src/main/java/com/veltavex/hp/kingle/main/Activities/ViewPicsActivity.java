/*
 * Shows one user's gallery as a three-column grid. onCreate reads the user's id and name from the
 * Intent extras, puts the name in the toolbar title, and requests every image of that user in a
 * single call. Each returned entry becomes a row holding its entity id and a full image URL, and
 * the grid and its adapter are built only after a non-empty reply. Each reply path, success or
 * failure, hides the progress overlay before any alert is shown.
 */
package com.veltavex.hp.kingle.main.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Adapters.ViewPicsAdapter;
import com.veltavex.hp.kingle.main.Models.GetUserImagesModels.GetUserImagesGsonModel;
import com.veltavex.hp.kingle.main.Models.GetUserImagesModels.UserDatum;
import com.veltavex.hp.kingle.main.Models.ViewPicsModels.ViewPicsRowModel;
import com.veltavex.hp.kingle.main.Utilties.ApiClient;
import com.veltavex.hp.kingle.main.Utilties.ApiInterface;
import com.veltavex.hp.kingle.main.Utilties.Appmethods;
import com.veltavex.hp.kingle.main.Utilties.NoConnectivityException;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the pictures of one user, whose id and name come in the starting Intent, in a grid; a tap
 * opens ImageSliderActivity at that picture.
 */
public class ViewPicsActivity extends BaseActivity implements View.OnClickListener {

    // There is no checked-in binding for this screen: ButterKnife binds only BaseActivity's toolbar
    // fields, and these two are looked up by id.
    RecyclerView viewPics_recyclerview;
    RelativeLayout viewPics_progressbar_relativelayout;

    private Appmethods appmethods;
    /**
     * Replaced with a new list at the start of each getAllImagesFromAPI call and handed to the
     * adapter once filled.
     */
    private ArrayList<ViewPicsRowModel> arrayList;
    /**
     * Both come from the extras in onCreate; userId is also passed on to ImageSliderActivity,
     * while userName only titles the toolbar.
     */
    private String userId, userName;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_view_pics;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pics);
        ButterKnife.bind(this);
        showToolbarItems();
        viewPics_recyclerview = findViewById(R.id.viewPics_recyclerview);
        viewPics_progressbar_relativelayout = findViewById(R.id.viewPics_progressbar_relativelayout);
        handleProgressBarOnBackPress();
        appmethods = new Appmethods();

        // Both profile screens put these two keys into the bundle they pass as extras.
        Bundle bundle = getIntent().getExtras();
        userId = bundle.getString("UserId_for_image");
        userName = bundle.getString("UserName_for_image");
        // Title is the user's name, a space, then the localized pictures label.
        toolbar_module_tv.setText(userName + " " + getResources().getString(R.string.pictures));
        // One request loads the whole gallery; there is no paging on this screen.
        getAllImagesFromAPI(userId);

        back_arrow.setOnClickListener(this);
    }

    /*--------GET ALL IMAGES FROM API-----------------*/
    private void getAllImagesFromAPI(final String userId) {
        // A fresh list each call, so a repeated call never appends to an earlier result.
        arrayList = new ArrayList<>();
        if (Appmethods.isOnline(ViewPicsActivity.this)) {
            if (!Appmethods.isProgressbarVisible(viewPics_progressbar_relativelayout)) {
                Appmethods.setProgressbarVisibiltyVisible(viewPics_progressbar_relativelayout, ViewPicsActivity.this);
            }
            ApiInterface apiInterface = ApiClient.getApiClient(this).create(ApiInterface.class);
            Call<GetUserImagesGsonModel> call = apiInterface.getAllImages(userId);
            call.enqueue(new Callback<GetUserImagesGsonModel>() {
                @Override
                public void onResponse(Call<GetUserImagesGsonModel> call, Response<GetUserImagesGsonModel> response) {
                    if (Appmethods.isProgressbarVisible(viewPics_progressbar_relativelayout)) {
                        Appmethods.setProgressbarVisibiltyGone(viewPics_progressbar_relativelayout, ViewPicsActivity.this);
                    }
                    if (response.isSuccessful()) {
                        // Read before the status check, so a non-200 reply can show the server's
                        // own text.
                        String message = response.body().getMessage();
                        if (response.body().getStatus() == 200) {
                            List<UserDatum> userData = response.body().getUserData();
                            // A null or empty userData list shows the no-images alert and leaves
                            // the grid without an adapter.
                            if (userData != null && userData.size() > 0) {
                                for (UserDatum userDatum : userData) {
                                    // The adapter loads the URL as it is, so the same base address
                                    // as ImageSliderActivity is added here.
                                    arrayList.add(new ViewPicsRowModel(userDatum.getEntityId(),
                                            "http://api.example/kingleAPI/" + userDatum.getUserGalleryImageValue()));
                                }
                                // The grid is set up only here, once at least one row exists.
                                setPicsListDataInRecyclerview(arrayList);
                            } else {
                                appmethods.showalertDialog(ViewPicsActivity.this, getResources().getString(R.string.no_images_added_by));
                            }
                        } else {
                            appmethods.showalertDialog(ViewPicsActivity.this, message);
                        }
                    } else {
                        appmethods.handleResponse(response.code(), ViewPicsActivity.this);
                    }
                }

                @Override
                public void onFailure(Call<GetUserImagesGsonModel> call, Throwable t) {
                    // Hidden first, the same as when a reply arrives.
                    if (Appmethods.isProgressbarVisible(viewPics_progressbar_relativelayout)) {
                        Appmethods.setProgressbarVisibiltyGone(viewPics_progressbar_relativelayout, ViewPicsActivity.this);
                    }
                    // A connectivity failure and any other failure get different messages.
                    if (t instanceof NoConnectivityException) {
                        appmethods.showalertDialog(ViewPicsActivity.this, getResources().getString(R.string.no_internet_connection));
                    } else {
                        appmethods.showalertDialog(ViewPicsActivity.this, getResources().getString(R.string.pls_try_again));
                    }
                }
            });
        } else {
            // Offline before the call: no request is made and no overlay is shown, only the alert.
            appmethods.showalertDialog(ViewPicsActivity.this, getResources().getString(R.string.no_internet_connection));
        }
    }

    private void setPicsListDataInRecyclerview(ArrayList<ViewPicsRowModel> arrayList) {
        // Declares that adapter changes do not alter the RecyclerView's own size.
        viewPics_recyclerview.setHasFixedSize(true);
        // Three pictures per row; e.g. 7 pictures fill rows of 3, 3 and 1.
        viewPics_recyclerview.setLayoutManager(new GridLayoutManager(ViewPicsActivity.this, 3));
        // The callback receives the tapped row model, whose pic id is the entity id stored above.
        ViewPicsAdapter viewPicsAdapter = new ViewPicsAdapter(arrayList, ViewPicsActivity.this, new ViewPicsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewPicsRowModel item) {
                // The slider loads the same user's pictures again and opens at this one.
                Intent intent = new Intent(ViewPicsActivity.this, ImageSliderActivity.class);
                intent.putExtra("UserId_For_ZoomImage", userId);
                // Pic_ID carries the entity id from the row, next to the same user id this screen
                // loaded.
                intent.putExtra("Pic_ID", item.getPic_id());
                startActivity(intent);
            }
        });
        viewPics_recyclerview.setAdapter(viewPicsAdapter);
    }

    /**
     * While the progress overlay is visible, the first Back press only hides it.
     */
    private void handleProgressBarOnBackPress() {
        View v = this.getWindow().getDecorView().getRootView();
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The press is consumed on key down only while the overlay shows; otherwise false
                // lets Back go on as normal.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
                        && viewPics_progressbar_relativelayout.getVisibility() == View.VISIBLE) {
                    Appmethods.setProgressbarVisibiltyGone(viewPics_progressbar_relativelayout, ViewPicsActivity.this);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // back_arrow is the only view registered with this listener.
        switch (view.getId()) {
            case R.id.back_arrow:
                onBackPressed();
                break;
        }
    }
}
