/*
 * Stand-in for com.donkingliang.imageselector.utils.ImageSelector of the ImageSelector library
 * (not served by any registry): a builder that opens ImageSelectorActivity for a result. The
 * chosen paths come back to the activity's onActivityResult as the String ArrayList extra
 * SELECT_RESULT ("select_result") with RESULT_OK.
 */
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

public class ImageSelector {
    public static final String SELECT_RESULT = "select_result";
    public static final String MAX_SELECT_COUNT = "max_select_count";
    public static final String IS_SINGLE = "is_single";

    public static ImageSelectorBuilder builder() {
        return new ImageSelectorBuilder();
    }

    public static class ImageSelectorBuilder {
        private boolean single;
        private int maxSelectCount = Integer.MAX_VALUE;

        /** Accepted because the app calls it; has no effect in this stand-in. */
        public ImageSelectorBuilder useCamera(boolean useCamera) {
            return this;
        }

        /** Single mode: ticking a picture unticks the one ticked before. */
        public ImageSelectorBuilder setSingle(boolean single) {
            this.single = single;
            return this;
        }

        /** The most pictures that may be ticked (no limit when never set); 0 or less allows none. */
        public ImageSelectorBuilder setMaxSelectCount(int maxSelectCount) {
            this.maxSelectCount = maxSelectCount;
            return this;
        }

        /** Accepted because the app calls it; has no effect in this stand-in. */
        public ImageSelectorBuilder canPreview(boolean canPreview) {
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, ImageSelectorActivity.class);
            intent.putExtra(MAX_SELECT_COUNT, maxSelectCount);
            intent.putExtra(IS_SINGLE, single);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
