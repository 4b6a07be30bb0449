/*
 * Shows the stored user's name, email and phone as fetched from the server and lets the user
 * continue to the UpadatProfileset screen with those values. onCreate sets up the layout, bindings
 * and RetrofitHelper; onResume starts the fetch each time the screen returns to the front, and
 * this activity receives the result as the Retrofit callback. onResponse fills the text views and
 * the three string fields, which the continue button later hands on as intent extras.
 */
package com.veltavex.hp.kingle.main.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Models.ProfileSettingModel.PofileSettingResponse;
import com.veltavex.hp.kingle.main.myretrofit.RetrofitHelper;
import com.veltavex.hp.kingle.main.myutil.NetworkUtil;
import com.veltavex.hp.kingle.main.myutil.Prefs;

import retrofit2.Call;
import retrofit2.Response;

public class ProfileSetting extends AppCompatActivity implements retrofit2.Callback<PofileSettingResponse> {
    @BindView(R.id.toolbar_tv)
    TextView toolbar_tv;
    @BindView(R.id.toolbar_drawer)
    ImageView toolbar_drawer;
    @BindView(R.id.mTxtViewname)
    TextView mTxtViewname;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.mrelativeproset)
    RelativeLayout mrelativeproset;

    /**
     * Stay empty until a status 200 response carries non-empty values, so pressing continue before
     * data arrives, or while offline, passes empty strings.
     */
    String nameuser = "";
    String emailuser = "";
    String phoneuser = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_settings);
        ButterKnife.bind(this);
        // Initialised here so the helper is ready before onResume issues the request.
        RetrofitHelper.getInstance().init(this);
        toolbar_tv.setText("Profile Setting");
        toolbar_drawer.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        // PROFILE SETTING CALL
        boolean isNetwork = NetworkUtil.checkNetworkStatus(this);
        // Runs on every resume, not only the first, so returning from the screen opened by
        // continue reloads the data; when offline only a snackbar appears and the views keep their
        // previous text.
        if (isNetwork) {
            // Stays visible until onResponse or onFailure hides it.
            mProgressBar.setVisibility(View.VISIBLE);
            // Passes this activity, which implements the Retrofit callback, along with the stored
            // user id, which is null if none was ever saved.
            RetrofitHelper.getInstance().CallProset(this, Prefs.getString(getApplicationContext(), "userid", null));
        } else {
            Snackbar.make(mrelativeproset, "Check Data Connection", Snackbar.LENGTH_SHORT).show();
        }

        super.onResume();
    }

    @BindView(R.id.back_arrow)
    ImageView back_arrow;

    @OnClick(R.id.back_arrow)
    public void back(View view) {
        finish();
    }

    // cONTINUE BUTTON
    @BindView(R.id.profile_continue_btn)
    TextView profile_continue_btn;

    @OnClick(R.id.profile_continue_btn)
    public void profile(View view) {
        // The extra keys must match the names the receiving activity reads.
        Intent intent = new Intent(ProfileSetting.this, UpadatProfileset.class);
        intent.putExtra("name_user", nameuser);
        intent.putExtra("email_user", emailuser);
        intent.putExtra("phone_user", phoneuser);
        startActivity(intent);

    }

    // PRofile set Api Call
    @Override
    public void onResponse(Call<PofileSettingResponse> call, Response<PofileSettingResponse> response) {
        // isSuccessful reflects the HTTP status only; the status inside the body is an
        // application-level code checked separately below.
        if (response.isSuccessful()) {
            mProgressBar.setVisibility(View.GONE);
            if (response.body().getStatus().equals(200)) {
                // Only the first user entry is read; an empty name shows N/A but leaves nameuser
                // holding whatever it had before.
                if (!"".equals(response.body().getUserData().get(0).getUserName())) {
                    mTxtViewname.setText(response.body().getUserData().get(0).getUserName());
                    nameuser = response.body().getUserData().get(0).getUserName();

                } else
                    mTxtViewname.setText("N/A");
                if (!"".equals(response.body().getUserData().get(0).getUserEmail())) {
                    email.setText(response.body().getUserData().get(0).getUserEmail());
                    emailuser = response.body().getUserData().get(0).getUserEmail();
                } else
                    email.setText("N/A");
                // Same rule for the phone: an empty value shows N/A and phoneuser is left
                // unchanged.
                if (!"".equals(response.body().getUserData().get(0).getUserPhone())) {
                    phone.setText(response.body().getUserData().get(0).getUserPhone());
                    phoneuser = response.body().getUserData().get(0).getUserPhone();
                } else if ("".equals(response.body().getUserData().get(0).getUserPhone())) {
                    phone.setText("N/A");
                }
            } else if (response.body().getStatus().equals(401)) {
                Snackbar.make(mrelativeproset, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                mProgressBar.setVisibility(View.GONE);

            }

        } else {
            // Reached for a non-2xx HTTP response; the progress bar is hidden so the screen does
            // not stay busy.
            Toast.makeText(getApplicationContext(), "something error occured", Toast.LENGTH_SHORT).show();
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(Call<PofileSettingResponse> call, Throwable t) {
        // Called when the request could not complete or its response could not be read.
        Toast.makeText(getApplicationContext(), "something error occured", Toast.LENGTH_SHORT).show();
        mProgressBar.setVisibility(View.GONE);
    }
}
