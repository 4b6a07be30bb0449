/*
 * Shows a list of notifications, one row each, with a title, a message and a round image fetched
 * from a remote path. onCreateViewHolder inflates a row, and the holder binds its views by id.
 * onBindViewHolder tints the row background by position and then calls the holder's bind, which
 * fills the text, starts the image load and attaches the tap handler. The adapter's context is
 * shared with every holder for image loading and colour lookup. The item list is held by
 * reference, so changes to it reach the screen only after the adapter is notified.
 */
package com.veltavex.hp.kingle.main.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Models.NotificationModels.NotificationAdpaterRowModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    private List<NotificationAdpaterRowModel> notificationAdpaterRowModelList;
    public Context context;
    /**
     * Receives image taps from every row and is passed unchanged into each holder's bind.
     */
    private final OnItemClickListener listener;


    /**
     * The id argument tells which view inside the row was tapped; in the code shown it is always
     * the image view's id.
     */
    public interface OnItemClickListener {
        void onItemClick(NotificationAdpaterRowModel item , int id);
    }


    /**
     * Non-static so that bind can reach the adapter's context when it starts Glide loads.
     */
    public class NotificationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.notification_row_title)
        TextView notification_row_title;
        @BindView(R.id.notification_row_message)
        TextView notification_row_message;
        @BindView(R.id.notification_linear)
        LinearLayout notification_linear;

        @BindView(R.id.notification_row_image)
        CircleImageView notification_row_image;



        public NotificationViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }

        /**
         * Runs on every bind, including for recycled holders, so the text, the image and the click
         * listener are all overwritten for the new row.
         */
        public void bind(final NotificationAdpaterRowModel notificationAdpaterRowModel, final OnItemClickListener listener) {

            notification_row_title.setText(notificationAdpaterRowModel.getNoti_title());
            notification_row_message.setText(notificationAdpaterRowModel.getNoti_body());

            // The model's image value is appended to a fixed server prefix without any check.
            String image_url = "http://media-host.example/kingleAPI/" + notificationAdpaterRowModel.getNoti_image();

            // The same not-found drawable is shown while the image loads and if the load fails.
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.image_not_found);
            options.error(R.drawable.image_not_found);

            Glide.with(context).setDefaultRequestOptions(options).load(image_url).into(notification_row_image);

            notification_row_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    listener.onItemClick(notificationAdpaterRowModel, R.id.notification_row_image);
                }
            });




        }
    }


    public NotificationAdapter(Context context,List<NotificationAdpaterRowModel> notificationAdpaterRowModelList, OnItemClickListener listener) {

        this.context = context;
        this.notificationAdpaterRowModelList = notificationAdpaterRowModelList;
        this.listener = listener;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_row_layout, parent, false);

        return new NotificationViewHolder(itemView);

    }


    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {

        // Odd and even rows get alternating background colours
        if(position % 2 == 1){

            // Example: position 3 gives 3 % 2 == 1, so the row gets this light theme tint, while
            // position 4 takes the other branch. Both branches bind the same way, so only the
            // colour differs.
            holder.notification_linear.setBackgroundColor(context.getResources().getColor(R.color.theme_light_trans));
            holder.bind(notificationAdpaterRowModelList.get(position),listener);

        }else{

            holder.notification_linear.setBackgroundColor(context.getResources().getColor(R.color.color_FFFFFFA0));
            holder.bind(notificationAdpaterRowModelList.get(position),listener);

        }

    }

    @Override
    public int getItemCount() {

        // An empty list gives a count of 0, and no rows are shown.
        return notificationAdpaterRowModelList.size();
    }

}
