package com.veltavex.hp.kingle.main.Utilties;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.veltavex.hp.kingle.R;

/**
 * Glide helpers for profile pictures.
 */
public class ImageUtils {

    /**
     * Loads the url cropped to a circle. The same drawable shows while loading and when the url
     * is bad or fails. No fade animation, since CircleImageView cannot show transitions.
     */
    public static void displayRoundImageFromUrl(Context context, String url, ImageView imageView) {
        RequestOptions requestOptions = RequestOptions.circleCropTransform()
                .placeholder(R.drawable.image_not_found)
                .error(R.drawable.image_not_found)
                .dontAnimate();
        // The load is tied to the lifecycle of the context passed. With an activity, Glide stops
        // the request along with that activity.
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }
}
