/*
 * Runs the two-factor confirmation flow. startFA and confirm2FA post a value into a private
 * trigger, and each trigger is debounced and switch-mapped into a liveData coroutine block on
 * viewModelScope plus mSerialDispatcher. Observers get the outcome as a PEvent-wrapped PResult.
 * Starting a method sends a code, then polls the token manager's authentication until its status
 * check passes or throws. Confirming a code calls challenge and logs in when it is accepted.
 */
package com.talrivo.mobile.DataModels.Login.TwoFactor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.talrivo.libpipeliner.token.twoFactorAuth.TwoFactorAuthentication
import com.talrivo.libpipeliner.token.twoFactorAuth.TwoFactorAuthenticationMethod
import com.talrivo.libpipeliner.token.twoFactorAuth.TwoFactorAuthenticationType
import com.talrivo.mobile.App
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.DataModels.Login.TwoFactor.TwoFactorHelper.HandledException
import com.talrivo.mobile.DataModels.Login.TwoFactor.TwoFactorHelper.InvalidPinCodeException
import com.talrivo.mobile.Fragments.Login.mSerialDispatcher
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.PEvent
import com.talrivo.mobile.Utils.PResult
import com.talrivo.mobile.Utils.debounce
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import java.util.concurrent.atomic.AtomicBoolean

class TwoFactorConfirmViewModel : TwoFactorBaseViewModel() {

	enum class StartFAEnum {
		success,
		verificationCodeSent
	}

	private data class Confirm2FA(val code: String, val isBackupCode: Boolean)

	private val start2FAMethodTrigger_ = MutableLiveData<TwoFactorAuthenticationMethod>()
	private val confirm2FAMethodTrigger_ = MutableLiveData<Confirm2FA>()

	/**
	 * Set to true as soon as a method is switch-mapped, and back to false when sending fails or
	 * the poll loop exits.
	 */
	val start2FAMethodIsPolling = AtomicBoolean(false)

	val start2FAMethod: LiveData<PEvent<PResult<StartFAEnum>>> = start2FAMethodTrigger_
			.debounce(DEBOUNCE_DURATION)
			.switchMap { method ->
				start2FAMethodIsPolling.set(true)
				liveData(viewModelScope.coroutineContext + mSerialDispatcher) {
					val tmi = Initializer.getInstance().globalModel.tokenManager
					// Read once, so every status check in the loop below goes to the same object
					// that start was called on.
					var authentication: TwoFactorAuthentication = tmi.twoFactorAuthentication

					try {
						authentication.start(method.id)
						// code is sent
						emit(PEvent(PResult.Success(StartFAEnum.verificationCodeSent)))
					} catch (e: Exception) {
						start2FAMethodIsPolling.set(false)
						emit(PEvent(
								PResult.Error(HandledException(
										App.getAppContext().getString(R.string.lng_two_fa_confirm_error_sent_pin_code)
								)
								)))
						// Ends the block before polling, since no code was sent.
						return@liveData
					}

					// poll the status until the code is confirmed elsewhere
					while (currentCoroutineContext().isActive) {
						// The wait comes before each check, so a success is reported at the
						// earliest about two seconds after sending.
						delay(2000)
						try {
							// A false result keeps the loop going, while true or an exception ends
							// it.
							if (authentication.checkStatus()) {
								// code is checked
								tmi.loginWithTwoFactorAuthentication()
								emit(PEvent(PResult.Success(StartFAEnum.success)))
								break
							}
						} catch (e: Exception) {
							// The raw exception is passed on here, unlike a send failure, which is
							// wrapped with a localized message.
							emit(PEvent(PResult.Error(e)))
							break
						}
					}

					start2FAMethodIsPolling.set(false)
				}
			}


	val confirm2FAMethod: LiveData<PEvent<PResult<Boolean>>> = confirm2FAMethodTrigger_
			.debounce(DEBOUNCE_DURATION)
			.switchMap { fa ->
				liveData(
						viewModelScope.coroutineContext + mSerialDispatcher
				) {
					try {
						// Loading goes out first, and any later exception, including one from the
						// login call, becomes an Error.
						emit(PEvent(PResult.Loading()))

						val tokenManager = Initializer.getInstance().globalModel.tokenManager
						// False means the code was wrong, and the message depends on isBackupCode;
						// a Backup-type method gets the incorrect-backup-code string.
						if (tokenManager.twoFactorAuthentication.challenge(fa.code)) {
							tokenManager.loginWithTwoFactorAuthentication()
							emit(PEvent(PResult.Success(true)))
						} else
							emit(
									PEvent(PResult.Error(
											InvalidPinCodeException(
													App.getAppContext().getString(
															if (fa.isBackupCode)
															R.string.lng_two_fa_confirm_incorrect_backup_code
														else
															R.string.lng_two_fa_confirm_incorrect_pin_code
													)
											)
									))
							)
					} catch (e: Exception) {
						emit(PEvent(PResult.Error(e)))
					}
				}
			}

	fun confirm2FA(method: TwoFactorAuthenticationMethod, code: String) {
		confirm2FAMethodTrigger_.postValue(Confirm2FA(code, method.type == TwoFactorAuthenticationType.Backup))
	}

	fun startFA(method: TwoFactorAuthenticationMethod) {
		start2FAMethodTrigger_.postValue(method)
	}

	fun dispose() {
		// Cancels the scope's child jobs, which stops any running poll loop, while leaving
		// viewModelScope itself active.
		viewModelScope.coroutineContext.job.cancelChildren()
	}
}
