/*
 * Works in two rounds of one-time Firebase reads: the signed-in user's friend entries first, then
 * one separate read of each friend's user record. Every completed name read appends a row and
 * refreshes the whole adapter, so rows appear in the order those replies come back. When there are
 * no friend entries, only the empty-state text is shown and no name read starts. The adapter is an
 * inner class that reads this activity's list and calls back into it for taps.
 */
package com.veltavex.hp.kingle.main.ChatModule.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.veltavex.hp.kingle.main.Utilties.AppConstants;

import java.util.ArrayList;

/**
 * Lists the signed-in user's friends from Friends/<my Firebase id>, each named from
 * users/<friend id>/name. A tap opens ChatActivity with that friend.
 */
public class FriendsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back_arrow;
    private TextView toolbar_title_tv;
    private RecyclerView friends_Recyclerview;
    /**
     * Made visible only when the user has no friend entries; nothing here hides it again.
     */
    private TextView friends_empty_tv;

    /**
     * Shared by reference with friendsAdapter; rows are added as each friend's name is read.
     */
    private ArrayList<FriendRow> arrayList = new ArrayList<>();
    private FriendsAdapter friendsAdapter;
    /**
     * References to the top-level users and friends nodes, named by AppConstants.
     */
    private DatabaseReference mUsersDatabase, mFriendDatabase;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_friends;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        back_arrow = findViewById(R.id.back_arrow);
        toolbar_title_tv = findViewById(R.id.toolbar_tv);
        friends_Recyclerview = findViewById(R.id.friends_Recyclerview);
        friends_empty_tv = findViewById(R.id.friends_empty_tv);

        toolbar_title_tv.setText(getResources().getString(R.string.friends));
        showToolbarItems();
        back_arrow.setOnClickListener(this);

        //set up recyclerview
        friends_Recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is set before any read starts, so every later notify has a target.
        friendsAdapter = new FriendsAdapter();
        friends_Recyclerview.setAdapter(friendsAdapter);

        mUsersDatabase = FirebaseDatabase.getInstance().getReference().child(AppConstants.FCM_USER_TABLE);
        mFriendDatabase = FirebaseDatabase.getInstance().getReference().child(AppConstants.FCM_Friends_Table);

        // The friend relations are written under the Firebase Auth uid, as the profile screens do.
        getFriendsFromFCM(FirebaseAuth.getInstance().getCurrentUser().getUid());
    }

    /**
     * Reads Friends/<myId> once; each child key is a friend's Firebase id, whose name is then read
     * from users/<friend id>.
     */
    private void getFriendsFromFCM(String myId) {
        // A one-time read, so friends added while this screen is open do not appear until it is
        // opened again.
        mFriendDatabase.child(myId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A snapshot with no children shows the empty text and returns before any name
                // read.
                if (!dataSnapshot.getChildren().iterator().hasNext()) {
                    friends_empty_tv.setVisibility(View.VISIBLE);
                    return;
                }
                for (DataSnapshot friend : dataSnapshot.getChildren()) {
                    // Each child's key is the friend's id; the child's value is not used.
                    final String friendId = friend.getKey();
                    // One separate read per friend; e.g. with 3 entries, 3 reads run and 3 rows
                    // appear as they finish.
                    mUsersDatabase.child(friendId).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot userSnapshot) {
                            // The name comes from the name child of that friend's user record, and
                            // the row keeps whatever value this read returns.
                            String name = userSnapshot.child(AppConstants.FCM_User_Name).getValue(String.class);
                            arrayList.add(new FriendRow(friendId, name));
                            // The whole list is refreshed after each single append.
                            friendsAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {

                        }
                    });
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only back_arrow is registered with this listener.
        finish();
    }

    /**
     * The chat screen is keyed by the friend's Firebase id, under the same extras the profile
     * screens pass.
     */
    private void openChatScreen(FriendRow friend) {
        Intent chatIntent = new Intent(this, ChatActivity.class);
        // "user_Id" and "user_name" are the keys ChatActivity reads in onCreate.
        chatIntent.putExtra("user_Id", friend.friendId);
        chatIntent.putExtra("user_name", friend.name);
        startActivity(chatIntent);
    }

    /**
     * A fixed pair of a friend's Firebase id and display name, one per row.
     */
    private static class FriendRow {
        final String friendId;
        final String name;

        FriendRow(String friendId, String name) {
            this.friendId = friendId;
            this.name = name;
        }
    }

    /**
     * Not static, so it can read arrayList and call openChatScreen on the enclosing activity.
     */
    private class FriendsAdapter extends RecyclerView.Adapter<FriendsAdapter.FriendHolder> {

        class FriendHolder extends RecyclerView.ViewHolder {
            TextView friend_row_name;

            FriendHolder(View view) {
                super(view);
                friend_row_name = view.findViewById(R.id.friend_row_name);
            }
        }

        @Override
        public FriendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, because the RecyclerView attaches the row view
            // itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.friends_row, parent, false);
            return new FriendHolder(v);
        }

        @Override
        public void onBindViewHolder(FriendHolder holder, int position) {
            // Captured as final, so the click listener opens the friend bound now; a reused holder
            // gets a new listener on its next bind.
            final FriendRow friend = arrayList.get(position);
            holder.friend_row_name.setText(friend.name);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openChatScreen(friend);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Size of the shared list, so the count grows with each name that arrives.
            return arrayList.size();
        }
    }
}
