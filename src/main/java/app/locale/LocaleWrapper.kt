/*
 * Turns a language string such as "fr_CA" into a Locale and applies it to the whole process and to
 * the given context's resources. applyLanguage first saves the string through LocaleUtilKt, then
 * parses it and sets the default locale, the configuration, the layout direction and font scale.
 */
package app.locale

import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.LocaleList
import java.util.Locale

/**
 * Reads, parses and applies the app language.
 */
class LocaleWrapper protected constructor() : ContextWrapper(null) {

    companion object {

        fun getSavedLanguage(context: Context): String = LocaleUtilKt.getLanguage(context)

        /**
         * "fr_CA" gives Locale("fr","CA"), "de" gives Locale("de",""), and null or empty falls
         * back to "en_US"; split always returns at least one element.
         */
        fun parseLocale(localeString: String?): Locale {
            val safe = if (localeString.isNullOrEmpty()) "en_US" else localeString
            val parts = safe.split("_")
            val language = if (parts.isNotEmpty()) parts[0] else "en"
            val country = if (parts.size > 1) parts[1] else ""
            return Locale(language, country)
        }

        @JvmStatic
        fun applyLanguage(context: Context, localeString: String): Context {
            LocaleUtilKt.setLanguage(context, localeString)
            val locale = parseLocale(localeString)
            Locale.setDefault(locale)

            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val config = context.resources.configuration
                // Use LocaleList for modern platforms
                val localeList = LocaleList(locale)
                LocaleList.setDefault(localeList)
                config.setLocales(localeList)
                config.setLocale(locale)
                // Forces font scale to 1, so the system font-size setting is ignored.
                config.fontScale = 1f
                config.setLayoutDirection(locale)
                // The shared resources are changed in place, and a configuration context is also
                // returned, which callers should use.
                context.resources.updateConfiguration(config, context.resources.displayMetrics)
                context.createConfigurationContext(config)
            } else {
                val res = context.resources
                val config = res.configuration
                @Suppress("DEPRECATION")
                config.locale = locale
                config.fontScale = 1f
                config.setLayoutDirection(locale)
                @Suppress("DEPRECATION")
                res.updateConfiguration(config, res.displayMetrics)
                // On older platforms the same context is returned, already updated in place.
                context
            }
        }
    }
}
