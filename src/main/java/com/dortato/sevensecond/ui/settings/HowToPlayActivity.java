/*
 * Shows a fixed layout: it names how_to_play_activity as its layout and leaves setupViews empty,
 * so nothing on it is wired or loaded.
 */
package com.dortato.sevensecond.ui.settings;

import com.dortato.sevensecond.BaseActivity;
import com.dortato.sevensecond.R;

public final class HowToPlayActivity extends BaseActivity {
    public final int layoutId = R.layout.how_to_play_activity;

    @Override
    public int getLayoutResId() {
        return this.layoutId;
    }

    @Override
    public void setupViews() {
    }
}
