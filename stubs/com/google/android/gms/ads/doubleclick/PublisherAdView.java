// Stand-in for Google Mobile Ads' doubleclick.PublisherAdView (banner view). There is no ad network
// here: a load completes on the main looper, puts an empty light grey box of the first ad size into
// the view and reports onAdLoaded. destroy() removes the box and drops pending loads and the listener.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

public final class PublisherAdView extends FrameLayout {
    private static final int EMPTY_AD_COLOR = 0xFFE0E0E0;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdSize[] adSizes;
    private String adUnitId;
    private AdListener adListener;
    private boolean destroyed;
    // Bumped by every load and by destroy(), so only the latest pending load completes.
    private int loadGeneration;

    public PublisherAdView(Context context) {
        super(context);
    }

    public PublisherAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSizes(AdSize... adSizes) {
        if (adSizes == null || adSizes.length < 1) {
            throw new IllegalArgumentException("The supported ad sizes must contain at least one valid ad size.");
        }
        this.adSizes = adSizes.clone();
        requestLayout();
    }

    public void setAdUnitId(String adUnitId) {
        if (this.adUnitId != null) {
            throw new IllegalStateException("The ad unit ID can only be set once on PublisherAdView.");
        }
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The request argument is ignored, whereas the real view sends the request's targeting with
     * its ad call.
     */
    public void loadAd(PublisherAdRequest publisherAdRequest) {
        if (adSizes == null || adUnitId == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        if (destroyed) {
            return;
        }
        final int generation = ++loadGeneration;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || generation != loadGeneration) {
                    return;
                }
                // The box always takes the first size, and the listener only ever hears
                // onAdLoaded; the real view shows whichever listed size the served ad has and can
                // report onAdFailedToLoad.
                showEmptyAd(adSizes[0]);
                AdListener listener = adListener;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
        loadGeneration++;
        adListener = null;
        removeAllViews();
    }

    private void showEmptyAd(AdSize size) {
        float density = getResources().getDisplayMetrics().density;
        View box = new View(getContext());
        box.setBackgroundColor(EMPTY_AD_COLOR);
        removeAllViews();
        addView(box, new FrameLayout.LayoutParams(Math.round(size.getWidth() * density),
                Math.round(size.getHeight() * density), Gravity.CENTER));
    }
}
