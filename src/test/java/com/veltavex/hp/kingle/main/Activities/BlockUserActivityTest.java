/*
 * Runs a block and unblock round trip end to end. Two members are registered, the first signs in
 * and is made a Firebase friend of the second, and the second is blocked from his profile. He is
 * then found in the block list and unblocked from his row. Each step waits on a toast or view
 * state because answers arrive asynchronously.
 */
package com.veltavex.hp.kingle.main.Activities;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.veltavex.hp.kingle.KingleTest;
import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Models.GetNearByMembersModels.NearestUserBundleModel;
import com.veltavex.hp.kingle.main.Models.LoginModels.UserData;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J9: a friend blocked from the profile, listed in BlockUserActivity, and unblocked there. */
public class BlockUserActivityTest extends KingleTest {

    @Test
    public void aBlockedFriendIsListedAndUnblocked() throws Exception {
        UserData me = register("Beth Blocker");
        UserData joe = register("Joe Blocked");
        signIn(me);
        // The friendship is written under both members' Firebase ids, one entry for each
        // direction.
        DatabaseReference friends = FirebaseDatabase.getInstance().getReference().child("Friends");
        friends.child(me.getFcmId()).child(joe.getFcmId()).child("date").setValue("today");
        friends.child(joe.getFcmId()).child(me.getFcmId()).child("date").setValue("today");

        Bundle selected = new Bundle();
        // Besides the id, name, image and Firebase id, the fields are filled with fixed
        // placeholder values.
        selected.putSerializable("Selected_user", new NearestUserBundleModel(joe.getUserId(), joe.getUserName(),
                joe.getUserImage(), "", "", "", "", "0", "", "", joe.getFcmId(), "1"));
        Activity profile = start(OtherUserProfileActivity.class, new Intent().putExtras(selected));
        View block = profile.findViewById(R.id.block_user);
        waitUntil(() -> block.getVisibility() == View.VISIBLE);
        click(block);
        waitUntil(() -> "User blocked successfully".equals(ShadowToast.getTextOfLatestToast()));
        // A second block of the same member must be refused with its own message, not applied
        // again.
        click(block);
        waitUntil(() -> "User is already blocked".equals(ShadowToast.getTextOfLatestToast()));

        // The resumed-activity hook records whichever screen instance is in front, so later checks
        // follow the block list even after that screen is made again.
        Activity[] shown = new Activity[1];
        app.registerActivityLifecycleCallbacks(new Callbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                shown[0] = activity;
            }
        });
        start(BlockUserActivity.class, new Intent().putExtra("Called_For", "block"));
        RecyclerView list = shown[0].findViewById(R.id.block_userrecycler);
        waitUntil(() -> list.getAdapter() != null);
        // Exactly one blocked member is expected: the one just blocked.
        assertEquals(1, list.getAdapter().getItemCount());
        // Measuring and laying out makes the RecyclerView create its child views; without this,
        // getChildAt(0) has no row to return.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        View row = list.getChildAt(0);
        assertEquals("Joe Blocked", ((TextView) row.findViewById(R.id.mTxtViewUserName)).getText().toString());

        click(row.findViewById(R.id.block_user));
        waitUntil(() -> "User unblocked successfully".equals(ShadowToast.getTextOfLatestToast()));
        // the screen is made again from the server's list, now empty
        waitUntil(() -> shown[0].findViewById(R.id.blouckusertext).getVisibility() == View.VISIBLE);
        // The adapter is read again from the current screen, because the earlier list reference
        // may belong to the replaced instance.
        assertEquals(0, ((RecyclerView) shown[0].findViewById(R.id.block_userrecycler)).getAdapter().getItemCount());
    }

    /**
     * Gives empty bodies for every callback except onActivityResumed, which stays abstract, so the
     * anonymous subclass above supplies only that one.
     */
    private abstract static class Callbacks implements Application.ActivityLifecycleCallbacks {
        public void onActivityCreated(Activity activity, Bundle state) {
        }

        public void onActivityStarted(Activity activity) {
        }

        public void onActivityPaused(Activity activity) {
        }

        public void onActivityStopped(Activity activity) {
        }

        public void onActivitySaveInstanceState(Activity activity, Bundle state) {
        }

        public void onActivityDestroyed(Activity activity) {
        }
    }
}
