/*
 * Connects WelcomeFragment's package-private view fields to views in the inflated layout and
 * clears them again. The constructor throws if an ID is missing under source or has another type.
 * unbind nulls each field and the fragment reference, and throws IllegalStateException on a second
 * call.
 */
package com.veltavex.hp.kingle.main.Fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltavex.hp.kingle.R;

public class WelcomeFragment_ViewBinding implements Unbinder {
  private WelcomeFragment target;

  public WelcomeFragment_ViewBinding(WelcomeFragment target, View source) {
    this.target = target;

    target.loginbtn = Utils.findRequiredViewAsType(source, R.id.loginbtn, "field 'loginbtn'", TextView.class);
    target.signupbtn = Utils.findRequiredViewAsType(source, R.id.signupbtn, "field 'signupbtn'", TextView.class);
    target.welcomeVideo = Utils.findRequiredViewAsType(source, R.id.welcomeVideo, "field 'welcomeVideo'", VideoView.class);
    target.welcomeVideo_btn = Utils.findRequiredViewAsType(source, R.id.welcomeVideo_btn, "field 'welcomeVideo_btn'", ImageView.class);
    target.welcomeImage = Utils.findRequiredViewAsType(source, R.id.welcomeImage, "field 'welcomeImage'", ImageView.class);
    target.socialLogin_btn = Utils.findRequiredViewAsType(source, R.id.socialLogin_btn, "field 'socialLogin_btn'", TextView.class);
  }

  @Override
  public void unbind() {
    WelcomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any repeated call fails at the null check above.
    this.target = null;

    target.loginbtn = null;
    target.signupbtn = null;
    target.welcomeVideo = null;
    target.welcomeVideo_btn = null;
    target.welcomeImage = null;
    target.socialLogin_btn = null;
  }
}
