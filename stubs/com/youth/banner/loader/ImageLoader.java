/*
 * Stand-in for com.youth.banner.loader.ImageLoader of the Banner 1.x library (not served by any
 * registry): the app supplies the code that puts one picture into the banner's ImageView.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    /** path: one element of the list given to Banner.setImages (a URL string in the app). */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
