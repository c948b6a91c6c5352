package com.dortato.sevensecond.ui.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortato.sevensecond.BaseActivity;
import com.dortato.sevensecond.R;
import com.dortato.sevensecond.ui.SplashScreenActivity;
import com.dortato.sevensecond.util.MySwitchButton;

import java.util.Arrays;
import java.util.HashMap;

import app.locale.LocaleUtilKt;
import app.locale.LocaleWrapper;

import kotlin.jvm.internal.Intrinsics;

import unnamed.SettingsClickListener;

public final class SettingsActivity extends BaseActivity {
    public static final int DEFAULT_STATE = 0;
    public boolean restarting;
    public final int layoutId = R.layout.settings_activity;
    public HashMap viewCache;

    /**
     * Applies the language, then relaunches this screen with SHOULD_RESTART set. That makes Back
     * go through the splash screen.
     */
    public final void restartWithLocale(String str) {
        LocaleWrapper.applyLanguage(this, str);
        Intent intent = new Intent(this, SettingsActivity.class);
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(268435456);
        intent.putExtra("SHOULD_RESTART", true);
        startActivity(intent);
        finish();
        this.restarting = false;
    }

    @Override
    public void onBackPressed() {
        // Only after a language restart: 32768 (FLAG_ACTIVITY_CLEAR_TASK) plus
        // FLAG_ACTIVITY_NEW_TASK start the splash in a fresh task. No screen from before the
        // restart stays on the back stack.
        if (getIntent().getBooleanExtra("SHOULD_RESTART", false)) {
            Intent intent = new Intent(this, SplashScreenActivity.class);
            intent.addFlags(32768);
            intent.addFlags(268435456);
            startActivity(intent);
            finish();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void setupViews() {
        MySwitchButton soundSwitch = (MySwitchButton) findCachedView(R.id.soundOptionSwitch);
        // Mode 0 is private to the app.
        SharedPreferences sharedPreferences = getSharedPreferences("aam", 0);
        // When the key is absent, sound shows as on.
        soundSwitch.setActive(sharedPreferences.getBoolean("sfvxvdfbsdbbdsbbbdsbbb", true));
        // Only "pl_PL" shows PL. Every other language value, including an unrecognised one, shows
        // EN.
        if (Intrinsics.areEqual("pl_PL", LocaleUtilKt.getLanguage(this))) {
            TextView textView = (TextView) findCachedView(R.id.langValue);
            Intrinsics.checkNotNullExpressionValue(textView, "langValue");
            textView.setText("PL");
        } else {
            TextView textView2 = (TextView) findCachedView(R.id.langValue);
            Intrinsics.checkNotNullExpressionValue(textView2, "langValue");
            textView2.setText("EN");
        }
        TextView textView3 = (TextView) findCachedView(R.id.footerText);
        Intrinsics.checkNotNullExpressionValue(textView3, "footerText");
        String string = getString(R.string.settings_version);
        // Produces the settings_version text, a space, then "1.2.7". The version number is fixed
        // here, not read from the package.
        String format = String.format("%s %s", Arrays.copyOf(new Object[]{string, "1.2.7"}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        textView3.setText(format);
        ((RelativeLayout) findCachedView(R.id.soundOption)).setOnClickListener(new SettingsClickListener(0, this));
        ((RelativeLayout) findCachedView(R.id.langOption)).setOnClickListener(new SettingsClickListener(1, this));
        ((RelativeLayout) findCachedView(R.id.howToPlay)).setOnClickListener(new SettingsClickListener(2, this));
        ((RelativeLayout) findCachedView(R.id.shareOption)).setOnClickListener(new SettingsClickListener(3, this));
        ((RelativeLayout) findCachedView(R.id.playLayout)).setOnClickListener(new SettingsClickListener(4, this));
    }

    @Override
    public int getLayoutResId() {
        return this.layoutId;
    }

    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
