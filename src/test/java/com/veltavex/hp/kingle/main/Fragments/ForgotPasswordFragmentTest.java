/*
 * Drives the forgot-password screen inside WelcomeActivity. openForgotPassword goes through log-in
 * to the form, type fills the email field, and send taps the button and returns the single new
 * alert dialog. A registered email should give the changed-password message, a mail to that
 * address in the backend's record, and the log-in screen after OK. Each bad input gives its own
 * message and leaves the form in place.
 */
package com.veltavex.hp.kingle.main.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.veltavex.hp.kingle.KingleTest;
import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Activities.WelcomeActivity;
import com.veltavex.hp.kingle.main.Models.LoginModels.UserData;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** J4: Log in > forgot password; forgotpassword.php mails a new password and the log-in screen returns. */
public class ForgotPasswordFragmentTest extends KingleTest {

    @Test
    public void knownEmailSendsRequestAndReturnsToLogIn() throws Exception {
        UserData user = register("Forgot Member");
        Activity welcome = openForgotPassword();
        type(welcome, R.id.forgotEmailid, user.getEmail());
        AlertDialog dialog = send(welcome);
        assertEquals(welcome.getString(R.string.password_chnaged), shadowOf(dialog).getMessage().toString());
        // Each recorded mail starts with a To: header line, so the match is on that exact first
        // line.
        assertTrue(backend().mails().stream().anyMatch(mail -> mail.startsWith("To: " + user.getEmail() + "\n")));

        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(welcome.findViewById(R.id.login_frag_btn).isShown());
    }

    @Test
    public void badEmailsShowTheirMessages() throws Exception {
        Activity welcome = openForgotPassword();
        // Each case pairs an input with its expected message: empty, malformed, and well-formed
        // but unknown.
        String[][] cases = {
                {"", welcome.getString(R.string.Please_enter_your_email_id)},
                {"forgot.typo", welcome.getString(R.string.Please_enter_valid_email_id)},
                {"nobody." + System.nanoTime() + "@kingle.test", welcome.getString(R.string.request_not_found)},
        };
        for (String[] input : cases) {
            type(welcome, R.id.forgotEmailid, input[0]);
            AlertDialog dialog = send(welcome);
            assertEquals(input[1], shadowOf(dialog).getMessage().toString());
            click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            // After dismissing, the form is still shown, so the next case types into the same
            // field.
            assertTrue(welcome.findViewById(R.id.forgotPwd_send_btn).isShown());
        }
    }

    private Activity openForgotPassword() {
        Activity welcome = start(WelcomeActivity.class, null);
        click(welcome.findViewById(R.id.loginbtn));
        click(welcome.findViewById(R.id.forgotPasswordtv));
        assertTrue(welcome.findViewById(R.id.forgotPwd_send_btn).isShown());
        return welcome;
    }

    /** Taps send and waits for the one dialog that answers it. */
    private static AlertDialog send(Activity welcome) {
        // Counting shown dialogs before the tap lets the wait and the check confirm that exactly
        // one new dialog answered this tap, e.g. 2 before gives 3 after.
        int shown = ShadowDialog.getShownDialogs().size();
        click(welcome.findViewById(R.id.forgotPwd_send_btn));
        waitUntil(() -> ShadowDialog.getShownDialogs().size() > shown);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
