// Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads, play-services-ads).
// There is no ad service here, so initializing does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
