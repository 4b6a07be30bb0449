/*
 * Hosts the signed-out screens in one fragment container: welcome, login, signup, forgot password
 * and congratulation. Fragments report button presses through onButtonClicked with the id of the
 * pressed view. The activity then either swaps the fragment and pushes that change onto the back
 * stack, or starts another activity and finishes itself. Back pops that stack and finishes once it
 * is empty. Missing permissions are requested on creation, and picked profile images are forwarded
 * to the signup screen.
 */
package com.veltavex.hp.kingle.main.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Fragments.CongratulationFragment;
import com.veltavex.hp.kingle.main.Fragments.ForgotPasswordFragment;
import com.veltavex.hp.kingle.main.Fragments.LoginFragment;
import com.veltavex.hp.kingle.main.Fragments.SignupFragment;
import com.veltavex.hp.kingle.main.Fragments.WelcomeFragment;
import com.veltavex.hp.kingle.main.Utilties.AppConstants;
import com.veltavex.hp.kingle.main.Utilties.CummunicationInterface;

public class WelcomeActivity extends BaseActivity implements View.OnClickListener, CummunicationInterface {

    @BindView(R.id.toolbar_relativelayout)
    RelativeLayout toolbar_relativelayout;

    /**
     * openDefaultFragment and loadFragment both build their transactions from this manager.
     */
    private FragmentManager fm = getSupportFragmentManager();
    /**
     * Holds the latest signup screen, but image results reach it through the static hook in
     * onActivityResult, not through this field.
     */
    private SignupFragment signupFragment;

    /*------Override fuction--------*/

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        // The welcome screen has no toolbar, so it is hidden while that fragment is shown. A
        // recreated activity keeps the fragment it restored.
        if (savedInstanceState == null) openDefaultFragment();


        //getting the missing permissions
        if (!hasPermissions(this, AppConstants.PERMISSIONS)) {
            // The request asks for the whole AppConstants.PERMISSIONS list under the single
            // request code PERMISSION_ALL.
            ActivityCompat.requestPermissions(this, AppConstants.PERMISSIONS, AppConstants.PERMISSION_ALL);
        }

        back_arrow.setOnClickListener(this);
    }

    /**
     * Returns false at the first permission that is not granted. It returns true when all are
     * granted, when the list is empty, or when the context or list is null.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    public void openDefaultFragment() {
        toolbar_relativelayout.setVisibility(View.GONE);
        FragmentTransaction ft = fm.beginTransaction();
        // The default screen is added without addToBackStack, so it sits at the root. Back from it
        // finds an empty stack and finishes the activity.
        ft.replace(R.id.welcome_frame, new WelcomeFragment());
        ft.commit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_arrow:
                // This calls the superclass back handling rather than the override below, so this
                // class's back-stack check is skipped.
                super.onBackPressed();
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // Pops one entry at a time. For example, going welcome, then login, then forgot password
        // leaves two entries: back returns to login, then to welcome, then finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    /**
     * Every swap replaces the container's content and is pushed onto the back stack, so back
     * undoes it.
     */
    private void loadFragment(Fragment fragment) {
        //switching fragment
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.welcome_frame, fragment);
        ft.addToBackStack(null);
        // The commit goes ahead even after the state has been saved; the transaction may then be
        // lost if the activity is recreated.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // image picked for the signup screen
        switch (requestCode) {
            // Both profile picture request codes are forwarded to the signup fragment through its
            // static hook.
            case AppConstants.PICK_IMAGE_GALLERY_FOR_PROFILE:
                SignupFragment.sendImageListener(requestCode, resultCode, data);
                break;
            case AppConstants.PICK_IMAGE_CAMERA_FOR_PROFILE:
                SignupFragment.sendImageListener(requestCode, resultCode, data);
                break;
        }

    }

    @Override
    public void onButtonClicked(int frag_no) {
        // The ids are those of buttons inside the fragments. Each swap that stays in this activity
        // first shows the toolbar, which the welcome screen hides.
        if (frag_no == R.id.loginbtn) {
            toolbar_relativelayout.setVisibility(View.VISIBLE);
            loadFragment(new LoginFragment());
        } else if (frag_no == R.id.signupbtn) {
            toolbar_relativelayout.setVisibility(View.VISIBLE);
            signupFragment = new SignupFragment();
            loadFragment(signupFragment);
        } else if (frag_no == R.id.forgotPasswordtv) {
            toolbar_relativelayout.setVisibility(View.VISIBLE);
            loadFragment(new ForgotPasswordFragment());
        } else if (frag_no == R.id.forgotPwd_send_btn) {
            toolbar_relativelayout.setVisibility(View.VISIBLE);
            loadFragment(new LoginFragment());
        } else if (frag_no == R.id.login_frag_btn) {
            // Finishing here keeps back from Home from returning to the signed-out flow.
            startActivity(new Intent(WelcomeActivity.this, HomeActivity.class));
            finish();
        } else if (frag_no == R.id.signup_btn_done) {
            toolbar_relativelayout.setVisibility(View.VISIBLE);
            loadFragment(new CongratulationFragment());
        } else if (frag_no == R.id.congrats_btn) {
            startActivity(new Intent(WelcomeActivity.this, HomeActivity.class));
            finish();
        } else if (frag_no == R.id.socialLogin_btn) {
            startActivity(new Intent(WelcomeActivity.this, SocialLoginActivity.class));
            finish();
        }
    }

    /**
     * The bundle callback required by the interface is accepted and ignored.
     */
    @Override
    public void getFragmentBundle(int fragment, Bundle bundle) {

    }

}
