/*
 * Adds no behaviour to TwoFactorBaseViewModel; onCleared only delegates to it.
 */
package com.talrivo.mobile.DataModels.Login.TwoFactor

class TwoFactorMethodsViewModel : TwoFactorBaseViewModel() {

    override fun onCleared() {
        super.onCleared()
    }

}
