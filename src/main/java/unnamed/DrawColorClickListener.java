/*
 * Handles a tap on one palette swatch. It sets the DrawView's pen color from a color resource,
 * then passes the matching swatch ImageView to DrawingActivity.scaleColorView. Both views are
 * fetched through the activity's findCachedViewById. Each color is resolved against the activity's
 * resources with a null theme. The index is fixed at construction, so one listener always applies
 * the same color.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import com.divyanshu.draw.activity.DrawingActivity;
import com.divyanshu.draw.widget.DrawView;
import com.dortato.sevensecond.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Palette handler for DrawingActivity. Indexes 0 to 6 map, in order, to black, red, yellow,
 * green, blue, pink and brown. Any other value throws NullPointerException on click.
 */
public final class DrawColorClickListener implements View.OnClickListener {
    public final int colorIndex;
    /**
     * Supplies the views, the resources and the scaling helper for every case. Unlike the
     * listeners that keep an Object, it needs no cast.
     */
    public final DrawingActivity activity;

    public DrawColorClickListener(int colorIndex, DrawingActivity activity) {
        this.colorIndex = colorIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.colorIndex) {
            case 0:
                ((DrawView) this.activity.findCachedViewById(R.id.draw_view)).setColor(ResourcesCompat.getColor(this.activity.getResources(), R.color.color_black, null));
                ImageView imageColorBlack = (ImageView) this.activity.findCachedViewById(R.id.image_color_black);
                // Throws NullPointerException if the swatch is not in the current layout. The pen
                // color has already changed by then, and scaleColorView is not reached.
                Intrinsics.checkNotNullExpressionValue(imageColorBlack, "image_color_black");
                DrawingActivity.scaleColorView(this.activity, imageColorBlack);
                return;
            case 1:
                ((DrawView) this.activity.findCachedViewById(R.id.draw_view)).setColor(ResourcesCompat.getColor(this.activity.getResources(), R.color.color_red, null));
                ImageView imageColorRed = (ImageView) this.activity.findCachedViewById(R.id.image_color_red);
                Intrinsics.checkNotNullExpressionValue(imageColorRed, "image_color_red");
                DrawingActivity.scaleColorView(this.activity, imageColorRed);
                return;
            // Each case pairs a color resource with the swatch of the same color name, so a new
            // color needs a new case that sets both.
            case 2:
                ((DrawView) this.activity.findCachedViewById(R.id.draw_view)).setColor(ResourcesCompat.getColor(this.activity.getResources(), R.color.color_yellow, null));
                ImageView imageColorYellow = (ImageView) this.activity.findCachedViewById(R.id.image_color_yellow);
                Intrinsics.checkNotNullExpressionValue(imageColorYellow, "image_color_yellow");
                DrawingActivity.scaleColorView(this.activity, imageColorYellow);
                return;
            case 3:
                ((DrawView) this.activity.findCachedViewById(R.id.draw_view)).setColor(ResourcesCompat.getColor(this.activity.getResources(), R.color.color_green, null));
                ImageView imageColorGreen = (ImageView) this.activity.findCachedViewById(R.id.image_color_green);
                Intrinsics.checkNotNullExpressionValue(imageColorGreen, "image_color_green");
                DrawingActivity.scaleColorView(this.activity, imageColorGreen);
                return;
            case 4:
                ((DrawView) this.activity.findCachedViewById(R.id.draw_view)).setColor(ResourcesCompat.getColor(this.activity.getResources(), R.color.color_blue, null));
                ImageView imageColorBlue = (ImageView) this.activity.findCachedViewById(R.id.image_color_blue);
                Intrinsics.checkNotNullExpressionValue(imageColorBlue, "image_color_blue");
                DrawingActivity.scaleColorView(this.activity, imageColorBlue);
                return;
            case 5:
                ((DrawView) this.activity.findCachedViewById(R.id.draw_view)).setColor(ResourcesCompat.getColor(this.activity.getResources(), R.color.color_pink, null));
                ImageView imageColorPink = (ImageView) this.activity.findCachedViewById(R.id.image_color_pink);
                Intrinsics.checkNotNullExpressionValue(imageColorPink, "image_color_pink");
                DrawingActivity.scaleColorView(this.activity, imageColorPink);
                return;
            case 6:
                ((DrawView) this.activity.findCachedViewById(R.id.draw_view)).setColor(ResourcesCompat.getColor(this.activity.getResources(), R.color.color_brown, null));
                ImageView imageColorBrown = (ImageView) this.activity.findCachedViewById(R.id.image_color_brown);
                Intrinsics.checkNotNullExpressionValue(imageColorBrown, "image_color_brown");
                DrawingActivity.scaleColorView(this.activity, imageColorBrown);
                return;
            default:
                throw null;
        }
    }
}
