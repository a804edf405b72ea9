/*
 * Loads the available two-factor methods on request: retrieve2FAMethods posts to a trigger, and
 * each value that passes the debounce makes switchMap start a new liveData block that emits
 * Loading, then Success or Error, all wrapped in PEvent. Loading only runs while the
 * retrieve2FAMethods LiveData has an active observer.
 */
package com.talrivo.mobile.DataModels.Login.TwoFactor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.talrivo.libpipeliner.token.twoFactorAuth.TwoFactorAuthenticationMethod
import com.talrivo.mobile.Fragments.Login.mSerialDispatcher
import com.talrivo.mobile.Utils.debounce
import com.talrivo.mobile.Utils.PEvent
import com.talrivo.mobile.Utils.PResult

open class TwoFactorBaseViewModel(): ViewModel() {
    val DEBOUNCE_DURATION = 200

    private val retrieve2FAMethodsTrigger = MutableLiveData<Boolean>()
    val retrieve2FAMethods: LiveData<PEvent<PResult<List<TwoFactorAuthenticationMethod>>>> =
        Transformations.switchMap(retrieve2FAMethodsTrigger.debounce(DEBOUNCE_DURATION)) {
            // Runs in viewModelScope's context plus mSerialDispatcher, so the work is cancelled
            // when the ViewModel is cleared.
            liveData(viewModelScope.coroutineContext + mSerialDispatcher) {

                emit(PEvent(PResult.Loading<List<TwoFactorAuthenticationMethod>>()))

                try {
                    val result = TwoFactorHelper.loadMethodsAsync()
                    emit(PEvent(PResult.Success(result)))
                } catch (error: Throwable) {
                    emit(PEvent(PResult.Error(error)))
                }
            }
        }

    fun retrieve2FAMethods() {
        // postValue allows this to be called from background threads as well as the main thread.
        retrieve2FAMethodsTrigger.postValue(true)
    }
}
