/*
 * Tab button view that inflates its own layout, holding a label and an indicator view, and
 * switches between an active and an inactive look. Both constructors run initViews, which sets the
 * two colour fields and keeps references to the label and indicator. setActive(true) shows the
 * indicator, colours the label and tints the indicator's background. setActive(false) hides the
 * indicator and greys the label.
 */
package com.dortato.sevensecond.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dortato.sevensecond.R;

public class CustomTabButton extends RelativeLayout {
    public TextView tabNameView;
    public View activeView;
    /**
     * Holds a colour resource id, not a colour value; it is resolved with ContextCompat.getColor
     * each time it is used.
     */
    public int activeColor;
    public int inactiveColor;

    public CustomTabButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    public final void initViews() {
        this.activeColor = R.color.yellow_orange;
        this.inactiveColor = R.color.yellow_orange;
        // With this view as the root, the inflated children are attached to it and the root itself
        // is returned, so the lookups below search inside this button.
        View view = RelativeLayout.inflate(getContext(), R.layout.custom_tab_button, this);
        this.tabNameView = (TextView) view.findViewById(R.id.tabName);
        this.activeView = view.findViewById(R.id.tabActiveView);
    }

    public void setActive(boolean active) {
        if (active) {
            this.activeView.setVisibility(View.VISIBLE);
            // The label takes inactiveColor even in the active state, and the indicator takes
            // activeColor; both point at the same resource here.
            this.tabNameView.setTextColor(ContextCompat.getColor(getContext(), this.inactiveColor));
            Drawable background = this.activeView.getBackground();
            // mutate gives this view its own drawable state, so the tint below does not change
            // other views that share the same background resource. The indicator must have a
            // background, or this call fails.
            background.mutate();
            // Only ShapeDrawable and GradientDrawable backgrounds are tinted; any other type keeps
            // its own colour.
            if (background instanceof ShapeDrawable) {
                ((ShapeDrawable) background).getPaint().setColor(ContextCompat.getColor(getContext(), this.activeColor));
            } else if (background instanceof GradientDrawable) {
                ((GradientDrawable) background).setColor(ContextCompat.getColor(getContext(), this.activeColor));
            }
        } else {
            this.activeView.setVisibility(View.GONE);
            // The inactive label uses gray_dark directly, not the inactiveColor field.
            this.tabNameView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_dark));
        }
    }

    public void setText(String text) {
        this.tabNameView.setText(text);
    }

    public CustomTabButton(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initViews();
    }
}
