/*
 * Types into SearchPeopleActivity and checks the live results against a member registered just
 * before. It confirms that a row tap opens OtherProfile with that member's id, and that a text
 * matching no one empties the list.
 */
package com.veltavex.hp.kingle.main.Activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.veltavex.hp.kingle.KingleTest;
import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Models.LoginModels.UserData;

import org.junit.Test;

/** J22: live search lists the members whose name holds the text; a tap opens one. */
public class SearchPeopleActivityTest extends KingleTest {

    @Test
    public void typedTextListsMatchingMembersAndTapOpensProfile() throws Exception {
        UserData me = register("Searcher");
        UserData found = register("Quillon Found");
        signIn(me);

        SearchPeopleActivity search = start(SearchPeopleActivity.class, null);
        // Lowercase "quillon" still finds the capitalised name, so matching here ignores case.
        type(search, R.id.mEdttxtSearch, "quillon");
        RecyclerView results = search.findViewById(R.id.mRecyclerViewSearchPeople);
        waitUntil(() -> results.getAdapter() != null && results.getChildCount() > 0);
        // The item count, not the visible children, proves exactly one member matched.
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals(found.getUserName(),
                ((TextView) results.getChildAt(0).findViewById(R.id.mTxtViewUserName)).getText().toString());

        click(results.getChildAt(0));
        Intent profile = nextStarted(search);
        assertEquals(OtherProfile.class.getName(), profile.getComponent().getClassName());
        // The profile is identified by "USER_ID", the extra OtherProfile reads.
        assertEquals(found.getUserId(), profile.getStringExtra("USER_ID"));

        // A text that matches no one clears the earlier results.
        type(search, R.id.mEdttxtSearch, "quillonx");
        // The adapter's count is checked because a cleared list may leave no children to wait on.
        waitUntil(() -> results.getAdapter().getItemCount() == 0);
    }
}
