/*
 * Mirrors each non-null AdFreeState sent to this observer into a boolean preference on
 * MainActivity, writing true when adFree is set and false otherwise. A null emission leaves the
 * stored value unchanged.
 */
package app.ui.flow.handlers;

import androidx.lifecycle.Observer;

import com.dortato.sevensecond.ui.menu.MainActivity;

import app.billing.AdFreeState;
import app.locale.PreferencesKt;

public final class AdFreeStatusObserver<T> implements Observer {
    public final MainActivity activity;

    public AdFreeStatusObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        AdFreeState state = (AdFreeState) o;
        if (state != null) {
            if (state.adFree) {
                PreferencesKt.putBoolean(activity, "hgkjdfshkljdlkaslvnxzc",
                        true);
            } else {
                PreferencesKt.putBoolean(activity, "hgkjdfshkljdlkaslvnxzc",
                        false);
            }
        }
    }
}
