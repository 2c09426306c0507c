/*
 * Stand-in for com.youth.banner.Banner of the Banner 1.x library (not served by any registry).
 * A view usable from layout XML that shows one picture at a time through the app's ImageLoader,
 * turns to the next picture every delay on the main thread, shows a row of indicator dots, and
 * reports a tap with the index of the picture shown. Turning stops while the view is detached.
 */
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final ImageView imageView;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener bannerListener;
    private int bannerStyle = 1;
    private int delayTime = 2000;
    private int current;
    private boolean started;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                showImage((current + 1) % images.size());
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bannerListener != null && current < images.size()) {
                    bannerListener.OnBannerClick(current);
                }
            }
        });
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        int pad = dp(8);
        indicator.setPadding(pad, pad, pad, pad);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | BannerConfig.CENTER));
    }

    /** 0 hides the indicator dots; any other style shows one dot per picture. */
    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        updateIndicator();
        return this;
    }

    /** gravity: where along the bottom edge the dots sit (BannerConfig.CENTER). */
    public Banner setIndicatorGravity(int gravity) {
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        params.gravity = Gravity.BOTTOM | gravity;
        indicator.setLayoutParams(params);
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /** Copies the list; later changes to the caller's list take effect at the next setImages. */
    public Banner setImages(List<?> imageUrls) {
        images.clear();
        if (imageUrls != null) {
            images.addAll(imageUrls);
        }
        return this;
    }

    /** Milliseconds each picture stays before the next one is shown. */
    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.bannerListener = listener;
        return this;
    }

    /** Shows the first picture and starts turning; calling it again starts over with the current list. */
    public Banner start() {
        handler.removeCallbacks(turn);
        started = true;
        current = 0;
        updateIndicator();
        if (images.isEmpty()) {
            imageView.setImageDrawable(null);
        } else {
            showImage(0);
        }
        scheduleTurn();
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleTurn();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    private void scheduleTurn() {
        handler.removeCallbacks(turn);
        if (started && images.size() > 1 && isAttachedToWindow()) {
            handler.postDelayed(turn, delayTime);
        }
    }

    private void showImage(int position) {
        current = position;
        if (imageLoader != null) {
            imageLoader.displayImage(getContext(), images.get(position), imageView);
        }
        for (int i = 0; i < indicator.getChildCount(); i++) {
            indicator.getChildAt(i).setBackground(dot(i == position));
        }
    }

    private void updateIndicator() {
        indicator.removeAllViews();
        indicator.setVisibility(bannerStyle != 0 && images.size() > 1 ? VISIBLE : GONE);
        int size = dp(8);
        for (int i = 0; i < images.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            dot.setBackground(dot(i == current));
            indicator.addView(dot, params);
        }
    }

    private static GradientDrawable dot(boolean selected) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(selected ? Color.WHITE : 0x88FFFFFF);
        return drawable;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
