/*
 * Connects SocialLoginActivity's three view fields to views looked up by id, and sends clicks on
 * the Facebook button to Fb_continue_btn. unbind undoes this by clearing the fields and removing
 * the listener.
 */
package com.veltavex.hp.kingle.main.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.veltavex.hp.kingle.R;

public class SocialLoginActivity_ViewBinding implements Unbinder {
  private SocialLoginActivity target;

  private View loginButtonView;

  @UiThread
  public SocialLoginActivity_ViewBinding(SocialLoginActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SocialLoginActivity_ViewBinding(final SocialLoginActivity target, View source) {
    this.target = target;

    target.socialLogin_progressbar_relativelayout = Utils.findRequiredViewAsType(source, R.id.socialLogin_progressbar_relativelayout, "field 'socialLogin_progressbar_relativelayout'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fb_login_button, "field 'loginButton' and method 'Fb_continue_btn'");
    target.loginButton = Utils.castView(view, R.id.fb_login_button, "field 'loginButton'", LoginButton.class);
    loginButtonView = view;
    // ButterKnife's DebouncingOnClickListener drops extra clicks that arrive right after a handled
    // one, so fast double taps do not start login twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Fb_continue_btn();
      }
    });
    target.fb_continue_btn = Utils.findRequiredViewAsType(source, R.id.fb_continue_btn, "field 'fb_continue_btn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialLoginActivity target = this.target;
    // unbind works once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.socialLogin_progressbar_relativelayout = null;
    target.loginButton = null;
    target.fb_continue_btn = null;

    // loginButtonView is kept so the click listener can still be removed after the activity's
    // fields are nulled.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}
