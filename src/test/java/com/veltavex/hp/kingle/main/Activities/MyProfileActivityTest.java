/*
 * Checks the profile form with the network switched off. The no-internet dialog shows when the
 * form opens and again after a save attempt, and the form stays open. Once back online, the
 * server's copy of the user still has an empty age, so the typed 40 was never sent.
 */
package com.veltavex.hp.kingle.main.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.veltavex.hp.kingle.KingleTest;
import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Models.LoginModels.UserData;
import com.veltavex.hp.kingle.main.Utilties.ApiClient;
import com.veltavex.hp.kingle.main.Utilties.ApiInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** J15's error path: offline, the profile form says so, send nothing and stay open. */
public class MyProfileActivityTest extends KingleTest {

    @Test
    public void offlineNothingIsSentAndTheFormStaysOpen() throws Exception {
        UserData me = register("Gus Ives");
        signIn(me);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored to read the server's copy at the end.
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity form = start(MyProfileActivity.class, new Intent());
        assertOffline();

        type(form, R.id.myprofile_age, "40");
        click(form.findViewById(R.id.profile_continue_btn));
        assertOffline();
        assertFalse(form.isFinishing());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        com.veltavex.hp.kingle.main.Models.GetUserDataModels.UserData saved = ApiClient.getApiClient(app)
                .create(ApiInterface.class).getUserFullData(me.getUserId()).execute().body().getUserData();
        // A newly registered user has an empty age, so "" rather than "40" shows the save never
        // reached the server.
        assertEquals("", saved.getAge());
    }

    /**
     * Needs a dialog that is showing with the exact offline text, then dismisses it, so the next
     * call passes only if a new dialog has been shown.
     */
    private static void assertOffline() {
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertEquals("No internet connection. Please check your network and try again.", shadowOf(dialog).getMessage().toString());
        dialog.dismiss();
    }
}
