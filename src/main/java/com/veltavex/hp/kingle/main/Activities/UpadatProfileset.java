/*
 * Profile edit form for name, phone and email, prefilled from the "name_user", "phone_user" and
 * "email_user" extras. Tapping continue sends the three fields and the stored "userid" through
 * RetrofitHelper when the network check passes, with this activity as the Retrofit callback. The
 * progress bar shows while the request is pending. A status of 200 in the response's user data
 * closes the screen, 401 shows the server's message, and an unsuccessful response or a failure
 * shows a toast.
 */
package com.veltavex.hp.kingle.main.Activities;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Models.UpdateProfileSetModel.UpdateProSetResponse;
import com.veltavex.hp.kingle.main.myretrofit.RetrofitHelper;
import com.veltavex.hp.kingle.main.myutil.NetworkUtil;
import com.veltavex.hp.kingle.main.myutil.Prefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpadatProfileset extends AppCompatActivity implements Callback<UpdateProSetResponse> {

    TextView toolbar_tv;
    ImageView toolbar_drawer;
    EditText myprofile_name;
    EditText myprofilephone;
    EditText myprofile_email;
    TextView profile_continue_btn;
    ProgressBar mProgressBar;
    RelativeLayout relproupdate;
    ImageView back_arrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_update_profile);
        ButterKnife.bind(this);
        // The shared RetrofitHelper is set up with this activity before update calls
        // CallUpdateProSet.
        RetrofitHelper.getInstance().init(UpadatProfileset.this);
        toolbar_tv.setText("Profile Setting");
        toolbar_drawer.setVisibility(View.GONE);

        // Any exception while filling the fields is caught and ignored, leaving the affected
        // fields as they were.
        try {
            myprofile_name.setText(getIntent().getStringExtra("name_user"));
            myprofilephone.setText(getIntent().getStringExtra("phone_user"));
            myprofile_email.setText(getIntent().getStringExtra("email_user"));
        } catch (Exception e) {

        }

    }

    /**
     * Click target of the back arrow, wired in UpadatProfileset_ViewBinding.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Click target of the continue button. When offline, a short Snackbar is shown and nothing is
     * sent. Fields are sent as typed, and the user ID is null if "userid" is unset.
     */
    public void update(View view) {
        if (NetworkUtil.checkNetworkStatus(UpadatProfileset.this)) {
            mProgressBar.setVisibility(View.VISIBLE);
            RetrofitHelper.getInstance().CallUpdateProSet(UpadatProfileset.this, Prefs.getString(getApplicationContext(), "userid", null), myprofile_name.getText().toString(), myprofilephone.getText().toString(), myprofile_email.getText().toString());
        } else {
            Snackbar.make(relproupdate, "Check Data Connection", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResponse(Call<UpdateProSetResponse> call, Response<UpdateProSetResponse> response) {
        if (response.isSuccessful()) {
            mProgressBar.setVisibility(View.GONE);
            // The progress bar is already hidden here, so a status other than 200 or 401 leaves
            // the screen open with no message.
            if (response.body().getUserData().getStatus().equals(200)) {
                finish();
            } else if (response.body().getUserData().getStatus().equals(401)) {
                Snackbar.make(relproupdate, response.body().getUserData().getMessage(), Snackbar.LENGTH_LONG).show();
                mProgressBar.setVisibility(View.GONE);
            }
        } else {
            Toast.makeText(getApplicationContext(), "something error occured", Toast.LENGTH_SHORT).show();
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * A network or conversion failure shows the same toast as an unsuccessful HTTP response.
     */
    @Override
    public void onFailure(Call<UpdateProSetResponse> call, Throwable t) {
        Toast.makeText(getApplicationContext(), "something error occured", Toast.LENGTH_SHORT).show();
        mProgressBar.setVisibility(View.GONE);
    }
}
