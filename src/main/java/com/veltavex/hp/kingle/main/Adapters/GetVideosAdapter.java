/*
 * Lists a user's videos by name and passes taps and long presses on a row to the
 * OnVideoClickListener given to the constructor. Each holder binds its views through ButterKnife
 * when it is created. bind then sets the name, falling back to a string resource when the name is
 * empty, and attaches listeners that capture the row's own item.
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

import butterknife.ButterKnife;

import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Models.GetUserVideoModels.UserDatum;

import java.util.ArrayList;

public class GetVideosAdapter extends RecyclerView.Adapter<GetVideosAdapter.VideoHolder> {
    private ArrayList<UserDatum> arrayList;
    private Context context;
    private final OnVideoClickListener listener;


    public GetVideosAdapter(ArrayList<UserDatum> arrayList, Context context, OnVideoClickListener listener) {
        this.arrayList = arrayList;
        this.context = context;
        this.listener = listener;

    }
    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.get_video_adapter_row,parent,false);
        VideoHolder holder = new VideoHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, final int position) {
        // Every holder receives the adapter's single listener, so all rows report to the same
        // caller.
        UserDatum userDatum=arrayList.get(position);
        holder.bind(userDatum,listener);
    }
    @Override
    public int getItemCount() {
        return arrayList.size();
    }
    public class VideoHolder extends RecyclerView.ViewHolder{
        ImageView video_list_Image;
        LinearLayout video_list_Linear;
        TextView video_list_Name;
        public VideoHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(final UserDatum userData, final OnVideoClickListener listener){
            String Video_Name = userData.getVideoName().toString();
            // TextUtils.isEmpty is true for an empty string, so a video named "" shows the
            // video_name_is_missing text instead.
            if(TextUtils.isEmpty(Video_Name)){
                video_list_Name.setText(context.getResources().getString(R.string.video_name_is_missing));
            }
            else
            {
                video_list_Name.setText(Video_Name);
            }

            // The listeners are replaced on every bind, so a recycled holder reports the item it
            // now shows rather than the one it showed before.
            video_list_Linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(userData);
                }
            });
            video_list_Linear.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onLongClick(userData);
                    // Consumed, so the release that ends the long press is not also a tap.
                    return true;
                }
            });
        }

    }
    /**
     * Implementations decide what a tap or a long press on a video does; the adapter only passes
     * the item through.
     */
    public interface OnVideoClickListener{
        void onItemClick(UserDatum userData);
        void onLongClick(UserDatum userData);
    }
}
