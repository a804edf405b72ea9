/*
 * Keeps a serializable copy of an Idp's fields plus a default-provider flag, and getToIdp rebuilds
 * an Idp from that copy.
 */
package com.talrivo.mobile.DataModels.Login

import com.talrivo.libpipeliner.token.data.Idp
import java.io.Serializable

class IdpWrapper(idp: Idp, val defaultIdp: Boolean = false) : Serializable {
    /**
     * In didMatchIDPs, equal IdPs always match: token IdP 11 fails against space 12 but succeeds
     * against space 0.
     */
    companion object {
        const val MICROSOFT_IDP = 12L
        const val GOOGLE_IDP = 11L

        // A space IdP of 0 also accepts Google, Microsoft and IdP 0 tokens
        @JvmStatic
        fun didMatchIDPs(tokenManagerIdp: Long, spaceIdp: Long): Boolean =
            spaceIdp == 0L && listOf(
                GOOGLE_IDP,
                MICROSOFT_IDP,
                0L
            ).contains(tokenManagerIdp) || tokenManagerIdp == spaceIdp
    }

    val id = idp.id
    val isPipelinerIdp = idp.isPipelinerIdp
    val name: String = idp.name
    val isValid = idp.isValid

    fun getToIdp() = Idp(id, isPipelinerIdp, name, isValid)
}
