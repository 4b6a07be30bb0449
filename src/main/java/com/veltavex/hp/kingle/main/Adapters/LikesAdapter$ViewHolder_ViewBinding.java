/*
 * Connects a LikesAdapter.ViewHolder to its row views: the constructor looks up the avatar and two
 * text views by id in source, and unbind sets those holder fields back to null.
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

public class LikesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LikesAdapter.ViewHolder target;

  @UiThread
  public LikesAdapter$ViewHolder_ViewBinding(LikesAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type throws, with the quoted field name in the message.
    target.likes_userImg = Utils.findRequiredViewAsType(source, R.id.likes_userImg, "field 'likes_userImg'", CircleImageView.class);
    target.likes_userName = Utils.findRequiredViewAsType(source, R.id.likes_userName, "field 'likes_userName'", TextView.class);
    target.likes_Name = Utils.findRequiredViewAsType(source, R.id.likes_Name, "field 'likes_Name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind twice throws, because target is cleared first.
    LikesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.likes_userImg = null;
    target.likes_userName = null;
    target.likes_Name = null;
  }
}
