/*
 * Binds the views of an OtherUserProfileActivity by ID into its fields and attaches click handlers
 * to two of them, the chat view and the block view. The constructor lets the base binding run
 * first, then fills in this activity's own fields. unbind reverses this in the opposite order: it
 * clears the fields, detaches the two listeners, then lets the base binding clean up. Each lookup
 * is required, so any missing ID or mismatched view type throws during construction, and a second
 * unbind throws as well.
 */
package com.veltavex.hp.kingle.main.Activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltavex.hp.kingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OtherUserProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null only between construction and unbind; unbind uses it both to reach the fields and to
   * detect a repeated call.
   */
  private OtherUserProfileActivity target;

  /**
   * Kept only so unbind can detach the chat view's listener; the next field plays the same role
   * for the block view.
   */
  private View view2131296261;

  private View view2131296314;

  /**
   * Uses the decor view as the search root, so this must be created after the activity's layout
   * has been inflated.
   */
  public OtherUserProfileActivity_ViewBinding(OtherUserProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is declared final so the anonymous listeners can capture it and call its methods on
   * click.
   */
  public OtherUserProfileActivity_ViewBinding(final OtherUserProfileActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toolbar_drawer = Utils.findRequiredViewAsType(source, R.id.toolbar_drawer, "field 'toolbar_drawer'", ImageView.class);
    target.toolbar_default = Utils.findRequiredViewAsType(source, R.id.toolbar_default, "field 'toolbar_default'", Toolbar.class);
    // Here the back arrow is only looked up and stored; no click listener is attached to it, so no
    // handler runs from this binding when it is tapped.
    target.back_arrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'back_arrow'", ImageView.class);
    target.toolbar_title_tv = Utils.findRequiredViewAsType(source, R.id.toolbar_tv, "field 'toolbar_title_tv'", TextView.class);
    target.toolbar_relativelayout = Utils.findRequiredViewAsType(source, R.id.toolbar_relativelayout, "field 'toolbar_relativelayout'", RelativeLayout.class);
    target.newsfeedTab = Utils.findRequiredViewAsType(source, R.id.newsfeedTab, "field 'newsfeedTab'", RelativeLayout.class);
    target.chatTab = Utils.findRequiredViewAsType(source, R.id.chatTab, "field 'chatTab'", RelativeLayout.class);
    target.notificationTab = Utils.findRequiredViewAsType(source, R.id.notificationTab, "field 'notificationTab'", RelativeLayout.class);
    target.profileTab = Utils.findRequiredViewAsType(source, R.id.profileTab, "field 'profileTab'", RelativeLayout.class);
    // The layout ID and the field name differ; the quoted description only feeds the exception
    // message if the view is absent.
    target.viewProfile_progressbar_relativelayout = Utils.findRequiredViewAsType(source, R.id.otherProfile_progressbar_relativelayout, "field 'viewProfile_progressbar_relativelayout'", RelativeLayout.class);
    target.profile_viewPics = Utils.findRequiredViewAsType(source, R.id.profile_viewPics, "field 'profile_viewPics'", TextView.class);
    target.profile_viewVideo = Utils.findRequiredViewAsType(source, R.id.profile_viewVideo, "field 'profile_viewVideo'", TextView.class);
    target.profile_name = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'profile_name'", TextView.class);
    target.profile_location = Utils.findRequiredViewAsType(source, R.id.profile_location, "field 'profile_location'", TextView.class);
    target.profile_ethnicity = Utils.findRequiredViewAsType(source, R.id.profile_ethnicity, "field 'profile_ethnicity'", TextView.class);
    target.profile_maritual_status = Utils.findRequiredViewAsType(source, R.id.profile_maritual_status, "field 'profile_maritual_status'", TextView.class);
    target.profile_kids = Utils.findRequiredViewAsType(source, R.id.profile_kids, "field 'profile_kids'", TextView.class);
    target.profile_kids_favorites = Utils.findRequiredViewAsType(source, R.id.profile_kids_favorites, "field 'profile_kids_favorites'", TextView.class);
    target.profile_circleImg = Utils.findRequiredViewAsType(source, R.id.profile_circleImg, "field 'profile_circleImg'", CircleImageView.class);
    target.profile_info = Utils.findRequiredViewAsType(source, R.id.profile_info, "field 'profile_info'", TextView.class);
    target.Profile_sendRequest = Utils.findRequiredViewAsType(source, R.id.Profile_sendRequest, "field 'Profile_sendRequest'", TextView.class);
    // Looked up as a plain View so the same object is stored in the typed field, kept for unbind
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.Profile_chat, "field 'Profile_chat' and method 'openChatScreen'");
    target.Profile_chat = Utils.castView(view, R.id.Profile_chat, "field 'Profile_chat'", TextView.class);
    view2131296261 = view;
    // The debouncing listener ignores clicks that come in before the previous click has been
    // processed, so openChatScreen is not called twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openChatScreen();
      }
    });
    // The handler receives the clicked view, unlike the chat handler above.
    view = Utils.findRequiredView(source, R.id.block_user, "field 'block_user' and method 'block_user'");
    target.block_user = Utils.castView(view, R.id.block_user, "field 'block_user'", TextView.class);
    view2131296314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.block_user(v);
      }
    });
    target.mRelativeprofile = Utils.findRequiredViewAsType(source, R.id.mRelativeprofile, "field 'mRelativeprofile'", RelativeLayout.class);
    target.notificationfooter_count_tv = Utils.findRequiredViewAsType(source, R.id.notificationfooter_count_tv, "field 'notificationfooter_count_tv'", TextView.class);
    // Only newsfeedHome1 is bound here, not newsfeedHome.
    target.newsfeedHome1 = Utils.findRequiredViewAsType(source, R.id.newsfeedHome1, "field 'newsfeedHome1'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OtherUserProfileActivity target = this.target;
    // Calling unbind twice ends in this exception rather than nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the check above stops any later call.
    this.target = null;

    target.toolbar_drawer = null;
    target.toolbar_default = null;
    target.back_arrow = null;
    target.toolbar_title_tv = null;
    target.toolbar_relativelayout = null;
    target.newsfeedTab = null;
    target.chatTab = null;
    target.notificationTab = null;
    target.profileTab = null;
    target.viewProfile_progressbar_relativelayout = null;
    target.profile_viewPics = null;
    target.profile_viewVideo = null;
    target.profile_name = null;
    target.profile_location = null;
    target.profile_ethnicity = null;
    target.profile_maritual_status = null;
    target.profile_kids = null;
    target.profile_kids_favorites = null;
    target.profile_circleImg = null;
    target.profile_info = null;
    target.Profile_sendRequest = null;
    target.Profile_chat = null;
    target.block_user = null;
    target.mRelativeprofile = null;
    target.notificationfooter_count_tv = null;
    target.newsfeedHome1 = null;

    // The listeners capture the activity, so detaching them stops the views from keeping it alive
    // after unbind.
    view2131296261.setOnClickListener(null);
    view2131296261 = null;
    view2131296314.setOnClickListener(null);
    view2131296314 = null;

    // The base binding is released after this class's own fields and listeners.
    super.unbind();
  }
}
