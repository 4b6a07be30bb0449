/*
 * Shows a list of InviteFriendsRowModel entries as rows with alternating tinted backgrounds, a
 * round letter avatar and a status control. onCreateViewHolder inflates a row and FriendHolder
 * binds its views through ButterKnife. onBindViewHolder picks the row tint and passes the model
 * and the shared OnItemClickListener to FriendHolder.bind, which fills the row and wires the click
 * back to that listener.
 */
package com.veltavex.hp.kingle.main.Adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Models.InviteFriendsModels.InviteFriendsRowModel;

import java.util.ArrayList;

public class InviteFriendsAdapter extends RecyclerView.Adapter<InviteFriendsAdapter.FriendHolder>{

    private ArrayList<InviteFriendsRowModel> arrayList;
    private Context context;
    private final OnItemClickListener listener;

    public InviteFriendsAdapter(ArrayList<InviteFriendsRowModel> arrayList, Context context,OnItemClickListener listener) {
        this.arrayList = arrayList;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public FriendHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(viewGroup.getContext());
        View view = mLayoutInflater.inflate(R.layout.invitefriends_row,viewGroup,false);
        FriendHolder friendHolder = new FriendHolder(view);
        return friendHolder;
    }

    /**
     * Even positions get theme_light_trans and odd ones get color_f8a8c4_trans, so positions 0 and
     * 2 share one tint and position 1 gets the other. Both branches set a color, so a recycled row
     * does not keep its old tint.
     */
    @Override
    public void onBindViewHolder(@NonNull FriendHolder friendHolder, int position) {
        if(position % 2 == 0){
            friendHolder.invitefrd_row.setBackgroundColor(context.getResources().getColor(R.color.theme_light_trans));
        }else {
            friendHolder.invitefrd_row.setBackgroundColor(context.getResources().getColor(R.color.color_f8a8c4_trans));
        }

        InviteFriendsRowModel inviteFriendsRowModel = arrayList.get(position);
        friendHolder.bind(inviteFriendsRowModel,listener);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class FriendHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.invitefrd_profileImg)
        ImageView invitefrd_profileImg;

        @BindView(R.id.invitefrd_profileName)
        TextView invitefrd_profileName;

        @BindView(R.id.invitefrd_status)
        TextView invitefrd_status;

        @BindView(R.id.invitefrd_row)
        LinearLayout invitefrd_row;

        /**
         * ButterKnife.bind fills the four annotated fields from view, so they are usable only
         * after this constructor returns.
         */
        public FriendHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
        public void bind(final InviteFriendsRowModel inviteFriendsRowModel, final OnItemClickListener listener) {
            String firstName = inviteFriendsRowModel.getName();
            invitefrd_profileName.setText(firstName);
            // A new random Material color is chosen on every bind, so the same friend's avatar can
            // change color when its row scrolls back into view.
            int color = ColorGenerator.MATERIAL.getRandomColor();
            // A name such as "anna" yields "A", while a null or empty name yields an empty initial
            // and a blank circle.
            String initial = TextUtils.isEmpty(firstName) ? "" : firstName.substring(0, 1).toUpperCase();
            TextDrawable text = TextDrawable.builder().beginConfig().withBorder(4).endConfig().round().build(initial, color);
            invitefrd_profileImg.setImageDrawable(text);
            // Only the status view reacts to taps, and it reports the row's model to the listener
            // given to the adapter.
            invitefrd_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(inviteFriendsRowModel);
                }
            });
        }
    }
    public interface OnItemClickListener{
        void onItemClick(InviteFriendsRowModel inviteFriendsRowModel);
    }
}
