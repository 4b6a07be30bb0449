/*
 * Lists a user's videos, each row showing a name and a still frame taken from the video, and
 * passes a tap on the row to the listener. Rows are inflated per holder, and their views are bound
 * by id. bind sets the name or a missing-name message, then fetches a frame through Appmethods. It
 * shrinks that frame to a square thumbnail or falls back to a play icon, and then attaches the tap
 * handler. The frame is fetched inside bind itself, so each bind waits for it before returning.
 */
package com.veltavex.hp.kingle.main.Adapters;

import android.content.Context;
import android.graphics.Bitmap;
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

import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Models.GetUserVideoModels.UserDatum;
import com.veltavex.hp.kingle.main.Utilties.Appmethods;

import java.util.ArrayList;

public class ViewVideosAdapter extends RecyclerView.Adapter<ViewVideosAdapter.ViewHolder> {

    private ArrayList<UserDatum> arrayList;
    private Context context;
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(UserDatum userDatum);
    }

    public ViewVideosAdapter(ArrayList<UserDatum> arrayList, Context context, OnItemClickListener onItemClickListener) {

        this.arrayList = arrayList;
        this.context = context;
        this.listener = onItemClickListener;

    }

    @Override
    public ViewVideosAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.thumbnail_video_row, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewVideosAdapter.ViewHolder holder, int position) {
        holder.bind(arrayList.get(position),listener);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.thumnailVideo_linear)
        LinearLayout thumnailVideo_linear;

        @BindView(R.id.Thumbnail_VideoName)
        TextView Thumbnail_VideoName;

        @BindView(R.id.Thumbnail)
        ImageView thumbnail_image;

        /**
         * The frame of the row's current video; null when it can't be taken.
         */
        Bitmap bitmap = null;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }

        public void bind(final UserDatum viewVideosRowModel, final OnItemClickListener listener) {

            String video_name = viewVideosRowModel.getVideoName();
            // TextUtils.isEmpty is true for both null and "", so either case shows the
            // missing-name string.
            if (TextUtils.isEmpty(video_name)) {
                Thumbnail_VideoName.setText(context.getResources().getString(R.string.video_name_is_missing));
            } else {
                Thumbnail_VideoName.setText(video_name);
            }
            // Cleared first so that a holder reused from an earlier row never shows that row's
            // frame when this row's fetch fails.
            bitmap = null;
            try
            {
                // The frame comes from the row's gallery video value.
                bitmap = Appmethods.retriveVideoFrameFromVideo(viewVideosRowModel.getUserGalleryVideoValue());

            }
            catch (Throwable e)
            {
                e.printStackTrace();
            }
            if (bitmap != null) {
                // The frame is scaled to exactly 240 by 240 pixels whatever its shape. For
                // example, a 1920 by 1080 frame shrinks by 1/8 in width but by about 2/9 in
                // height. The false argument turns off filtering while scaling.
                bitmap = Bitmap.createScaledBitmap(bitmap, 240, 240, false);
                thumbnail_image.setImageBitmap(bitmap);
            } else {
                thumbnail_image.setImageResource(R.drawable.ic_play);
            }

            // The tap target is the whole row container, not only the thumbnail.
            thumnailVideo_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    listener.onItemClick(viewVideosRowModel);
                }
            });
        }
    }
}
