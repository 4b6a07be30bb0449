/*
 * Connects SearchByNameActivity's view fields to the views in its layout and releases them again.
 * The one-argument constructor uses the window's decor view as the root. The two-argument one
 * first lets BaseActivity_ViewBinding bind its own fields and then looks up each of the twelve
 * views by id and type. unbind nulls those same fields before handing over to the superclass.
 */
package com.veltavex.hp.kingle.main.Activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.veltavex.hp.kingle.R;


public class SearchByNameActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept until unbind; a null here means the bindings are already cleared.
   */
  private SearchByNameActivity target;

  @UiThread
  public SearchByNameActivity_ViewBinding(SearchByNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchByNameActivity_ViewBinding(SearchByNameActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class; the quoted field name appears in that error.
    target.toolbar_drawer = Utils.findRequiredViewAsType(source, R.id.toolbar_drawer, "field 'toolbar_drawer'", ImageView.class);
    target.toolbar_default = Utils.findRequiredViewAsType(source, R.id.toolbar_default, "field 'toolbar_default'", Toolbar.class);
    target.back_arrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'back_arrow'", ImageView.class);
    target.toolbar_title_tv = Utils.findRequiredViewAsType(source, R.id.toolbar_tv, "field 'toolbar_title_tv'", TextView.class);
    target.toolbar_relativelayout = Utils.findRequiredViewAsType(source, R.id.toolbar_relativelayout, "field 'toolbar_relativelayout'", RelativeLayout.class);
    target.newsfeedTab = Utils.findRequiredViewAsType(source, R.id.newsfeedTab, "field 'newsfeedTab'", RelativeLayout.class);
    target.chatTab = Utils.findRequiredViewAsType(source, R.id.chatTab, "field 'chatTab'", RelativeLayout.class);
    target.notificationTab = Utils.findRequiredViewAsType(source, R.id.notificationTab, "field 'notificationTab'", RelativeLayout.class);
    target.profileTab = Utils.findRequiredViewAsType(source, R.id.profileTab, "field 'profileTab'", RelativeLayout.class);
    target.search_autoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.search_autoCompleteTextView, "field 'search_autoCompleteTextView'", AutoCompleteTextView.class);
    target.search_contact_btn = Utils.findRequiredViewAsType(source, R.id.search_contact_btn, "field 'search_contact_btn'", TextView.class);
    target.notificationfooter_count_tv = Utils.findRequiredViewAsType(source, R.id.notificationfooter_count_tv, "field 'notificationfooter_count_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchByNameActivity target = this.target;
    // The target is nulled before the fields, so any second unbind call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.search_autoCompleteTextView = null;
    target.search_contact_btn = null;
    target.notificationfooter_count_tv = null;

    // The superclass clears its own bindings only after this class's fields are released.
    super.unbind();
  }
}
