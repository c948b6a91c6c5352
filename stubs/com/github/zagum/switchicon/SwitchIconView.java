// Stand-in for zagum's SwitchIconView (com.github.zagum:Android-SwitchIcon): an icon with an enabled
// and a disabled state. Enabled shows the image as it is; disabled shows it faded (35 % alpha) and
// greyed by a colour filter. Without an image it draws a solid circle (accent colour when enabled,
// grey when disabled), so the state is visible either way. It starts enabled.
package com.github.zagum.switchicon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SwitchIconView extends ImageView {
    private static final float DISABLED_ALPHA = 0.35f;
    private static final int ENABLED_COLOR = 0xFFFFB300;
    private static final int DISABLED_COLOR = 0xFF9E9E9E;
    private static final int DEFAULT_SIZE_DP = 24;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean iconEnabled = true;

    public SwitchIconView(Context context) {
        this(context, null);
    }

    public SwitchIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only ImageView reads the XML attributes here, and the library's own si_ attributes (such as
     * si_enabled) are ignored, so every icon starts enabled with fixed colours, where the library
     * takes these from the layout.
     */
    public SwitchIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circlePaint.setStyle(Paint.Style.FILL);
        applyState();
    }

    /**
     * Switches at once with no animation, where the library by default animates a dash drawn
     * across the disabled icon.
     */
    public void setIconEnabled(boolean enabled) {
        if (iconEnabled == enabled) {
            return;
        }
        iconEnabled = enabled;
        applyState();
    }

    private void applyState() {
        if (iconEnabled) {
            setAlpha(1f);
            clearColorFilter();
        } else {
            setAlpha(DISABLED_ALPHA);
            setColorFilter(DISABLED_COLOR, PorterDuff.Mode.SRC_IN);
        }
        circlePaint.setColor(iconEnabled ? ENABLED_COLOR : DISABLED_COLOR);
        invalidate();
    }

    // Without an image, a wrap_content icon still gets the room of a standard 24 dp icon for its circle.
    @Override
    protected int getSuggestedMinimumWidth() {
        return getDrawable() == null ? Math.max(super.getSuggestedMinimumWidth(), defaultSize()) : super.getSuggestedMinimumWidth();
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        return getDrawable() == null ? Math.max(super.getSuggestedMinimumHeight(), defaultSize()) : super.getSuggestedMinimumHeight();
    }

    private int defaultSize() {
        return Math.round(DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            int height = getHeight() - getPaddingTop() - getPaddingBottom();
            float radius = Math.min(width, height) / 2f;
            if (radius > 0) {
                canvas.drawCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f, radius, circlePaint);
            }
            return;
        }
        super.onDraw(canvas);
    }
}
