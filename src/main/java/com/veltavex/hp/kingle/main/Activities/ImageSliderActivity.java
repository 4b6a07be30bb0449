/*
 * Shows a user's gallery images in a swipeable pager, opened at the picture the caller tapped.
 * onCreate reads a user id and a picture id from the launching intent, installs a back-key handler
 * for the loading overlay, and starts an asynchronous fetch. The fetch callback turns each
 * returned record into a full image address and notes which index matches the tapped picture id.
 * It then installs the adapter and jumps to that index. Every failure path hides the overlay and
 * shows an alert instead.
 */
package com.veltavex.hp.kingle.main.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Adapters.ImageSliderAdapter;
import com.veltavex.hp.kingle.main.Models.GetUserImagesModels.GetUserImagesGsonModel;
import com.veltavex.hp.kingle.main.Models.GetUserImagesModels.UserDatum;
import com.veltavex.hp.kingle.main.Utilties.ApiClient;
import com.veltavex.hp.kingle.main.Utilties.ApiInterface;
import com.veltavex.hp.kingle.main.Utilties.Appmethods;
import com.veltavex.hp.kingle.main.Utilties.NoConnectivityException;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImageSliderActivity extends BaseActivity implements View.OnClickListener{
    ViewPager imageSlider_Pager;
    RelativeLayout imageSlider_progressbar_relativelayout;
    ImageView toolbar_drawer;
    Toolbar toolbar_default;
    ImageView back_arrow;
    TextView toolbar_title_tv;
    RelativeLayout toolbar_relativelayout;
    /**
     * Rebuilt empty at the start of every fetch, so a repeated fetch does not append to old
     * addresses.
     */
    private ArrayList<String> imageUrlList;
    /**
     * Entity id of the image to show first; it is compared case-insensitively with each record's
     * entity id.
     */
    private String pic_ID;
    private Appmethods appmethods;
    /**
     * Pager index to open at; it stays 0 when no record matches pic_ID, so the first image is
     * shown.
     */
    private int CurrentPostion=0;
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_image_slider;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_slider);
        ButterKnife.bind(this);
        showToolbarItems();
        appmethods=new Appmethods();
        // Installed before the fetch starts, so back can dismiss the loading overlay while the
        // request is in flight.
        handleProgressBarOnBackPress();
        Intent userIdintent = getIntent();
        // Missing extras give null; a null pic_ID never matches, because equalsIgnoreCase returns
        // false for a null argument.
        String userId = userIdintent.getStringExtra("UserId_For_ZoomImage");
        pic_ID=userIdintent.getStringExtra("Pic_ID");
        getUserImagesFromServer(userId);
    }


    /**
     * Returns right after queueing the request; the pager is filled later, in the callback.
     */
    private void getUserImagesFromServer( final String userId) {
        imageUrlList=new ArrayList<String>();
        // The offline check up front avoids showing the overlay for a request that cannot start;
        // onFailure still covers connectivity lost after the request is queued.
        if (Appmethods.isOnline(this)) {
            // Shows the overlay only if it is not already visible, so repeated calls do not redo
            // the visibility change.
            if (!Appmethods.isProgressbarVisible(imageSlider_progressbar_relativelayout)) {
                Appmethods.setProgressbarVisibiltyVisible(imageSlider_progressbar_relativelayout, ImageSliderActivity.this);
            }
            ApiInterface apiService = ApiClient.getApiClient(ImageSliderActivity.this).create(ApiInterface.class);
            Call<GetUserImagesGsonModel> getImagesCall = apiService.getAllImages(userId);
            getImagesCall.enqueue(new Callback<GetUserImagesGsonModel>() {
                @Override
                public void onResponse(Call<GetUserImagesGsonModel> call, Response<GetUserImagesGsonModel> response) {
                    // The overlay is hidden first on every response path, errors included, so it
                    // never stays up after the call ends.
                    if (Appmethods.isProgressbarVisible(imageSlider_progressbar_relativelayout)) {
                        Appmethods.setProgressbarVisibiltyGone(imageSlider_progressbar_relativelayout, ImageSliderActivity.this);
                    }
                    // There are three failure layers: HTTP errors go to handleResponse, a body
                    // status other than 200 shows the server's message, and an empty list shows a
                    // fixed no-images message.
                    if (response.isSuccessful()) {
                        String messagekey = response.body().getMessage();
                        int statuscode = response.body().getStatus();
                        if (statuscode == 200) {
                            List<UserDatum> records = response.body().getUserData();
                            if (records.size() > 0) {
                                int i=0;
                                for (UserDatum record : records) {
                                  // Each gallery image value is appended to a fixed base address
                                  // to form the full image URL.
                                  String imageUrl = "http://api.example/kingleAPI/"+ record.getUserGalleryImageValue();
                                    imageUrlList.add(imageUrl);
                                    // i counts the records added so far, so after the increment
                                    // i-1 is this record's index. For example, if the third record
                                    // matches, i is 3 and the pager opens at 2. When several
                                    // records match, the last one wins.
                                    i++;

                                    // open the slider at the tapped picture
                                    if(record.getEntityId().equalsIgnoreCase(pic_ID))
                                    {
                                        CurrentPostion=i-1;
                                  }

                                  }
 

                                // The adapter and position are set only after the whole list is
                                // built, so CurrentPostion is final by then.
                                imageSlider_Pager.setAdapter(new ImageSliderAdapter(ImageSliderActivity.this, imageUrlList));
                                imageSlider_Pager.setCurrentItem(CurrentPostion);
                            } else {
                                appmethods.showalertDialog(ImageSliderActivity.this, getResources().getString(R.string.no_images_added_by));
                            }
                        } else {
                            appmethods.showalertDialog(ImageSliderActivity.this,messagekey);
                        }
                    } else {
                        appmethods.handleResponse(response.code(),ImageSliderActivity.this);
                    }
                }
                @Override
                public void onFailure(Call<GetUserImagesGsonModel> call, Throwable t) {
                    if (Appmethods.isProgressbarVisible(imageSlider_progressbar_relativelayout)) {
                        Appmethods.setProgressbarVisibiltyGone(imageSlider_progressbar_relativelayout, ImageSliderActivity.this);
                    }
                    // NoConnectivityException gets the offline message; any other failure gets a
                    // generic retry message.
                    if (t instanceof NoConnectivityException) {
                        appmethods.showalertDialog(ImageSliderActivity.this,getResources().getString(R.string.no_internet_connection));
                    } else {
                        appmethods.showalertDialog(ImageSliderActivity.this, getResources().getString(R.string.pls_try_again));
                    }
                }
            });
        } else {
            appmethods.showalertDialog(this,getResources().getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Only the back arrow is handled; other ids fall through and do nothing.
            case R.id.back_arrow:
                onBackPressed();
                break;

        }

    }

    private void handleProgressBarOnBackPress() {
        View rootView = getWindow().getDecorView().getRootView();
        // The root view must be focusable and hold focus for its OnKeyListener to receive key
        // events.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes back only on key down while the overlay is visible. It re-enables
                // touches by clearing FLAG_NOT_TOUCHABLE and hides the overlay, leaving the
                // activity open. Otherwise it returns false, so normal back handling closes the
                // screen.
                if (event.getAction() == event.ACTION_DOWN &&
                        keyCode == KeyEvent.KEYCODE_BACK && imageSlider_progressbar_relativelayout.getVisibility()==View.VISIBLE) {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    imageSlider_progressbar_relativelayout.setVisibility(View.GONE);
                    return true;
                } else
                    return false;
            }
        });

    }


}
