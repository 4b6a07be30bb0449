/*
 * Checks the likers list opened from a newsfeed post. Two members like one post through the API,
 * and the feed row shows a count of two. A tap on that count opens a list with the later liker
 * first, and each row shows a name and an email. A tap on a liker's picture opens the other-user
 * profile, with that member passed as a serialized bundle.
 */
package com.veltavex.hp.kingle.main.Activities;

import static com.veltavex.hp.kingle.main.Activities.NewfeedActivityTest.newestPost;
import static com.veltavex.hp.kingle.main.Activities.NewfeedActivityTest.postPicture;
import static com.veltavex.hp.kingle.main.Activities.NewfeedActivityTest.row;
import static com.veltavex.hp.kingle.main.Activities.NewfeedActivityTest.rowText;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.veltavex.hp.kingle.KingleTest;
import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Models.GetNearByMembersModels.NearestUserBundleModel;
import com.veltavex.hp.kingle.main.Models.LoginModels.UserData;
import com.veltavex.hp.kingle.main.Utilties.ApiClient;
import com.veltavex.hp.kingle.main.Utilties.ApiInterface;

import org.junit.Test;

/** J12: a post's like count opens who liked it, latest first; a tap opens that member's profile. */
public class LikesActivityTest extends KingleTest {

    @Test
    public void listsWhoLikedThePostAndATapOpensTheirProfile() throws Exception {
        UserData ann = register("Ann Likes");
        UserData ben = register("Ben Likes");
        UserData cat = register("Cat Likes");
        UserData me = register("Me Likes");
        postPicture(app, ann);
        // Only Ann has posted, so the newest post the viewer sees is hers.
        String postId = newestPost(app, me).getNewsfeedId();
        ApiInterface api = ApiClient.getApiClient(app).create(ApiInterface.class);
        // The true flag adds the like; Ben likes before Cat, so Cat is expected first in the
        // latest-first list.
        api.addNewsfeedLike(postId, ben.getUserId(), true).execute();
        api.addNewsfeedLike(postId, cat.getUserId(), true).execute();
        signIn(me);
        NewfeedActivity feed = start(NewfeedActivity.class, null);
        RecyclerView posts = feed.findViewById(R.id.newfeed_recyclerview);
        waitUntil(() -> posts.getAdapter().getItemCount() > 0);
        View post = row(posts, 0);
        // The count is shown as text, so it is compared as the string "2".
        assertEquals("2", rowText(post, R.id.newsfeed_like_Count));

        click(post.findViewById(R.id.likeCount_layout));
        Activity likes = follow(feed);
        RecyclerView list = likes.findViewById(R.id.like_Recyclerview);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Cat Likes", rowText(row(list, 0), R.id.likes_userName));
        // The second text on a likers row holds the member's email, not another name.
        assertEquals(cat.getEmail(), rowText(row(list, 0), R.id.likes_Name));
        assertEquals("Ben Likes", rowText(row(list, 1), R.id.likes_userName));

        click(row(list, 0).findViewById(R.id.likes_userImg));
        Activity profile = follow(likes);
        assertEquals(OtherUserProfileActivity.class, profile.getClass());
        // The profile receives the liker as a NearestUserBundleModel under "Selected_user" and is
        // checked by id and name.
        NearestUserBundleModel shown = (NearestUserBundleModel) profile.getIntent().getSerializableExtra("Selected_user");
        assertEquals(cat.getUserId(), shown.getUserId());
        assertEquals("Cat Likes", shown.getUserName());
    }
}
