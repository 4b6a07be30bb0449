/*
 * Looks up each view that InviteFriendActivity annotates with BindView by its id and stores it in
 * the matching field, then sets those fields back to null on unbind. The base binding runs first
 * in the constructor so that views declared by BaseActivity are bound too, and it is cleared last
 * in unbind.
 */
package com.veltavex.hp.kingle.main.Activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.veltavex.hp.kingle.R;

public class InviteFriendActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only until unbind; null afterwards marks the bindings as already cleared.
   */
  private InviteFriendActivity target;

  /**
   * Uses the window's decor view as the root, so the whole activity layout is searched for each
   * id.
   */
  @UiThread
  public InviteFriendActivity_ViewBinding(InviteFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root view, and each id below is looked up only under that view.
   */
  @UiThread
  public InviteFriendActivity_ViewBinding(InviteFriendActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view is not of the stated
    // class; the quoted text names the field in that error.
    target.toolbar_drawer = Utils.findRequiredViewAsType(source, R.id.toolbar_drawer, "field 'toolbar_drawer'", ImageView.class);
    target.toolbar_default = Utils.findRequiredViewAsType(source, R.id.toolbar_default, "field 'toolbar_default'", Toolbar.class);
    target.back_arrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'back_arrow'", ImageView.class);
    target.toolbar_title_tv = Utils.findRequiredViewAsType(source, R.id.toolbar_tv, "field 'toolbar_title_tv'", TextView.class);
    target.toolbar_relativelayout = Utils.findRequiredViewAsType(source, R.id.toolbar_relativelayout, "field 'toolbar_relativelayout'", RelativeLayout.class);
    target.chatTab = Utils.findRequiredViewAsType(source, R.id.chatTab, "field 'chatTab'", RelativeLayout.class);
    target.notificationTab = Utils.findRequiredViewAsType(source, R.id.notificationTab, "field 'notificationTab'", RelativeLayout.class);
    target.profileTab = Utils.findRequiredViewAsType(source, R.id.profileTab, "field 'profileTab'", RelativeLayout.class);
    target.newsfeedTab = Utils.findRequiredViewAsType(source, R.id.newsfeedTab, "field 'newsfeedTab'", RelativeLayout.class);
    target.recyclerview_invitefriends = Utils.findRequiredViewAsType(source, R.id.recyclerview_invitefriends, "field 'recyclerview_invitefriends'", RecyclerView.class);
    target.invitefrnd_progressbar_relativelayout = Utils.findRequiredViewAsType(source, R.id.invitefrnd_progressbar_relativelayout, "field 'invitefrnd_progressbar_relativelayout'", RelativeLayout.class);
    target.invitefrnd_chkbox = Utils.findRequiredViewAsType(source, R.id.invitefrnd_chkbox, "field 'invitefrnd_chkbox'", CheckBox.class);
    target.invitefrnd_search = Utils.findRequiredViewAsType(source, R.id.invitefrnd_search, "field 'invitefrnd_search'", TextView.class);
    target.notificationfooter_count_tv = Utils.findRequiredViewAsType(source, R.id.notificationfooter_count_tv, "field 'notificationfooter_count_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    InviteFriendActivity target = this.target;
    // A second unbind on the same binding throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind call reaches the exception
    // above.
    this.target = null;

    target.toolbar_drawer = null;
    target.toolbar_default = null;
    target.back_arrow = null;
    target.toolbar_title_tv = null;
    target.toolbar_relativelayout = null;
    target.chatTab = null;
    target.notificationTab = null;
    target.profileTab = null;
    target.newsfeedTab = null;
    target.recyclerview_invitefriends = null;
    target.invitefrnd_progressbar_relativelayout = null;
    target.invitefrnd_chkbox = null;
    target.invitefrnd_search = null;
    target.notificationfooter_count_tv = null;

    // The base class clears its own bindings only after this class's fields are nulled.
    super.unbind();
  }
}
