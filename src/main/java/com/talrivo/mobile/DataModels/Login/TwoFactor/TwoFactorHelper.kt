/*
 * Decides which two-factor methods to offer, and turns a login error that asks for two-factor
 * authentication into a TwoFactorException carrying the loaded methods. filterRawMethods narrows
 * the list to subscription-suggested methods when any exist and then keeps only enabled ones.
 * getDefaultFromFilteredMethods picks the first default from that narrowed list.
 * createExceptionAsync calls loadMethodsAsync, which returns a new list of the methods held by the
 * global model's token manager.
 */
package com.talrivo.mobile.DataModels.Login.TwoFactor

import com.talrivo.libpipeliner.sync.rest.RemoteLoadErrorCode
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException
import com.talrivo.libpipeliner.token.twoFactorAuth.TwoFactorAuthenticationMethod
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.DataModels.Login.IDPAuthenticationWrapper
import com.talrivo.mobile.DataModels.Login.TwoFaAuthenticationWrapper
import com.talrivo.mobile.Utils.AnalyticsProperties
import com.talrivo.mobile.Utils.Logger

object TwoFactorHelper {

    /**
     * Returns null rather than an empty list when nothing is suggested, so callers can fall back
     * to the full list with ?:.
     */
    fun suggestedMethods(methods: List<TwoFactorAuthenticationMethod>): List<TwoFactorAuthenticationMethod>? {
        if (methods.any { it.suggestedBySubscription }) {
            return methods.filter { it.suggestedBySubscription }
        }
        return null
    }

    fun filterRawMethods(methods: List<TwoFactorAuthenticationMethod>): List<TwoFactorAuthenticationMethod> {
        // The fallback runs only on null. For example, with [A suggested but disabled, B not
        // suggested but enabled], the suggested list [A] filters down to an empty result, not to
        // [B].
        return suggestedMethods(methods)?.filter { it.enabled } ?: methods.filter { it.enabled }
    }

    fun getDefaultFromFilteredMethods(methods: List<TwoFactorAuthenticationMethod>): TwoFactorAuthenticationMethod? {
        return filterRawMethods(methods).firstOrNull { it.isDefault }
    }

    fun createExceptionAsync(loginMethod: AnalyticsProperties.LoginMethod,
                             exception: Exception,
                             spaceName: String?,
                             idpAuthenticationWrapper: IDPAuthenticationWrapper?): TwoFactorException? {
        // Any other exception gives null. So does a two-factor error whose methods fail to load;
        // the failure is only logged.
        if (exception is RemoteLoadException && exception.httpStatusCode == RemoteLoadErrorCode.NeedTwoFactorAuthentication.value) {
            try {
                val twoFactorMethods = loadMethodsAsync()
                return TwoFactorException(loginMethod, spaceName, TwoFaAuthenticationWrapper(idpAuthenticationWrapper, twoFactorMethods))
            } catch (e: Exception) {
                Logger.clsLog("Two factor authentication - failed loading methods: ${e.message}")
            }
        }
        return null
    }

    open class HandledException(message: String) : Exception(message)
    class TwoFactorException(val loginMethod: AnalyticsProperties.LoginMethod,
                             val spaceName: String?,
                             val twoFaAuthenticationWrapper: TwoFaAuthenticationWrapper) : Exception()

    class InvalidPinCodeException(message: String) : HandledException(message)

    @Throws(RemoteLoadException::class)
    fun loadMethodsAsync(): List<TwoFactorAuthenticationMethod> {
        val methods = Initializer.getInstance().globalModel.tokenManager.twoFactorAuthentication.methods
        return methods.toList()
    }

}
