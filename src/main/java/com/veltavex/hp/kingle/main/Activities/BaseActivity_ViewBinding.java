/*
 * Looks up the toolbar views of a BaseActivity by resource id, stores them in its fields, and
 * clears them again on unbind.
 */
package com.veltavex.hp.kingle.main.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltavex.hp.kingle.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // With no explicit root, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must hold all four views.
    target.toolbar_module_tv = Utils.findRequiredViewAsType(source, R.id.toolbar_tv, "field 'toolbar_module_tv'", TextView.class);
    target.back_arrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'back_arrow'", ImageView.class);
    target.toolbar_drawer = Utils.findRequiredViewAsType(source, R.id.toolbar_drawer, "field 'toolbar_drawer'", ImageView.class);
    target.toolbar_default = Utils.findRequiredViewAsType(source, R.id.toolbar_default, "field 'toolbar_default'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_module_tv = null;
    target.back_arrow = null;
    target.toolbar_drawer = null;
    target.toolbar_default = null;
  }
}
