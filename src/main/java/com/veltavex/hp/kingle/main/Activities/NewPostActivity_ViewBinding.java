/*
 * Binds NewPostActivity's toolbar title, drawer icon and back arrow, and routes back-arrow taps to
 * back(). Unlike the other screens' bindings, it implements Unbinder directly and has no base
 * binding. The constructor looks up back_arrow once as a plain view, casts it into the field, and
 * keeps the same view in view2131296311. unbind nulls the fields and then removes the click
 * listener through that kept view.
 */
package com.veltavex.hp.kingle.main.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltavex.hp.kingle.R;

public class NewPostActivity_ViewBinding implements Unbinder {
  private NewPostActivity target;

  /**
   * Holds the back-arrow view independently of the target field, so unbind can still detach its
   * listener after the field is nulled.
   */
  private View view2131296311;

  @UiThread
  public NewPostActivity_ViewBinding(NewPostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPostActivity_ViewBinding(final NewPostActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar_tv = Utils.findRequiredViewAsType(source, R.id.toolbar_tv, "field 'toolbar_tv'", TextView.class);
    target.toolbar_drawer = Utils.findRequiredViewAsType(source, R.id.toolbar_drawer, "field 'toolbar_drawer'", ImageView.class);
    // The description names both the field and the method, so a missing back_arrow is reported
    // against both.
    view = Utils.findRequiredView(source, R.id.back_arrow, "field 'back_arrow' and method 'back'");
    target.back_arrow = Utils.castView(view, R.id.back_arrow, "field 'back_arrow'", ImageView.class);
    view2131296311 = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling back().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPostActivity target = this.target;
    // A second unbind throws instead of touching the released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_tv = null;
    target.toolbar_drawer = null;
    target.back_arrow = null;

    // The listener is removed so the view no longer references the finished activity.
    view2131296311.setOnClickListener(null);
    view2131296311 = null;
  }
}
