/*
 * Binds SettingsFragment's four row LinearLayouts from the layout and nulls them on unbind.
 * Because the target reference is cleared first, a second unbind throws IllegalStateException.
 */
package com.veltavex.hp.kingle.main.Fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltavex.hp.kingle.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  @UiThread
  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    // Each lookup needs the id to be present and the view to be a LinearLayout, or binding fails
    // right away.
    target.password_setting_Linear = Utils.findRequiredViewAsType(source, R.id.password_setting_Linear, "field 'password_setting_Linear'", LinearLayout.class);
    target.myPics_Linear = Utils.findRequiredViewAsType(source, R.id.myPics_Linear, "field 'myPics_Linear'", LinearLayout.class);
    target.myVideos_Linear = Utils.findRequiredViewAsType(source, R.id.myVideos_Linear, "field 'myVideos_Linear'", LinearLayout.class);
    target.profile_setting = Utils.findRequiredViewAsType(source, R.id.profile_setting, "field 'profile_setting'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // Guard that makes unbind a single-use call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.password_setting_Linear = null;
    target.myPics_Linear = null;
    target.myVideos_Linear = null;
    target.profile_setting = null;
  }
}
