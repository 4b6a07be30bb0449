/*
 * Displays a user's uploaded images as a list, one image per row, and reports both taps and long
 * presses back through one listener. The adapter inflates each row, and the holder binds its image
 * view by id. On each bind, the holder builds the image address from a fixed server prefix plus
 * the row's stored path, loads it with a not-found fallback and sets the two handlers. Glide loads
 * with the context given to the constructor.
 */
package com.veltavex.hp.kingle.main.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Models.UploadImageModels.GetUploadedImageModels.GetUploadedImageRow;

import java.util.ArrayList;

public class UploadImageAdapter extends RecyclerView.Adapter<UploadImageAdapter.ViewHolder> {

    private ArrayList<GetUploadedImageRow> arrayList;
    private Context context;
    private onItemLongClickListener listener;

    /**
     * One interface carries both callbacks, so any listener must handle both the long press and
     * the plain tap.
     */
    public interface onItemLongClickListener {
        void onItemLongClick(GetUploadedImageRow item);
        void onItemClick(GetUploadedImageRow item);
    }

    public UploadImageAdapter(ArrayList<GetUploadedImageRow> arrayList, Context context, onItemLongClickListener onItemLongClickListener) {
        this.arrayList = arrayList;
        this.context = context;
        this.listener = onItemLongClickListener;
    }

    @Override
    public UploadImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.upload_image_row, parent, false);

        return new ViewHolder(itemView);


    }

    @Override
    public void onBindViewHolder(UploadImageAdapter.ViewHolder holder, int position) {
        // The holder receives the list entry at this position together with the listener given to
        // the constructor.
        holder.bind(arrayList.get(position),listener);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }



    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.upload_row_image)
        ImageView upload_row_image;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }

        /**
         * Both handlers are replaced on each bind, so a recycled holder reports the item it now
         * shows rather than an earlier one.
         */
        public void bind(final GetUploadedImageRow getUploadedImageRow, final onItemLongClickListener onItemLongClickListener) {

            // The stored image path is appended to a fixed server prefix; the result is the
            // address that gets loaded.
            String image_url = "http://media-host.example/kingleAPI/" + getUploadedImageRow.getImage();

            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.image_not_found);
            options.error(R.drawable.image_not_found);

            // Loading into this view also replaces any load still pending for a row that this view
            // showed before.
            Glide.with(context).setDefaultRequestOptions(options).load(image_url).into(upload_row_image);

            upload_row_image.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    onItemLongClickListener.onItemLongClick(getUploadedImageRow);

                    // Consumed, so the release that ends the long press is not also a tap.
                    return true;
                }
            });

            upload_row_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onItemLongClickListener.onItemClick(getUploadedImageRow);
                }
            });


        }
    }

}
