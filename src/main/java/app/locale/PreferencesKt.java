/*
 * Static helpers over one app-private SharedPreferences file; each put opens a fresh editor and
 * commits a single value.
 */
package app.locale;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesKt {

    public static final SharedPreferences getPreferences(final Context context) {
        return context.getSharedPreferences("aam", Context.MODE_PRIVATE);
    }

    public static final SharedPreferences.Editor getEditor(final Context context) {
        return getPreferences(context).edit();
    }

    public static final void putBoolean(final Context context, final String key, final boolean value) {
        // commit writes to disk synchronously on the calling thread before returning.
        getEditor(context).putBoolean(key, value).commit();
    }

    public static final void putString(final Context context, final String key, final String value) {
        getEditor(context).putString(key, value).commit();
    }
}
