/*
 * Collects an email address, checks it locally, and sends it to the forgot-password endpoint
 * through Retrofit, showing a progress overlay while the request runs. onClick rejects empty or
 * malformed input with alerts and otherwise calls getNewPasswordAPICall. That method checks
 * connectivity, shows the overlay and enqueues the request. Both callbacks hide the overlay first,
 * then show the success dialog or an error alert. The success dialog's OK button reports to the
 * host through CummunicationInterface. A key listener on the root view lets Back close the
 * overlay.
 */
package com.veltavex.hp.kingle.main.Fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Models.ForgotPasswordModels.ForgotPasswordGsonModel;
import com.veltavex.hp.kingle.main.Utilties.ApiClient;
import com.veltavex.hp.kingle.main.Utilties.ApiInterface;
import com.veltavex.hp.kingle.main.Utilties.Appmethods;
import com.veltavex.hp.kingle.main.Utilties.CummunicationInterface;
import com.veltavex.hp.kingle.main.Utilties.NoConnectivityException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordFragment extends Fragment implements View.OnClickListener{

    private View rootView;
    private Context mcontext;
    private Unbinder unbinder;
    private String emailId;

    private Activity activity;
    private Appmethods appmethods;
    private CummunicationInterface cummunicationInterface;

    /**
     * Toggled through the Appmethods progress helpers while a request runs, and hidden directly by
     * the Back key handler.
     */
    RelativeLayout forgotPwd_progressbar_relativelayout;

    TextView forgotPwd_send_btn;

    EditText forgotEmailid;

    private Toolbar toolbar_default;
    private ImageView toolbar_drawer,back_arrow;
    private TextView toolbar_module;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        mcontext = container.getContext();

        appmethods = new Appmethods();
        activity = getActivity();
        // The host activity must implement CummunicationInterface, or this cast throws
        // ClassCastException.
        cummunicationInterface = (CummunicationInterface) getActivity();

        toolbar_default = getActivity().findViewById(R.id.toolbar_default);
        toolbar_default.setVisibility(View.VISIBLE);

        toolbar_drawer = getActivity().findViewById(R.id.toolbar_drawer);
        toolbar_drawer.setVisibility(View.GONE);

        toolbar_module = getActivity().findViewById(R.id.toolbar_tv);
        toolbar_module.setText(mcontext.getResources().getString(R.string.forgot_password));
        toolbar_module.setVisibility(View.VISIBLE);

        back_arrow = getActivity().findViewById(R.id.back_arrow);
        back_arrow.setVisibility(View.VISIBLE);

        // Needs rootView already inflated, because it installs the Back key listener on it.
        handleProgressBarOnBackPress();
        forgotPwd_send_btn.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        toolbar_default.setVisibility(View.VISIBLE);

        toolbar_drawer.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forgotPwd_send_btn:
                emailId = forgotEmailid.getText().toString();
                // The empty check comes first, so blank input shows the "enter your email" alert.
                // Non-empty input that fails isValidMail shows the "valid email" alert instead.
                if (!TextUtils.isEmpty(emailId)) {
                    if(Appmethods.isValidMail(emailId)) {
                        getNewPasswordAPICall(emailId);
                    }
                    else{
                        appmethods.showalertDialog(mcontext,mcontext.getResources().getString(R.string.Please_enter_valid_email_id));
                    }
                } else {
                    appmethods.showalertDialog(mcontext,mcontext.getResources().getString(R.string.Please_enter_your_email_id));
                }
                break;
        }
    }

    /*Method to perform FORGOTPASSWORD API call*/
    private void getNewPasswordAPICall(String emailId) {
        // If offline, the no-internet alert shows and no request is sent. NoConnectivityException
        // in onFailure covers a connection lost after this check.
        if (Appmethods.isOnline(mcontext)) {
            // Shows the overlay only if it is not already visible, so repeated taps do not apply
            // it twice.
            if (!Appmethods.isProgressbarVisible(forgotPwd_progressbar_relativelayout)) {
                Appmethods.setProgressbarVisibiltyVisible(forgotPwd_progressbar_relativelayout, activity);
            }

            ApiInterface apiInterface = ApiClient.getApiClient(mcontext).create(ApiInterface.class);

            /*Retrofit calling...*/
            Call<ForgotPasswordGsonModel> call = apiInterface.forgotPassword(emailId);
            // enqueue runs the request off the main thread. Retrofit on Android delivers both
            // callbacks on the main thread, so they may touch views directly.
            call.enqueue(new Callback<ForgotPasswordGsonModel>() {
                @Override
                public void onResponse(Call<ForgotPasswordGsonModel>call, Response<ForgotPasswordGsonModel> response) {
                    // The overlay is hidden before any dialog is shown, in this callback and in
                    // onFailure alike.
                    if (Appmethods.isProgressbarVisible(forgotPwd_progressbar_relativelayout)) {
                        Appmethods.setProgressbarVisibiltyGone(forgotPwd_progressbar_relativelayout, activity);
                    }

                    if (response.isSuccessful()) {
                        String message = response.message();
                        int code = response.code();

                        // isSuccessful covers every 2xx code, but only 200 counts as success. A
                        // 204, for example, falls to the else branch and shows response.message(),
                        // the HTTP reason phrase, as an alert.
                        if (code == 200) {
                            showDialogboxOnSuccess();
                        }
                        else {
                            appmethods.showalertDialog(mcontext, message);
                        }
                    } else {
                        // Non-2xx status codes go to Appmethods.handleResponse, which chooses the
                        // message shown.
                        appmethods.handleResponse(response.code(),mcontext);
                    }
                }

                @Override
                public void onFailure(Call<ForgotPasswordGsonModel> call, Throwable t) {
                    if (Appmethods.isProgressbarVisible(forgotPwd_progressbar_relativelayout)) {
                        Appmethods.setProgressbarVisibiltyGone(forgotPwd_progressbar_relativelayout, activity);
                    }

                    // A NoConnectivityException gets the no-internet message, and every other
                    // failure gets the generic try-again message.
                    if (t instanceof NoConnectivityException) {
                        appmethods.showalertDialog(mcontext, mcontext.getResources().getString(R.string.no_internet_connection));
                    } else {
                        appmethods.showalertDialog(mcontext, mcontext.getResources().getString(R.string.pls_try_again));
                    }
                }
            });
        }
        else {
            appmethods.showalertDialog(mcontext, mcontext.getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * The dialog cannot be cancelled, so pressing OK is the only way out of it, and that is what
     * notifies the host.
     */
    private void showDialogboxOnSuccess(){
        String message = mcontext.getResources().getString(R.string.password_chnaged);
        AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
            builder.setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(mcontext.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            // Reuses the send button's id as the signal that the reset succeeded.
                            cummunicationInterface.onButtonClicked(R.id.forgotPwd_send_btn);
                        }
                    });


        AlertDialog alert = builder.create();
        alert.show();
    }

    /*Method for handling the progressbar on backpress*/
    private void handleProgressBarOnBackPress(){

        // A view receives key events only while it has focus, so the root must be focusable in
        // touch mode and must request focus.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only to ACTION_DOWN handles each Back press once instead of again on
                // ACTION_UP.
                if (event.getAction() == KeyEvent.ACTION_DOWN){
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if(forgotPwd_progressbar_relativelayout.getVisibility()==View.VISIBLE) {
                            // While the overlay is visible, Back clears the window's not-touchable
                            // flag, hides the overlay and consumes the key.
                            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            forgotPwd_progressbar_relativelayout.setVisibility(View.GONE);

                            return true;
                        }

                    }
                }

                // Returning false lets Back go through to normal handling whenever the overlay is
                // not showing.
                return false;
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the three bound fields. Calling it again on the same binder throws
        // IllegalStateException.
        unbinder.unbind();
    }
}
