package com.veltavex.hp.kingle.main.Utilties;

import java.util.ArrayList;

/**
 * Outcome of a PermissionUtils request; each method receives the request code that was passed to
 * check_permission.
 */
public interface PermissionResultCallback {
    void PermissionGranted(int request_code);

    /**
     * granted_permissions lists those granted now or before. This is called only after Cancel in
     * the rationale dialog.
     */
    void PartialPermissionGranted(int request_code, ArrayList<String> granted_permissions);

    void PermissionDenied(int request_code);

    void NeverAskAgain(int request_code);
}
