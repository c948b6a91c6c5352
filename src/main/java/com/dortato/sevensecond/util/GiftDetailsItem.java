/*
 * Compound view that inflates a layout holding one text view and lets callers set its text. Both
 * constructors inflate at once, so setChallenge works right after construction. checkNotNull
 * throws if the layout has no view with the challenge id.
 */
package com.dortato.sevensecond.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortato.sevensecond.R;

import kotlin.jvm.internal.Intrinsics;

public final class GiftDetailsItem extends RelativeLayout {
    public TextView challengeView;

    public final void inflateViews() {
        this.challengeView = (TextView) View.inflate(getContext(), R.layout.gift_details_item, this).findViewById(R.id.challenge);
    }

    public final void setChallenge(String text) {
        TextView textView = this.challengeView;
        Intrinsics.checkNotNull(textView);
        textView.setText(text);
    }

    public GiftDetailsItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflateViews();
    }

    public GiftDetailsItem(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        inflateViews();
    }
}
