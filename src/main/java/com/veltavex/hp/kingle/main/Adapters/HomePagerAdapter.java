/*
 * Supplies a pager with exactly one page, a round image loaded from the server base address
 * followed by imageName. instantiateItem inflates the page, adds it to the container and returns
 * the view itself as the page key, which isViewFromObject and destroyItem rely on. Both of those
 * cast the key to RelativeLayout, so the row layout's root must be one.
 */
package com.veltavex.hp.kingle.main.Adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Utilties.ImageUtils;

public class HomePagerAdapter extends PagerAdapter {
    private String imageName;
    private Context context;

    public HomePagerAdapter(String imageName, Context context) {
        this.imageName = imageName;
        this.context = context;

    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the view itself, so an identity comparison is enough.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.homepager_image_row, container, false);
        ImageView homepager_CircleImageview = view.findViewById(R.id.homepager_CircleImageview);
        String imageUrl = "http://backend.example/kingleAPI/";
        String image_url = imageUrl + imageName;
        ImageUtils.displayRoundImageFromUrl(context, image_url, homepager_CircleImageview);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((RelativeLayout) object);
    }
}
