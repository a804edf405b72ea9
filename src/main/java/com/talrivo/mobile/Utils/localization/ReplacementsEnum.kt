/*
 * Ties each double-brace placeholder token to a profile entity type plus a flag that is true for
 * the _s tokens and false for the _p tokens.
 */
package com.talrivo.mobile.Utils.localization

import com.talrivo.libpipeliner.profile.filter.ProfileEntityType

/**
 * Each entity has two constants whose placeholder strings differ only in the _s or _p suffix.
 */
enum class ReplacementsEnum(val replacement: String) {
    a("{{Account_s}}"),
    ap("{{Account_p}}"),
    c("{{Contact_s}}"),
    cp("{{Contact_p}}"),
    l("{{Lead_s}}"),
    lp("{{Lead_p}}"),
    o("{{Opportunity_s}}"),
    op("{{Opportunity_p}}");

    /**
     * The when is exhaustive, so a new constant without a branch fails to compile.
     */
    val toEntityType: Pair<ProfileEntityType, Boolean>
        get() = when (this) {
            a -> Pair(ProfileEntityType.Account, true)
            ap -> Pair(ProfileEntityType.Account, false)
            c -> Pair(ProfileEntityType.Contact, true)
            cp -> Pair(ProfileEntityType.Contact, false)
            l -> Pair(ProfileEntityType.Lead, true)
            lp -> Pair(ProfileEntityType.Lead, false)
            o -> Pair(ProfileEntityType.Opportunity, true)
            op -> Pair(ProfileEntityType.Opportunity, false)
        }
}
