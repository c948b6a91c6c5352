/*
 * Shrinks a view's height linearly from startHeight toward zero over the animation, then hides it
 * on the final frame.
 */
package app.custom.challenges;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class CollapseAnimation extends Animation {
    public final View view;
    public final int startHeight;

    public CollapseAnimation(View view, int startHeight) {
        this.view = view;
        this.startHeight = startHeight;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // On the last frame the view becomes GONE instead of getting height 0, so it takes no
        // space.
        if (interpolatedTime == 1f) view.setVisibility(View.GONE);
        else {
            // Example: startHeight 200 at interpolatedTime 0.25 gives 200 - 50 = 150 pixels.
            view.getLayoutParams().height = startHeight - (int) (startHeight * interpolatedTime);
            view.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
