/*
 * Runs the change-password screen: three masked fields (old, new, confirm), each with an eye icon
 * that toggles masking, and a save button. onCreateView binds the views, locks the activity's
 * drawer, sets the toolbar title, reads the user id from shared preferences and wires the
 * listeners. onClick sends eye taps to the mask toggles and the save tap to checkAllCredentials.
 * That method checks the input in a fixed order and stops at the first failure with an alert;
 * input that passes every check reaches resetPasswordAPIHit, which shows a progress overlay, sends
 * the request and tells the host activity when the change succeeded.
 */
package com.veltavex.hp.kingle.main.Fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Models.ResetPasswordModels.ResetPasswordGsonModel;
import com.veltavex.hp.kingle.main.Utilties.ApiClient;
import com.veltavex.hp.kingle.main.Utilties.ApiInterface;
import com.veltavex.hp.kingle.main.Utilties.Appmethods;
import com.veltavex.hp.kingle.main.Utilties.CummunicationInterface;
import com.veltavex.hp.kingle.main.Utilties.MySharedPreference;
import com.veltavex.hp.kingle.main.Utilties.NoConnectivityException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPasswordFragment extends Fragment implements View.OnClickListener {

    private Unbinder unbinder;
    private View rootView;
    /**
     * Activity kept so the async callbacks and the back-key listener can reach its window without
     * calling getActivity again.
     */
    private Activity mainActivty;
    private Context mcontext;
    /**
     * Host activity cast to this interface in onCreateView; a host that does not implement it
     * makes that cast throw ClassCastException.
     */
    private CummunicationInterface cummunicationInterface;
    private MySharedPreference mySharedPreference;
    private TextView toolbar_module;
    private Appmethods appmethods;
    /**
     * Read once in onCreateView and sent as the first argument of every reset request.
     */
    private String userId;

    @BindView(R.id.resetPassword_progressbar_relativelayout)
    RelativeLayout resetPassword_progressbar_relativelayout;

    @BindView(R.id.oldPassword)
    EditText oldPassword;

    @BindView(R.id.resetPassword)
    EditText resetPassword;

    @BindView(R.id.reset_confirm_password)
    EditText reset_confirm_password;

    @BindView(R.id.reset_pass_eye)
    ImageView reset_old_eye;

    @BindView(R.id.reset_pass_eye2)
    ImageView reset_new_eye;

    @BindView(R.id.reset_pass_eye3)
    ImageView reset_confirm_eye;

    @BindView(R.id.save_changes)
    TextView save_change;

    private DrawerLayout mDrawerLayout;
    /**
     * One flag for each eye icon (old, new and confirm password): true while its field is masked.
     */
    private boolean isshown = true, isshown2 = true, isshown3 = true;
    /**
     * Scratch selection bounds shared by all three eye cases; each case writes both before reading
     * them, so no value carries over between taps.
     */
    private int start,end;

    public ResetPasswordFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_reset_password, container, false);
        // Must run before any @BindView field is touched below; the returned Unbinder is kept so
        // onDestroyView can clear the fields.
        unbinder = ButterKnife.bind(this, rootView);
        mcontext = container.getContext();
        appmethods = new Appmethods();
        mySharedPreference = new MySharedPreference();
        cummunicationInterface = (CummunicationInterface) getActivity();
        mainActivty=getActivity();
        mDrawerLayout = getActivity().findViewById(R.id.drawer);
        // The drawer stays locked closed while this screen is shown, so it cannot be swiped open
        // over the form.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        toolbar_module = getActivity().findViewById(R.id.toolbar_tv);
        toolbar_module.setText(mcontext.getResources().getString(R.string.reset_password_title));
        toolbar_module.setVisibility(View.VISIBLE);
        // Looked up under the key "UserID_key"; whatever value it holds here is what the server
        // receives as the user id.
        userId= mySharedPreference.getStringSharedPref(mcontext,"UserID_key");
        // Installed before the view is returned, so the back key can dismiss the progress overlay
        // from the first request onward.
        handleProgressBarOnBackPress();
        reset_old_eye.setOnClickListener(this);
        reset_new_eye.setOnClickListener(this);
        reset_confirm_eye.setOnClickListener(this);
        save_change.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reset_pass_eye:
                // Changing the transformation method can move the cursor, so the selection is read
                // before and written back after; with the cursor at the end of "abcdefgh", start
                // and end are both 8 and the cursor stays at 8.
                if (isshown) {
                    start = oldPassword.getSelectionStart();
                    end = oldPassword.getSelectionEnd();
                    // A null method shows the plain text; the flag becomes false and the icon
                    // switches to eye_hide to match.
                    oldPassword.setTransformationMethod(null);
                    oldPassword.setSelection(start, end);
                    isshown = false;
                    reset_old_eye.setImageDrawable(ContextCompat.getDrawable(mcontext, R.drawable.eye_hide));

                } else {
                    start = oldPassword.getSelectionStart();
                    end = oldPassword.getSelectionEnd();
                    // A new PasswordTransformationMethod masks the text again, and the flag and
                    // eye_view icon return to the starting state.
                    oldPassword.setTransformationMethod(new PasswordTransformationMethod());
                    oldPassword.setSelection(start, end);
                    isshown = true;
                    reset_old_eye.setImageDrawable(ContextCompat.getDrawable(mcontext, R.drawable.eye_view));

                }
                break;

            // Same toggle as above, applied to the new-password field with its own flag isshown2.
            case R.id.reset_pass_eye2:
                if (isshown2) {
                    start = resetPassword.getSelectionStart();
                    end = resetPassword.getSelectionEnd();
                    resetPassword.setTransformationMethod(null);
                    resetPassword.setSelection(start, end);
                    isshown2 = false;
                    reset_new_eye.setImageDrawable(ContextCompat.getDrawable(mcontext, R.drawable.eye_hide));

                } else {
                    start = resetPassword.getSelectionStart();
                    end = resetPassword.getSelectionEnd();
                    resetPassword.setTransformationMethod(new PasswordTransformationMethod());
                    resetPassword.setSelection(start, end);
                    isshown2 = true;
                    reset_new_eye.setImageDrawable(ContextCompat.getDrawable(mcontext, R.drawable.eye_view));

                }
                break;

            // Same toggle again for the confirm field, driven by isshown3.
            case R.id.reset_pass_eye3:
                if (isshown3) {
                    start = reset_confirm_password.getSelectionStart();
                    end = reset_confirm_password.getSelectionEnd();
                    reset_confirm_password.setTransformationMethod(null);
                    reset_confirm_password.setSelection(start, end);
                    isshown3 = false;
                    reset_confirm_eye.setImageDrawable(ContextCompat.getDrawable(mcontext, R.drawable.eye_hide));

                } else {
                    start = reset_confirm_password.getSelectionStart();
                    end = reset_confirm_password.getSelectionEnd();
                    reset_confirm_password.setTransformationMethod(new PasswordTransformationMethod());
                    reset_confirm_password.setSelection(start, end);
                    isshown3 = true;
                    reset_confirm_eye.setImageDrawable(ContextCompat.getDrawable(mcontext, R.drawable.eye_view));

                }
                break;

            case R.id.save_changes:

             // All three values are trimmed first, so " abcdefg1 " is checked and sent as
             // "abcdefg1".
             checkAllCredentials(oldPassword.getText().toString().trim(),resetPassword.getText().toString().trim(),reset_confirm_password.getText().toString().trim());
                break;
        }
    }

    /**
     * Checks run in this order and the first failure shows its alert: old empty, old invalid, new
     * empty, new invalid, confirm empty, confirm invalid, new differs from confirm, new equals
     * old. For example, old "Passw0rd!" with new and confirm "Passw0rd!" passes every step until
     * the last and gets the must-differ alert.
     */
    private void checkAllCredentials( String oldPass_edtText,String resetPass__edtText,String reset_confirm_edtText )
    {
        if (!TextUtils.isEmpty(oldPass_edtText) )
        {
            // The length floor is checked here as well as isValidPassword, so a 7-character entry
            // fails whatever isValidPassword returns.
            if( oldPass_edtText.length() >= 8 && Appmethods.isValidPassword(oldPass_edtText) )
            {
                if (!TextUtils.isEmpty(resetPass__edtText))
                {
                    if (resetPass__edtText.length() >= 8 && Appmethods.isValidPassword(resetPass__edtText))
                    {
                        if (!TextUtils.isEmpty(reset_confirm_edtText))
                        {
                            if (reset_confirm_edtText.length() >= 8 && Appmethods.isValidPassword(reset_confirm_edtText))
                            {
                                // String.equals compares case-sensitively, so "Abcdefg1" and
                                // "abcdefg1" count as different.
                                if (resetPass__edtText.equals(reset_confirm_edtText))
                                {
                                    if (!oldPass_edtText.equals(resetPass__edtText))
                                    {
                                        resetPasswordAPIHit(oldPass_edtText,resetPass__edtText,reset_confirm_edtText);

                                    }
                                    else
                                    {
                                        appmethods.showalertDialog(mcontext, mcontext.getResources().getString(R.string.New_password_must_be_differ_fron_old_password));

                                    }
                                }
                                else
                                {
                                    appmethods.showalertDialog(mcontext, mcontext.getResources().getString(R.string.Please_enter_same_password_twice));

                                }

                            }
                            else
                            {
                                appmethods.showalertDialog(mcontext, mcontext.getResources().getString(R.string.Password_must_be_at_least_8_characters)+" "+mcontext.getResources().getString(R.string.password_must_have));
                            }
                        }
                        else
                        {
                            appmethods.showalertDialog(mcontext,mcontext.getResources().getString(R.string.Please_re_enter_password) );
                        }

                    }
                    else
                    {
                        appmethods.showalertDialog(mcontext,mcontext.getResources().getString(R.string.Password_must_be_at_least_8_characters)+" "+mcontext.getResources().getString(R.string.password_must_have));
                    }
                }
                else
                {
                    appmethods.showalertDialog(mcontext,mcontext.getResources().getString(R.string.Please_enter_new_password) );
                }
            }
            else
            {
                // This alert joins its two messages with ". ", while the new and confirm alerts
                // join them with a single space.
                appmethods.showalertDialog(mcontext, mcontext.getResources().getString(R.string.Password_must_be_at_least_8_characters)+". "+mcontext.getResources().getString(R.string.password_must_have));
            }
        }
        else
        {
            appmethods.showalertDialog(mcontext,mcontext.getResources().getString(R.string.Please_enter_old_password) );
        }

    }


    /**
     * With no connection, only the no-internet alert is shown and no request is made. Note that
     * the API method takes its arguments in the order user id, new, confirm, old.
     */
    private void resetPasswordAPIHit(String oldPass, String newPass,String confirmPass) {
        if(Appmethods.isOnline(mcontext))
        {
            // The visibility check keeps a second tap during a pending request from showing the
            // overlay again.
            if(!Appmethods.isProgressbarVisible(resetPassword_progressbar_relativelayout))
            {
                Appmethods.setProgressbarVisibiltyVisible(resetPassword_progressbar_relativelayout,mainActivty);
            }
            // The call runs asynchronously and the callbacks run later, after the fragment may
            // have been left; a reply that comes once its views are gone is dropped.
            ApiClient.getApiClient(mcontext).create(ApiInterface.class)
                    .resetUserPassword(userId,newPass,confirmPass,oldPass)
                    .enqueue(new Callback<ResetPasswordGsonModel>() {
                        @Override
                        public void onResponse(Call<ResetPasswordGsonModel> call, Response<ResetPasswordGsonModel> response) {
                            if (getView() == null) return;

                            // The overlay is hidden on every reply before the outcome is decided,
                            // so neither branch below leaves it on screen.
                            if(Appmethods.isProgressbarVisible(resetPassword_progressbar_relativelayout))
                            {
                                Appmethods.setProgressbarVisibiltyGone(resetPassword_progressbar_relativelayout,mainActivty);
                            }
                            // isSuccessful is true for any 2xx code, but only 200 counts as a
                            // changed password; a 204, for example, shows response.message(), the
                            // HTTP status text, in an alert.
                            if(response.isSuccessful())
                            {
                                String resetMessage = response.message();
                                int code = response.code();
                                if(code == 200)
                                {
                                    Toast.makeText(mcontext,mcontext.getResources().getString(R.string.password_successfully_updated),Toast.LENGTH_SHORT).show();
                                    // The host is notified with the save button's id, which it
                                    // uses to decide what happens after a successful change.
                                    cummunicationInterface.onButtonClicked(R.id.save_changes);
                                }
                                else
                                {
                                    appmethods.showalertDialog(mcontext,resetMessage);

                                }
                            }
                            else {
                                // Codes outside 2xx go to handleResponse with the context, and no
                                // message is shown here.
                                appmethods.handleResponse(response.code(),mcontext);

                            }

                        }
                        @Override
                        public void onFailure(Call<ResetPasswordGsonModel> call, Throwable t) {
                            if (getView() == null) return;

                            if(Appmethods.isProgressbarVisible(resetPassword_progressbar_relativelayout))
                            {
                                Appmethods.setProgressbarVisibiltyGone(resetPassword_progressbar_relativelayout,mainActivty);
                            }
                            // A NoConnectivityException gets the no-internet alert; any other
                            // throwable gets the generic try-again alert.
                            if (t instanceof NoConnectivityException) {

                                appmethods.showalertDialog(mcontext, mcontext.getResources().getString(R.string.no_internet_connection));
                            } else {
                                appmethods.showalertDialog(mcontext, mcontext.getResources().getString(R.string.pls_try_again));
                            }

                        }
                    });

        }

        else
        {
            appmethods.showalertDialog(mcontext, mcontext.getResources().getString(R.string.no_internet_connection));

        }

    }


    /**
     * The root view must be focusable in touch mode and hold focus, or it receives no key events.
     * A back press while the overlay is visible hides it, clears FLAG_NOT_TOUCHABLE so the window
     * takes touches again, and consumes the press. The request is not cancelled, so its reply
     * still arrives later.
     */
    private void handleProgressBarOnBackPress() {
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the down event is acted on; the up event of the same press falls through
                // and returns false.
                if ( event.getAction() == KeyEvent.ACTION_DOWN )
                {
                    if ( keyCode == KeyEvent.KEYCODE_BACK)
                    {
                        if (resetPassword_progressbar_relativelayout.getVisibility() == View.VISIBLE)
                        {
                            mainActivty.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            resetPassword_progressbar_relativelayout.setVisibility(View.GONE);
                            return true;
                        }
                        else
                        {
                            // Returning false leaves the back press to the activity's default
                            // handling when no request is shown as pending.
                            return false;
                        }
                    }
                }
                return false;
            }
        });

    }





    /**
     * Bound fields are cleared here; the getView() checks in the callbacks stop replies that
     * arrive after this from touching them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; callbacks that arrive after this point return at once.
        unbinder.unbind();
    }
}
