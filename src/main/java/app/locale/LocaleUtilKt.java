package app.locale;

import android.content.Context;

import java.util.Locale;

public final class LocaleUtilKt {

    /**
     * Returns the saved language, falling back to the device's language tag
     * with '-' replaced by '_'.
     */
    public static final String getLanguage(Context context) {
        // A device tag like "en-US" becomes "en_US".
        String language = Locale.getDefault().toLanguageTag();
        language = language.replace("-", "_");

        // A saved value always wins over the device default.
        return PreferencesKt.getPreferences(context).getString("kfdasbewrbnkjfbkwbffbs", language);
    }

    public static final void setLanguage(Context context, String language) {
        // Written with commit, so it is stored before this returns.
        PreferencesKt.putString(context, "kfdasbewrbnkjfbkwbffbs", language);
    }

    /**
     * Returns the stored flag, false if it was never set.
     */
    public static final boolean rulesAccepted(Context context) {
        return PreferencesKt.getPreferences(context).getBoolean("cxmzbvmcbzzxcnmbxzcbmc", false);
    }
}
