/*
 * Animator callback that shows a MsgView's message box: it marks the view visible, puts the text
 * into the msg view and makes msgLayout visible.
 */
package app.locale;

import android.animation.Animator;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.YoYo;
import com.dortato.sevensecond.R;
import com.dortato.sevensecond.util.MsgView;

public final class MsgShowCallback implements YoYo.AnimatorCallback {

    public final MsgView msgView;
    public final String text;

    public MsgShowCallback(MsgView msgView, String text) {
        this.msgView = msgView;
        this.text = text;
    }

    @Override public final void call(Animator animator) {
        // visible is set before the views change, and MsgFadeOutCallback resets it to false only
        // when its fade finishes.
        msgView.visible = true;
        TextView msg = (TextView) msgView.findCachedViewById(R.id.msg);
        msg.setText(text);
        RelativeLayout msgLayout = (RelativeLayout) msgView.findCachedViewById(R.id.msgLayout);
        msgLayout.setVisibility(View.VISIBLE);
    }
}
