/*
 * Walks through the new-post photo picker. Three PNG files are placed on the device through the
 * MediaStore, and saving with nothing picked gives a toast. The add-photos button's result request
 * opens the custom gallery with that intent. Picking two of the three tiles returns them as one
 * pipe-separated string in the result's "data" extra. That result is fed back to the new-post
 * screen, which shows two previews from the files and reports the count on save. The result is
 * handed back through receiveResult because the gallery is started as a separate activity.
 */
package com.veltavex.hp.kingle.main.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.veltavex.hp.kingle.KingleTest;
import com.veltavex.hp.kingle.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

/** J24: a new post's add-photos opens the device's images; the chosen ones come back as previews with their count. */
public class NewPostActivityTest extends KingleTest {

    @Test
    public void chosenDeviceImagesComeBackAsPreviewsWithTheirCount() throws Exception {
        // Kept as a set of file paths so the returned choice can be checked without relying on
        // grid order.
        Set<String> onDevice = new HashSet<>(Arrays.asList(deviceImage("park"), deviceImage("cake"), deviceImage("zoo")));
        Activity newPost = start(NewPostActivity.class, null);
        click(newPost.findViewById(R.id.btnSaveImages));
        // The expected toast starts with a space, and it is matched exactly.
        assertEquals(" no images are selected", ShadowToast.getTextOfLatestToast());

        click(newPost.findViewById(R.id.btnAddPhots));
        ShadowActivity.IntentForResult asked = shadowOf(newPost).getNextStartedActivityForResult();
        Activity gallery = start(CustomPhotoGalleryActivity.class, asked.intent);
        RecyclerView grid = gallery.findViewById(R.id.customGallery_recyclerview);
        // Three tiles, one for each inserted image.
        waitUntil(() -> grid.getChildCount() == 3);

        // Done with nothing chosen is refused with its message.
        click(gallery.findViewById(R.id.customGallery_done_btn));
        assertEquals(gallery.getString(R.string.no_image_selected), ShadowToast.getTextOfLatestToast());
        // The gallery stays open after the refused Done.
        assertFalse(gallery.isFinishing());

        click(grid.getChildAt(0));
        click(grid.getChildAt(2));
        click(gallery.findViewById(R.id.customGallery_done_btn));
        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        // The chosen paths come back as one string separated by "|"; the bar is escaped because
        // split takes a regex, and a bare | would split between every character.
        List<String> chosen = Arrays.asList(shadowOf(gallery).getResultIntent().getStringExtra("data").split("\\|"));
        assertEquals(2, chosen.size());
        assertTrue(onDevice.containsAll(chosen));

        shadowOf(newPost).receiveResult(asked.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        // Lets the screen finish handling the result before the previews are counted.
        idle();
        LinearLayout previews = newPost.findViewById(R.id.lnrImages);
        assertEquals(2, previews.getChildCount());
        // A width of 8 matches the 8x8 files deviceImage writes, so the preview was decoded from
        // the chosen file.
        assertEquals(8, ((BitmapDrawable) ((ImageView) previews.getChildAt(1)).getDrawable()).getBitmap().getWidth());
        click(newPost.findViewById(R.id.btnSaveImages));
        // Saving now reports the count of two selected images.
        assertEquals("2 no of images are selected", ShadowToast.getTextOfLatestToast());
    }

    /** An image on the device, as the MediaStore holds it: a row, and a PNG at the row's path. */
    private String deviceImage(String name) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // The new row is queried for its DATA column to learn the file path that the gallery will
        // read.
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        String path;
        try (Cursor cursor = app.getContentResolver().query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            path = cursor.getString(0);
        }
        File file = new File(path);
        // The folders on that path may not exist yet.
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 0xff8800);
        // ImageIO.write returns false when no writer handles the format, so this catches a PNG
        // that was never written.
        assertTrue(ImageIO.write(image, "png", file));
        return path;
    }
}
