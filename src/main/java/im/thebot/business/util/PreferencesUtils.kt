/*
 * Reads, writes and removes single typed values in one private shared-preferences file through the
 * Context the caller passes in. Every getter and setter fetches that file again on each call. Each
 * setter opens its own editor, writes or removes one key and calls apply, which returns before the
 * change reaches disk.
 */
package im.thebot.business.util

import android.content.Context

@Deprecated("it is too complex")
object PreferencesUtils {

    /**
     * Every method opens this same file, so a key written by any setter is visible to every
     * getter.
     */
    val DEFAULT_PREF_NAME = "bot_business.pref"

    /**
     * An absent key yields defVal, which is the empty string when the caller gives none.
     */
    fun getPreferenceString(context: Context, key: String, defVal: String = ""): String =
        context.getSharedPreferences(DEFAULT_PREF_NAME, Context.MODE_PRIVATE).getString(key, defVal)!!


    fun getPreferenceBoolean(context: Context, key: String, defValue: Boolean) =
            context.getSharedPreferences(DEFAULT_PREF_NAME, Context.MODE_PRIVATE).getBoolean(key, defValue)

    fun getPreferenceInt(context: Context, key: String, defValue: Int) =
            context.getSharedPreferences(DEFAULT_PREF_NAME, Context.MODE_PRIVATE).getInt(key, defValue)

    fun getPreferenceLong(context: Context, key: String, defValue: Long) =
            context.getSharedPreferences(DEFAULT_PREF_NAME, Context.MODE_PRIVATE).getLong(key, defValue)

    fun getPreferenceFloat(context: Context, key: String, defValue: Float) =
            context.getSharedPreferences(DEFAULT_PREF_NAME, Context.MODE_PRIVATE).getFloat(key, defValue)

    /**
     * Kotlin picks the overload by the static type of value, so passing 5 stores an Int, and
     * getPreferenceInt is the getter that reads it back.
     */
    fun setPreference(context: Context, key: String, value: Boolean) {
        val pref = context.getSharedPreferences(DEFAULT_PREF_NAME, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putBoolean(key, value)
        // The in-memory values change at once, so a getter called right after already sees the new
        // value even though the disk write is still pending.
        editor.apply()
    }

    fun setPreference(context: Context, key: String, value: String) {
        val pref = context.getSharedPreferences(DEFAULT_PREF_NAME, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(key, value)
        editor.apply()
    }

    fun setPreference(context: Context, key: String, value: Int) {
        val pref = context.getSharedPreferences(DEFAULT_PREF_NAME, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    fun setPreference(context: Context, key: String, value: Long) {
        val pref = context.getSharedPreferences(DEFAULT_PREF_NAME, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putLong(key, value)
        editor.apply()
    }

    fun setPreference(context: Context, key: String, value: Float) {
        val pref = context.getSharedPreferences(DEFAULT_PREF_NAME, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putFloat(key, value)
        editor.apply()
    }

    /**
     * Removing an absent key changes nothing; afterwards every getter for that key returns its
     * default.
     */
    fun removePreference(context: Context, key: String) {
        val pref = context.getSharedPreferences(DEFAULT_PREF_NAME, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.remove(key)
        editor.apply()
    }
}
