/*
 * Wires a NotificationAdapter.NotificationViewHolder to its row layout. The constructor looks up
 * four views by id in the source view and stores each one in the holder's matching field. unbind
 * later clears those fields, so construction must come first, and unbind may run only once.
 */
package com.veltavex.hp.kingle.main.Adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltavex.hp.kingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NotificationAdapter$NotificationViewHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.NotificationViewHolder target;

  public NotificationAdapter$NotificationViewHolder_ViewBinding(
      NotificationAdapter.NotificationViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the source view has no view with this id or the view is not of the
    // stated class, and the quoted text names the field in that error.
    target.notification_row_title = Utils.findRequiredViewAsType(source, R.id.notification_row_title, "field 'notification_row_title'", TextView.class);
    target.notification_row_message = Utils.findRequiredViewAsType(source, R.id.notification_row_message, "field 'notification_row_message'", TextView.class);
    target.notification_linear = Utils.findRequiredViewAsType(source, R.id.notification_linear, "field 'notification_linear'", LinearLayout.class);
    target.notification_row_image = Utils.findRequiredViewAsType(source, R.id.notification_row_image, "field 'notification_row_image'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    NotificationAdapter.NotificationViewHolder target = this.target;
    // A second unbind finds target already null and throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notification_row_title = null;
    target.notification_row_message = null;
    target.notification_linear = null;
    target.notification_row_image = null;
  }
}
