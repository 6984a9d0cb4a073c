/*
 * Keeps the app's compression count and its rating and history flags in one private preferences
 * file. init must run before any other member: preferences is lateinit, and touching it earlier
 * throws UninitializedPropertyAccessException. Reads and writes go straight to the preferences,
 * with no cached copy.
 */
package app.compressor.core.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Counters and flags kept in the app's preferences. [init] runs when the application starts.
 * Each Pair holds a preference key and its default value.
 */
object AppCounter {
    lateinit var preferences: SharedPreferences

    /** Set while a compression run has results that were not cleared yet. */
    val hasHistoryKey = Pair("has_history", false)

    /** Set once the user has rated the app. */
    val ratingKey = Pair("rating_given", false)

    private const val COUNT_KEY = "compression_count"
    private const val SHOWN_KEY = "rating_shown"

    fun init(context: Context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        preferences = context.getSharedPreferences("app_counter", Context.MODE_PRIVATE)
    }

    /** Finished compression runs. */
    var count: Int
        /**
         * The JvmName keeps this getter from clashing with the getCount function below on the JVM.
         * Without it, both would compile to getCount(). An unset count reads as 0.
         */
        @JvmName("compressionCount") get() = preferences.getInt(COUNT_KEY, 0)
        set(value) = preferences.edit().putInt(COUNT_KEY, value).apply()

    /**
     * The same value as count, callable from Java as getCount().
     */
    fun getCount(): Int = count

    /** The returns home after a run that the rating rhythm counts: one per finished run. */
    fun getOpenCount(): Int = count

    /**
     * The value is stored under SHOWN_KEY and is never read in this object.
     */
    fun markShown(shown: Boolean) = preferences.edit().putBoolean(SHOWN_KEY, shown).apply()

    fun setHasHistory(hasHistory: Boolean) =
        preferences.edit().putBoolean(hasHistoryKey.first, hasHistory).apply()
}
