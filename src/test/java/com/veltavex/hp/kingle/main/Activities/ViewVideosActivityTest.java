/*
 * Tests another member's videos list. Two videos are uploaded for one member through the API, a
 * second member signs in, and the list is opened from OtherProfile; a tapped row is then followed
 * into VideoPlayerActivity. The player's URI is checked against the path the server stored for
 * that video, which storedPath fetches through the same API. A second test starts
 * ViewVideosActivity directly with the id and name extras and expects the no-videos dialog and an
 * empty list.
 */
package com.veltavex.hp.kingle.main.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.veltavex.hp.kingle.KingleTest;
import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Models.LoginModels.UserData;
import com.veltavex.hp.kingle.main.Utilties.ApiClient;
import com.veltavex.hp.kingle.main.Utilties.ApiInterface;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J19: a member's profile > videos lists that member's videos, and a tap plays the chosen one. */
public class ViewVideosActivityTest extends KingleTest {

    @Test
    public void profileVideosListAndPlayTheChosenOne() throws Exception {
        UserData owner = register("Olga Owner");
        upload(owner, "Beach day");
        upload(owner, "Birthday");
        signIn(register("Victor Viewer"));

        Activity profile = start(OtherProfile.class, new Intent().putExtra("USER_ID", owner.getUserId()));
        waitUntil(() -> profile.findViewById(R.id.otherProfile_progressbar_relativelayout).getVisibility() == View.GONE);
        click(profile.findViewById(R.id.profile_viewVideo));
        Activity videos = follow(profile);
        assertTrue(videos instanceof ViewVideosActivity);
        assertEquals("Olga Owner Videos", text(videos, R.id.toolbar_tv));

        RecyclerView list = videos.findViewById(R.id.viewVideos_recyclerview);
        // The two uploads should give exactly two rows, and the second row is expected to be the
        // later upload, "Birthday".
        waitUntil(() -> list.getChildCount() == 2);
        View second = list.getChildAt(1);
        assertEquals("Birthday", ((TextView) second.findViewById(R.id.Thumbnail_VideoName)).getText().toString());
        click(second);
        Activity player = follow(videos);
        assertTrue(player instanceof VideoPlayerActivity);
        String url = shadowOf((VideoView) player.findViewById(R.id.videoPlayer_videoView)).getVideoURIString();
        assertTrue(url, url.startsWith("http://media-host.example/app/uploads/videos/"));
        // storedPath(owner, 1) reads the second entry of getAllVideos, the same index as the
        // tapped row, so this holds only if the list keeps the server's order. The player's URI
        // must be that stored path after the host prefix.
        assertEquals(storedPath(owner, 1), url.substring("http://media-host.example/app/".length()));
    }

    @Test
    public void aMemberWithoutVideosIsSaidToHaveNone() throws Exception {
        UserData owner = register("Nina Novideo");
        signIn(register("Victor Viewer"));
        // Starting the activity directly skips the profile, so the two extras it would have passed
        // are supplied here.
        Activity videos = start(ViewVideosActivity.class, new Intent()
                .putExtra("UserId_for_Video", owner.getUserId()).putExtra("UserName_for_Video", owner.getUserName()));
        // The dialog appears only after the server's empty answer, so the test waits until the
        // latest dialog exists and is showing.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(videos.getString(R.string.no_Video_found), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(0, ((RecyclerView) videos.findViewById(R.id.viewVideos_recyclerview)).getChildCount());
    }

    /** A video the member uploaded from their own device earlier. */
    private void upload(UserData owner, String title) throws Exception {
        // A few bytes are sent as a generic binary part named user_video, with the title plus .mp4
        // as the file name, e.g. "Beach day.mp4".
        RequestBody file = RequestBody.create(MediaType.parse("application/octet-stream"), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // The upload must report status 200 or the test fails here, before any screen is opened.
        assertEquals(200, (int) api().uploadVideoToServer(RequestBody.create(MultipartBody.FORM, owner.getUserId()),
                RequestBody.create(MultipartBody.FORM, title),
                MultipartBody.Part.createFormData("user_video", title + ".mp4", file)).execute().body().getStatus());
    }

    private String storedPath(UserData owner, int index) throws Exception {
        return api().getAllVideos(owner.getUserId()).execute().body().getUserData().get(index).getUserGalleryVideoValue();
    }

    /**
     * Creates an ApiInterface from the app's client on each call.
     */
    private ApiInterface api() {
        return ApiClient.getApiClient(app).create(ApiInterface.class);
    }
}
