/*
 * Shows nearby members as rows with a name and a round avatar, and reports a tap on a row to the
 * OnItemClickListener given to the constructor. Holders bind their views through ButterKnife once,
 * when they are created. bind fills them for the current item, builds the avatar address from the
 * server base address plus the member's image path, and hands it to setImage for Glide.
 */
package com.veltavex.hp.kingle.main.Adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Models.GetNearByMembersModels.UserDatum;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class HomeRecyclerviewAdapter extends RecyclerView.Adapter<HomeRecyclerviewAdapter.HomeHolder> {
    private ArrayList<UserDatum> arrayList;
    private Context context;
    private final OnItemClickListener listener;

    public HomeRecyclerviewAdapter(Context context, ArrayList<UserDatum> arrayList, OnItemClickListener listener) {
        this.context = context;
        this.arrayList = arrayList;
        this.listener = listener;
    }
    @NonNull
    @Override
    public HomeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating from the parent's context, with the parent passed and attachToRoot false,
        // keeps the row's layout parameters and leaves it to RecyclerView to attach the view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_horizontal_row,parent,false);
        HomeHolder holder = new HomeHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(@NonNull HomeHolder holder, final int position) {
        UserDatum homeRecyclerViewModel = arrayList.get(position);
        holder.bind(homeRecyclerViewModel, listener);
    }
    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class HomeHolder extends RecyclerView.ViewHolder{
        TextView home_row_userName;
        CircleImageView home_row_userImg;
        LinearLayout home_row_linear;
        public HomeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
        public void bind(final UserDatum homeRecyclerViewModel, final OnItemClickListener listener){
            home_row_userName.setText(homeRecyclerViewModel.getUserName().toString());
            String imageUrl = "http://backend.example/kingleAPI/";
            // A member image path of "uploads/users/b.png" gives the base address followed by that
            // path.
            String userImage = imageUrl + homeRecyclerViewModel.getUserImage().toString();
            setImage(userImage);
            // The listener is replaced on every bind, so a recycled holder reports the member it
            // currently shows.
            home_row_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(homeRecyclerViewModel);
                }
            });

        }
        private void setImage(String userImage){
            RequestOptions requestOptions = new RequestOptions();
            // The same image_not_found drawable covers both the wait and a failed load.
            requestOptions.placeholder(R.drawable.image_not_found);
            requestOptions.error(R.drawable.image_not_found);
            Glide.with(context).setDefaultRequestOptions(requestOptions).load(userImage).into(home_row_userImg);
        }

    }
    /**
     * Receives the member of the tapped row.
     */
    public interface OnItemClickListener{
        void onItemClick(UserDatum userSendData);
    }
}
