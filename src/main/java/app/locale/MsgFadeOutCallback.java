/*
 * Animation-end callback that fades a MsgView's message box out. After delayMillis it runs a 500
 * ms fade on msgLayout and keeps the handle in msgView.animation. When the fade ends, it hides the
 * box, clears its text and marks the view not visible, undoing what MsgShowCallback set.
 */
package app.locale;

import android.animation.Animator;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.dortato.sevensecond.R;
import com.dortato.sevensecond.util.MsgView;

public final class MsgFadeOutCallback implements YoYo.AnimatorCallback {

    public final MsgView msgView;
    public final long delayMillis;

    public MsgFadeOutCallback(MsgView msgView, long delayMillis) {
        this.msgView = msgView;
        this.delayMillis = delayMillis;
    }

    @Override public final void call(Animator animator) {
        // With delayMillis 2000, the fade starts 2000 ms after this call and the box is gone at
        // 2500 ms.
        msgView.animation = YoYo.with(Techniques.FadeOut)
                .duration(500)
                .delay(delayMillis)
                .onEnd(new YoYo.AnimatorCallback() {
                    @Override public void call(Animator animator) {
                        RelativeLayout msgLayout = (RelativeLayout) msgView.findCachedViewById(R.id.msgLayout);
                        if (msgLayout != null) {
                            msgLayout.setVisibility(View.GONE);
                            TextView msg = (TextView) msgView.findCachedViewById(R.id.msg);
                            msg.setText("");
                            msgView.visible = false;
                        }
                    }
                })
                .playOn((RelativeLayout) msgView.findCachedViewById(R.id.msgLayout));
    }
}
