/*
 * Copies the eight views that ResetPasswordFragment marks with @BindView from the inflated layout
 * into the fragment's fields, and clears them again in unbind. ButterKnife's
 * findRequiredViewAsType fails at bind time when an id is missing or has the wrong type. unbind
 * clears its own target reference before the fields, so it works once per binding and a second
 * call throws.
 */
package com.veltavex.hp.kingle.main.Fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltavex.hp.kingle.R;

public class ResetPasswordFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks a binding that has already been cleared.
   */
  private ResetPasswordFragment target;

  @UiThread
  public ResetPasswordFragment_ViewBinding(ResetPasswordFragment target, View source) {
    this.target = target;

    target.resetPassword_progressbar_relativelayout = Utils.findRequiredViewAsType(source, R.id.resetPassword_progressbar_relativelayout, "field 'resetPassword_progressbar_relativelayout'", RelativeLayout.class);
    target.oldPassword = Utils.findRequiredViewAsType(source, R.id.oldPassword, "field 'oldPassword'", EditText.class);
    target.resetPassword = Utils.findRequiredViewAsType(source, R.id.resetPassword, "field 'resetPassword'", EditText.class);
    target.reset_confirm_password = Utils.findRequiredViewAsType(source, R.id.reset_confirm_password, "field 'reset_confirm_password'", EditText.class);
    // The three eye ids map in order: reset_pass_eye to the old field's icon, reset_pass_eye2 to
    // the new one, and reset_pass_eye3 to the confirm one.
    target.reset_old_eye = Utils.findRequiredViewAsType(source, R.id.reset_pass_eye, "field 'reset_old_eye'", ImageView.class);
    target.reset_new_eye = Utils.findRequiredViewAsType(source, R.id.reset_pass_eye2, "field 'reset_new_eye'", ImageView.class);
    target.reset_confirm_eye = Utils.findRequiredViewAsType(source, R.id.reset_pass_eye3, "field 'reset_confirm_eye'", ImageView.class);
    target.save_change = Utils.findRequiredViewAsType(source, R.id.save_changes, "field 'save_change'", TextView.class);
  }

  @Override
  public void unbind() {
    ResetPasswordFragment target = this.target;
    // Local copy taken first so the fields below can still be nulled after this.target is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resetPassword_progressbar_relativelayout = null;
    target.oldPassword = null;
    target.resetPassword = null;
    target.reset_confirm_password = null;
    target.reset_old_eye = null;
    target.reset_new_eye = null;
    target.reset_confirm_eye = null;
    target.save_change = null;
  }
}
