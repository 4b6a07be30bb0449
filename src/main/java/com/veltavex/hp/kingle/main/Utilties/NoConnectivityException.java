package com.veltavex.hp.kingle.main.Utilties;

import java.io.IOException;

/**
 * Thrown by ApiClient's interceptor when the device has no connected network. It is an
 * IOException so that Retrofit hands it to the callback's onFailure, where callers test for it.
 */
public class NoConnectivityException extends IOException {

    public NoConnectivityException() {
        // Every instance carries the same message, so detect this case by its type rather than its
        // text.
        super("No Internet Connection");
    }
}
