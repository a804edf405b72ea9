/*
 * Reads and writes the language choice as its id string under the "LANGUAGE" key, and falls back
 * to Language.base when nothing is stored.
 */
package com.talrivo.mobile.Utils

import android.content.SharedPreferences

import com.talrivo.mobile.Fragments.Settings.Language

object SharedPrefsUtils {
    @JvmStatic
    fun getLanguage(prefs: SharedPreferences): Language {
        val value = prefs.getString("LANGUAGE", null)
        return if (value != null) {
            Language.fromId(value)
        } else {
            Language.base
        }
    }

    @JvmStatic
    fun setLanguage(prefs: SharedPreferences, lang: Language): Boolean {
        val oldValue = getLanguage(prefs)
        // Writes only on change, so the result tells callers whether the language changed; apply
        // persists asynchronously.
        if (oldValue != lang) {
            prefs.edit().putString("LANGUAGE", lang.id).apply()
            return true
        }
        return false
    }
}
