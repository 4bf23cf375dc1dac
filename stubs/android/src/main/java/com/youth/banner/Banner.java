// Stand-in for Banner 1.4 (an image carousel): shows the images one at a time, moves on after the delay when auto-play is on and reports taps.
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ImageView> views = new ArrayList<>();
    private List<?> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private Transformer animation;
    private boolean autoPlay;
    private int delayTime = 2000, indicatorGravity, current;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show((current + 1) % views.size());
            handler.postDelayed(this, delayTime);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (listener != null && !views.isEmpty()) listener.OnBannerClick(current);
        });
    }

    public Banner setImageLoader(ImageLoader loader) { imageLoader = loader; return this; }

    public Banner setImages(List<?> images) { this.images = images; return this; }

    /**
     * The transition and indicator gravity are only stored. This stub switches images by
     * visibility, with no page animation or indicator, unlike the library's ViewPager carousel.
     */
    public Banner setBannerAnimation(Transformer transformer) { animation = transformer; return this; }

    public Banner isAutoPlay(boolean autoPlay) { this.autoPlay = autoPlay; return this; }

    public Banner setDelayTime(int delayTime) { this.delayTime = delayTime; return this; }

    public Banner setIndicatorGravity(int gravity) { indicatorGravity = gravity; return this; }

    public Banner setOnBannerListener(OnBannerListener listener) { this.listener = listener; return this; }

    public Banner start() {
        removeAllViews();
        views.clear();
        for (Object image : images) {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageLoader.displayImage(getContext(), image, iv);
            addView(iv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            views.add(iv);
        }
        show(0);
        play();
        return this;
    }

    private void show(int position) {
        current = position;
        for (int i = 0; i < views.size(); i++) views.get(i).setVisibility(i == position ? VISIBLE : GONE);
    }

    /**
     * Unlike the library, which pauses auto-play while the banner is touched, this stub keeps
     * cycling until the view is detached.
     */
    private void play() {
        handler.removeCallbacks(next);
        if (autoPlay && views.size() > 1) handler.postDelayed(next, delayTime);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        play();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
