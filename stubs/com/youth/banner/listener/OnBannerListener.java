/*
 * Stand-in for com.youth.banner.listener.OnBannerListener of the Banner 1.x library (not served
 * by any registry): told which picture was tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position: index, in the list given to Banner.setImages, of the picture shown when tapped. */
    void OnBannerClick(int position);
}
