/*
 * Holds the optional IdP authentication data together with the two-factor methods available for
 * it.
 */
package com.talrivo.mobile.DataModels.Login

import com.talrivo.libpipeliner.token.twoFactorAuth.TwoFactorAuthenticationMethod
import java.io.Serializable

data class TwoFaAuthenticationWrapper(
    val idpAuthWrapper: IDPAuthenticationWrapper?,
    var twoFaMethods: List<TwoFactorAuthenticationMethod>
) : Serializable
