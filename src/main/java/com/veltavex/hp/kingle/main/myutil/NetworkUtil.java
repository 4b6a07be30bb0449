/*
 * Checks whether the device has an active, connected network. ApiClient's interceptor runs this
 * check ahead of each request.
 */
package com.veltavex.hp.kingle.main.myutil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network check used before the RetrofitHelper calls.
 */
public class NetworkUtil {

    public static boolean checkNetworkStatus(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network this is null, which counts as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
