/*
 * Connects an UploadImageAdapter.ViewHolder to its row. The constructor finds the image view by id
 * and stores it in the holder, and unbind clears it once and throws if called again.
 */
package com.veltavex.hp.kingle.main.Adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltavex.hp.kingle.R;

public class UploadImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UploadImageAdapter.ViewHolder target;

  public UploadImageAdapter$ViewHolder_ViewBinding(UploadImageAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no view with this id or the view is not an ImageView.
    target.upload_row_image = Utils.findRequiredViewAsType(source, R.id.upload_row_image, "field 'upload_row_image'", ImageView.class);
  }

  @Override
  public void unbind() {
    UploadImageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upload_row_image = null;
  }
}
