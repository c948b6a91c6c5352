/*
 * Settings screen that shows stored state and the current language in its rows and routes row taps
 * to one listener class by index. setupViews reads the sound flag from a private SharedPreferences
 * file into the switch, shows "PL" or "EN" for the current language, fills the footer, and
 * attaches five listeners. restartWithLocale applies a language and relaunches this screen with a
 * SHOULD_RESTART extra. onBackPressed reads that extra to choose between the splash screen and the
 * default back action.
 */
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

    public final void restartWithLocale(String locale) {
        // The language is applied before the new instance starts, so that instance builds its
        // views after the change.
        LocaleWrapper.applyLanguage(this, locale);
        Intent intent = new Intent(this, SettingsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Marks the new instance as coming from a language restart; onBackPressed reads this flag.
        intent.putExtra("SHOULD_RESTART", true);
        startActivity(intent);
        // Finishing the old instance leaves only the relaunched copy of this screen.
        finish();
        this.restarting = false;
    }

    @Override
    public void onBackPressed() {
        // Only after a language restart: FLAG_ACTIVITY_CLEAR_TASK plus
        // FLAG_ACTIVITY_NEW_TASK start the splash in a fresh task. No screen from before the
        // restart stays on the back stack.
        if (getIntent().getBooleanExtra("SHOULD_RESTART", false)) {
            Intent intent = new Intent(this, SplashScreenActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
            return;
        }
        // Without the restart flag, back behaves as normal.
        super.onBackPressed();
    }

    @Override
    public void setupViews() {
        MySwitchButton soundSwitch = (MySwitchButton) findCachedView(R.id.soundOptionSwitch);
        // Private mode limits this preferences file to this app.
        SharedPreferences sharedPreferences = getSharedPreferences("aam", MODE_PRIVATE);
        // A missing key reads as true, so the switch starts on before anything has been stored.
        soundSwitch.setActive(sharedPreferences.getBoolean("sfvxvdfbsdbbdsbbbdsbbb", true));
        // areEqual also accepts null; any language other than exactly "pl_PL", including null,
        // shows "EN".
        if (Intrinsics.areEqual("pl_PL", LocaleUtilKt.getLanguage(this))) {
            TextView langValue = (TextView) findCachedView(R.id.langValue);
            Intrinsics.checkNotNullExpressionValue(langValue, "langValue");
            langValue.setText("PL");
        } else {
            TextView langValue = (TextView) findCachedView(R.id.langValue);
            Intrinsics.checkNotNullExpressionValue(langValue, "langValue");
            langValue.setText("EN");
        }
        TextView footerText = (TextView) findCachedView(R.id.footerText);
        Intrinsics.checkNotNullExpressionValue(footerText, "footerText");
        String label = getString(R.string.settings_version);
        // Joins the localized label and the constant with one space, label first; Arrays.copyOf
        // only copies the two-element array into a new one of the same length.
        String format = String.format("%s %s", Arrays.copyOf(new Object[]{label, "1.2.7"}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        // After this, the five option rows get SettingsClickListener instances numbered 0 to 4:
        // sound, language, how to play, share, play.
        footerText.setText(format);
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

    /**
     * Same lazy per-id cache as in the players screen: the first lookup hits findViewById, and
     * later ones return the stored view unless it was null.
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
