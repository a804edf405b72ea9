/*
 * Holds the shared state of a two-factor login: the login method, space name, IDP wrapper, the
 * available methods and the selected one, plus a pair of State values for a pending transition.
 * setup fills these from a TwoFactorException or from its parts. It preselects the default method
 * through TwoFactorHelper's filtering and resets the transition so that it starts from
 * anyLoginScreen with no target.
 */
package com.talrivo.mobile.DataModels.Login.TwoFactor

import androidx.lifecycle.ViewModel

import com.talrivo.libpipeliner.token.twoFactorAuth.TwoFactorAuthenticationMethod
import com.talrivo.mobile.DataModels.Login.IDPAuthenticationWrapper
import com.talrivo.mobile.DataModels.Login.TwoFaAuthenticationWrapper
import com.talrivo.mobile.DataModels.Login.TwoFactor.TwoFactorHelper.TwoFactorException
import com.talrivo.mobile.DataModels.Login.TwoFactor.TwoFactorHelper.getDefaultFromFilteredMethods
import com.talrivo.mobile.Utils.AnalyticsProperties

class TwoFactorStateViewModel : ViewModel() {
    enum class State { anyLoginScreen, retrieveMethods, confirmMethod, require2Fa, goBack }

    var loginMethod: AnalyticsProperties.LoginMethod? = null
    var spaceName: String? = null
    var twoFactorMethods: List<TwoFactorAuthenticationMethod> = emptyList()
    var idpAuthenticationWrapper: IDPAuthenticationWrapper? = null
    var selectedMethod: TwoFactorAuthenticationMethod? = null

    var fromState: State = State.anyLoginScreen
    /**
     * Null means no target state has been set yet.
     */
    var toState: State? = null

    fun setup(ex: TwoFactorException) {
        setup(ex.loginMethod, ex.spaceName, ex.twoFaAuthenticationWrapper)
    }

    fun setup(loginMethod: AnalyticsProperties.LoginMethod, spaceName: String?, twoFaAuthenticationWrapper: TwoFaAuthenticationWrapper) {
        this.loginMethod = loginMethod
        this.spaceName = spaceName
        this.idpAuthenticationWrapper = twoFaAuthenticationWrapper.idpAuthWrapper
        this.twoFactorMethods = twoFaAuthenticationWrapper.twoFaMethods
        // Stays null when no enabled method left by the filtering is flagged as the default.
        this.selectedMethod = getDefaultFromFilteredMethods(this.twoFactorMethods)
        fromState = State.anyLoginScreen
        toState = null
    }
}
