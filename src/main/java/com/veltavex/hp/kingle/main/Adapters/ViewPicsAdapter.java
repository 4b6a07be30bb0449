/*
 * Shows a list of pictures, one image per row, and forwards a tap on a picture to the listener
 * given at construction. Each new holder inflates its row and binds its image view by id. bind
 * then sets the tap handler and loads the model's image address with a not-found placeholder.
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
import com.veltavex.hp.kingle.main.Models.ViewPicsModels.ViewPicsRowModel;

import java.util.ArrayList;

public class ViewPicsAdapter extends RecyclerView.Adapter<ViewPicsAdapter.ViewHolder> {

    private ArrayList<ViewPicsRowModel> arrayList;
    private Context context;
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(ViewPicsRowModel item);

    }

    public ViewPicsAdapter(ArrayList<ViewPicsRowModel> arrayList, Context context, OnItemClickListener listener) {
        this.arrayList = arrayList;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.viewpics_row, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(arrayList.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.viewPics_image)
        ImageView viewPics_image;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(final ViewPicsRowModel viewPicsRowModel, final OnItemClickListener listener) {
            // Unlike the notification and upload adapters, this address is used exactly as the
            // model holds it, with no server prefix added. The model must therefore already hold a
            // complete address that Glide can load.
            String image_url = viewPicsRowModel.getImage_url();

            // The handler is set before the load starts, so a tap works even while the placeholder
            // is showing.
            viewPics_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    listener.onItemClick(viewPicsRowModel);
                }
            });

            // The not-found drawable covers both the loading period and a failed load.
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.image_not_found);
            options.error(R.drawable.image_not_found);

            Glide.with(context).setDefaultRequestOptions(options).load(image_url).into(viewPics_image);

        }
    }
}
