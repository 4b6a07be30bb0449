/*
 * Exercises the my-videos screen under settings. One test checks the empty-list message and the
 * upload dialog's rules: a title is required, and the size limit is checked after the title. It
 * then uploads a 12-byte video, lists it, plays it with its stored file fetched back, and deletes
 * it with a long press. The other test delivers a pick result to a Home that was made again.
 * deviceVideo inserts a MediaStore row and writes a file of the chosen size at the row's DATA
 * path. pick answers the chooser and checks the path the screen shows, and dialogMessage reads
 * android.R.id.message from whichever dialog is showing.
 */
package com.veltavex.hp.kingle.main.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;
import android.widget.VideoView;

import com.veltavex.hp.kingle.KingleTest;
import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Activities.HomeActivity;
import com.veltavex.hp.kingle.main.Activities.VideoPlayerActivity;
import com.veltavex.hp.kingle.main.Models.LoginModels.UserData;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.time.Duration;

/** J18: settings > my videos: pick a device video, upload it with a title, list, play and delete it. */
public class UploadVideoFragmentTest extends KingleTest {

    @Test
    public void pickUploadPlayAndDeleteAVideo() throws Exception {
        UserData me = register("Vera Video");
        signIn(me);
        HomeActivity home = start(HomeActivity.class, null);
        click(home.findViewById(R.id.toolbar_drawer1));
        ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.settings, 0);
        idle();
        click(home.findViewById(R.id.myVideos_Linear));
        assertEquals(home.getString(R.string.videos), text(home, R.id.toolbar_tv));
        waitUntil(() -> "No videos found".equals(dialogMessage()));
        // Dismissing this dialog stops later dialogMessage calls from reading it again.
        ShadowDialog.getLatestDialog().dismiss();

        // The upload form's rules: a title is required, and a video over 20 MB is refused.
        pick(home, deviceVideo("long-trip.mp4", 21 * 1024 * 1024));
        click(home.findViewById(R.id.upload_video));
        Dialog titleDialog = ShadowDialog.getLatestDialog();
        // With no title yet, saving shows the title message, before any size check.
        click(titleDialog.findViewById(R.id.video_name_dialog_Save));
        assertEquals(home.getString(R.string.pls_enter_video_name), dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();
        ((TextView) titleDialog.findViewById(R.id.video_name_dialog_EditText)).setText("Long trip");
        click(titleDialog.findViewById(R.id.video_name_dialog_Save));
        // Once a title is given, the same file is refused for its size.
        assertEquals(home.getString(R.string.video_is_too_large), dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();

        // 12 bytes is just the header, far under the limit.
        pick(home, deviceVideo("first-steps.mp4", 12));
        click(home.findViewById(R.id.upload_video));
        titleDialog = ShadowDialog.getLatestDialog();
        ((TextView) titleDialog.findViewById(R.id.video_name_dialog_EditText)).setText("First steps");
        click(titleDialog.findViewById(R.id.video_name_dialog_Save));
        RecyclerView list = home.findViewById(R.id.upload_recyclerView);
        // The wait also needs a laid-out child, because the assertions below read the row view
        // through getChildAt(0).
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("Video uploaded successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("First steps", ((TextView) list.getChildAt(0).findViewById(R.id.video_list_Name)).getText().toString());

        // A tap plays it.
        click(list.getChildAt(0).findViewById(R.id.video_list_Linear));
        Activity player = follow(home);
        assertTrue(player instanceof VideoPlayerActivity);
        String url = shadowOf((VideoView) player.findViewById(R.id.videoPlayer_videoView)).getVideoURIString();
        // The played URL has the media-host prefix; the rest is the stored path under
        // uploads/videos, fetched again from the test backend, and its 12 bytes match what was
        // written.
        assertTrue(url, url.matches("http://media-host\\.example/kingleAPI/uploads/videos/\\d+_\\d+\\.mp4"));
        String stored = url.substring("http://media-host.example/kingleAPI/".length());
        try (InputStream in = new URL(backend().baseUrl() + stored).openStream()) {
            assertEquals(12, in.readAllBytes().length);
        }

        // A long press deletes it, once confirmed; its release plays nothing.
        shadowOf(home).clearNextStartedActivities();
        longPress(list.getChildAt(0).findViewById(R.id.video_list_Linear));
        // Neither the long press nor its release started the player.
        assertNull(shadowOf(home).getNextStartedActivity());
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.are_you_sure), dialogMessage());
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> "Video deleted".equals(dialogMessage()));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** A video picked after Home was made again (a configuration change) finds no video screen; Home stays. */
    @Test
    public void aVideoPickedAfterHomeIsMadeAgainIsDropped() throws Exception {
        signIn(register("Rita Recreate"));
        HomeActivity home = start(HomeActivity.class, null);
        click(home.findViewById(R.id.toolbar_drawer1));
        ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.settings, 0);
        idle();
        click(home.findViewById(R.id.myVideos_Linear));
        click(home.findViewById(R.id.selectvideo));

        HomeActivity again = recreate(home);
        // The result is delivered directly to the new Home instance; the test passes if Home is
        // not finishing after the queue runs.
        shadowOf(again).callOnActivityResult(5, Activity.RESULT_OK, new Intent().setData(deviceVideo("late.mp4", 12)));
        idle();
        assertFalse(again.isFinishing());
    }

    /** A press held past the long-press time, then released, as a finger does it. */
    private static void longPress(View view) {
        long down = SystemClock.uptimeMillis();
        // MotionEvent.obtain takes the down time, the event time, the action, x, y and the meta
        // state; the touch is at (1, 1).
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Idling the main looper for the long-press timeout plus 200 ms lets the long-press
        // callback fire before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        // The release keeps the same down time, so the view pairs it with the press above.
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    /** The picker's answer, as the host gives it to the screen that asked. */
    private void pick(Activity home, Uri video) {
        click(home.findViewById(R.id.selectvideo));
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        // The picker is an ACTION_CHOOSER whose inner intent, in EXTRA_INTENT, names the
        // MediaStore video collection.
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        // the device's own videos, on its shared storage
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ((Intent) pick.getParcelableExtra(Intent.EXTRA_INTENT)).getData());
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(video));
        idle();
        // The screen must show the file path resolved from the URI, read through the same DATA
        // query that path uses.
        assertEquals(path(video), text(home, R.id.upload_videoPath));
    }

    /** A video on the device, as the MediaStore holds it: a row, and the file at the row's path. */
    private Uri deviceVideo(String name, long size) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        Uri uri = app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        File file = new File(path(uri));
        // mkdirs creates the folders on the row's path, which may not exist yet in the test's file
        // system.
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
            // setLength extends or cuts the file to size after the 12 header bytes; with a size of
            // 12, only the header is left.
            out.setLength(size);
        }
        return uri;
    }

    private String path(Uri uri) {
        try (Cursor cursor = app.getContentResolver().query(uri, new String[] {MediaStore.Video.Media.DATA}, null, null, null)) {
            // Fails the test if the URI has no row.
            assertTrue(cursor.moveToFirst());
            return cursor.getString(0);
        }
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when nothing is showing, so a dismissed dialog reads as no message.
        if (dialog == null || !dialog.isShowing()) return null;
        TextView message = dialog.findViewById(android.R.id.message);
        // Dialogs without a standard message view, such as the title dialog, give null here.
        return message == null ? null : message.getText().toString();
    }
}
