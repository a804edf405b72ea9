/*
 * Pairs login info with an optional identity provider in one serializable object; without an idp,
 * idpWrapper stays null and defaultIdp is ignored.
 */
package com.talrivo.mobile.DataModels.Login

import com.talrivo.libpipeliner.token.data.AuthenticationInfo
import com.talrivo.libpipeliner.token.data.Idp
import java.io.Serializable

class AuthenticationWrapper(
    authenticationInfo: AuthenticationInfo,
    idp: Idp? = null,
    defaultIdp: Boolean = false
): Serializable {
    val idpWrapper = idp?.let { IdpWrapper(it, defaultIdp) }
    val authInfoWrapper = AuthInfoWrapper(authenticationInfo)
}
