package pl.norririo.framework.core_database.language

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * The app's language: the one the user picked (kept across starts) or else the device's. The
 * guide's texts and the app's strings follow it.
 */
class LanguageManager(private val context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /** Switches the app to [language] (a language code: "en", "pl") and keeps the choice. */
    fun setLanguage(context: Context, language: String) {
        preferences.edit().putString(LANGUAGE_KEY, language).apply()
        apply(context, language)
    }

    /** Switches the app to the language picked before, if any. */
    fun applySavedLanguage() {
        preferences.getString(LANGUAGE_KEY, null)?.let { apply(context, it) }
    }

    private fun apply(context: Context, language: String) {
        val locale = Locale(language)
        Locale.setDefault(locale)
        // Deprecated but the one call that changes resources already handed out, the
        // application's included.
        @Suppress("DEPRECATION")
        listOf(context.resources, context.applicationContext.resources).distinct().forEach { resources ->
            val configuration = Configuration(resources.configuration).apply { setLocale(locale) }
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }

    companion object {
        private const val PREFERENCES = "LANGUAGE"
        private const val LANGUAGE_KEY = "LANGUAGE"

        /** The current language, without a country ("en", "pl"). */
        val currentLocale: Locale
            @JvmName("currentLocale") get() = Locale(Locale.getDefault().language)

        /** The same as [currentLocale], for callers that ask for it as a function. */
        fun getCurrentLocale(): Locale = currentLocale
    }
}
