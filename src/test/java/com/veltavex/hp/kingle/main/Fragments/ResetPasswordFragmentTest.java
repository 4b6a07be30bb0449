/*
 * Checks the password form that Home reaches through settings. One test makes a change that
 * succeeds and confirms it against the server's login call. The other walks each check of the form
 * in the order the form applies it and ends with a wrong old password, which the server refuses.
 * member signs up and signs in an account with "Oldpass123" through the API, openPasswordForm
 * opens the form, and save fills the three fields, taps save and returns the latest alert's
 * message.
 */
package com.veltavex.hp.kingle.main.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;

import com.veltavex.hp.kingle.KingleTest;
import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Activities.HomeActivity;
import com.veltavex.hp.kingle.main.Models.LoginModels.UserData;
import com.veltavex.hp.kingle.main.Utilties.ApiClient;
import com.veltavex.hp.kingle.main.Utilties.ApiInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J20: settings > password; each check of the form, then resetpassword.php. */
public class ResetPasswordFragmentTest extends KingleTest {

    @Test
    public void theNewPasswordLogsInAndTheOldOneNoLonger() throws Exception {
        UserData user = member("Rita Reset");
        HomeActivity home = openPasswordForm(user);
        save(home, "Oldpass123", "Newpass456", "Newpass456");
        // Success shows only as a toast; afterwards Home shows SettingsFragment again, with the
        // default toolbar titled settings.
        waitUntil(() -> home.getString(R.string.password_successfully_updated).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown(home) instanceof SettingsFragment);
        assertTrue(home.findViewById(R.id.toolbar_default).isShown());
        assertEquals(home.getString(R.string.settings), text(home, R.id.toolbar_tv));

        ApiInterface api = ApiClient.getApiClient(app).create(ApiInterface.class);
        // 401 for the old password and 200 for the new one prove that the change reached the
        // backend, not just the screen.
        assertEquals(401, api.loginUser(user.getEmail(), "Oldpass123", "device-token", false).execute().code());
        assertEquals(200, api.loginUser(user.getEmail(), "Newpass456", "device-token", false).execute().code());
    }

    @Test
    public void eachCheckShowsItsMessage() throws Exception {
        HomeActivity home = openPasswordForm(member("Vera Valid"));
        String length = home.getString(R.string.Password_must_be_at_least_8_characters);
        String rule = home.getString(R.string.password_must_have);
        // Each save returns the latest alert, so the order here follows the form's checks: empty
        // old, short old, empty new, rule-breaking new, empty confirm, rule-breaking confirm,
        // mismatch, then new equal to old.
        assertEquals(home.getString(R.string.Please_enter_old_password), save(home, "", "", ""));
        // "Oldpass" has 7 characters; the old-password message joins its two parts with ". ",
        // while the checks on the new and confirm fields use a single space.
        assertEquals(length + ". " + rule, save(home, "Oldpass", "", ""));
        assertEquals(home.getString(R.string.Please_enter_new_password), save(home, "Oldpass123", "", ""));
        assertEquals(length + " " + rule, save(home, "Oldpass123", "newpass456", ""));
        assertEquals(home.getString(R.string.Please_re_enter_password), save(home, "Oldpass123", "Newpass456", ""));
        assertEquals(length + " " + rule, save(home, "Oldpass123", "Newpass456", "Newpass"));
        // Both new entries pass the rules but differ, so only the mismatch message is left.
        assertEquals(home.getString(R.string.Please_enter_same_password_twice), save(home, "Oldpass123", "Newpass456", "Newpass789"));
        assertEquals(home.getString(R.string.New_password_must_be_differ_fron_old_password),
                save(home, "Oldpass123", "Oldpass123", "Oldpass123"));

        save(home, "Wrongpass1", "Newpass456", "Newpass456");  // the server refuses a wrong old password
        // This answer comes from the server after the click, so the test waits for it; the form
        // stays the fragment shown.
        waitUntil(() -> home.getString(R.string.Unauthorized).equals(message()));
        assertTrue(shown(home) instanceof ResetPasswordFragment);
    }

    /** A member who signed up with a password the form accepts ("Oldpass123"), signed in. */
    private UserData member(String name) throws Exception {
        // Lower-casing, dots and nanoTime keep the email new on each run; for example "Vera Valid"
        // becomes vera.valid followed by the nanos and then @kingle.test.
        String email = name.toLowerCase().replace(' ', '.') + System.nanoTime() + "@kingle.test";
        UserData user = ApiClient.getApiClient(app).create(ApiInterface.class)
                .userSignup(name, email, "Oldpass123", "", true, "device-token", false).execute().body().getUserData();
        signIn(user);
        return user;
    }

    /** Home > drawer > settings > password. */
    private HomeActivity openPasswordForm(UserData user) {
        HomeActivity home = start(HomeActivity.class, null);
        // The drawer is opened first, then settings is chosen through the NavigationView menu.
        click(home.findViewById(R.id.toolbar_drawer1));
        ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.settings, 0);
        // idle lets the settings fragment transaction run before its password row is looked up.
        idle();
        click(home.findViewById(R.id.password_setting_Linear));
        assertTrue(shown(home) instanceof ResetPasswordFragment);
        return home;
    }

    private static String save(HomeActivity home, String old, String password, String confirm) {
        type(home, R.id.oldPassword, old);
        type(home, R.id.resetPassword, password);
        type(home, R.id.reset_confirm_password, confirm);
        click(home.findViewById(R.id.save_changes));
        return message();
    }

    /**
     * Reads the latest alert even after it was dismissed, and returns null only when no alert has
     * been shown yet; String.valueOf turns a null message into the text "null".
     */
    private static String message() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    /**
     * The fragment in nav_frame is the screen Home is showing.
     */
    private static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.nav_frame);
    }
}
