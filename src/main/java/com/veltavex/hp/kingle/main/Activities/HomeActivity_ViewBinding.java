/*
 * Wires HomeActivity's fields to views found under a root view, attaches click handlers to three
 * of them, and releases everything again in unbind. The constructor lets the base binding run
 * first. It then looks up each required view by id and assigns it to the matching activity field.
 * The three clickable views also get debounced listeners that call back into the activity, and
 * they are kept in fields so unbind can detach those listeners. unbind may run only once after
 * construction; it clears the fields, removes the listeners, then defers to the base class.
 */
package com.veltavex.hp.kingle.main.Activities;

import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltavex.hp.kingle.R;

public class HomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held so unbind can clear the activity's fields; unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private HomeActivity target;

  /**
   * Kept only so unbind can detach its click listener; the next two view fields serve the same
   * purpose.
   */
  private View view2131296528;

  private View view2131296578;

  private View view2131296571;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    // Base bindings run first, so inherited fields are assigned before this class's own.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or the view has another type, so a
    // layout mismatch fails here rather than leaving a null field.
    target.h_progressbar_relativelayout = Utils.findRequiredViewAsType(source, R.id.h_progressbar_relativelayout, "field 'h_progressbar_relativelayout'", RelativeLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    target.toolbar_drawer = Utils.findRequiredViewAsType(source, R.id.toolbar_drawer, "field 'toolbar_drawer'", ImageView.class);
    target.toolbar_drawer1 = Utils.findRequiredViewAsType(source, R.id.toolbar_drawer1, "field 'toolbar_drawer1'", ImageView.class);
    target.back_arrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'back_arrow'", ImageView.class);
    target.notificationfooter_count_tv = Utils.findRequiredViewAsType(source, R.id.notificationfooter_count_tv, "field 'notificationfooter_count_tv'", TextView.class);
    target.toolbar_relativelayout = Utils.findRequiredViewAsType(source, R.id.toolbar_relativelayout, "field 'toolbar_relativelayout'", RelativeLayout.class);
    // The view is looked up once and reused for both the field and the listener; the description
    // names both uses so a failure message points at each.
    view = Utils.findRequiredView(source, R.id.mEdttxtSearch, "field 'mEdttxtSearch' and method 'serach'");
    target.mEdttxtSearch = Utils.castView(view, R.id.mEdttxtSearch, "field 'mEdttxtSearch'", ImageView.class);
    view2131296528 = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the view's
    // message queue, so a rapid double tap calls serach once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.serach();
      }
    });
    target.newsfeedTab = Utils.findRequiredViewAsType(source, R.id.newsfeedTab, "field 'newsfeedTab'", RelativeLayout.class);
    target.newsfeedHome = Utils.findRequiredViewAsType(source, R.id.newsfeedHome, "field 'newsfeedHome'", RelativeLayout.class);
    target.chatTab = Utils.findRequiredViewAsType(source, R.id.chatTab, "field 'chatTab'", RelativeLayout.class);
    target.notificationTab = Utils.findRequiredViewAsType(source, R.id.notificationTab, "field 'notificationTab'", RelativeLayout.class);
    target.profileTab = Utils.findRequiredViewAsType(source, R.id.profileTab, "field 'profileTab'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.nav_header_Imagehome, "field 'nav_header_Imagehome' and method 'profile'");
    target.nav_header_Imagehome = Utils.castView(view, R.id.nav_header_Imagehome, "field 'nav_header_Imagehome'", ImageView.class);
    view2131296578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.profile();
      }
    });
    view = Utils.findRequiredView(source, R.id.myprofile_name, "field 'myprofile_name' and method 'newtask'");
    target.myprofile_name = Utils.castView(view, R.id.myprofile_name, "field 'myprofile_name'", TextView.class);
    view2131296571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.newtask();
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.h_progressbar_relativelayout = null;
    target.navigationView = null;
    target.toolbar_drawer = null;
    target.toolbar_drawer1 = null;
    target.back_arrow = null;
    target.notificationfooter_count_tv = null;
    target.toolbar_relativelayout = null;
    target.mEdttxtSearch = null;
    target.newsfeedTab = null;
    target.newsfeedHome = null;
    target.chatTab = null;
    target.notificationTab = null;
    target.profileTab = null;
    target.nav_header_Imagehome = null;
    target.myprofile_name = null;

    // Removing the listeners drops the views' references to the anonymous classes, which capture
    // target.
    view2131296528.setOnClickListener(null);
    view2131296528 = null;
    view2131296578.setOnClickListener(null);
    view2131296578 = null;
    view2131296571.setOnClickListener(null);
    view2131296571 = null;

    // Base unbind runs last, the reverse of the constructor order.
    super.unbind();
  }
}
