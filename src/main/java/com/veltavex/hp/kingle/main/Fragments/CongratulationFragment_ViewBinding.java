/*
 * Assigns CongratulationFragment's congrats_btn from the given root view by id and clears it again
 * on unbind.
 */
package com.veltavex.hp.kingle.main.Fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltavex.hp.kingle.R;

public class CongratulationFragment_ViewBinding implements Unbinder {
  private CongratulationFragment target;

  public CongratulationFragment_ViewBinding(CongratulationFragment target, View source) {
    this.target = target;

    target.congrats_btn = Utils.findRequiredViewAsType(source, R.id.congrats_btn, "field 'congrats_btn'", TextView.class);
  }

  @Override
  public void unbind() {
    CongratulationFragment target = this.target;
    // target is nulled before the field is cleared, so a repeated unbind fails instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.congrats_btn = null;
  }
}
