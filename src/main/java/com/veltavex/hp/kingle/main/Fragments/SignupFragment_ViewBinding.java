/*
 * Fills nine SignupFragment fields from the inflated layout: the progress overlay, the name, email
 * and password fields, the password eye icon, the agreement checkbox and its label, the done
 * button and a RelativeLayout. The fragment has to bind before reading any of these fields and
 * unbind once when its view goes away. unbind clears its own target before the fields, so a second
 * call throws.
 */
package com.veltavex.hp.kingle.main.Fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltavex.hp.kingle.R;

public class SignupFragment_ViewBinding implements Unbinder {
  private SignupFragment target;

  @UiThread
  public SignupFragment_ViewBinding(SignupFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType checks both that the view exists and its class, so a layout without
    // signup_RV, or with it as another type, fails at bind time rather than later.
    target.signup_progressbar_relativelayout = Utils.findRequiredViewAsType(source, R.id.signup_progressbar_relativelayout, "field 'signup_progressbar_relativelayout'", RelativeLayout.class);
    target.signup_userName = Utils.findRequiredViewAsType(source, R.id.signup_userName, "field 'signup_userName'", EditText.class);
    target.signup_emailId = Utils.findRequiredViewAsType(source, R.id.signup_emailId, "field 'signup_emailId'", EditText.class);
    target.signup_pwd = Utils.findRequiredViewAsType(source, R.id.signup_pwd, "field 'signup_pwd'", EditText.class);
    target.signup_pass_eye = Utils.findRequiredViewAsType(source, R.id.signup_pass_eye, "field 'signup_pass_eye'", ImageView.class);
    target.signup_checkbox = Utils.findRequiredViewAsType(source, R.id.signup_checkbox, "field 'signup_checkbox'", CheckBox.class);
    target.i_agree = Utils.findRequiredViewAsType(source, R.id.i_agree, "field 'i_agree'", TextView.class);
    target.signup_btn_done = Utils.findRequiredViewAsType(source, R.id.signup_btn_done, "field 'signup_btn_done'", TextView.class);
    target.signup_RV = Utils.findRequiredViewAsType(source, R.id.signup_RV, "field 'signup_RV'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SignupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so the binding is marked unbound even
    // though the fields are reset afterwards.
    this.target = null;

    target.signup_progressbar_relativelayout = null;
    target.signup_userName = null;
    target.signup_emailId = null;
    target.signup_pwd = null;
    target.signup_pass_eye = null;
    target.signup_checkbox = null;
    target.i_agree = null;
    target.signup_btn_done = null;
    target.signup_RV = null;
  }
}
