/*
 * Loads an image from a URL into a view through Glide, with the request tied to the given
 * activity.
 */
package dravemex.utilities.gps.util;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import dravemex.utilities.gps.R;

public class ImageLoader {

    public static void load(Activity activity, String url, ImageView imageView) {
        loadInto(Glide.with(activity), url, imageView);
    }

    private static void loadInto(RequestManager requestManager, String url, ImageView imageView) {
        // The memory cache is skipped while disk caching keeps all image versions; the launcher
        // icon shows until the image fades in, center-cropped.
        requestManager.load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.ic_launcher)
                .crossFade()
                .centerCrop()
                .into(imageView);
    }
}
