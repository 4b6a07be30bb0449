/*
 * Assigns ForgotPasswordFragment's progress overlay, send button and email field from the given
 * root view by id, and sets all three back to null on unbind. Each lookup is required, so a view
 * with a missing id or the wrong type fails during binding rather than later.
 */
package com.veltavex.hp.kingle.main.Fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltavex.hp.kingle.R;

public class ForgotPasswordFragment_ViewBinding implements Unbinder {
  private ForgotPasswordFragment target;

  public ForgotPasswordFragment_ViewBinding(ForgotPasswordFragment target, View source) {
    this.target = target;

    // Each lookup names the field in its message, so a binding failure identifies which view is
    // missing or has the wrong type.
    target.forgotPwd_progressbar_relativelayout = Utils.findRequiredViewAsType(source, R.id.forgotPwd_progressbar_relativelayout, "field 'forgotPwd_progressbar_relativelayout'", RelativeLayout.class);
    target.forgotPwd_send_btn = Utils.findRequiredViewAsType(source, R.id.forgotPwd_send_btn, "field 'forgotPwd_send_btn'", TextView.class);
    target.forgotEmailid = Utils.findRequiredViewAsType(source, R.id.forgotEmailid, "field 'forgotEmailid'", EditText.class);
  }

  @Override
  public void unbind() {
    ForgotPasswordFragment target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forgotPwd_progressbar_relativelayout = null;
    target.forgotPwd_send_btn = null;
    target.forgotEmailid = null;
  }
}
