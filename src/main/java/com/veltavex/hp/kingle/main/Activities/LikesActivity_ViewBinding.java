/*
 * Connects LikesActivity's annotated view fields to the views in its layout and clears them again.
 * The one-argument constructor uses the window's decor view as the root for the lookup. The
 * two-argument constructor first lets BaseActivity_ViewBinding bind its fields, then finds each id
 * and casts it to the field's type; ButterKnife fails with the quoted field name if a view is
 * missing or has the wrong type. unbind nulls the same fields and then calls super.unbind.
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

public class LikesActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which marks these bindings as cleared.
   */
  private LikesActivity target;

  @UiThread
  public LikesActivity_ViewBinding(LikesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LikesActivity_ViewBinding(LikesActivity target, View source) {
    // The superclass binds its own fields first, and unbind releases it last, so the two steps
    // mirror each other.
    super(target, source);

    this.target = target;

    target.toolbar_drawer = Utils.findRequiredViewAsType(source, R.id.toolbar_drawer, "field 'toolbar_drawer'", ImageView.class);
    target.toolbar_default = Utils.findRequiredViewAsType(source, R.id.toolbar_default, "field 'toolbar_default'", Toolbar.class);
    target.back_arrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'back_arrow'", ImageView.class);
    target.toolbar_title_tv = Utils.findRequiredViewAsType(source, R.id.toolbar_tv, "field 'toolbar_title_tv'", TextView.class);
    target.toolbar_relativelayout = Utils.findRequiredViewAsType(source, R.id.toolbar_relativelayout, "field 'toolbar_relativelayout'", RelativeLayout.class);
    target.like_progressbar_relativelayout = Utils.findRequiredViewAsType(source, R.id.like_progressbar_relativelayout, "field 'like_progressbar_relativelayout'", RelativeLayout.class);
    target.like_Recyclerview = Utils.findRequiredViewAsType(source, R.id.like_Recyclerview, "field 'like_Recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LikesActivity target = this.target;
    // A second unbind throws instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_drawer = null;
    target.toolbar_default = null;
    target.back_arrow = null;
    target.toolbar_title_tv = null;
    target.toolbar_relativelayout = null;
    target.like_progressbar_relativelayout = null;
    target.like_Recyclerview = null;

    super.unbind();
  }
}
