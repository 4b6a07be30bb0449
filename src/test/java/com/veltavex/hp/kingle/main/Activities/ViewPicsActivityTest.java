/*
 * Checks the pictures screen reached from another member's profile. One test seeds three identical
 * pictures through the API, signs in as a second member and follows a tap into the slider. The
 * other expects a dialog for a member with no pictures. Both go through picturesOf, which starts
 * OtherProfile with the member's id, waits for its progress overlay to hide and follows the
 * pictures button.
 */
package com.veltavex.hp.kingle.main.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.veltavex.hp.kingle.KingleTest;
import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Models.LoginModels.UserData;
import com.veltavex.hp.kingle.main.Models.UploadImageModels.UploadImageRequestModel;
import com.veltavex.hp.kingle.main.Utilties.ApiClient;
import com.veltavex.hp.kingle.main.Utilties.ApiInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Base64;

/** J17: a profile's pictures button shows the member's pictures; a tap opens the slider at that one. */
public class ViewPicsActivityTest extends KingleTest {

    @Test
    public void picturesAreShownAndTheSliderOpensAtTheTappedOne() throws Exception {
        UserData member = register("Cal Ode");
        // A few raw bytes are encoded as a Base64 string for the upload request, and the same
        // string is sent three times so the grid should hold three cells.
        String picture = Base64.getEncoder().encodeToString(new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2});
        ApiClient.getApiClient(app).create(ApiInterface.class)
                .addImages(new UploadImageRequestModel(member.getUserId(), Arrays.asList(picture, picture, picture))).execute();
        signIn(register("Dee Fox"));

        Activity pics = picturesOf(member);
        assertEquals("Cal Ode Pictures", text(pics, R.id.toolbar_tv));
        RecyclerView grid = pics.findViewById(R.id.viewPics_recyclerview);
        // Waiting for the holder at position 2 as well as the adapter means all three cells are
        // laid out before the cell at position 1 is tapped.
        waitUntil(() -> grid.getAdapter() != null && grid.findViewHolderForAdapterPosition(2) != null);
        assertEquals(3, grid.getAdapter().getItemCount());

        click(grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.viewPics_image));
        Activity slider = follow(pics);
        assertEquals(ImageSliderActivity.class, slider.getClass());
        ViewPager pager = slider.findViewById(R.id.imageSlider_Pager);
        waitUntil(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        // The slider opens at index 1, the tapped cell, not at the first picture, while the pager
        // still holds all three.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.GONE, slider.findViewById(R.id.toolbar_default).getVisibility());
    }

    @Test
    public void aMemberWithoutPicturesIsSaidToHaveNone() throws Exception {
        UserData member = register("Eve Gale");
        signIn(register("Fay Hunt"));
        picturesOf(member);
        // The answer for a member with no pictures comes back asynchronously, so the test waits
        // for an alert dialog before reading its message.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("No pictures added by this member yet.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** OtherProfile (from the newsfeed or search) once loaded, then its pictures button. */
    private Activity picturesOf(UserData member) throws Exception {
        Activity profile = start(OtherProfile.class, new Intent().putExtra("USER_ID", member.getUserId()));
        // Waiting until the overlay is gone means the profile's load has finished before the
        // pictures button is pressed.
        waitUntil(() -> profile.findViewById(R.id.otherProfile_progressbar_relativelayout).getVisibility() == View.GONE);
        click(profile.findViewById(R.id.profile_viewPics));
        return follow(profile);
    }
}
