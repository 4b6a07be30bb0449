/*
 * Connects a ViewVideosAdapter.ViewHolder to its row. The constructor finds the row container, the
 * name text and the thumbnail image by id and stores them in the holder. unbind clears all three
 * once and throws on a second call.
 */
package com.veltavex.hp.kingle.main.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltavex.hp.kingle.R;

public class ViewVideosAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ViewVideosAdapter.ViewHolder target;

  public ViewVideosAdapter$ViewHolder_ViewBinding(ViewVideosAdapter.ViewHolder target, View source) {
    this.target = target;

    target.thumnailVideo_linear = Utils.findRequiredViewAsType(source, R.id.thumnailVideo_linear, "field 'thumnailVideo_linear'", LinearLayout.class);
    target.Thumbnail_VideoName = Utils.findRequiredViewAsType(source, R.id.Thumbnail_VideoName, "field 'Thumbnail_VideoName'", TextView.class);
    // The field thumbnail_image is filled from the view whose id is Thumbnail, so the field name
    // and the id differ.
    target.thumbnail_image = Utils.findRequiredViewAsType(source, R.id.Thumbnail, "field 'thumbnail_image'", ImageView.class);
  }

  @Override
  public void unbind() {
    ViewVideosAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumnailVideo_linear = null;
    target.Thumbnail_VideoName = null;
    target.thumbnail_image = null;
  }
}
