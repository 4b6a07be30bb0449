/*
 * Connects a ViewPicsAdapter.ViewHolder to its row. The constructor finds the image view by id,
 * and unbind clears that field and throws if called twice.
 */
package com.veltavex.hp.kingle.main.Adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltavex.hp.kingle.R;

public class ViewPicsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ViewPicsAdapter.ViewHolder target;

  public ViewPicsAdapter$ViewHolder_ViewBinding(ViewPicsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the row lacks this id or the view is not an
    // ImageView.
    target.viewPics_image = Utils.findRequiredViewAsType(source, R.id.viewPics_image, "field 'viewPics_image'", ImageView.class);
  }

  @Override
  public void unbind() {
    ViewPicsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPics_image = null;
  }
}
