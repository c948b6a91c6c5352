/*
 * Shows the crash screen from crash_activity and wires its restart button to
 * CustomActivityOnCrash.restartApplication, passing the crash config read from the launching
 * intent; with no intent the button is hidden.
 */
package com.dortato.sevensecond.ui;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.dortato.sevensecond.BaseActivity;
import com.dortato.sevensecond.R;

import java.util.HashMap;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import kotlin.jvm.internal.Intrinsics;

public final class CrashActivity extends BaseActivity {

    public static final int defaultIndex = 0;

    public HashMap<Integer, View> viewCache;

    @Override
    public void setupViews() {
        // With no launching intent the restart button is hidden, though its click listener is
        // still attached below.
        if (getIntent() == null) {
            MaterialButton restartButton = (MaterialButton) findCachedView(R.id.restartButton);
            Intrinsics.checkNotNullExpressionValue(restartButton, "restartButton");
            restartButton.setVisibility(View.GONE);
        } else {
            CustomActivityOnCrash.getConfigFromIntent(getIntent());
        }

        ((MaterialButton) findCachedView(R.id.restartButton))
                .setOnClickListener(v ->
                        CustomActivityOnCrash.restartApplication(this, CustomActivityOnCrash.getConfigFromIntent(getIntent())));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.crash_activity;
    }

    // Looks up views by id once and keeps them for later calls.
    public View findCachedView(int id) {
        // The map is created on first use; a null lookup is stored as null, so a missing id is
        // searched again on every call.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
