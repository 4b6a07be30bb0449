/*
 * Finds the three views SplashActivity uses in the layout, assigns them to its fields, and clears
 * them on unbind. The one-argument constructor searches from the window's decor view.
 */
package com.veltavex.hp.kingle.main.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltavex.hp.kingle.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or the view has another type, so the
    // layout must contain all three IDs.
    target.no_internet_splash = Utils.findRequiredViewAsType(source, R.id.no_internet_splash, "field 'no_internet_splash'", TextView.class);
    target.splash_progressbar_relativelayout = Utils.findRequiredViewAsType(source, R.id.splash_progressbar_relativelayout, "field 'splash_progressbar_relativelayout'", RelativeLayout.class);
    target.fullscreen_logoImage = Utils.findRequiredViewAsType(source, R.id.fullscreen_logoImage, "field 'fullscreen_logoImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.no_internet_splash = null;
    target.splash_progressbar_relativelayout = null;
    target.fullscreen_logoImage = null;
  }
}
