/*
 * Adds Idp helpers: the id as text, and a display name that uses a localized string instead of
 * name when isPipelinerIdp is true.
 */
@file:JvmName("AuthenticationWrapperKt")

package com.talrivo.mobile.DataModels.Login

import com.talrivo.libpipeliner.token.data.Idp
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

fun Idp.stringId(): String = id.toString()

fun Idp.formattedName(): String = if(isPipelinerIdp) GetLang.strById(R.string.lng_sso_pipeliner_idp) else name
