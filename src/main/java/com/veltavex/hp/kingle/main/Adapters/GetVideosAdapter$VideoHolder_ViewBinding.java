/*
 * Binds a video row's thumbnail image, clickable layout and name text into the fields of
 * GetVideosAdapter.VideoHolder, and clears them on unbind. The lookup throws if any of the three
 * ids is absent or not of the expected type. unbind throws on a second call because target is set
 * to null after the first.
 */
package com.veltavex.hp.kingle.main.Adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltavex.hp.kingle.R;

public class GetVideosAdapter$VideoHolder_ViewBinding implements Unbinder {
  private GetVideosAdapter.VideoHolder target;

  @UiThread
  public GetVideosAdapter$VideoHolder_ViewBinding(GetVideosAdapter.VideoHolder target,
      View source) {
    this.target = target;

    target.video_list_Image = Utils.findRequiredViewAsType(source, R.id.video_list_Image, "field 'video_list_Image'", ImageView.class);
    target.video_list_Linear = Utils.findRequiredViewAsType(source, R.id.video_list_Linear, "field 'video_list_Linear'", LinearLayout.class);
    target.video_list_Name = Utils.findRequiredViewAsType(source, R.id.video_list_Name, "field 'video_list_Name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetVideosAdapter.VideoHolder target = this.target;
    // After the first unbind target is null, so calling again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video_list_Image = null;
    target.video_list_Linear = null;
    target.video_list_Name = null;
  }
}
