/*
 * Binds and releases the two ButterKnife fields of UploadVideoFragment. The constructor looks up
 * the progress overlay and the recycler view in the given root view and assigns them, and fails if
 * either one is missing or of the wrong type. unbind sets both fields and the stored target to
 * null, so calling it a second time throws IllegalStateException.
 */
package com.veltavex.hp.kingle.main.Fragments;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltavex.hp.kingle.R;

public class UploadVideoFragment_ViewBinding implements Unbinder {
  private UploadVideoFragment target;

  @UiThread
  public UploadVideoFragment_ViewBinding(UploadVideoFragment target, View source) {
    this.target = target;

    target.uploadVideo_progressbar_relativelayout = Utils.findRequiredViewAsType(source, R.id.uploadVideo_progressbar_relativelayout, "field 'uploadVideo_progressbar_relativelayout'", RelativeLayout.class);
    target.upload_recyclerView = Utils.findRequiredViewAsType(source, R.id.upload_recyclerView, "field 'upload_recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UploadVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadVideo_progressbar_relativelayout = null;
    target.upload_recyclerView = null;
  }
}
