/*
 * Covers the profile setting screens reached from Home's drawer. The first test reads the shown
 * name, email and phone and opens UpadatProfileset with them. It checks that an invalid email is
 * refused with a snackbar, saves new values, and reopens the screen through the Settings row to
 * see them again. The second test starts the update form directly with the extras it reads and
 * checks that a failing server answer keeps the form open.
 */
package com.veltavex.hp.kingle.main.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.View;

import com.veltavex.hp.kingle.KingleTest;
import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Models.LoginModels.UserData;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J21: drawer > profile setting shows name, email and phone; UpadatProfileset saves new ones. */
public class ProfileSettingTest extends KingleTest {

    @Test
    public void settingsAreShownUpdatedAndShownAgain() throws Exception {
        UserData user = register("Paul Setting");
        signIn(user);
        HomeActivity home = start(HomeActivity.class, null);
        click(home.findViewById(R.id.toolbar_drawer1));
        ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.profilesetting, 0);
        // The setting screen is picked up from the activity Home just started, not built by the
        // test.
        Activity setting = follow(home);
        // The fields fill in after the server answers, hence the wait. A missing phone shows "N/A"
        // here but an empty field in the update form.
        waitUntil(() -> text(setting, R.id.mTxtViewname).equals("Paul Setting"));
        assertEquals(user.getEmail(), text(setting, R.id.email));
        assertEquals("N/A", text(setting, R.id.phone));

        click(setting.findViewById(R.id.profile_continue_btn));
        Activity update = follow(setting);
        assertEquals("Paul Setting", text(update, R.id.myprofile_name));
        assertEquals(user.getEmail(), text(update, R.id.myprofile_email));
        assertEquals("", text(update, R.id.myprofilephone));

        // The email is rejected inside the form: a snackbar appears and the activity stays open.
        type(update, R.id.myprofile_email, "no-address");
        click(update.findViewById(R.id.profile_continue_btn));
        waitUntil(() -> update.findViewById(android.support.design.R.id.snackbar_text) != null);
        assertEquals("A valid email is required", text(update, android.support.design.R.id.snackbar_text));
        assertFalse(update.isFinishing());

        // nanoTime gives a new address on every run, so it differs from addresses saved by earlier
        // runs.
        String email = "paula" + System.nanoTime() + "@kingle.test";
        type(update, R.id.myprofile_name, "Paula Setting");
        type(update, R.id.myprofile_email, email);
        type(update, R.id.myprofilephone, "5551234");
        click(update.findViewById(R.id.profile_continue_btn));
        // A successful save finishes the form, which is the only sign of success waited for.
        waitUntil(update::isFinishing);

        // Settings' profile-setting row opens it again, with the saved values.
        ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.settings, 0);
        // Idling lets the Settings screen show its rows before profile_setting is tapped.
        idle();
        click(home.findViewById(R.id.profile_setting));
        Activity again = follow(home);
        waitUntil(() -> text(again, R.id.mTxtViewname).equals("Paula Setting"));
        assertEquals(email, text(again, R.id.email));
        assertEquals("5551234", text(again, R.id.phone));
    }

    @Test
    public void anErrorAnswerToTheUpdateIsShownAndTheFormStays() throws Exception {
        signIn(register("Ursula Update"));
        // Errors start after registration, so only the update request fails.
        serverAnswersErrors();
        // These three extras are the initial values the form reads.
        Activity update = start(UpadatProfileset.class, new Intent().putExtra("name_user", "Ursula")
                .putExtra("email_user", "ursula@kingle.test").putExtra("phone_user", ""));
        click(update.findViewById(R.id.profile_continue_btn));
        waitUntil(() -> "something error occured".equals(ShadowToast.getTextOfLatestToast()));
        // The progress bar is hidden again after the failure.
        assertEquals(View.GONE, update.findViewById(R.id.mProgressBar).getVisibility());
        assertFalse(update.isFinishing());
    }
}
