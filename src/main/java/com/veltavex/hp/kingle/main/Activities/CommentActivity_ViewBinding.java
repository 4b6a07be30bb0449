/*
 * Connects CommentActivity's annotated fields and its save-button click to the views in the
 * inflated layout, and disconnects them again. The constructor looks up each view by id; any
 * missing view or wrong type makes the lookup fail. unbind clears the same fields and the listener
 * so the activity's views are no longer held.
 */
package com.veltavex.hp.kingle.main.Activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltavex.hp.kingle.R;

public class CommentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CommentActivity target;

  /**
   * Holds the save button separately so unbind can detach its click listener.
   */
  private View view2131296299;

  public CommentActivity_ViewBinding(CommentActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toolbar_drawer = Utils.findRequiredViewAsType(source, R.id.toolbar_drawer, "field 'toolbar_drawer'", ImageView.class);
    target.toolbar_default = Utils.findRequiredViewAsType(source, R.id.toolbar_default, "field 'toolbar_default'", Toolbar.class);
    target.back_arrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'back_arrow'", ImageView.class);
    target.toolbar_title_tv = Utils.findRequiredViewAsType(source, R.id.toolbar_tv, "field 'toolbar_title_tv'", TextView.class);
    target.toolbar_relativelayout = Utils.findRequiredViewAsType(source, R.id.toolbar_relativelayout, "field 'toolbar_relativelayout'", RelativeLayout.class);
    target.comment_progressbar_relativelayout = Utils.findRequiredViewAsType(source, R.id.comment_progressbar_relativelayout, "field 'comment_progressbar_relativelayout'", RelativeLayout.class);
    target.comment_Recyclerview = Utils.findRequiredViewAsType(source, R.id.comment_Recyclerview, "field 'comment_Recyclerview'", RecyclerView.class);
    // One lookup serves both the field and the click handler, so the listener is attached to the
    // same view that add_comment_SaveBtn holds.
    view = Utils.findRequiredView(source, R.id.add_comment_SaveBtn, "field 'add_comment_SaveBtn' and method 'saveComment'");
    target.add_comment_SaveBtn = Utils.castView(view, R.id.add_comment_SaveBtn, "field 'add_comment_SaveBtn'", ImageView.class);
    view2131296299 = view;
    // DebouncingOnClickListener drops taps that arrive again before the first one has been
    // handled, which limits how often saveComment runs from quick repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveComment();
      }
    });
    target.add_comment_ET = Utils.findRequiredViewAsType(source, R.id.add_comment_ET, "field 'add_comment_ET'", EditText.class);
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_drawer = null;
    target.toolbar_default = null;
    target.back_arrow = null;
    target.toolbar_title_tv = null;
    target.toolbar_relativelayout = null;
    target.comment_progressbar_relativelayout = null;
    target.comment_Recyclerview = null;
    target.add_comment_SaveBtn = null;
    target.add_comment_ET = null;

    view2131296299.setOnClickListener(null);
    view2131296299 = null;

    super.unbind();
  }
}
