/*
 * Links HomeFragment's nine view fields to views in the inflated layout by id, and clears them
 * again. The constructor looks up each id in the source view and checks its type. unbind nulls
 * every field and can run only once per binding.
 */
package com.veltavex.hp.kingle.main.Fragments;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.veltavex.hp.kingle.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has another type; the quoted text names the
        // field in that error.
        target.home_progressbar_relativelayout = Utils.findRequiredViewAsType(source, R.id.home_progressbar_relativelayout, "field 'home_progressbar_relativelayout'", RelativeLayout.class);
        target.home_viewProfile = Utils.findRequiredViewAsType(source, R.id.home_viewProfile, "field 'home_viewProfile'", TextView.class);
        target.home_recyclerview = Utils.findRequiredViewAsType(source, R.id.home_recyclerview, "field 'home_recyclerview'", RecyclerView.class);
        target.home_viewpager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'home_viewpager'", ViewPager.class);
        target.left_nav = Utils.findRequiredViewAsType(source, R.id.left_nav, "field 'left_nav'", ImageButton.class);
        target.right_nav = Utils.findRequiredViewAsType(source, R.id.right_nav, "field 'right_nav'", ImageButton.class);
        // The field name differs from its id, member_near_Text.
        target.memberNearYouText = Utils.findRequiredViewAsType(source, R.id.member_near_Text, "field 'memberNearYouText'", TextView.class);
        target.home_userName = Utils.findRequiredViewAsType(source, R.id.home_userName, "field 'home_userName'", TextView.class);
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.my_adView, "field 'mAdView'", AdView.class);
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind on the same binding throws; onCreateView makes a new binding for each
        // new view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.home_progressbar_relativelayout = null;
        target.home_viewProfile = null;
        target.home_recyclerview = null;
        target.home_viewpager = null;
        target.left_nav = null;
        target.right_nav = null;
        target.memberNearYouText = null;
        target.home_userName = null;
        target.mAdView = null;
    }
}
