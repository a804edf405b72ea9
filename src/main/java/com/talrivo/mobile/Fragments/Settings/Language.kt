/*
 * Maps each supported app language to its code, display name and Localization value.
 */
package com.talrivo.mobile.Fragments.Settings

import com.talrivo.libpipeliner.util.Localization

enum class Language(val id: String,
                    val langName: String,
                    val localizationLang: Localization) {
    German("de", "Deutsch", Localization.German),
    English("en", "English", Localization.English);

    val localization: Localization get() = localizationLang

    companion object {
        val base = English

        /**
         * Unknown codes fall back to English, e.g. "fr" returns English.
         */
        fun fromId(id: String) = Language.values().find { it.id == id } ?: English
    }
}
