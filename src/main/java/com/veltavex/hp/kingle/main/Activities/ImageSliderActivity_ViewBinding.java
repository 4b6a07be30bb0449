/*
 * Assigns ImageSliderActivity's pager, loading overlay and toolbar views from a root view, and
 * clears them again on unbind. The constructor runs the base binding first, then looks up each
 * required view by id and throws if one is missing or of the wrong type. unbind nulls the same
 * fields, then calls the base unbind. No listeners are set here, so unbind has none to remove.
 */
package com.veltavex.hp.kingle.main.Activities;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.veltavex.hp.kingle.R;

public class ImageSliderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ImageSliderActivity target;

  public ImageSliderActivity_ViewBinding(ImageSliderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImageSliderActivity_ViewBinding(ImageSliderActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar_drawer = Utils.findRequiredViewAsType(source, R.id.toolbar_drawer, "field 'toolbar_drawer'", ImageView.class);
    target.toolbar_default = Utils.findRequiredViewAsType(source, R.id.toolbar_default, "field 'toolbar_default'", Toolbar.class);
    target.back_arrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'back_arrow'", ImageView.class);
    // The field toolbar_title_tv is bound to the view with id toolbar_tv, so the field name and
    // the layout id differ.
    target.toolbar_title_tv = Utils.findRequiredViewAsType(source, R.id.toolbar_tv, "field 'toolbar_title_tv'", TextView.class);
    target.imageSlider_Pager = Utils.findRequiredViewAsType(source, R.id.imageSlider_Pager, "field 'imageSlider_Pager'", ViewPager.class);
    target.imageSlider_progressbar_relativelayout = Utils.findRequiredViewAsType(source, R.id.imageSlider_progressbar_relativelayout, "field 'imageSlider_progressbar_relativelayout'", RelativeLayout.class);
    target.toolbar_relativelayout = Utils.findRequiredViewAsType(source, R.id.toolbar_relativelayout, "field 'toolbar_relativelayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ImageSliderActivity target = this.target;
    // After the first call target is null, so a second unbind throws instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_drawer = null;
    target.toolbar_default = null;
    target.back_arrow = null;
    target.toolbar_title_tv = null;
    target.imageSlider_Pager = null;
    target.imageSlider_progressbar_relativelayout = null;
    target.toolbar_relativelayout = null;

    super.unbind();
  }
}
