/*
 * Binds the views marked with BindView in NotificationActivity to their views in the layout, on
 * top of the bindings made by BaseActivity_ViewBinding, and clears them again on unbind. Each
 * field is looked up by id in the source view and cast to its declared type.
 */
package com.veltavex.hp.kingle.main.Activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.veltavex.hp.kingle.R;

public class NotificationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NotificationActivity target;

  /**
   * Uses the activity's window decor view as the root for every lookup.
   */
  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
    // The base binding runs first, so any fields it sets are bound before this class's fields.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the layout or the view has a different type.
    target.toolbar_drawer = Utils.findRequiredViewAsType(source, R.id.toolbar_drawer, "field 'toolbar_drawer'", ImageView.class);
    target.toolbar_default = Utils.findRequiredViewAsType(source, R.id.toolbar_default, "field 'toolbar_default'", Toolbar.class);
    target.back_arrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'back_arrow'", ImageView.class);
    target.toolbar_title_tv = Utils.findRequiredViewAsType(source, R.id.toolbar_tv, "field 'toolbar_title_tv'", TextView.class);
    target.toolbar_relativelayout = Utils.findRequiredViewAsType(source, R.id.toolbar_relativelayout, "field 'toolbar_relativelayout'", RelativeLayout.class);
    target.notification_RecyclerView = Utils.findRequiredViewAsType(source, R.id.notification_RecyclerView, "field 'notification_RecyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    target.notification_progressbar_relativelayout = Utils.findRequiredViewAsType(source, R.id.notification_progressbar_relativelayout, "field 'notification_progressbar_relativelayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NotificationActivity target = this.target;
    // A second unbind call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_drawer = null;
    target.toolbar_default = null;
    target.back_arrow = null;
    target.toolbar_title_tv = null;
    target.toolbar_relativelayout = null;
    target.notification_RecyclerView = null;
    target.emptyView = null;
    target.notification_progressbar_relativelayout = null;

    // Calls the base unbind only after this class's own fields are cleared, the reverse of the
    // order used when binding.
    super.unbind();
  }
}
