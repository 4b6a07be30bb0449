/*
 * Feeds a ViewPager with one image page per URL string in the list given to the constructor. The
 * pager calls instantiateItem to inflate a page, start a Glide load into its ImageView and attach
 * it, then uses the returned view as the page's key in isViewFromObject and hands that same view
 * back to destroyItem for removal.
 */
package com.veltavex.hp.kingle.main.Adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.veltavex.hp.kingle.R;

import java.util.ArrayList;

public class ImageSliderAdapter extends PagerAdapter {

    private Context mContext;
    private ArrayList<String> arrayList;

    public ImageSliderAdapter(Context context, ArrayList<String> arrayList) {
        this.mContext = context;
        this.arrayList = arrayList;
    }

    /**
     * The page is added to the container here because PagerAdapter leaves attaching to the
     * adapter, and returning the view lets it serve as the key object.
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(container.getContext());
        View view = mLayoutInflater.inflate(R.layout.image_slider_row, container, false);
        ImageView mediaImage = view.findViewById(R.id.imageSlider_row_Image);
          String imageUrl= arrayList.get(position);
        // image_not_found shows both while the load runs and when it fails.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.image_not_found);
        requestOptions.error(R.drawable.image_not_found);
        Glide.with(mContext).setDefaultRequestOptions(requestOptions).load(imageUrl).into(mediaImage);
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    /**
     * This holds only if the row layout's root is a LinearLayout, since the key is cast to one
     * before comparing.
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == (LinearLayout) o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((LinearLayout) object);
    }
}
