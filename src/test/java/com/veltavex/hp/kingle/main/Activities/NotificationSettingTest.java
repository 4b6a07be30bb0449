/*
 * Drives the notification setting dialog opened from Home's drawer and checks where the choice is
 * stored: the server record and the "Notification_Status" preference. The first test checks that
 * saving an unchanged value is refused, that a real change is saved, and that reopening the dialog
 * shows the saved value. The second test makes every request fail and checks that error notices
 * appear and the stored "1" survives. The third checks drawer handling of Back. The openSetting
 * and settle helpers share the same Home instance each test starts.
 */
package com.veltavex.hp.kingle.main.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ToggleButton;

import com.veltavex.hp.kingle.KingleTest;
import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Models.LoginModels.UserData;
import com.veltavex.hp.kingle.main.Utilties.ApiClient;
import com.veltavex.hp.kingle.main.Utilties.ApiInterface;
import com.veltavex.hp.kingle.main.Utilties.MySharedPreference;

import org.junit.Test;

import java.time.Duration;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** J14: drawer > notification setting; the toggle is saved on the server and in Notification_Status. */
public class NotificationSettingTest extends KingleTest {

    @Test
    public void toggleIsSavedAndTheSameValueIsRefused() throws Exception {
        UserData user = register("Nora Setting");
        signIn(user);
        HomeActivity home = start(HomeActivity.class, null);
        // Robolectric's media player needs media info for any source it is asked to play;
        // answering every source with a default MediaInfo lets the enabling sound play without
        // failing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo()); // the sound on enabling

        AlertDialog dialog = openSetting(home);
        ToggleButton toggle = dialog.findViewById(R.id.notification_setting_toggle);
        // A new member starts with notifications on, so the toggle opens checked.
        assertTrue(toggle.isChecked());
        // Saving an unchanged value is refused on the spot: a toast appears and the dialog stays
        // open, so nothing is waited for here.
        click(dialog.findViewById(R.id.notification_setting_Save));
        assertEquals(home.getString(R.string.Notification_are_already_enabled), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // Unchecking and saving closes the dialog at once, but the preference changes only after
        // the server answers, hence the wait on "Notification_Status".
        click(toggle);
        click(dialog.findViewById(R.id.notification_setting_Save));
        assertFalse(dialog.isShowing());
        waitUntil(() -> "0".equals(new MySharedPreference().getStringSharedPref(home, "Notification_Status")));
        assertEquals("Notifications are off", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The server's own record is read back through changeNotificationStatus, whose answer
        // carries the stored notification value for the user.
        assertEquals("0", ApiClient.getApiClient(app).create(ApiInterface.class)
                .changeNotificationStatus(user.getUserId(), 0, "read").execute().body().getUserData().getUserNotification());

        // Reopening builds the dialog from the saved "0", so the toggle is unchecked and saving it
        // unchanged gives the "already disabled" toast.
        dialog = openSetting(home);
        assertFalse(((ToggleButton) dialog.findViewById(R.id.notification_setting_toggle)).isChecked());
        click(dialog.findViewById(R.id.notification_setting_Save));
        assertEquals(home.getString(R.string.Notification_are_already_disabled), ShadowToast.getTextOfLatestToast());
    }

    /** HTTP error answers to the unread count (asked on resume) and to the change are shown; nothing changes. */
    @Test
    public void errorAnswersAreShownAndTheSettingIsKept() throws Exception {
        signIn(register("Erin Error"));
        // Errors are switched on after registration and sign-in but before Home starts, so the
        // unread-count request made on resume already fails.
        serverAnswersErrors();
        HomeActivity home = start(HomeActivity.class, null);
        String notFound = home.getString(R.string.request_not_found);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(notFound, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        AlertDialog dialog = openSetting(home);
        click(dialog.findViewById(R.id.notification_setting_toggle));
        click(dialog.findViewById(R.id.notification_setting_Save));
        // The setting dialog itself is the latest dialog until the failing answer arrives, so the
        // test waits for a different one.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        assertEquals(notFound, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The preference keeps "1" (on) because the server refused the change.
        assertEquals("1", new MySharedPreference().getStringSharedPref(home, "Notification_Status"));
    }

    /** Back closes the right-hand drawer and leaves Home open. */
    @Test
    public void backClosesTheDrawer() throws Exception {
        signIn(register("Dora Drawer"));
        HomeActivity home = start(HomeActivity.class, null);
        DrawerLayout drawer = home.findViewById(R.id.drawer);
        click(home.findViewById(R.id.toolbar_drawer1));
        // Settling is needed because isDrawerOpen reports the drawer's final state only after its
        // slide has run.
        settle(home);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));

        home.onBackPressed();
        settle(home);
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
        // Back is used up by closing the drawer, so Home is not finishing.
        assertFalse(home.isFinishing());
    }

    /** The drawer slides over a few frames: the clock runs on and the window is drawn, as a screen would. */
    private static void settle(HomeActivity home) {
        // The bitmap is sized to the decor view so that each draw pass covers the whole window.
        View window = home.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // Ten steps of 100 ms move the main looper clock on by one second in total. Drawing after
        // each step lets the drawer's draw-driven scrolling move it forward, as frames on a screen
        // would.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            window.draw(new Canvas(frame));
        }
    }

    private static AlertDialog openSetting(HomeActivity home) {
        // Opens the drawer, then fires the menu item through performIdentifierAction rather than
        // tapping a row. It idles so the dialog is shown, then returns the latest dialog, which is
        // null if none appeared.
        click(home.findViewById(R.id.toolbar_drawer1));
        NavigationView navigation = home.findViewById(R.id.navigation_view);
        navigation.getMenu().performIdentifierAction(R.id.notification_setting, 0);
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
