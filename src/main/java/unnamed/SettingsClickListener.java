/*
 * Acts on a tap in the settings screen according to the mode it was built with, working through
 * the SettingsActivity it holds. The sound row flips a stored boolean and mirrors it on the
 * switch. The language row asks the activity to restart with the other locale. The other rows
 * start activities through intents built from the app's package name. Nothing is kept between
 * clicks except what the activity and its preferences hold.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dortato.sevensecond.R;
import com.dortato.sevensecond.ui.settings.HowToPlayActivity;
import com.dortato.sevensecond.ui.settings.SettingsActivity;
import com.dortato.sevensecond.util.MySwitchButton;

import app.locale.LocaleUtilKt;
import app.locale.PreferencesKt;

/**
 * Mode chooses the settings row: 0 toggles the sound, 1 switches the language between PL and
 * EN, 2 opens HowToPlayActivity, 3 shares the store link and 4 opens the store page. The stored
 * object must be a SettingsActivity, and any other mode throws NullPointerException on click.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final int mode;
    public final Object activity;

    @Override
    public final void onClick(View view) {
        // A cast on every click, so a stored object of another type fails here with
        // ClassCastException.
        SettingsActivity settingsActivity = (SettingsActivity) this.activity;
        switch (this.mode) {
            case 0:
                // Sound counts as on while the key is absent, so the first toggle turns it off.
                boolean soundOn = !PreferencesKt.getPreferences(settingsActivity).getBoolean("sfvxvdfbsdbbdsbbbdsbbb", true);
                // The new value is stored first and then shown, so the switch matches what was
                // saved.
                PreferencesKt.putBoolean(settingsActivity, "sfvxvdfbsdbbdsbbbdsbbb", soundOn);
                ((MySwitchButton) settingsActivity.findCachedView(R.id.soundOptionSwitch)).setActive(soundOn);
                return;
            case 1:
                // restarting blocks a second click until restartWithLocale has relaunched the screen.
                if (!settingsActivity.restarting) {
                    settingsActivity.restarting = true;
                    // Only the exact language pl_PL leads to en_US; any other language, en_US
                    // included, leads to pl_PL.
                    settingsActivity.restartWithLocale("pl_PL".equals(LocaleUtilKt.getLanguage(settingsActivity)) ? "en_US" : "pl_PL");
                }
                return;
            case 2:
                settingsActivity.startActivity(new Intent(settingsActivity, HowToPlayActivity.class));
                return;
            case 3:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + settingsActivity.getPackageName());
                // The chooser lets the user pick the app that shares the link; with a null title
                // its heading is left to the system.
                settingsActivity.startActivity(Intent.createChooser(share, null));
                return;
            case 4:
                // The market scheme opens the page in a store app when one is installed.
                Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + settingsActivity.getPackageName()));
                // Without a store app the same page opens in the browser.
                if (store.resolveActivity(settingsActivity.getPackageManager()) == null) {
                    store = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + settingsActivity.getPackageName()));
                }
                settingsActivity.startActivity(store);
                return;
            default:
                throw null;
        }
    }

    public SettingsClickListener(int mode, Object activity) {
        this.mode = mode;
        this.activity = activity;
    }
}
