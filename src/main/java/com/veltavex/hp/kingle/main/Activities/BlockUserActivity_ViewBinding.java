/*
 * Connects a BlockUserActivity to its layout: each bound field is looked up by id and assigned,
 * and clicks on the back arrow are routed to the activity's back method. The clicked view is kept
 * so that unbind can detach its listener as well as clear the fields.
 */
package com.veltavex.hp.kingle.main.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltavex.hp.kingle.R;

public class BlockUserActivity_ViewBinding implements Unbinder {
  private BlockUserActivity target;

  /**
   * Held only so unbind can remove the click listener set in the constructor.
   */
  private View backArrowView;

  @UiThread
  public BlockUserActivity_ViewBinding(BlockUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlockUserActivity_ViewBinding(final BlockUserActivity target, View source) {
    this.target = target;

    View view;
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mRelativeblock = Utils.findRequiredViewAsType(source, R.id.mRelativeblock, "field 'mRelativeblock'", RelativeLayout.class);
    target.block_userrecycler = Utils.findRequiredViewAsType(source, R.id.block_userrecycler, "field 'block_userrecycler'", RecyclerView.class);
    target.toolbar_tv = Utils.findRequiredViewAsType(source, R.id.toolbar_tv, "field 'toolbar_tv'", TextView.class);
    target.toolbar_drawer = Utils.findRequiredViewAsType(source, R.id.toolbar_drawer, "field 'toolbar_drawer'", ImageView.class);
    // Found as a plain view first, so the same reference serves both for the field cast and for
    // attaching the listener.
    view = Utils.findRequiredView(source, R.id.back_arrow, "field 'back_arrow' and method 'back'");
    target.back_arrow = Utils.castView(view, R.id.back_arrow, "field 'back_arrow'", ImageView.class);
    backArrowView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the current one, so a quick double tap calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back(clicked);
      }
    });
    target.blouckusertext = Utils.findRequiredViewAsType(source, R.id.blouckusertext, "field 'blouckusertext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlockUserActivity target = this.target;
    // Calling unbind twice throws; the fields and the listener are cleared only on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mRelativeblock = null;
    target.block_userrecycler = null;
    target.toolbar_tv = null;
    target.toolbar_drawer = null;
    target.back_arrow = null;
    target.blouckusertext = null;

    backArrowView.setOnClickListener(null);
    backArrowView = null;
  }
}
