/*
 * Walks the my-pics screen under settings. The test sees the empty list's "No images found",
 * checks that a cancelled gallery pick adds nothing, uploads and lists a picked PNG, then deletes
 * it with a long press and a confirmation. choose taps upload and the gallery entry and returns
 * the ACTION_PICK intent, so the test can answer it with a cancel or a file URI. message reads the
 * latest alert only while it is still showing.
 */
package com.veltavex.hp.kingle.main.Fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.veltavex.hp.kingle.KingleTest;
import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Activities.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** J16: settings > my pics lists the member's pictures, uploads one from the gallery and deletes it. */
public class UploadImageFragmentTest extends KingleTest {

    @Test
    public void pictureIsUploadedListedAndDeleted() throws Exception {
        signIn(register("Bea Moss"));
        HomeActivity home = start(HomeActivity.class, null);
        ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.settings, 0);
        idle();
        click(home.findViewById(R.id.myPics_Linear));
        // message returns "" rather than null, so the equals call works before any dialog exists.
        waitUntil(() -> message().equals("No images found"));
        RecyclerView list = home.findViewById(R.id.upLoadImg_recyclerview);
        assertEquals(0, list.getAdapter().getItemCount());

        // a cancelled pick uploads nothing; a picked file is uploaded and listed
        Intent pick = choose(home);
        // A cancel carries no data intent, and the list stays empty.
        shadowOf(home).receiveResult(pick, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(0, list.getAdapter().getItemCount());
        pick = choose(home);
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture()));
        // The upload finishes after the result arrives, so the test waits for the adapter to hold
        // the new item.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Image uploaded", ShadowToast.getTextOfLatestToast());

        // a long press asks, then deletes (deleteimage.php)
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        // A view holder exists only once the row has been laid out, which the wait above makes
        // sure of.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.upload_row_image).performLongClick();
        android.support.v7.app.AlertDialog ask = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button confirms the delete; the test then waits for the "Image deleted"
        // alert.
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> message().equals("Image deleted"));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** Taps "add photos" and "choose from gallery": the gallery intent the fragment started. */
    private static Intent choose(HomeActivity home) {
        click(home.findViewById(R.id.upLoad_btn));
        ListView items = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 0 of the chooser list is taken to be "choose from gallery".
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        idle();
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        return pick;
    }

    private static String message() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns an empty string both when no alert exists and when the latest one was dismissed.
        return dialog == null || !dialog.isShowing() ? "" : shadowOf(dialog).getMessage().toString();
    }

    private Uri picture() throws Exception {
        // A real 8x8 red PNG file in the cache directory, reached through a file URI, gives the
        // fragment something it can read.
        File file = new File(app.getCacheDir(), "gallery.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
