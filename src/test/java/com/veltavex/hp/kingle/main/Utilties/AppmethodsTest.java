/*
 * Runs each listed status code through both Appmethods response handlers on a started
 * WelcomeActivity. Each call must add exactly one shown dialog, and that dialog's message must
 * equal the expected string. Tapping the dialog's positive button must start the Welcome screen
 * again for the sign-up handler and start nothing for the plain one. 418 is the one code outside
 * the others, and it expects the generic retry text.
 */
package com.veltavex.hp.kingle.main.Utilties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.veltavex.hp.kingle.KingleTest;
import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Activities.WelcomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The HTTP codes handleResponse and handleSignUPResponse turn into messages: one dialog each. */
public class AppmethodsTest extends KingleTest {

    @Test
    public void eachHttpCodeShowsOneMessage() {
        Activity screen = start(WelcomeActivity.class, null);
        int[][] codes = {
                {0, R.string.no_internet_connection}, {400, R.string.bad_request}, {401, R.string.Unauthorized},
                {403, R.string.forbidden}, {404, R.string.request_not_found}, {422, R.string.email_already_exists},
                {500, R.string.Server_Broken}, {503, R.string.service_unavailable}, {418, R.string.Please_try_again},
        };
        Appmethods appmethods = new Appmethods();
        for (int[] code : codes) {
            for (boolean signUp : new boolean[] {false, true}) {
                // The count is taken before each call, because dialogs from earlier iterations
                // stay in the shown list and a fixed total would fail.
                int shown = ShadowDialog.getShownDialogs().size();
                if (signUp) {
                    appmethods.handleSignUPResponse(code[0], screen);
                } else {
                    appmethods.handleResponse(code[0], screen);
                }
                assertEquals("code " + code[0], shown + 1, ShadowDialog.getShownDialogs().size());
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                assertEquals(screen.getString(code[1]), shadowOf(dialog).getMessage().toString());

                click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
                // getNextStartedActivity removes the intent it returns, so each click is checked
                // only against the start it caused.
                Intent next = shadowOf(screen).getNextStartedActivity();
                if (signUp) {
                    // the sign-up variant's OK starts over at the Welcome screen
                    assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
                    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
                } else {
                    // For the plain handler, OK must start no screen at all.
                    assertNull(next);
                }
            }
        }
    }
}
