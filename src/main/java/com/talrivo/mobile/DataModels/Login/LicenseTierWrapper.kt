/*
 * Turns a license tier into its localized display name through GetLang, resolved once when the
 * wrapper is built.
 */
package com.talrivo.mobile.DataModels.Login

import com.talrivo.libpipeliner.token.data.LicenseTier
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

class LicenseTierWrapper(val tier: LicenseTier) {
    /**
     * The when covers every LicenseTier, so a new tier needs its own branch here; Unknown gets an
     * empty name.
     */
    var name: String = when (tier) {
        LicenseTier.Business -> GetLang.strById(R.string.lng_sso_tier_business)
        LicenseTier.Enterprise -> GetLang.strById(R.string.lng_sso_tier_enterprise)
        LicenseTier.Freemium -> GetLang.strById(R.string.lng_sso_tier_freemium)
        LicenseTier.PersonalPlus -> GetLang.strById(R.string.lng_sso_tier_personal_plus)
        LicenseTier.Starter -> GetLang.strById(R.string.lng_sso_tier_starter)
        LicenseTier.MobileStandalone -> GetLang.strById(R.string.lng_sso_tier_mobile_standalone)
        LicenseTier.Unknown -> ""
    }
}
