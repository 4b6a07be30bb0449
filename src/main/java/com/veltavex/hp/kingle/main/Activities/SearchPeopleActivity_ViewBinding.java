/*
 * Binds SearchPeopleActivity's seven view fields and connects the back arrow's click to its back
 * method. The one-argument constructor uses the window's decor view as the root. unbind nulls each
 * field and removes the click listener it set.
 */
package com.veltavex.hp.kingle.main.Activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class SearchPeopleActivity_ViewBinding implements Unbinder {
  private SearchPeopleActivity target;

  /**
   * Keeps the back arrow so unbind can detach the listener that was attached to it.
   */
  private View view2131296311;

  @UiThread
  public SearchPeopleActivity_ViewBinding(SearchPeopleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchPeopleActivity_ViewBinding(final SearchPeopleActivity target, View source) {
    this.target = target;

    View view;
    target.mEdttxtSearch = Utils.findRequiredViewAsType(source, R.id.mEdttxtSearch, "field 'mEdttxtSearch'", EditText.class);
    target.mRecyclerViewSearchPeople = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewSearchPeople, "field 'mRecyclerViewSearchPeople'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mRelativeSearch = Utils.findRequiredViewAsType(source, R.id.mRelativeSearch, "field 'mRelativeSearch'", RelativeLayout.class);
    target.toolbar_tv = Utils.findRequiredViewAsType(source, R.id.toolbar_tv, "field 'toolbar_tv'", TextView.class);
    target.toolbar_drawer = Utils.findRequiredViewAsType(source, R.id.toolbar_drawer, "field 'toolbar_drawer'", ImageView.class);
    // The back arrow serves as both a field and a click target, so it is looked up once as a plain
    // View and then cast, with both uses named in the error text.
    view = Utils.findRequiredView(source, R.id.back_arrow, "field 'back_arrow' and method 'back'");
    target.back_arrow = Utils.castView(view, R.id.back_arrow, "field 'back_arrow'", ImageView.class);
    view2131296311 = view;
    // DebouncingOnClickListener drops repeated taps in quick succession and passes the rest to
    // back().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchPeopleActivity target = this.target;
    // A second unbind throws, because the target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdttxtSearch = null;
    target.mRecyclerViewSearchPeople = null;
    target.mProgressBar = null;
    target.mRelativeSearch = null;
    target.toolbar_tv = null;
    target.toolbar_drawer = null;
    target.back_arrow = null;

    // Removing the listener stops the back arrow from keeping a reference to the activity through
    // the anonymous listener.
    view2131296311.setOnClickListener(null);
    view2131296311 = null;
  }
}
