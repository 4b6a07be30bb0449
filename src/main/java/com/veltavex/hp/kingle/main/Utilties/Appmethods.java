/*
 * Shared Android helpers: alert dialogs that turn HTTP status codes into localized messages, email
 * and password checks, a connectivity check, a progress overlay toggle that also blocks touches,
 * grabbing a frame from a video, and a bulk runtime-permission check. Most helpers are static, but
 * the dialog and response handlers are instance methods, so callers need an Appmethods object for
 * them. handleResponse and handleSignUPResponse use the same status mapping but feed different
 * dialogs, and the sign-up dialog sends the user back to WelcomeActivity. The two progress helpers
 * work as a pair, so the window's touch-blocking flag is cleared again.
 */
package com.veltavex.hp.kingle.main.Utilties;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Activities.WelcomeActivity;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Appmethods {
    /**
     * Shows a cancelable dialog with one button that only dismisses it; handleResponse uses it for
     * every status code.
     */
    public void showalertDialog(final Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message)
                .setCancelable(true)
                .setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    // Empty on purpose: the positive button already closes the dialog, so nothing
                    // else happens.
                    public void onClick(final DialogInterface dialog, final int id) {
                    }
                });
        final AlertDialog alert = builder.create();
        // show() can throw, for example when the context's window is gone; the exception is
        // dropped and the caller carries on without a dialog.
        try {
            alert.show();
        } catch (Exception e) {
        }
    }

    /**
     * Picks a message string for the status code and shows it with showalertDialog. Code 0 stands
     * for no connection, and any code not listed, such as 502, falls through to the generic
     * try-again message.
     */
    public void handleResponse(int statusCode, Context context) {
        switch (statusCode) {
            case 0:
                //No internet connection");
                showalertDialog(context, context.getResources().getString(R.string.no_internet_connection));
                break;
            // 422 always shows the email-already-exists message, whatever request produced it.
            case 422:
                // Unprocessable Entity");
                showalertDialog(context, context.getResources().getString(R.string.email_already_exists));
                break;
            case 401:
                // Unauthorized");
                showalertDialog(context, context.getResources().getString(R.string.Unauthorized));
                break;
            case 500:
                //Internal Server Error");
                showalertDialog(context, context.getResources().getString(R.string.Server_Broken));
                break;
            case 400:
                //Bad Request");
                showalertDialog(context, context.getResources().getString(R.string.bad_request));
                break;
            case 503:
                //The requested service is not available.");
                showalertDialog(context, context.getResources().getString(R.string.service_unavailable));
                break;
            case 404:
                //Not Found");
                showalertDialog(context, context.getResources().getString(R.string.request_not_found));
                break;
            case 403:
                //Forbidden");
                showalertDialog(context, context.getResources().getString(R.string.forbidden));
                break;
            default:
                showalertDialog(context, context.getResources().getString(R.string.Please_try_again));
        }
    }

    /**
     * Matches against Android's built-in email pattern; a null argument throws from matcher(), so
     * callers must pass a non-null string.
     */
    public static boolean isValidMail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * True only when an active network exists and reports connected; with no active network, as in
     * airplane mode, the result is false.
     */
    public static boolean isOnline(Context activity) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * True only for a non-null layout that is VISIBLE right now; INVISIBLE and GONE both give
     * false.
     */
    public static boolean isProgressbarVisible(RelativeLayout progreassbar) {
        try {
            if (progreassbar != null) {
                if (progreassbar.getVisibility() == View.VISIBLE) {
                    return true;
                }
                return false;
            } else {
                return false;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Hides the overlay and clears FLAG_NOT_TOUCHABLE so the window takes touches again; without
     * this call after setProgressbarVisibiltyVisible the screen stays unresponsive. A null layout
     * or activity is swallowed by the catch.
     */
    public static void setProgressbarVisibiltyGone(RelativeLayout progreassbar, Activity activity) {
        try {
            progreassbar.setVisibility(View.GONE);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } catch (Exception e) {
        }
    }

    /**
     * Shows the overlay and sets FLAG_NOT_TOUCHABLE on the whole window, so no view responds to
     * touch until the Gone variant runs.
     */
    public static void setProgressbarVisibiltyVisible(RelativeLayout progreassbar, Activity activity) {
        try {
            progreassbar.setVisibility(View.VISIBLE);
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } catch (Exception e) {
        }

    }

    /**
     * Lookaheads require at least one digit, one lowercase and one uppercase ASCII letter, and
     * .{4,} requires four or more characters: "Abc1" passes, "abc1" fails for lack of an uppercase
     * letter, and "Ab1" fails on length.
     */
    public static boolean isValidPassword(String password) {
        String passwordregex = "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z]).{4,}$";
        Pattern pattern = Pattern.compile(passwordregex);
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }

    /**
     * Opens the path or URL with MediaMetadataRetriever and returns a representative frame, or
     * null when the source cannot be read.
     */
    public static Bitmap retriveVideoFrameFromVideo(String videoPath) throws Throwable {
        MediaMetadataRetriever mediaMetadataRetriever = null;
        Bitmap bitmap = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            // From API 14 the overload taking a header map is used, which accepts network URLs;
            // the empty map adds no request headers.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());
            else
                mediaMetadataRetriever.setDataSource(videoPath);
            bitmap = mediaMetadataRetriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
            // The Throwable built here is caught on the next line, so a failure is only logged and
            // the method returns null instead of throwing.
            try {
                throw new Throwable("Exception in retriveVideoFrameFromVideo(String videoPath)" + e.getMessage());
            } catch (Throwable e1) {
                e1.printStackTrace();
            }
        } finally {
            // Releases the native retriever after success and failure alike; it stays null only if
            // the constructor itself threw.
            if (mediaMetadataRetriever != null) {
                mediaMetadataRetriever.release();
            }
        }
        return bitmap;
    }

    /**
     * Same status-to-message mapping as handleResponse, but every message goes through
     * showalertDialogForSignUP, so confirming it leads to WelcomeActivity.
     */
    public void handleSignUPResponse(int statusCode, final Context context) {

        switch (statusCode) {
            case 0:
                //No internet connection");
                showalertDialogForSignUP(context, context.getResources().getString(R.string.no_internet_connection));
                break;
            case 422:
                // Unprocessable Entity");
                showalertDialogForSignUP(context, context.getResources().getString(R.string.email_already_exists));
                break;
            case 401:
                // Unauthorized");
                showalertDialogForSignUP(context, context.getResources().getString(R.string.Unauthorized));
                break;
            case 500:
                //Internal Server Error");
                showalertDialogForSignUP(context, context.getResources().getString(R.string.Server_Broken));
                break;
            case 400:
                //Bad Request");
                showalertDialogForSignUP(context, context.getResources().getString(R.string.bad_request));
                break;
            case 503:
                //The requested service is not available.");
                showalertDialogForSignUP(context, context.getResources().getString(R.string.service_unavailable));
                break;
            case 404:
                //Not Found");
                showalertDialogForSignUP(context, context.getResources().getString(R.string.request_not_found));
                break;
            case 403:
                //Forbidden");
                showalertDialogForSignUP(context, context.getResources().getString(R.string.forbidden));
                break;
            default:
                showalertDialogForSignUP(context, context.getResources().getString(R.string.Please_try_again));
        }
    }

    //Alert dialog when  user Sign UP
    public void showalertDialogForSignUP(final Context context, String message) {
        // Not cancelable, so back or an outside tap cannot dismiss it; the OK button is the only
        // way out.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        // NEW_TASK lets a non-Activity context start the activity, and CLEAR_TASK
                        // drops the existing back stack so WelcomeActivity becomes its only entry.
                        Intent intent = new Intent(context, WelcomeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);
                    }
                });
        final AlertDialog alert = builder.create();
        try {
            alert.show();
        } catch (Exception e) {
        }
    }

    /**
     * True only when every one of these permissions is granted, location among them.
     */
    public static boolean checkLocationPermission(Context context) {
        //Check Permission
        int firstPermision = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        int secondPermision = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        int thirdPermision = ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        int fourPermision = ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE);
        int fifthPermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int sixPermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        int sevenPermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS);
        int eightPermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE);
        int ninePermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.INTERNET);
        int tenPermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.SEND_SMS);

        // All ten checks must pass. ACCESS_NETWORK_STATE and INTERNET are normal permissions
        // granted at install when declared in the manifest, so the result mostly depends on the
        // other eight, which match AppConstants.PERMISSIONS.
        return firstPermision == PackageManager.PERMISSION_GRANTED && secondPermision == PackageManager.PERMISSION_GRANTED
                && thirdPermision == PackageManager.PERMISSION_GRANTED && fourPermision == PackageManager.PERMISSION_GRANTED
                && fifthPermission == PackageManager.PERMISSION_GRANTED && sixPermission == PackageManager.PERMISSION_GRANTED
                && sevenPermission == PackageManager.PERMISSION_GRANTED && eightPermission == PackageManager.PERMISSION_GRANTED
                && ninePermission == PackageManager.PERMISSION_GRANTED && tenPermission == PackageManager.PERMISSION_GRANTED;
    }
}
