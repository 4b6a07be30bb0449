/*
 * Finds TermsAndPolicyActivity's progress overlay and WebView in the layout and assigns them to
 * its fields; the one-argument constructor searches from the decor view. unbind sets both fields
 * to null.
 */
package com.veltavex.hp.kingle.main.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltavex.hp.kingle.R;

public class TermsAndPolicyActivity_ViewBinding implements Unbinder {
  private TermsAndPolicyActivity target;

  @UiThread
  public TermsAndPolicyActivity_ViewBinding(TermsAndPolicyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TermsAndPolicyActivity_ViewBinding(TermsAndPolicyActivity target, View source) {
    this.target = target;

    target.terms_progressbar_relativelayout = Utils.findRequiredViewAsType(source, R.id.terms_progressbar_relativelayout, "field 'terms_progressbar_relativelayout'", RelativeLayout.class);
    target.terms_webview = Utils.findRequiredViewAsType(source, R.id.terms_webview, "field 'terms_webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TermsAndPolicyActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.terms_progressbar_relativelayout = null;
    target.terms_webview = null;
  }
}
