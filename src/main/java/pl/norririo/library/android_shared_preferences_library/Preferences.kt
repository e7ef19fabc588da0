/*
 * Each delegate class reads and writes one fixed key of the file and ignores the property it
 * backs, so two properties with the same key share one value.
 */
package pl.norririo.library.android_shared_preferences_library

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A set of values kept in the app's shared preferences file [name]: every instance with the same
 * name reads and writes the same values. Subclasses declare them as delegated properties.
 */
open class Preferences(name: String, context: Context) {

    /**
     * Opened with MODE_PRIVATE, so only this app can read the file.
     */
    protected val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    inner class BoolPref(private val key: String, private val defaultValue: Boolean) :
        ReadWriteProperty<Any?, Boolean> {
        // A key stored earlier with another type makes the getter throw ClassCastException.
        override fun getValue(thisRef: Any?, property: KProperty<*>) =
            sharedPreferences.getBoolean(key, defaultValue)

        // apply() updates the in-memory values at once and writes the file in the background, so a
        // read right after sees the new value.
        override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) =
            sharedPreferences.edit().putBoolean(key, value).apply()
    }

    inner class IntPref(private val key: String, private val defaultValue: Int) :
        ReadWriteProperty<Any?, Int> {
        override fun getValue(thisRef: Any?, property: KProperty<*>) =
            sharedPreferences.getInt(key, defaultValue)

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) =
            sharedPreferences.edit().putInt(key, value).apply()
    }

    inner class StringPref(private val key: String, private val defaultValue: String) :
        ReadWriteProperty<Any?, String> {
        /**
         * The ?: gives the default also when getString returns null.
         */
        override fun getValue(thisRef: Any?, property: KProperty<*>) =
            sharedPreferences.getString(key, defaultValue) ?: defaultValue

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) =
            sharedPreferences.edit().putString(key, value).apply()
    }
}
