/*
 * Copies the name, email and redirect URL from an AuthenticationInfo into an object that can be
 * serialized.
 */
package com.talrivo.mobile.DataModels.Login

import com.talrivo.libpipeliner.token.data.AuthenticationInfo
import java.io.Serializable

class AuthInfoWrapper(info: AuthenticationInfo): Serializable {
    val name: String = info.name
    val email: String = info.email
    val redirectUrl: String = info.redirectUrl
}
