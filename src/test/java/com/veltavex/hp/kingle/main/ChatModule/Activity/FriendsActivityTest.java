/*
 * Exercises the Firebase chat. Two members are registered and signed in, and are made friends by
 * writing the Friends nodes both ways. Each in turn opens FriendsActivity, taps the one row and
 * lands in the chat. A message sent by the first member shows in the send layout, and after
 * switching members the same message shows in the received layout. A further test expects the
 * empty notice when the signed-in member has no friends.
 */
package com.veltavex.hp.kingle.main.ChatModule.Activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.veltavex.hp.kingle.KingleTest;
import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Models.LoginModels.UserData;

import org.junit.Test;

/** J25: the friends list from Firebase, a message sent in the chat and seen as received by the friend. */
public class FriendsActivityTest extends KingleTest {

    @Test
    public void friendListedByNameMessageShowsSentAndTheFriendSeesItReceived() throws Exception {
        UserData ann = register("Ann Chat");
        UserData bob = register("Bob Chat");
        signIn(bob);
        // The second member is signed in last, so that member is current when the chat is first
        // opened.
        signIn(ann);
        // Friends, as an accepted request leaves them (Friends/<one>/<other>/date both ways).
        DatabaseReference friends = FirebaseDatabase.getInstance().getReference().child("Friends");
        // The keys are FCM ids, not user ids, with one node for each direction.
        friends.child(ann.getFcmId()).child(bob.getFcmId()).child("date").setValue("1 May 2019");
        friends.child(bob.getFcmId()).child(ann.getFcmId()).child("date").setValue("1 May 2019");

        Activity chat = openChatWithFirstFriend(bob.getUserName());
        click(chat.findViewById(R.id.chat_send_img));   // nothing typed: nothing sent
        RecyclerView messages = chat.findViewById(R.id.chat_Recyclerview);
        // An empty message adds nothing, so the list still has zero items.
        assertEquals(0, messages.getAdapter().getItemCount());
        ((TextView) chat.findViewById(R.id.chat_message_et)).setText("Playdate on Sunday?");
        click(chat.findViewById(R.id.chat_send_img));
        View sent = onlyMessage(chat);
        assertEquals(View.VISIBLE, sent.findViewById(R.id.message_sendText_layout).getVisibility());
        assertEquals(View.GONE, sent.findViewById(R.id.message_text_layout).getVisibility());
        assertEquals("Playdate on Sunday?", text(sent, R.id.message_sendText_layout));
        // A message just sent is timed "just now", and the input field is cleared after sending.
        assertEquals("just now", text(sent, R.id.message_send_time));
        assertEquals("", text(chat, R.id.chat_message_et));

        // Signing in again switches the current member, whose only friend row should now be the
        // sender.
        signIn(bob);
        View received = onlyMessage(openChatWithFirstFriend(ann.getUserName()));
        assertEquals(View.GONE, received.findViewById(R.id.message_sendText_layout).getVisibility());
        assertEquals(View.VISIBLE, received.findViewById(R.id.message_text_layout).getVisibility());
        assertEquals("Playdate on Sunday?", text(received, R.id.message_text_layout));
    }

    @Test
    public void noFriendsShowsTheNotice() throws Exception {
        signIn(register("Dee Alone"));
        FriendsActivity friends = start(FriendsActivity.class, null);
        waitUntil(() -> friends.findViewById(R.id.friends_empty_tv).getVisibility() == View.VISIBLE);
    }

    private Activity openChatWithFirstFriend(String name) throws Exception {
        FriendsActivity friends = start(FriendsActivity.class, null);
        RecyclerView rows = friends.findViewById(R.id.friends_Recyclerview);
        // Exactly one friend row is expected, and both its name and the chat's toolbar must match
        // the friend.
        waitUntil(() -> rows.getChildCount() == 1);
        assertEquals(name, text(rows.getChildAt(0), R.id.friend_row_name));
        click(rows.getChildAt(0));
        Activity chat = follow(friends);
        assertEquals(name, text(chat, R.id.toolbar_tv));
        return chat;
    }

    private static View onlyMessage(Activity chat) {
        RecyclerView messages = chat.findViewById(R.id.chat_Recyclerview);
        // Messages arrive from Firebase asynchronously, so the helper waits for the single row
        // before returning it.
        waitUntil(() -> messages.getChildCount() == 1);
        return messages.getChildAt(0);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
