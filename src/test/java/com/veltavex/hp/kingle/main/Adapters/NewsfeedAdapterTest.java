/*
 * Tests rules in the newsfeed rows through NewsfeedAdapter. The first test drives a real feed row
 * through the report, spam and show-post controls while switching the shadowed network between
 * offline and the saved online state, and checks that the backend's spam count follows. The other
 * two bind one hand-built NewsfeedRowModel through bound, whose listener records clicked view ids,
 * so a like tap can be checked against the model's count, the row's text and the listener.
 */
package com.veltavex.hp.kingle.main.Adapters;

import static com.veltavex.hp.kingle.main.Activities.NewfeedActivityTest.newestPost;
import static com.veltavex.hp.kingle.main.Activities.NewfeedActivityTest.postPicture;
import static com.veltavex.hp.kingle.main.Activities.NewfeedActivityTest.row;
import static com.veltavex.hp.kingle.main.Activities.NewfeedActivityTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.veltavex.hp.kingle.KingleTest;
import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Activities.NewfeedActivity;
import com.veltavex.hp.kingle.main.Models.NewsfeedModels.NewsfeedRowModel;
import com.veltavex.hp.kingle.main.Models.LoginModels.UserData;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** J10's rules in the newsfeed rows: spam reports and their undo, offline notices, the unlike guard. */
public class NewsfeedAdapterTest extends KingleTest {

    @Test
    public void reportsHideThePostShowPostUndoesAndOfflineTellsToCheckTheConnection() throws Exception {
        UserData ann = register("Ann Spam");
        UserData me = register("Me Spam");
        postPicture(app, ann);
        signIn(me);
        String postId = newestPost(app, me).getNewsfeedId();
        NewfeedActivity feed = start(NewfeedActivity.class, null);
        RecyclerView list = feed.findViewById(R.id.newfeed_recyclerview);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        View post = row(list, 0);
        assertEquals("Ann Spam", rowText(post, R.id.newsfeed_userName));
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved so it can be restored after each offline step; setting it to
        // null is how the test makes the device look offline.
        NetworkInfo online = connectivity.getActiveNetworkInfo();

        click(post.findViewById(R.id.menuclick));
        click(post.findViewById(R.id.mTxtViewreport));
        // The report entry reveals the spam option without hiding the post.
        assertEquals(View.VISIBLE, post.findViewById(R.id.mTxtViewspam).getVisibility());
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Offline, the spam tap only shows the snackbar, and the post's content stays visible.
        click(post.findViewById(R.id.mTxtViewspam));
        assertEquals("Check Data Connection", rowText(post, android.support.design.R.id.snackbar_text));
        assertEquals(View.VISIBLE, post.findViewById(R.id.linearman).getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        click(post.findViewById(R.id.mTxtViewspam));
        // Online, the post is hidden on the row at once, while the server's report count is
        // awaited separately below.
        assertHidden(post, true);
        waitUntil(() -> backend().spamReports(postId) == 1);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Show post is refused offline in the same way, so the post stays hidden until the network
        // returns.
        click(post.findViewById(R.id.showpost));
        assertEquals("Check Data Connection", rowText(post, android.support.design.R.id.snackbar_text));
        assertHidden(post, true);
        shadowOf(connectivity).setActiveNetworkInfo(online);
        click(post.findViewById(R.id.showpost));
        assertHidden(post, false);
        // Undoing the report brings the server's count for this post back from 1 to 0.
        waitUntil(() -> backend().spamReports(postId) == 0);
    }

    @Test
    public void unlikingNeverGoesBelowZero() throws Exception {
        signIn(register("Me Unlike"));
        // A post marked liked whose count arrived as 0 (server count and like flag out of step).
        NewsfeedRowModel liked = new NewsfeedRowModel("1", "Ann", "", "ann@kingle.test", "1", false, "", "0", "0", true, "");
        List<Integer> reported = new ArrayList<>();
        NewsfeedAdapter.ViewHolder holder = bound(liked, reported);

        // With a count of "0" and the liked flag set, a tap would unlike. The count stays "0" on
        // the row and in the model, and the listener is never called.
        click(holder.itemView.findViewById(R.id.like_layout));
        assertEquals("0", rowText(holder.itemView, R.id.newsfeed_like_Count));
        assertEquals("0", liked.getLike_count());
        assertTrue(reported.isEmpty());
    }

    @Test
    public void aPostWithNoLikeCountIsLikedFromZero() throws Exception {
        signIn(register("Me Liker"));
        // The like count here is an empty string, unlike the "0" of the previous test.
        NewsfeedRowModel post = new NewsfeedRowModel("2", "Ann", "", "ann@kingle.test", "1", false, "", "", "0", false, "");
        List<Integer> reported = new ArrayList<>();
        NewsfeedAdapter.ViewHolder holder = bound(post, reported);

        click(holder.itemView.findViewById(R.id.like_layout));
        // From an empty count the model becomes "1" and the like label shows "1", and the listener
        // receives the like layout's id exactly once.
        assertEquals("1", post.getLike_count());
        assertEquals("1", rowText(holder.itemView, R.id.newsfeed_like));
        assertEquals(Collections.singletonList(R.id.like_layout), reported);
    }

    /** The post bound to a row of the feed's list, as the feed binds one; like taps are reported to the list given. */
    private NewsfeedAdapter.ViewHolder bound(NewsfeedRowModel post, List<Integer> reported) {
        NewfeedActivity feed = start(NewfeedActivity.class, null);
        // The post list is a mutable ArrayList holding the one post, and the listener appends each
        // clicked view id to reported.
        NewsfeedAdapter adapter = new NewsfeedAdapter(feed, new ArrayList<>(Collections.singletonList(post)),
                (model, id) -> reported.add(id));
        // The holder is created and bound by hand at position 0, apart from the feed's own
        // adapter, so only this post is on the row.
        NewsfeedAdapter.ViewHolder holder = adapter.onCreateViewHolder(feed.findViewById(R.id.newfeed_recyclerview), 0);
        adapter.onBindViewHolder(holder, 0);
        return holder;
    }

    /**
     * A hidden post has its content layout gone and the show-post bar visible; an unhidden post is
     * the reverse.
     */
    private static void assertHidden(View post, boolean hidden) {
        assertEquals(hidden ? View.GONE : View.VISIBLE, post.findViewById(R.id.linearman).getVisibility());
        assertEquals(hidden ? View.VISIBLE : View.GONE, post.findViewById(R.id.mlinearshowpost).getVisibility());
    }
}
