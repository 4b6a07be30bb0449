/*
 * Binds LoginFragment's views for ButterKnife. The constructor looks up each of the seven views by
 * id in the inflated layout and assigns it to the fragment's package-private field.
 * findRequiredViewAsType throws if a view is missing or of another type, so the layout must
 * contain every listed id. unbind sets the same fields back to null.
 */
package com.veltavex.hp.kingle.main.Fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltavex.hp.kingle.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    target.login_progressbar_relativelayout = Utils.findRequiredViewAsType(source, R.id.login_progressbar_relativelayout, "field 'login_progressbar_relativelayout'", RelativeLayout.class);
    target.login_logoImage = Utils.findRequiredViewAsType(source, R.id.login_logoImage, "field 'login_logoImage'", ImageView.class);
    target.login_frag_btn = Utils.findRequiredViewAsType(source, R.id.login_frag_btn, "field 'login_frag_btn'", TextView.class);
    target.forgotPasswordtv = Utils.findRequiredViewAsType(source, R.id.forgotPasswordtv, "field 'forgotPasswordtv'", TextView.class);
    target.login_emailid = Utils.findRequiredViewAsType(source, R.id.login_emailid, "field 'login_emailid'", EditText.class);
    target.login_password = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'login_password'", EditText.class);
    target.login_pass_eye = Utils.findRequiredViewAsType(source, R.id.login_pass_eye, "field 'login_pass_eye'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // The first unbind clears target, so a second call throws; LoginFragment calls it once, from
    // onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_progressbar_relativelayout = null;
    target.login_logoImage = null;
    target.login_frag_btn = null;
    target.forgotPasswordtv = null;
    target.login_emailid = null;
    target.login_password = null;
    target.login_pass_eye = null;
  }
}
