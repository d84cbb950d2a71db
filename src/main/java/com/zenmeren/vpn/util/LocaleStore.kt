package com.zenmeren.vpn.util

import android.content.Context

/**
 * The UI language tag ("" = system), in plain preferences so the activity can read it
 * synchronously while it attaches, before any coroutine could load the settings.
 */
object LocaleStore {
    private const val PREFS = "zenmeren_locale"
    private const val KEY_TAG = "tag"

    /** Written with commit() so the tag is on disk before the recreate that follows. */
    fun writeTag(context: Context, tag: String) {
        prefs(context).edit().putString(KEY_TAG, tag).commit()
    }

    /**
     * Never returns null; an unset tag reads the same as no choice made.
     */
    fun readTag(context: Context): String = prefs(context).getString(KEY_TAG, null).orEmpty()

    /**
     * Fetched on every call, so no preferences instance is held by this object.
     */
    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
