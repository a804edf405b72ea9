/*
 * Resolves the display name for an entity placeholder. It prefers a singular or plural name
 * supplied by the translator and falls back to the bundled string resources.
 */
package com.talrivo.mobile.Utils.localization

import android.content.Context
import com.talrivo.libpipeliner.util.Translator
import com.talrivo.mobile.App
import com.talrivo.mobile.R

class CustomEntityNameRepository {
    /**
     * Stays null until it is assigned, and while it is null every lookup uses the resource
     * defaults.
     */
    var translator: Translator? = null

    val ac: Context
        get() = App.getAppContext()

    private fun getDefaultName(type: ReplacementsEnum) =
            when (type) {
                ReplacementsEnum.a -> ac.getString(R.string.lng_account_s)
                ReplacementsEnum.ap -> ac.getString(R.string.lng_account_p)
                ReplacementsEnum.c -> ac.getString(R.string.lng_contact_s)
                ReplacementsEnum.cp -> ac.getString(R.string.lng_contact_p)
                ReplacementsEnum.l -> ac.getString(R.string.lng_lead_s)
                ReplacementsEnum.lp -> ac.getString(R.string.lng_lead_p)
                ReplacementsEnum.o -> ac.getString(R.string.lng_opportunity_s)
                ReplacementsEnum.op -> ac.getString(R.string.lng_opportunity_p)
                else -> ""
            }

    fun getLocalizedName(type: ReplacementsEnum): String {

        // toEntityType gives the entity type and whether the singular form is wanted.
        val (entityType, isSingular) = type.toEntityType

        // The first entity name whose entity matches is used. With no match, or no translator,
        // control falls through to the default.
        translator?.entityNames
            ?.find { it.entity == entityType }
            ?.let {
            return if (isSingular) it.singular else it.plural
        }

        return getDefaultName(type)
    }
}
