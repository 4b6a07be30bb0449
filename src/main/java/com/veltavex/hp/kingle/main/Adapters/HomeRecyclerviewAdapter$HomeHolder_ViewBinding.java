/*
 * Binds a home row's user name text, round avatar and clickable layout into the fields of
 * HomeRecyclerviewAdapter.HomeHolder, and clears them on unbind, throwing on a second call. A
 * missing id, or a view of another type, makes the lookup throw.
 */
package com.veltavex.hp.kingle.main.Adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltavex.hp.kingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeRecyclerviewAdapter$HomeHolder_ViewBinding implements Unbinder {
  private HomeRecyclerviewAdapter.HomeHolder target;

  @UiThread
  public HomeRecyclerviewAdapter$HomeHolder_ViewBinding(HomeRecyclerviewAdapter.HomeHolder target,
      View source) {
    this.target = target;

    target.home_row_userName = Utils.findRequiredViewAsType(source, R.id.home_row_userName, "field 'home_row_userName'", TextView.class);
    target.home_row_userImg = Utils.findRequiredViewAsType(source, R.id.home_row_userImg, "field 'home_row_userImg'", CircleImageView.class);
    // The field home_row_linear is bound to the view whose id is home_row, not to an id of the
    // same name.
    target.home_row_linear = Utils.findRequiredViewAsType(source, R.id.home_row, "field 'home_row_linear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecyclerviewAdapter.HomeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_row_userName = null;
    target.home_row_userImg = null;
    target.home_row_linear = null;
  }
}
