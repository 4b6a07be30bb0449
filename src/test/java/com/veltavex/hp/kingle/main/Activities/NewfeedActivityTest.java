/*
 * Seeds the test server with ten picture posts and one video, then checks the newsfeed screen. The
 * screen first loads ten rows, loads more when scrolled to the end, and lists posters newest
 * first. On the top row, the video post, it checks the play badge, a like toggle that updates the
 * shown count at once and the server afterwards, and the screens opened by the comment count, like
 * count, poster picture and media. The static helpers at the bottom post a picture, fetch the
 * first feed row from the server and read text from a row scrolled into view. The comment and
 * likes tests reuse these helpers.
 */
package com.veltavex.hp.kingle.main.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.veltavex.hp.kingle.KingleTest;
import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Models.NewsFeedModels.UserDatum;
import com.veltavex.hp.kingle.main.Models.LoginModels.UserData;
import com.veltavex.hp.kingle.main.Models.UploadImageModels.UploadImageRequestModel;
import com.veltavex.hp.kingle.main.Utilties.ApiClient;
import com.veltavex.hp.kingle.main.Utilties.ApiInterface;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** J10: the newsfeed lists everyone's uploads newest first, page by page, and acts on a post. */
public class NewfeedActivityTest extends KingleTest {

    @Test
    public void listsUploadsNewestFirstPageByPageAndActsOnAPost() throws Exception {
        UserData ann = register("Ann Feed");
        UserData ben = register("Ben Feed");
        UserData me = register("Me Feed");
        // Ann's six pictures come before Ben's four, and Ben's video is posted last, so newest
        // first reads: the video, four Ben pictures, then six Ann pictures.
        for (int i = 0; i < 6; i++) postPicture(app, ann);
        for (int i = 0; i < 4; i++) postPicture(app, ben);
        ApiInterface api = ApiClient.getApiClient(app).create(ApiInterface.class);
        RequestBody video = RequestBody.create(MediaType.parse("application/octet-stream"), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        assertEquals(200, (int) api.uploadVideoToServer(RequestBody.create(MultipartBody.FORM, ben.getUserId()),
                RequestBody.create(MultipartBody.FORM, "Ben at the park"),
                MultipartBody.Part.createFormData("user_video", "park.mp4", video)).execute().body().getStatus());
        signIn(me);

        NewfeedActivity feed = start(NewfeedActivity.class, null);
        RecyclerView list = feed.findViewById(R.id.newfeed_recyclerview);
        // The first load shows ten of the eleven posts; scrolling to row 9 makes the screen load
        // more.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        waitUntil(() -> list.getAdapter().getItemCount() > 10);
        List<String> posters = new ArrayList<>();
        // Reads eleven rows, indices 0 to 10, scrolling each one into view first.
        for (int i = 0; i <= 10; i++) posters.add(rowText(row(list, i), R.id.newsfeed_userName));
        // Five for Ben (the video plus four pictures), then Ann's six.
        List<String> expected = new ArrayList<>(Collections.nCopies(5, "Ben Feed"));
        expected.addAll(Collections.nCopies(6, "Ann Feed"));
        assertEquals(expected, posters);

        View video0 = row(list, 0);
        // The video row shows the play badge; the picture row below it hides the badge.
        assertEquals(View.VISIBLE, video0.findViewById(R.id.newsfeed_play_video).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.newsfeed_play_video).getVisibility());
        // Fetched again because row 1 was just scrolled into view, and the holder for row 0 may
        // have been rebound.
        video0 = row(list, 0);
        // Read from the server before liking; its id and URL are checked against the intents
        // below.
        UserDatum post = newestPost(app, me);
        click(video0.findViewById(R.id.like_layout));
        // The shown count changes at once; the server's copy is polled separately, since the like
        // request completes later.
        assertEquals("1", rowText(video0, R.id.newsfeed_like_Count));
        waitUntil(() -> "1".equals(newestPost(app, me).getIsLiked()));
        assertEquals("1", newestPost(app, me).getLikeCount());
        // A second tap removes the like, bringing the count back to zero.
        click(video0.findViewById(R.id.like_layout));
        assertEquals("0", rowText(video0, R.id.newsfeed_like_Count));
        waitUntil(() -> "0".equals(newestPost(app, me).getLikeCount()));

        click(video0.findViewById(R.id.newsfeed_cmt));
        assertOpens(feed, CommentActivity.class, "NewsFeed_ID", post.getNewsfeedId());
        click(video0.findViewById(R.id.likeCount_layout));
        assertOpens(feed, LikesActivity.class, "NewsFeed_ID", post.getNewsfeedId());
        click(video0.findViewById(R.id.newsfeed_userImg));
        // The poster's picture opens OtherProfile with the poster's user id, not the viewer's.
        assertOpens(feed, OtherProfile.class, "USER_ID", ben.getUserId());
        click(video0.findViewById(R.id.newsfeed_Image));
        Intent player = nextStarted(feed);
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        // The player gets a URL that ends with the post's server path.
        assertTrue(player.getStringExtra("video_url").endsWith(post.getUrl()));
    }

    private void assertOpens(NewfeedActivity feed, Class<?> screen, String extra, String value) {
        Intent next = nextStarted(feed);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(value, next.getStringExtra(extra));
    }

    /** A picture uploaded as the app's my-pictures screen sends it: addimages.php with Base64. */
    public static void postPicture(Context context, UserData user) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8x8 blank bitmap compressed to PNG at quality 100, then Base64-encoded as a
        // single-image list.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        List<String> images = Collections.singletonList(Base64.encodeToString(png.toByteArray(), Base64.DEFAULT));
        // The upload must report status 200, so a failed post stops the calling test here rather
        // than at a later assertion.
        assertEquals(200, (int) ApiClient.getApiClient(context).create(ApiInterface.class)
                .addImages(new UploadImageRequestModel(user.getUserId(), images)).execute().body().getStatus());
    }

    /** The first row of the viewer's newsfeed as the server answers it. */
    public static UserDatum newestPost(Context context, UserData viewer) {
        try {
            // Page 0 of the feed as the viewer sees it; index 0 is the newest post, and an empty
            // feed throws, which becomes an AssertionError.
            return ApiClient.getApiClient(context).create(ApiInterface.class)
                    .getNewsfeed(0, viewer.getUserId()).execute().body().getUserData().get(0);
        } catch (Exception e) {
            // Wrapped as an unchecked error so callers, including the lambdas passed to waitUntil,
            // need not declare checked exceptions.
            throw new AssertionError(e);
        }
    }

    /** The row at that position, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Layout runs when the loop idles; without it the holder for a just-scrolled position may
        // not exist yet, and findViewHolderForAdapterPosition would return null.
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String rowText(View row, int id) {
        // The id must name a TextView inside the row; any other view type fails the cast.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
