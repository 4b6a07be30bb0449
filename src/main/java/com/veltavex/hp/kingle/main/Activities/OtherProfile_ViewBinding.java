/*
 * Looks up the views of an OtherProfile activity by ID, stores them in the activity's fields and
 * wires three clickable views to its back, openChatScreen and block_user methods. The superclass
 * binding runs first in the constructor, and its unbind runs last, so this class adds its own
 * fields on top of whatever the base binding sets up. Every lookup is required: a missing ID or a
 * view of the wrong type makes ButterKnife throw while the constructor runs, so the layout must
 * contain all of them. unbind undoes the work once, clearing fields and listeners, and rejects a
 * second call.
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

public class OtherProfile_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only so unbind can reach the activity; set to null on unbind, which also serves as the
   * marker that bindings are already cleared.
   */
  private OtherProfile target;

  /**
   * Kept so unbind can detach the back arrow's click listener; the next two fields do the same for
   * the chat and block views.
   */
  private View view2131296311;

  private View view2131296261;

  private View view2131296314;

  /**
   * Searches the window's decor view, the root of the whole activity view tree, so the layout must
   * already be inflated, for example by setContentView, before this runs.
   */
  public OtherProfile_ViewBinding(OtherProfile target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous click listeners below can call back into the activity.
   */
  public OtherProfile_ViewBinding(final OtherProfile target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toolbar_drawer = Utils.findRequiredViewAsType(source, R.id.toolbar_drawer, "field 'toolbar_drawer'", ImageView.class);
    target.toolbar_default = Utils.findRequiredViewAsType(source, R.id.toolbar_default, "field 'toolbar_default'", Toolbar.class);
    // Fetched as a plain View first so one reference serves both the typed field and the click
    // listener; castView then checks that it really is an ImageView.
    view = Utils.findRequiredView(source, R.id.back_arrow, "field 'back_arrow' and method 'back'");
    target.back_arrow = Utils.castView(view, R.id.back_arrow, "field 'back_arrow'", ImageView.class);
    view2131296311 = view;
    // DebouncingOnClickListener forwards a click to doClick but drops clicks that arrive before
    // the previous one has been handled, so a quick double tap runs back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
    target.toolbar_title_tv = Utils.findRequiredViewAsType(source, R.id.toolbar_tv, "field 'toolbar_title_tv'", TextView.class);
    target.toolbar_relativelayout = Utils.findRequiredViewAsType(source, R.id.toolbar_relativelayout, "field 'toolbar_relativelayout'", RelativeLayout.class);
    target.newsfeedTab = Utils.findRequiredViewAsType(source, R.id.newsfeedTab, "field 'newsfeedTab'", RelativeLayout.class);
    target.chatTab = Utils.findRequiredViewAsType(source, R.id.chatTab, "field 'chatTab'", RelativeLayout.class);
    target.notificationTab = Utils.findRequiredViewAsType(source, R.id.notificationTab, "field 'notificationTab'", RelativeLayout.class);
    target.profileTab = Utils.findRequiredViewAsType(source, R.id.profileTab, "field 'profileTab'", RelativeLayout.class);
    // The field name and the layout ID differ here; the quoted text names the field and is used
    // only in the error message if the lookup fails.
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
    // Same pattern as the back arrow; this handler calls openChatScreen without passing the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.Profile_chat, "field 'Profile_chat' and method 'openChatScreen'");
    target.Profile_chat = Utils.castView(view, R.id.Profile_chat, "field 'Profile_chat'", TextView.class);
    view2131296261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openChatScreen();
      }
    });
    // The field and its handler method share the name block_user; the handler receives the clicked
    // view.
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
    target.newsfeedHome = Utils.findRequiredViewAsType(source, R.id.newsfeedHome, "field 'newsfeedHome'", RelativeLayout.class);
    target.newsfeedHome1 = Utils.findRequiredViewAsType(source, R.id.newsfeedHome1, "field 'newsfeedHome1'", RelativeLayout.class);
    target.notificationfooter_count_tv = Utils.findRequiredViewAsType(source, R.id.notificationfooter_count_tv, "field 'notificationfooter_count_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    OtherProfile target = this.target;
    // A repeated unbind fails fast instead of silently touching an activity that is no longer
    // tracked.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the null check above.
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
    target.newsfeedHome = null;
    target.newsfeedHome1 = null;
    target.notificationfooter_count_tv = null;

    // Each anonymous listener holds the activity, so leaving one attached would keep the activity
    // reachable through its view after unbind.
    view2131296311.setOnClickListener(null);
    view2131296311 = null;
    view2131296261.setOnClickListener(null);
    view2131296261 = null;
    view2131296314.setOnClickListener(null);
    view2131296314 = null;

    // Base bindings are released last, the reverse of the constructor, where they were set up
    // first.
    super.unbind();
  }
}
