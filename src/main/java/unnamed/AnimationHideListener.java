/*
 * Runs as a YoYo animation callback that hides one view of a ChallengeFragment when it is called.
 * Mode 0 hides the accept layout and mode 1 the added-points text. GONE takes the view out of the
 * layout as well as out of sight.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.YoYo;
import com.dortato.sevensecond.R;

import app.game.challenge.ChallengeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AnimationHideListener implements YoYo.AnimatorCallback {
    public final int mode;
    /**
     * Cast to ChallengeFragment in call(), and its views are fetched through findViewCached.
     */
    public final Object fragment;

    @Override
    public final void call(Animator it) {
        switch (this.mode) {
            case 0:
                RelativeLayout acceptLayout = (RelativeLayout) ((ChallengeFragment) this.fragment).findViewCached(R.id.acceptLayout);
                Intrinsics.checkNotNullExpressionValue(acceptLayout, "acceptLayout");
                acceptLayout.setVisibility(View.GONE);
                return;
            case 1:
                TextView addPoints = (TextView) ((ChallengeFragment) this.fragment).findViewCached(R.id.addPoints);
                Intrinsics.checkNotNullExpressionValue(addPoints, "addPoints");
                addPoints.setVisibility(View.GONE);
                return;
            default:
                // Any mode other than 0 or 1 throws NullPointerException when the callback fires.
                throw null;
        }
    }

    public AnimationHideListener(int mode, Object fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }
}
