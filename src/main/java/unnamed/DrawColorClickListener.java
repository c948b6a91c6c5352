package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import com.divyanshu.draw.activity.DrawingActivity;
import com.divyanshu.draw.widget.DrawView;
import com.dortato.sevensecond.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Palette handler for DrawingActivity. Priorities 0 to 6 map, in order, to black, red, yellow,
 * green, blue, pink and brown. Any other value throws NullPointerException on click.
 */
public final class DrawColorClickListener implements View.OnClickListener {
    public final int priority;
    public final Object activity;

    public DrawColorClickListener(int i, Object obj) {
        this.priority = i;
        this.activity = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.priority) {
            case 0:
                ((DrawView) ((DrawingActivity) this.activity).v(R.id.draw_view)).setColor(ResourcesCompat.getColor(((DrawingActivity) this.activity).getResources(), R.color.color_black, null));
                DrawingActivity drawingActivity = (DrawingActivity) this.activity;
                ImageView imageColorBlack = (ImageView) drawingActivity.v(R.id.image_color_black);
                Intrinsics.checkNotNullExpressionValue(imageColorBlack, "image_color_black");
                // A new colour needs its own case here, with both a colour resource and a swatch
                // view in the activity's layout.
                DrawingActivity.w(drawingActivity, imageColorBlack);
                return;
            case 1:
                ((DrawView) ((DrawingActivity) this.activity).v(R.id.draw_view)).setColor(ResourcesCompat.getColor(((DrawingActivity) this.activity).getResources(), R.color.color_red, null));
                DrawingActivity drawingActivity2 = (DrawingActivity) this.activity;
                ImageView imageColorRed = (ImageView) drawingActivity2.v(R.id.image_color_red);
                Intrinsics.checkNotNullExpressionValue(imageColorRed, "image_color_red");
                DrawingActivity.w(drawingActivity2, imageColorRed);
                return;
            case 2:
                ((DrawView) ((DrawingActivity) this.activity).v(R.id.draw_view)).setColor(ResourcesCompat.getColor(((DrawingActivity) this.activity).getResources(), R.color.color_yellow, null));
                DrawingActivity drawingActivity3 = (DrawingActivity) this.activity;
                ImageView imageColorYellow = (ImageView) drawingActivity3.v(R.id.image_color_yellow);
                Intrinsics.checkNotNullExpressionValue(imageColorYellow, "image_color_yellow");
                DrawingActivity.w(drawingActivity3, imageColorYellow);
                return;
            case 3:
                ((DrawView) ((DrawingActivity) this.activity).v(R.id.draw_view)).setColor(ResourcesCompat.getColor(((DrawingActivity) this.activity).getResources(), R.color.color_green, null));
                DrawingActivity drawingActivity4 = (DrawingActivity) this.activity;
                ImageView imageColorGreen = (ImageView) drawingActivity4.v(R.id.image_color_green);
                Intrinsics.checkNotNullExpressionValue(imageColorGreen, "image_color_green");
                DrawingActivity.w(drawingActivity4, imageColorGreen);
                return;
            case 4:
                ((DrawView) ((DrawingActivity) this.activity).v(R.id.draw_view)).setColor(ResourcesCompat.getColor(((DrawingActivity) this.activity).getResources(), R.color.color_blue, null));
                DrawingActivity drawingActivity5 = (DrawingActivity) this.activity;
                ImageView imageColorBlue = (ImageView) drawingActivity5.v(R.id.image_color_blue);
                Intrinsics.checkNotNullExpressionValue(imageColorBlue, "image_color_blue");
                DrawingActivity.w(drawingActivity5, imageColorBlue);
                return;
            case 5:
                ((DrawView) ((DrawingActivity) this.activity).v(R.id.draw_view)).setColor(ResourcesCompat.getColor(((DrawingActivity) this.activity).getResources(), R.color.color_pink, null));
                DrawingActivity drawingActivity6 = (DrawingActivity) this.activity;
                ImageView imageColorPink = (ImageView) drawingActivity6.v(R.id.image_color_pink);
                Intrinsics.checkNotNullExpressionValue(imageColorPink, "image_color_pink");
                DrawingActivity.w(drawingActivity6, imageColorPink);
                return;
            case 6:
                ((DrawView) ((DrawingActivity) this.activity).v(R.id.draw_view)).setColor(ResourcesCompat.getColor(((DrawingActivity) this.activity).getResources(), R.color.color_brown, null));
                DrawingActivity drawingActivity7 = (DrawingActivity) this.activity;
                ImageView imageColorBrown = (ImageView) drawingActivity7.v(R.id.image_color_brown);
                Intrinsics.checkNotNullExpressionValue(imageColorBrown, "image_color_brown");
                DrawingActivity.w(drawingActivity7, imageColorBrown);
                return;
            default:
                throw null;
        }
    }
}
