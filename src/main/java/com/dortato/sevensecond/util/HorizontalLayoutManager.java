/*
 * LinearLayoutManager whose smooth scrolls stop with the target item centred in the RecyclerView
 * and run at a speed scaled by screen density. smoothScrollToPosition builds a
 * HorizontalSmoothScroller for each call. LinearSmoothScroller then asks calculateDtToFit for the
 * final offset and calculateSpeedPerPixel for the timing.
 */
package com.dortato.sevensecond.util;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearSmoothScroller;

import kotlin.jvm.internal.Intrinsics;

public final class HorizontalLayoutManager extends LinearLayoutManager {

    public final class HorizontalSmoothScroller extends LinearSmoothScroller {
        public HorizontalSmoothScroller(Context context) {
            super(context);
        }

        // Offset that centres the view inside the box.
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Box 0..1000 and view 100..300 give 500 - 200 = 300, so the view moves by 300 to
            // centre 500. Integer division drops half a pixel for odd sizes, and snapPreference is
            // ignored.
            return (boxStart + ((boxEnd - boxStart) / 2)) - (viewStart + ((viewEnd - viewStart) / 2));
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Delegates to LinearSmoothScroller, which takes the direction from the layout
            // manager.
            return super.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            Intrinsics.checkNotNullParameter(displayMetrics, "displayMetrics");
            // At densityDpi 480 this is 25/480 ≈ 0.052 ms per pixel, so 1000 px takes about 52 ms.
            // Denser screens get fewer ms per pixel, so a given physical distance takes about the
            // same time.
            return 25.0f / ((float) displayMetrics.densityDpi);
        }
    }

    /**
     * Layout attributes such as orientation are read from the given AttributeSet by
     * LinearLayoutManager.
     */
    public HorizontalLayoutManager(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(state, "state");
        // Each call builds a new scroller. The target position is stored on it before it is handed
        // to startSmoothScroll.
        RecyclerView.SmoothScroller smoothScroller = new HorizontalSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
