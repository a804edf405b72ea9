/*
 * Bundles authentication info with an optional identity provider; idpWrapper is null whenever no
 * idp is passed.
 */
package com.talrivo.mobile.DataModels.Login

import com.talrivo.libpipeliner.token.data.AuthenticationInfo
import com.talrivo.libpipeliner.token.data.Idp
import java.io.Serializable

class IDPAuthenticationWrapper(val authenticationInfo: AuthenticationInfo, idp: Idp? = null, defaultIdp: Boolean = false) : Serializable {

    val idpWrapper: IdpWrapper? = idp?.let { IdpWrapper(it, defaultIdp) }
}
