/*
 * Overlay that fades a text message in, keeps it for three seconds, then fades it out and clears
 * it. showMessage first stops a pending fade-out if a message is showing. It then plays a 500 ms
 * FadeIn on the msgLayout child: the start callback sets the text and shows the layout, and the
 * end callback starts the delayed FadeOut and keeps it in animation, so a later call can stop it.
 */
package com.dortato.sevensecond.util;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.dortato.sevensecond.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class MsgView extends RelativeLayout {
    /**
     * True from the start of a fade-in until its fade-out finishes; only showMessage reads it.
     */
    public boolean visible;
    /**
     * Holds only the latest fade-out; the fade-in is never stored.
     */
    public YoYo.YoYoString animation;
    public HashMap viewCache;

    public MsgView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        View.inflate(getContext(), R.layout.msg_view, this);
    }

    public final void showMessage(String text) {
        // A message still on screen has its pending fade-out stopped, so the old timer does not
        // hide the new text.
        if (this.visible) {
            YoYo.YoYoString yoYoString = this.animation;
            if (yoYoString != null) {
                Intrinsics.checkNotNull(yoYoString);
                yoYoString.stop();
            }
        }
        YoYo.with(Techniques.FadeIn).duration(500).onStart(new YoYo.AnimatorCallback() {
            @Override
            public final void call(Animator animator) {
                // Text and visibility change when the fade-in starts, not when showMessage is
                // called.
                MsgView.this.visible = true;
                TextView textView = (TextView) MsgView.this.findCachedView(R.id.msg);
                Intrinsics.checkNotNullExpressionValue(textView, "msg");
                textView.setText(text);
                RelativeLayout relativeLayout = (RelativeLayout) MsgView.this.findCachedView(R.id.msgLayout);
                Intrinsics.checkNotNullExpressionValue(relativeLayout, "msgLayout");
                relativeLayout.setVisibility(View.VISIBLE);
            }
        }).onEnd(new YoYo.AnimatorCallback() {
            @Override
            public final void call(Animator animator) {
                // Hide the message again after a delay.
                MsgView.this.animation = YoYo.with(Techniques.FadeOut).duration(500).delay(3000).onEnd(new YoYo.AnimatorCallback() {
                    @Override
                    public final void call(Animator animator) {
                        // Hides the layout, clears the text and resets visible, so the next
                        // showMessage has nothing to stop.
                        if (MsgView.this.findCachedView(R.id.msgLayout) != null) {
                            RelativeLayout msgLayout = (RelativeLayout) MsgView.this.findCachedView(R.id.msgLayout);
                            Intrinsics.checkNotNullExpressionValue(msgLayout, "msgLayout");
                            msgLayout.setVisibility(View.GONE);
                            TextView textView = (TextView) MsgView.this.findCachedView(R.id.msg);
                            Intrinsics.checkNotNullExpressionValue(textView, "msg");
                            textView.setText("");
                            MsgView.this.visible = false;
                        }
                    }
                }).playOn((RelativeLayout) MsgView.this.findCachedView(R.id.msgLayout));
            }
        }).playOn((RelativeLayout) findCachedView(R.id.msgLayout));
    }

    public MsgView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        View.inflate(getContext(), R.layout.msg_view, this);
    }

    public View findCachedViewById(int id) {
        return findCachedView(id);
    }

    /**
     * Lazy per-id view cache: the first lookup uses findViewById, and later ones return the stored
     * view unless it was null.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
