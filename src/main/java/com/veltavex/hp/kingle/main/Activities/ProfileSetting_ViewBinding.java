/*
 * Binds ProfileSetting's fields to views found by ID and attaches click listeners that call its
 * back and profile methods. Unlike the profile bindings, it implements Unbinder directly, so
 * nothing runs before its lookups or after its cleanup. All lookups are required and throw during
 * construction if a view is missing or of the wrong type. unbind nulls every field and detaches
 * both listeners, and it may be called only once.
 */
package com.veltavex.hp.kingle.main.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltavex.hp.kingle.R;

public class ProfileSetting_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings were already cleared.
   */
  private ProfileSetting target;

  /**
   * Kept for unbind to detach the back arrow's listener; the next field does the same for the
   * continue button.
   */
  private View view2131296311;

  private View view2131296660;

  /**
   * Binds against the decor view, so it works only once setContentView has inflated the layout, as
   * onCreate does before ButterKnife.bind.
   */
  public ProfileSetting_ViewBinding(ProfileSetting target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProfileSetting_ViewBinding(final ProfileSetting target, View source) {
    this.target = target;

    View view;
    target.toolbar_tv = Utils.findRequiredViewAsType(source, R.id.toolbar_tv, "field 'toolbar_tv'", TextView.class);
    target.toolbar_drawer = Utils.findRequiredViewAsType(source, R.id.toolbar_drawer, "field 'toolbar_drawer'", ImageView.class);
    target.mTxtViewname = Utils.findRequiredViewAsType(source, R.id.mTxtViewname, "field 'mTxtViewname'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mrelativeproset = Utils.findRequiredViewAsType(source, R.id.mrelativeproset, "field 'mrelativeproset'", RelativeLayout.class);
    // The same view is stored in the field and given the listener, so a tap calls back(), which
    // finishes the activity.
    view = Utils.findRequiredView(source, R.id.back_arrow, "field 'back_arrow' and method 'back'");
    target.back_arrow = Utils.castView(view, R.id.back_arrow, "field 'back_arrow'", ImageView.class);
    view2131296311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
    // Tapping the continue button calls profile(), with repeated taps debounced so one tap starts
    // the next screen only once.
    view = Utils.findRequiredView(source, R.id.profile_continue_btn, "field 'profile_continue_btn' and method 'profile'");
    target.profile_continue_btn = Utils.castView(view, R.id.profile_continue_btn, "field 'profile_continue_btn'", TextView.class);
    view2131296660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.profile(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProfileSetting target = this.target;
    // A second unbind throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_tv = null;
    target.toolbar_drawer = null;
    target.mTxtViewname = null;
    target.phone = null;
    target.email = null;
    target.mProgressBar = null;
    target.mrelativeproset = null;
    target.back_arrow = null;
    target.profile_continue_btn = null;

    // The listeners capture the activity, so removing them keeps the views from holding it after
    // unbind.
    view2131296311.setOnClickListener(null);
    view2131296311 = null;
    view2131296660.setOnClickListener(null);
    view2131296660 = null;
  }
}
