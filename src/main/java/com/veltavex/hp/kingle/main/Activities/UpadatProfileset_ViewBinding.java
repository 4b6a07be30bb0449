/*
 * Finds UpadatProfileset's nine view fields in the layout and wires two click handlers: the
 * continue button calls update and the back arrow calls back. The clickable views are also kept in
 * this object's own fields, so unbind can detach their listeners after clearing the activity's
 * fields. The one-argument constructor searches from the decor view.
 */
package com.veltavex.hp.kingle.main.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltavex.hp.kingle.R;

public class UpadatProfileset_ViewBinding implements Unbinder {
  private UpadatProfileset target;

  /**
   * Kept apart from target's field so its listener can still be removed after the activity's
   * references are set to null.
   */
  private View profileContinueBtnView;

  private View backArrowView;

  @UiThread
  public UpadatProfileset_ViewBinding(UpadatProfileset target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpadatProfileset_ViewBinding(final UpadatProfileset target, View source) {
    this.target = target;

    View view;
    target.toolbar_tv = Utils.findRequiredViewAsType(source, R.id.toolbar_tv, "field 'toolbar_tv'", TextView.class);
    target.toolbar_drawer = Utils.findRequiredViewAsType(source, R.id.toolbar_drawer, "field 'toolbar_drawer'", ImageView.class);
    target.myprofile_name = Utils.findRequiredViewAsType(source, R.id.myprofile_name, "field 'myprofile_name'", EditText.class);
    target.myprofilephone = Utils.findRequiredViewAsType(source, R.id.myprofilephone, "field 'myprofilephone'", EditText.class);
    target.myprofile_email = Utils.findRequiredViewAsType(source, R.id.myprofile_email, "field 'myprofile_email'", EditText.class);
    // Looking the view up and casting it in separate steps lets the same view fill the field and
    // receive the listener. The description names both the field and the method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.profile_continue_btn, "field 'profile_continue_btn' and method 'update'");
    target.profile_continue_btn = Utils.castView(view, R.id.profile_continue_btn, "field 'profile_continue_btn'", TextView.class);
    profileContinueBtnView = view;
    // ButterKnife's debouncing listener ignores repeat clicks until the main thread has finished
    // handling the current one, so update is not called twice for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.update(clickedView);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.relproupdate = Utils.findRequiredViewAsType(source, R.id.relproupdate, "field 'relproupdate'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back_arrow, "field 'back_arrow' and method 'back'");
    target.back_arrow = Utils.castView(view, R.id.back_arrow, "field 'back_arrow'", ImageView.class);
    backArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpadatProfileset target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_tv = null;
    target.toolbar_drawer = null;
    target.myprofile_name = null;
    target.myprofilephone = null;
    target.myprofile_email = null;
    target.profile_continue_btn = null;
    target.mProgressBar = null;
    target.relproupdate = null;
    target.back_arrow = null;

    // Listeners are detached so the views no longer reach the activity through the anonymous
    // listeners, which refer to the final target.
    profileContinueBtnView.setOnClickListener(null);
    profileContinueBtnView = null;
    backArrowView.setOnClickListener(null);
    backArrowView = null;
  }
}
