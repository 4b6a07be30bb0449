/*
 * Drives the comment screen from start to finish against the test server. One test seeds a post
 * and a comment through the API and opens the screen from the newsfeed row's comment count. It
 * checks the listed comment, posts a typed one and reads the count again. The other test opens the
 * screen directly with the post's id and checks that saving an empty field shows a dialog and adds
 * no row. Posting, post lookup and row reading come from NewfeedActivityTest's static helpers, so
 * changing those helpers changes this class too.
 */
package com.veltavex.hp.kingle.main.Activities;

import static com.veltavex.hp.kingle.main.Activities.NewfeedActivityTest.newestPost;
import static com.veltavex.hp.kingle.main.Activities.NewfeedActivityTest.postPicture;
import static com.veltavex.hp.kingle.main.Activities.NewfeedActivityTest.row;
import static com.veltavex.hp.kingle.main.Activities.NewfeedActivityTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.veltavex.hp.kingle.KingleTest;
import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Models.LoginModels.UserData;
import com.veltavex.hp.kingle.main.Utilties.ApiClient;
import com.veltavex.hp.kingle.main.Utilties.ApiInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** J11: a post's comments are listed, and a typed one is added to the list and the post's count. */
public class CommentActivityTest extends KingleTest {

    @Test
    public void listsThePostsCommentsAndAddsATypedOne() throws Exception {
        UserData ann = register("Ann Comment");
        UserData ben = register("Ben Comment");
        UserData me = register("Me Comment");
        postPicture(app, ann);
        // newestPost reads row 0 of the feed as the server returns it; only Ann has posted, so
        // that row is her picture, and its id is the post the comments go on.
        String postId = newestPost(app, me).getNewsfeedId();
        // The comment goes straight through the API before anyone signs in, so the feed's first
        // load already shows a count of one.
        ApiClient.getApiClient(app).create(ApiInterface.class).addNewsfeedComment(postId, ben.getUserId(), "What a smile").execute();
        signIn(me);
        NewfeedActivity feed = start(NewfeedActivity.class, null);
        View post = firstPost(feed);
        assertEquals("1", rowText(post, R.id.newsfeed_cmt));

        click(post.findViewById(R.id.newsfeed_cmt));
        // The screen reached from the feed after the comment-count tap; its list fills
        // asynchronously, so the row count is polled rather than read at once.
        Activity comments = follow(feed);
        RecyclerView list = comments.findViewById(R.id.comment_Recyclerview);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Ben Comment", rowText(row(list, 0), R.id.normal_cmmt_userName));
        assertEquals("What a smile", rowText(row(list, 0), R.id.normal_cmmt_Comment));

        // The typed comment is saved as the signed-in user, so it is expected after Ben's at index
        // 1, under "Me Comment".
        type(comments, R.id.add_comment_ET, "So sweet");
        click(comments.findViewById(R.id.add_comment_SaveBtn));
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Me Comment", rowText(row(list, 1), R.id.normal_cmmt_userName));
        assertEquals("So sweet", rowText(row(list, 1), R.id.normal_cmmt_Comment));
        // After a successful save the input field is emptied.
        assertEquals("", text(comments, R.id.add_comment_ET));

        // The newsfeed, shown again, counts the new comment.
        assertEquals("2", rowText(firstPost(start(NewfeedActivity.class, null)), R.id.newsfeed_cmt));
    }

    @Test
    public void anEmptyCommentIsRefusedWithTheServersMessage() throws Exception {
        UserData me = register("Me Empty");
        postPicture(app, me);
        signIn(me);
        // "NewsFeed_ID" is the extra the feed passes when it opens this screen (see
        // NewfeedActivityTest), so starting the screen directly needs only the post id.
        Intent intent = new Intent(app, CommentActivity.class).putExtra("NewsFeed_ID", newestPost(app, me).getNewsfeedId());
        Activity comments = start(CommentActivity.class, intent);
        RecyclerView list = comments.findViewById(R.id.comment_Recyclerview);

        // Nothing was typed, so the save is made with an empty comment; the dialog text is
        // compared exactly, so any change in wording fails here.
        click(comments.findViewById(R.id.add_comment_SaveBtn));
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Please write a comment", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Zero rows: the refused comment is not added to the list.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /**
     * Waits until the feed adapter holds at least one post, then scrolls to row 0 and returns its
     * view; used for the first feed and again for a freshly started one after commenting.
     */
    private static View firstPost(NewfeedActivity feed) {
        RecyclerView list = feed.findViewById(R.id.newfeed_recyclerview);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        return row(list, 0);
    }
}
