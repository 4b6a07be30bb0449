/*
 * Connects an InviteFriendsAdapter.FriendHolder to the views of its row: the constructor looks up
 * four views by id in the source view and stores them in the holder's fields, and unbind later
 * clears those fields.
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

public class InviteFriendsAdapter$FriendHolder_ViewBinding implements Unbinder {
  private InviteFriendsAdapter.FriendHolder target;

  @UiThread
  public InviteFriendsAdapter$FriendHolder_ViewBinding(InviteFriendsAdapter.FriendHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view has another type, so the row layout must hold all four views.
    target.invitefrd_profileImg = Utils.findRequiredViewAsType(source, R.id.invitefrd_profileImg, "field 'invitefrd_profileImg'", ImageView.class);
    target.invitefrd_profileName = Utils.findRequiredViewAsType(source, R.id.invitefrd_profileName, "field 'invitefrd_profileName'", TextView.class);
    target.invitefrd_status = Utils.findRequiredViewAsType(source, R.id.invitefrd_status, "field 'invitefrd_status'", TextView.class);
    target.invitefrd_row = Utils.findRequiredViewAsType(source, R.id.invitefrd_row, "field 'invitefrd_row'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target already null and throws, because the reference is cleared before
    // the fields.
    InviteFriendsAdapter.FriendHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invitefrd_profileImg = null;
    target.invitefrd_profileName = null;
    target.invitefrd_status = null;
    target.invitefrd_row = null;
  }
}
