/*
 * Stand-in for com.youth.banner.BannerConfig of the Banner 1.x library (not served by any
 * registry). Only the constant the app uses: the indicator position passed to
 * Banner.setIndicatorGravity, given as an android.view.Gravity value.
 */
package com.youth.banner;

import android.view.Gravity;

public class BannerConfig {
    /** Indicator dots centred along the bottom edge. */
    public static final int CENTER = Gravity.CENTER_HORIZONTAL;
}
