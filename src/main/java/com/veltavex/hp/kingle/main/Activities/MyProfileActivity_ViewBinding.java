/*
 * Connects MyProfileActivity's profile-form views to its fields and releases them again. These are
 * the toolbar views, a progress overlay, a continue button, the name, age, location, religion and
 * ethnicity inputs, the boy and girl age inputs, the hobbies and other-info inputs, and three
 * sports spinners. The one-argument constructor looks everything up under the window's decor view.
 * The two-argument constructor lets BaseActivity_ViewBinding bind its own fields first, then finds
 * each id and casts it to the field's type, failing with the quoted field name if a view is
 * missing or of another type. unbind nulls every field it set, then defers to the superclass, and
 * it refuses a second call.
 */
package com.veltavex.hp.kingle.main.Activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.veltavex.hp.kingle.R;

public class MyProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private MyProfileActivity target;

  @UiThread
  public MyProfileActivity_ViewBinding(MyProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyProfileActivity_ViewBinding(MyProfileActivity target, View source) {
    // The base binding must succeed first; a failure there stops the lookups below.
    super(target, source);

    this.target = target;

    target.toolbar_drawer = Utils.findRequiredViewAsType(source, R.id.toolbar_drawer, "field 'toolbar_drawer'", ImageView.class);
    target.toolbar_default = Utils.findRequiredViewAsType(source, R.id.toolbar_default, "field 'toolbar_default'", Toolbar.class);
    target.back_arrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'back_arrow'", ImageView.class);
    target.toolbar_title_tv = Utils.findRequiredViewAsType(source, R.id.toolbar_tv, "field 'toolbar_title_tv'", TextView.class);
    target.toolbar_relativelayout = Utils.findRequiredViewAsType(source, R.id.toolbar_relativelayout, "field 'toolbar_relativelayout'", RelativeLayout.class);
    // The progress overlay here has its own id, distinct from the like screen's, so a layout
    // change must keep this exact id.
    target.myProfile_progressbar_relativelayout = Utils.findRequiredViewAsType(source, R.id.myProfile_progressbar_relativelayout, "field 'myProfile_progressbar_relativelayout'", RelativeLayout.class);
    // The continue button is bound as a TextView, so the layout view only needs to be a TextView
    // or a subclass of it.
    target.profile_continue_btn = Utils.findRequiredViewAsType(source, R.id.profile_continue_btn, "field 'profile_continue_btn'", TextView.class);
    target.myprofile_name = Utils.findRequiredViewAsType(source, R.id.myprofile_name, "field 'myprofile_name'", EditText.class);
    target.myprofile_age = Utils.findRequiredViewAsType(source, R.id.myprofile_age, "field 'myprofile_age'", EditText.class);
    target.myprofile_location = Utils.findRequiredViewAsType(source, R.id.myprofile_location, "field 'myprofile_location'", EditText.class);
    target.myprofile_religion = Utils.findRequiredViewAsType(source, R.id.myprofile_religion, "field 'myprofile_religion'", EditText.class);
    target.myprofile_ethnicity = Utils.findRequiredViewAsType(source, R.id.myprofile_ethnicity, "field 'myprofile_ethnicity'", EditText.class);
    target.boy_age_editText = Utils.findRequiredViewAsType(source, R.id.boy_age_editText, "field 'boy_age_editText'", EditText.class);
    target.hobbies_editText = Utils.findRequiredViewAsType(source, R.id.hobbies_editText, "field 'hobbies_editText'", EditText.class);
    target.other_info_editText = Utils.findRequiredViewAsType(source, R.id.other_info_editText, "field 'other_info_editText'", EditText.class);
    // The three sports pickers are separate ids, and each must exist in the layout or binding
    // fails at this lookup.
    target.sports_spinner1 = Utils.findRequiredViewAsType(source, R.id.sports_spinner1, "field 'sports_spinner1'", Spinner.class);
    target.sports_spinner2 = Utils.findRequiredViewAsType(source, R.id.sports_spinner2, "field 'sports_spinner2'", Spinner.class);
    target.sports_spinner3 = Utils.findRequiredViewAsType(source, R.id.sports_spinner3, "field 'sports_spinner3'", Spinner.class);
    // The girl age input is looked up last, but lookup order has no effect; each id is resolved on
    // its own.
    target.girl_age_editText = Utils.findRequiredViewAsType(source, R.id.girl_age_editText, "field 'girl_age_editText'", EditText.class);
  }

  @Override
  public void unbind() {
    MyProfileActivity target = this.target;
    // Calling unbind twice throws IllegalStateException rather than nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so adding a binding above needs a
    // matching line in this list.
    target.toolbar_drawer = null;
    target.toolbar_default = null;
    target.back_arrow = null;
    target.toolbar_title_tv = null;
    target.toolbar_relativelayout = null;
    target.myProfile_progressbar_relativelayout = null;
    target.profile_continue_btn = null;
    target.myprofile_name = null;
    target.myprofile_age = null;
    target.myprofile_location = null;
    target.myprofile_religion = null;
    target.myprofile_ethnicity = null;
    target.boy_age_editText = null;
    target.hobbies_editText = null;
    target.other_info_editText = null;
    target.sports_spinner1 = null;
    target.sports_spinner2 = null;
    target.sports_spinner3 = null;
    target.girl_age_editText = null;

    // The superclass fields are released after this class's own fields.
    super.unbind();
  }
}
