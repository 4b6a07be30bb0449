// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads, play-services-ads).
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
