/*
 * Shows the two-factor code-entry step for the selected or default method, asks the view model to
 * start that method, and sends the typed pin to the view model on submit. Two observed view-model
 * streams drive the progress indicator and either finish the login through
 * PasswordFragment.success or report the error. The pin view's listener writes pinCode and gates
 * the submit button, and the submit handler reads it. The more-options button disposes the view
 * model and moves the shared state back to method retrieval.
 */
package com.talrivo.mobile.Fragments.Login

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.talrivo.libpipeliner.token.twoFactorAuth.TwoFactorAuthenticationMethod
import com.talrivo.libpipeliner.token.twoFactorAuth.TwoFactorAuthenticationType
import com.talrivo.mobile.Adapters.Items.TwoFactorMethodItem
import com.talrivo.mobile.DataModels.Login.TwoFactor.TwoFactorConfirmViewModel
import com.talrivo.mobile.DataModels.Login.TwoFactor.TwoFactorHelper
import com.talrivo.mobile.DataModels.Login.TwoFactor.TwoFactorStateViewModel
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.PinCodeAuthView
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.PResult
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.databinding.LayoutTwoFactorConfirmBinding

class TwoFactorConfirmFragment : TwoFactorBaseFragment() {

    private var pinCode = ""
    /**
     * Created in onCreate and scoped to this fragment, so it must exist before onViewCreated
     * observes it.
     */
    private lateinit var model: TwoFactorConfirmViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model = ViewModelProvider(this).get(TwoFactorConfirmViewModel::class.java)
    }

    // Falls back to the default method when none has been selected
    private fun getMethod(): TwoFactorAuthenticationMethod {
        // Throws if nothing is selected and the default lookup yields null.
        return twoFaStateModel.selectedMethod ?: TwoFactorHelper.getDefaultFromFilteredMethods(twoFaStateModel.twoFactorMethods)!!
    }

    override fun onMoreOptionsClick() {
        // Stops the view model's pending work before this step is left.
        model.dispose()
        moveToState(TwoFactorStateViewModel.State.retrieveMethods)
    }

    override fun onSumbitButtonClick() {
        // The button only becomes enabled once the pin listener reports a completed code, so
        // pinCode is full here.
        model.confirm2FA(getMethod(), pinCode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateLayout()

        // The progress flag is applied on every emission, but the result branch runs only when
        // getContentIfNotHandled returns a value.
        model.start2FAMethod.observe(viewLifecycleOwner, Observer { event ->
            setProgressDialog(event.peekContent().isLoading)

            val result: PResult<TwoFactorConfirmViewModel.StartFAEnum> = event.getContentIfNotHandled() ?: return@Observer
            if (result is PResult.Success) {
                // A success value completes the login with no pin entered; any other success value
                // means a code was sent, so only a snackbar is shown.
                if (result.data == TwoFactorConfirmViewModel.StartFAEnum.success) {
                    complete()
                } else {
                    Snackbar.make(
                        requireView(),
                        R.string.lng_two_fa_confirm_successful_sent_pin_code,
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            } else if (result is PResult.Error) {
                showException(result.exception as Exception)
            }

        })

        model.confirm2FAMethod.observe(viewLifecycleOwner, Observer { event ->
            setProgressDialog(event.peekContent().isLoading)

            val result: PResult<Boolean> = event.getContentIfNotHandled() ?: return@Observer
            // Only a success carrying true completes; a success carrying false does nothing.
            if (result is PResult.Success && result.data!!) {
                complete()
            } else if (result is PResult.Error) {
                if (result.exception is TwoFactorHelper.InvalidPinCodeException) {
                    // On an invalid pin the entry field is cleared so the user can type again, and
                    // the error is still shown.
                    view.findViewById<PinCodeAuthView>(R.id.pin_code).reset()
                }
                showException(result.exception as Exception)
            }
        })

        // Starts the method on first entry only, not when the view is recreated from saved state.
        if (savedInstanceState == null) {
            model.startFA(getMethod())
        }
    }

    private fun complete() {
        // Requires loginMethod to have been set in the shared state before this step.
        val login = twoFaStateModel.loginMethod!!
        PasswordFragment.success(login, twoFaStateModel.spaceName, twoFaStateModel.idpAuthenticationWrapper, loginDelegate)
    }

    private fun updateLayout() {
        val method = getMethod()
        val map = TwoFactorMethodItem.mapFrom(method)

        setMainTitle(map.primaryTextId)

        setIcon(map.iconFont)
        // Stays disabled until the pin view reports a completed code.
        setButtonEnabled(false)

        val methods = TwoFactorHelper.filterRawMethods(twoFaStateModel.twoFactorMethods)

        // Shown only when filtering leaves more than one method, e.g. two methods gives true, one
        // gives false.
        setMoreOptionsButton(methods.size > 1)
        setButtonText(R.string.lng_two_fa_button_verify)
        val layout = inflateCustomControl(R.layout.layout_two_factor_confirm)
        val binding = LayoutTwoFactorConfirmBinding.bind(layout)
        // Resend calls startFA again for the current method, the same call made on first entry.
        binding.resendCode.setOnClickListener { model.startFA(getMethod()) }

        // Backup codes are not sent to the user, so resend is hidden and the info and secondary
        // texts are blanked.
        if (method.type === TwoFactorAuthenticationType.Backup) {
            binding.resendCode.visibility = View.GONE

            binding.textViewPrimary.text = GetLang.strById(R.string.lng_two_fa_confirm_enter_code_for_backup)
            binding.textViewInfo.text = ""
            binding.textViewSecondary.text = ""
        } else {
            binding.resendCode.visibility = View.VISIBLE
            binding.textViewPrimary.text = GetLang.strById(R.string.lng_two_fa_confirm_enter_code)
            binding.textViewInfo.text = map.secondaryText
            binding.textViewSecondary.text = GetLang.strById(R.string.lng_two_fa_confirm_wait)
        }

        // Each change stores the current digits and sets the button to match completion; on
        // completion the keyboard is hidden.
        binding.pinCode.pinCodeListener = { completed: Boolean, pinCode: String ->
            this.pinCode = pinCode
            setButtonEnabled(completed)
            if (completed) {
                Utility.hideKeyboard(requireView())
            }
        }
    }

    override fun onDestroyView() {
        // Across a rotation the polling for the sent code goes on, since no new code is requested.
        if (activity?.isChangingConfigurations != true) {
            model.dispose()
        }
        super.onDestroyView()
    }
}
