/*
 * Connects ViewUserProfileFragment's package-private view fields to views in its inflated layout,
 * and later disconnects them. The constructor finds each ID under source and casts it to the
 * field's type, throwing if the view is missing or of another type; the quoted field description
 * is used in that message. unbind sets every field to null and drops the fragment reference. A
 * second unbind throws IllegalStateException, so it must run exactly once per bind.
 */
package com.veltavex.hp.kingle.main.Fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltavex.hp.kingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ViewUserProfileFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; the null check in unbind depends on this.
   */
  private ViewUserProfileFragment target;

  public ViewUserProfileFragment_ViewBinding(ViewUserProfileFragment target, View source) {
    this.target = target;

    target.ViewUser_Image = Utils.findRequiredViewAsType(source, R.id.ViewUser_Image, "field 'ViewUser_Image'", CircleImageView.class);
    target.ViewUser_Name = Utils.findRequiredViewAsType(source, R.id.ViewUser_Name, "field 'ViewUser_Name'", TextView.class);
    target.ViewUser_maritialStatus = Utils.findRequiredViewAsType(source, R.id.ViewUser_maritialStatus, "field 'ViewUser_maritialStatus'", TextView.class);
    target.ViewUser_Btn = Utils.findRequiredViewAsType(source, R.id.ViewUser_Btn, "field 'ViewUser_Btn'", TextView.class);
    target.ViewUser_location = Utils.findRequiredViewAsType(source, R.id.ViewUser_location, "field 'ViewUser_location'", TextView.class);
    target.ViewUser_religion = Utils.findRequiredViewAsType(source, R.id.ViewUser_religion, "field 'ViewUser_religion'", TextView.class);
    target.ViewUser_ethnicity = Utils.findRequiredViewAsType(source, R.id.ViewUser_ethnicity, "field 'ViewUser_ethnicity'", TextView.class);
    target.ViewUser_sports = Utils.findRequiredViewAsType(source, R.id.ViewUser_sports, "field 'ViewUser_sports'", TextView.class);
    target.ViewUser_hobby = Utils.findRequiredViewAsType(source, R.id.ViewUser_hobby, "field 'ViewUser_hobby'", TextView.class);
    target.ViewUser_exta = Utils.findRequiredViewAsType(source, R.id.ViewUser_exta, "field 'ViewUser_exta'", TextView.class);
    target.viewUserProfile_progressbar_relativelayout = Utils.findRequiredViewAsType(source, R.id.viewUserProfile_progressbar_relativelayout, "field 'viewUserProfile_progressbar_relativelayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ViewUserProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any repeated unbind reaches the exception above rather than
    // clearing the fields twice.
    this.target = null;

    target.ViewUser_Image = null;
    target.ViewUser_Name = null;
    target.ViewUser_maritialStatus = null;
    target.ViewUser_Btn = null;
    target.ViewUser_location = null;
    target.ViewUser_religion = null;
    target.ViewUser_ethnicity = null;
    target.ViewUser_sports = null;
    target.ViewUser_hobby = null;
    target.ViewUser_exta = null;
    target.viewUserProfile_progressbar_relativelayout = null;
  }
}
