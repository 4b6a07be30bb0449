package com.veltavex.hp.kingle.main.Utilties;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

/**
 * Asks for runtime permissions and reports the outcome through a PermissionResultCallback. The
 * activity that asks is the callback when it is one (callers may pass the application context),
 * else the context.
 */
public class PermissionUtils {

    private Context context;
    private Activity current_activity;
    private PermissionResultCallback permissionResultCallback;

    private ArrayList<String> permission_list = new ArrayList<>();
    private String dialog_content = "";
    private int req_code;

    /**
     * When the callback is not an Activity, context must be one, or this cast throws
     * ClassCastException.
     */
    public PermissionUtils(Context context, PermissionResultCallback callback) {
        this.context = context;
        this.permissionResultCallback = callback;
        if (callback instanceof Activity) {
            this.current_activity = (Activity) callback;
        } else {
            this.current_activity = (Activity) context;
        }
    }

    /**
     * Requests the permissions not yet granted; when all are granted already, PermissionGranted
     * is called at once.
     */
    public void check_permission(ArrayList<String> permissions, String dialog_content, int request_code) {
        // Kept so the dialog's OK can repeat the same request, and so the result can be matched by
        // req_code.
        this.permission_list = permissions;
        this.dialog_content = dialog_content;
        this.req_code = request_code;

        // Below Android 6.0 permissions are granted at install, so nothing is asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkAndRequestPermissions(permissions, request_code)) {
                permissionResultCallback.PermissionGranted(request_code);
            }
        } else {
            permissionResultCallback.PermissionGranted(request_code);
        }
    }

    /**
     * True when every permission is granted; otherwise asks for the missing ones and returns false.
     */
    private boolean checkAndRequestPermissions(ArrayList<String> permissions, int request_code) {
        ArrayList<String> listPermissionsNeeded = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(current_activity, permission) != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(permission);
            }
        }

        if (!listPermissionsNeeded.isEmpty()) {
            // The answer arrives later through onRequestPermissionsResult, which the activity must
            // forward here.
            ActivityCompat.requestPermissions(current_activity, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), request_code);
            return false;
        }
        return true;
    }

    /**
     * To be called from the activity's onRequestPermissionsResult. All granted gives
     * PermissionGranted; a refusal marked "never ask again" gives NeverAskAgain; other refusals
     * show dialog_content with OK (ask again) and Cancel (PermissionDenied when nothing was
     * granted, else PartialPermissionGranted with the granted ones).
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result means the request was interrupted. It is ignored, so no callback fires.
        if (requestCode != req_code || grantResults.length == 0) {
            return;
        }

        final ArrayList<String> pending_permissions = new ArrayList<>();
        // Bounded by both arrays, so unequal lengths cannot index past either.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            // After a refusal, a false rationale is taken as "never ask again", so the first such
            // permission ends the handling.
            if (ActivityCompat.shouldShowRequestPermissionRationale(current_activity, permissions[i])) {
                pending_permissions.add(permissions[i]);
            } else {
                permissionResultCallback.NeverAskAgain(req_code);
                return;
            }
        }

        if (pending_permissions.size() > 0) {
            // Every permission of the list not refused now was granted, now or before.
            final ArrayList<String> granted_permissions = new ArrayList<>(permission_list);
            granted_permissions.removeAll(pending_permissions);
            // One listener serves both buttons. The dialog is not cancelable, so back and outside
            // taps cannot close it without an answer.
            showMessageOKCancel(dialog_content, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            // Asks again only for the permissions still missing; if none remain,
                            // PermissionGranted follows at once.
                            check_permission(permission_list, dialog_content, req_code);
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            if (granted_permissions.isEmpty()) {
                                permissionResultCallback.PermissionDenied(req_code);
                            } else {
                                permissionResultCallback.PartialPermissionGranted(req_code, granted_permissions);
                            }
                            break;
                    }
                }
            });
        } else {
            permissionResultCallback.PermissionGranted(req_code);
        }
    }

    /**
     * The dialog needs an activity window, hence current_activity rather than context.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(current_activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, okListener)
                .setNegativeButton(android.R.string.cancel, okListener)
                .setCancelable(false)
                .create()
                .show();
    }
}
