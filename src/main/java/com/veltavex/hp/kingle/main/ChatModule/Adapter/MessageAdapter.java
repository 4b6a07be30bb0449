/*
 * Binds a list of chat messages to RecyclerView rows, where each row holds both a received bubble
 * with its time and a sent bubble with its time. onCreateViewHolder inflates one row layout.
 * onBindViewHolder compares the message's sender with the signed-in Firebase user's id and shows
 * only the matching pair of views, filled with the message text and a relative time. getItemCount
 * reads the same list the caller passed in, so the row count follows that list.
 */
package com.veltavex.hp.kingle.main.ChatModule.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.library.bubbleview.BubbleTextView;
import com.google.firebase.auth.FirebaseAuth;
import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.ChatModule.GetTimeAgo;
import com.veltavex.hp.kingle.main.ChatModule.Model.Message;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder>{

    /**
     * Held by reference, not copied, so items the caller adds appear only after the adapter is
     * notified of the change.
     */
    private List<Message> mMessageList;
    private FirebaseAuth mAuth;
    private Context context;

    /**
     * Caches the four row views. Every row contains both bubble pairs, and binding hides whichever
     * pair does not apply.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder{

        BubbleTextView message_text_layout,message_sendText_layout;
        TextView message_time,message_send_time;

        public MessageViewHolder(View view){
            super(view);

            message_text_layout = view.findViewById(R.id.message_text_layout);
            message_sendText_layout = view.findViewById(R.id.message_sendText_layout);
            message_time = view.findViewById(R.id.message_time);
            message_send_time = view.findViewById(R.id.message_send_time);
        }
    }

    public MessageAdapter(List<Message> mMessageList,Context context){

        this.mMessageList = mMessageList;
        // Read on every bind to get the current user's uid, which decides the side a message is
        // drawn on.
        mAuth = FirebaseAuth.getInstance();
        this.context = context;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.message_single_layout, parent, false);

        return new MessageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder viewHolder, int i) {

        String current_user_id = mAuth.getCurrentUser().getUid();

        Message c = mMessageList.get(i);

        String from_user = c.getFrom();
        long timstmp = c.getTime();

        // A new GetTimeAgo is created for each bind. Its text goes next to whichever bubble ends
        // up visible.
        GetTimeAgo getTimeAgo = new GetTimeAgo();
        String time =  getTimeAgo.getTimeAgo(timstmp,context);

        // Messages sent by the current user use the "send" views, others the received ones
        if(from_user.equals(current_user_id)){
            // Both branches set all four visibilities because recycled holders keep the state of
            // the message they showed last. Setting only the visible pair would leave a stale
            // bubble from the other side.
            viewHolder.message_text_layout.setVisibility(View.GONE);
            viewHolder.message_time.setVisibility(View.GONE);
            viewHolder.message_sendText_layout.setVisibility(View.VISIBLE);
            viewHolder.message_send_time.setVisibility(View.VISIBLE);

            viewHolder.message_send_time.setText(time);
            viewHolder.message_sendText_layout.setText(c.getMessage());
        }else{
            viewHolder.message_sendText_layout.setVisibility(View.GONE);
            viewHolder.message_send_time.setVisibility(View.GONE);
            viewHolder.message_text_layout.setVisibility(View.VISIBLE);
            viewHolder.message_time.setVisibility(View.VISIBLE);

            viewHolder.message_time.setText(time);
            viewHolder.message_text_layout.setText(c.getMessage());
        }



    }




    @Override
    public int getItemCount() {
        return mMessageList.size();
    }
}
