/*
 * Runs a two-person chat on the Firebase Realtime Database. onCreate takes the friend's id from
 * the Intent and the signed-in user's id from Firebase Auth, sets up the message list and adapter,
 * and then attaches one listener to this user's copy of the conversation. Each change rebuilds the
 * whole list from the snapshot and scrolls to the newest message. Sending writes one map to both
 * users' copies, and the listener then picks the new message up like any other. onDestroy detaches
 * the listener from the same path.
 */
package com.veltavex.hp.kingle.main.ChatModule.Activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Activities.BaseActivity;
import com.veltavex.hp.kingle.main.ChatModule.Adapter.MessageAdapter;
import com.veltavex.hp.kingle.main.ChatModule.Model.Message;
import com.veltavex.hp.kingle.main.Utilties.AppConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The conversation with one friend, kept in Firebase under messages/<me>/<friend> and mirrored
 * under messages/<friend>/<me>. Callers pass the friend's Firebase id as "user_Id" and the name
 * for the title as "user_name".
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back_arrow;
    private TextView toolbar_title_tv;
    private RecyclerView chat_Recyclerview;
    private EditText chat_message_et;
    private ImageView chat_send_img;

    private String mCurrentUserId, mChatUser;
    private DatabaseReference mMessagesDatabase;
    /**
     * Kept so onDestroy can detach exactly this listener.
     */
    private ValueEventListener mMessagesListener;
    /**
     * Shared by reference with messageAdapter; refilled each time the conversation changes.
     */
    private ArrayList<Message> messageList = new ArrayList<>();
    private MessageAdapter messageAdapter;
    private LinearLayoutManager linearLayoutManager;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_chat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        back_arrow = findViewById(R.id.back_arrow);
        toolbar_title_tv = findViewById(R.id.toolbar_tv);
        chat_Recyclerview = findViewById(R.id.chat_Recyclerview);
        chat_message_et = findViewById(R.id.chat_message_et);
        chat_send_img = findViewById(R.id.chat_send_img);

        // The friend's Firebase id, used as a path segment in both copies of the conversation.
        mChatUser = getIntent().getStringExtra("user_Id");
        toolbar_title_tv.setText(getIntent().getStringExtra("user_name"));
        showToolbarItems();

        // The same id MessageAdapter compares each message's sender with.
        mCurrentUserId = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Root of every conversation; paths below it are <user id>/<other user id>/<message key>.
        mMessagesDatabase = FirebaseDatabase.getInstance().getReference().child(AppConstants.FCM_Messages_Table);

        //set up recyclerview
        linearLayoutManager = new LinearLayoutManager(this);
        // Stacks from the bottom, so a short conversation is drawn against the bottom edge, where
        // the newest message is.
        linearLayoutManager.setStackFromEnd(true);
        chat_Recyclerview.setLayoutManager(linearLayoutManager);
        // The adapter is in place before loadMessages runs, so the first snapshot has an adapter
        // to notify.
        messageAdapter = new MessageAdapter(messageList, this);
        chat_Recyclerview.setAdapter(messageAdapter);

        loadMessages();

        back_arrow.setOnClickListener(this);
        chat_send_img.setOnClickListener(this);
    }

    /**
     * Persistent listener on messages/<me>/<friend>: it fires once on attach and again on every
     * message either side adds, until onDestroy removes it. Children are keyed by send time, so
     * they come in order.
     */
    private void loadMessages() {
        mMessagesListener = mMessagesDatabase.child(mCurrentUserId).child(mChatUser).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each snapshot holds the whole conversation, so the list is cleared and refilled
                // rather than appended to.
                messageList.clear();
                for (DataSnapshot message : dataSnapshot.getChildren()) {
                    messageList.add(message.getValue(Message.class));
                }
                messageAdapter.notifyDataSetChanged();
                if (!messageList.isEmpty()) {
                    // Scrolls to the newest message; skipped when the list is empty, since size -
                    // 1 would be -1.
                    chat_Recyclerview.scrollToPosition(messageList.size() - 1);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Writes the typed message to both sides of the conversation under one key (its send time).
     */
    private void sendMessage() {
        String message = chat_message_et.getText().toString().trim();
        // Input made only of whitespace trims to empty, and nothing is sent.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        long time = System.currentTimeMillis();
        // The same key is used in both copies, so the two entries for one message stay matched.
        String messageKey = String.valueOf(time);

        Map<String, Object> messageMap = new HashMap<>();
        messageMap.put(AppConstants.FCM_Message, message);
        messageMap.put(AppConstants.FCM_Seen, false);
        messageMap.put(AppConstants.FCM_type, "text");
        messageMap.put(AppConstants.FCM_Time, time);
        // The sender's id is stored in the message itself, so both copies record who wrote it.
        messageMap.put(AppConstants.FCM_From, mCurrentUserId);

        // The user's own copy is written first, then the friend's; each is a separate write with
        // no completion callback.
        mMessagesDatabase.child(mCurrentUserId).child(mChatUser).child(messageKey).setValue(messageMap);
        mMessagesDatabase.child(mChatUser).child(mCurrentUserId).child(messageKey).setValue(messageMap);
        // The field is cleared as soon as the writes are issued, without waiting for them to
        // finish.
        chat_message_et.setText("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMessagesListener != null) {
            // The reference is rebuilt from the same two ids, so the removal targets the path the
            // listener was added to.
            mMessagesDatabase.child(mCurrentUserId).child(mChatUser).removeEventListener(mMessagesListener);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_arrow:
                // The back arrow only finishes the screen; the listener is then detached in
                // onDestroy.
                finish();
                break;
            case R.id.chat_send_img:
                sendMessage();
                break;
        }
    }
}
