/*
 * Connects ViewVideosActivity's view fields to views in its layout, and releases them again. The
 * one-argument constructor searches the activity's decor view. The two-argument constructor first
 * lets the base binding bind its fields, then looks up each of twelve fields by id and casts it to
 * the field's type. unbind nulls those same fields before calling the base unbind, and throws if
 * called a second time.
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

public class ViewVideosActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind; a null value marks the bindings as cleared.
   */
  private ViewVideosActivity target;

  @UiThread
  public ViewVideosActivity_ViewBinding(ViewVideosActivity target) {
    // The decor view covers the whole window, so views from the content layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewVideosActivity_ViewBinding(ViewVideosActivity target, View source) {
    // Base-class fields are bound first, before this class's own.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is not in the layout or the view is not of the given
    // class. The quoted field name is used in that error message.
    target.toolbar_drawer = Utils.findRequiredViewAsType(source, R.id.toolbar_drawer, "field 'toolbar_drawer'", ImageView.class);
    target.toolbar_default = Utils.findRequiredViewAsType(source, R.id.toolbar_default, "field 'toolbar_default'", Toolbar.class);
    target.back_arrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'back_arrow'", ImageView.class);
    // The field name differs from the id here: toolbar_title_tv is bound to R.id.toolbar_tv.
    target.toolbar_title_tv = Utils.findRequiredViewAsType(source, R.id.toolbar_tv, "field 'toolbar_title_tv'", TextView.class);
    target.toolbar_relativelayout = Utils.findRequiredViewAsType(source, R.id.toolbar_relativelayout, "field 'toolbar_relativelayout'", RelativeLayout.class);
    target.newsfeedTab = Utils.findRequiredViewAsType(source, R.id.newsfeedTab, "field 'newsfeedTab'", RelativeLayout.class);
    target.chatTab = Utils.findRequiredViewAsType(source, R.id.chatTab, "field 'chatTab'", RelativeLayout.class);
    target.notificationTab = Utils.findRequiredViewAsType(source, R.id.notificationTab, "field 'notificationTab'", RelativeLayout.class);
    target.profileTab = Utils.findRequiredViewAsType(source, R.id.profileTab, "field 'profileTab'", RelativeLayout.class);
    target.videoView_progressbar_relativelayout = Utils.findRequiredViewAsType(source, R.id.videoView_progressbar_relativelayout, "field 'videoView_progressbar_relativelayout'", RelativeLayout.class);
    target.viewVideos_recyclerview = Utils.findRequiredViewAsType(source, R.id.viewVideos_recyclerview, "field 'viewVideos_recyclerview'", RecyclerView.class);
    target.notificationfooter_count_tv = Utils.findRequiredViewAsType(source, R.id.notificationfooter_count_tv, "field 'notificationfooter_count_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewVideosActivity target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_drawer = null;
    target.toolbar_default = null;
    target.back_arrow = null;
    target.toolbar_title_tv = null;
    target.toolbar_relativelayout = null;
    target.newsfeedTab = null;
    target.chatTab = null;
    target.notificationTab = null;
    target.profileTab = null;
    target.videoView_progressbar_relativelayout = null;
    target.viewVideos_recyclerview = null;
    target.notificationfooter_count_tv = null;

    // The base fields are released last, the reverse of the order the constructor bound them in.
    super.unbind();
  }
}
