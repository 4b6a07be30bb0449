/*
 * Covers the profile screen opened from the drawer and its MyProfileActivity form. One test saves
 * a profile for the first time, then edits it with the form's fields filled in. The other presses
 * Back before the backend answers. The Home controller is kept in a field, so openForm can pause
 * and stop Home while the form runs, backHome can restart and resume it, and closeHome can destroy
 * it after each test.
 */
package com.veltavex.hp.kingle.main.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.widget.Spinner;

import com.veltavex.hp.kingle.KingleTest;
import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Activities.HomeActivity;
import com.veltavex.hp.kingle.main.Activities.MyProfileActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** J15: drawer > profile shows the member's profile; its button opens MyProfileActivity, which saves it. */
public class ViewUserProfileFragmentTest extends KingleTest {

    private ActivityController<HomeActivity> home;

    @After
    public void closeHome() {
        // Takes Home through pause, stop and destroy, in that order.
        if (home != null) home.pause().stop().destroy();
    }

    @Test
    public void profileIsCreatedAndEdited() throws Exception {
        signIn(register("Ann Lee"));
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = home.get();
        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.profile, 0);
        // The name view may not exist until the profile screen is in place, so the null check
        // comes before the text comparison.
        waitUntil(() -> activity.findViewById(R.id.ViewUser_Name) != null && text(activity, R.id.ViewUser_Name).equals("Ann Lee"));
        // A member with no profile yet sees "Add Profile".
        assertEquals("Add Profile", text(activity, R.id.ViewUser_Btn));

        // add: createprofile.php
        Activity form = openForm(activity);
        type(form, R.id.myprofile_age, "34");
        type(form, R.id.myprofile_location, "York");
        type(form, R.id.myprofile_religion, "None");
        type(form, R.id.myprofile_ethnicity, "Welsh");
        type(form, R.id.myprofile_marital_status, "Married");
        type(form, R.id.girl_age_editText, "1");
        type(form, R.id.boy_age_editText, "2");
        ((Spinner) form.findViewById(R.id.sports_spinner2)).setSelection(4);
        type(form, R.id.hobbies_editText, "Drawing");
        type(form, R.id.other_info_editText, "Likes hikes");
        click(form.findViewById(R.id.profile_continue_btn));
        // Continue sends the form, and the test waits until the form finishes.
        waitUntil(form::isFinishing);
        backHome();
        waitUntil(() -> text(activity, R.id.ViewUser_Btn).equals("Edit Profile"));
        // The name and age are joined with ", ".
        assertEquals("Ann Lee, 34", text(activity, R.id.ViewUser_Name));
        // The girls count (1) and the boys count (2) add up to "3 Kids", shown after the marital
        // status.
        assertEquals("Married, 3 Kids", text(activity, R.id.ViewUser_maritialStatus));
        assertEquals("Tennis ", text(activity, R.id.ViewUser_sports));
        // Five views are joined by spaces so that one comparison covers them all.
        assertEquals("York None Welsh Drawing Likes hikes", text(activity, R.id.ViewUser_location) + " " + text(activity, R.id.ViewUser_religion)
                + " " + text(activity, R.id.ViewUser_ethnicity) + " " + text(activity, R.id.ViewUser_hobby) + " " + text(activity, R.id.ViewUser_exta));

        // edit: the form comes filled in, edituserprofile.php
        form = openForm(activity);
        assertEquals("34", text(form, R.id.myprofile_age));
        // The saved spinner position comes back as 4 when the form is opened again.
        assertEquals(4, ((Spinner) form.findViewById(R.id.sports_spinner2)).getSelectedItemPosition());
        type(form, R.id.myprofile_location, "Leeds");
        click(form.findViewById(R.id.profile_continue_btn));
        waitUntil(form::isFinishing);
        backHome();
        waitUntil(() -> text(activity, R.id.ViewUser_location).equals("Leeds"));
        // Fields that were not retyped survive the edit.
        assertEquals("Married, 3 Kids", text(activity, R.id.ViewUser_maritialStatus));
    }

    /** Back before the profile's answers arrive: the answers find the screen gone and Home stays. */
    @Test
    public void leavingBeforeTheAnswerIsSafe() throws Exception {
        signIn(register("Quinn Quick"));
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = home.get();
        synchronized (backend()) { // the backend answers under its lock: the answers wait until Back
            ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.profile, 0);
            idle();
            activity.onBackPressed();
            idle();
        }
        Thread.sleep(500); // the answers arrive
        idle();
        // Finding home_recyclerview shows that Back returned to the Home list instead of closing
        // Home.
        assertNotNull(activity.findViewById(R.id.home_recyclerview));
        assertFalse(activity.isFinishing());
    }

    private Activity openForm(HomeActivity activity) {
        click(activity.findViewById(R.id.ViewUser_Btn));
        // The intent Home started must name MyProfileActivity; the form is then started with that
        // same intent, so it gets whatever extras Home added.
        Intent next = nextStarted(activity);
        assertEquals(MyProfileActivity.class.getName(), next.getComponent().getClassName());
        // Home is paused and stopped while the form covers it, matching how Android treats an
        // activity hidden behind another.
        home.pause().stop();
        Activity form = start(MyProfileActivity.class, next);
        // The form is ready only once its progress overlay is hidden.
        waitUntil(() -> !form.findViewById(R.id.myProfile_progressbar_relativelayout).isShown());
        return form;
    }

    private void backHome() {
        // Restarting and then resuming mirrors a return from the form; the waits in the test
        // expect Home to show the saved values afterwards.
        home.restart().resume();
        idle();
    }
}
