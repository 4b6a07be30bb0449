/*
 * Sets three UploadImageFragment fields from the layout (the progress overlay, the RecyclerView
 * and the upload button) and nulls them on unbind. unbind works once per binding and throws on a
 * second call.
 */
package com.veltavex.hp.kingle.main.Fragments;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltavex.hp.kingle.R;

public class UploadImageFragment_ViewBinding implements Unbinder {
  private UploadImageFragment target;

  @UiThread
  public UploadImageFragment_ViewBinding(UploadImageFragment target, View source) {
    this.target = target;

    target.upLoadImg_progressbar_relativelayout = Utils.findRequiredViewAsType(source, R.id.upLoadImg_progressbar_relativelayout, "field 'upLoadImg_progressbar_relativelayout'", RelativeLayout.class);
    // The RecyclerView is looked up by type like the others, so a plain view under this id fails
    // at bind time.
    target.upLoadImg_recyclerview = Utils.findRequiredViewAsType(source, R.id.upLoadImg_recyclerview, "field 'upLoadImg_recyclerview'", RecyclerView.class);
    target.upLoad_btn = Utils.findRequiredViewAsType(source, R.id.upLoad_btn, "field 'upLoad_btn'", TextView.class);
  }

  @Override
  public void unbind() {
    UploadImageFragment target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upLoadImg_progressbar_relativelayout = null;
    target.upLoadImg_recyclerview = null;
    target.upLoad_btn = null;
  }
}
