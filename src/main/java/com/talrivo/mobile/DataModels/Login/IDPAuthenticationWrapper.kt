package com.talrivo.mobile.DataModels.Login

import com.talrivo.libpipeliner.token.data.AuthenticationInfo
import com.talrivo.libpipeliner.token.data.Idp
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang
import java.io.Serializable

class IDPAuthenticationWrapper(val authenticationInfo: AuthenticationInfo, idp: Idp? = null, defaultIdp: Boolean = false) : Serializable {

    /**
     * Null when no IdP is passed; defaultIdp is then dropped.
     */
    val idpWrapper: IdpWrapper? = idp?.let { IdpWrapper(it, defaultIdp) }
}

fun Idp.stringId(): String = id.toString()
/**
 * The Pipeliner IdP shows a translated label instead of its own name.
 */
fun Idp.formattedName(): String = if (isPipelinerIdp) GetLang.strById(R.string.lng_sso_pipeliner_idp) else name
