/*
 * Label view used as an on/off switch: it inflates its own layout, and setActive shows the on or
 * off string, marks the label selected and colours it yellow or gray. Both constructors call
 * initViews, so setActive works right after construction.
 */
package com.dortato.sevensecond.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dortato.sevensecond.R;

import kotlin.jvm.internal.Intrinsics;

public final class MySwitchButton extends RelativeLayout {
    public TextView labelView;
    /**
     * Colour resource ids, resolved with ContextCompat.getColor only inside setActive.
     */
    public int activeColor;
    public int inactiveColor;

    public MySwitchButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    public final void initViews() {
        this.inactiveColor = R.color.gray;
        this.activeColor = R.color.yellow;
        this.labelView = (TextView) View.inflate(getContext(), R.layout.my_swtich_button, this).findViewById(R.id.switchItem);
    }

    public final void setActive(boolean active) {
        TextView textView = this.labelView;
        Intrinsics.checkNotNull(textView);
        // true shows all_on and false shows all_off; the string is read from resources on each
        // call, so it follows the current locale.
        textView.setText(getContext().getString(active ? R.string.all_on : R.string.all_off));
        TextView textView2 = this.labelView;
        Intrinsics.checkNotNull(textView2);
        // The selected state lets state-list drawables or colours in the inflated layout match the
        // on position.
        textView2.setSelected(active);
        TextView textView3 = this.labelView;
        Intrinsics.checkNotNull(textView3);
        // Picks activeColor (yellow) for true and inactiveColor (gray) for false.
        textView3.setTextColor(ContextCompat.getColor(getContext(), active ? this.activeColor : this.inactiveColor));
    }

    public MySwitchButton(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initViews();
    }
}
