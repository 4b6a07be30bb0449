/*
 * Binds a comment row's avatar, user name and comment text into the fields of
 * CommentAdapter.ViewHolder, and clears them again on unbind. The lookup throws if any of the
 * three ids is absent or not of the expected type. unbind refuses to run twice because target is
 * set to null after the first call.
 */
package com.veltavex.hp.kingle.main.Adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltavex.hp.kingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentAdapter.ViewHolder target;

  @UiThread
  public CommentAdapter$ViewHolder_ViewBinding(CommentAdapter.ViewHolder target, View source) {
    this.target = target;

    target.normal_cmmt_userImg = Utils.findRequiredViewAsType(source, R.id.normal_cmmt_userImg, "field 'normal_cmmt_userImg'", CircleImageView.class);
    target.normal_cmmt_userName = Utils.findRequiredViewAsType(source, R.id.normal_cmmt_userName, "field 'normal_cmmt_userName'", TextView.class);
    target.normal_cmmt_Comment = Utils.findRequiredViewAsType(source, R.id.normal_cmmt_Comment, "field 'normal_cmmt_Comment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normal_cmmt_userImg = null;
    target.normal_cmmt_userName = null;
    target.normal_cmmt_Comment = null;
  }
}
