/*
 * Lets the user request a password reset by email. setupView shows the email field, prefilled from
 * the saved login email when it is non-empty, and onResetClick validates the field before passing
 * it to loadData. onBackground sends the forgot-password request, and onSuccess saves the entered
 * email and asks the delegate to show the reset-success screen.
 */
package com.talrivo.mobile.Fragments.Login

import android.view.View
import android.view.inputmethod.EditorInfo
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.PreferencesUtils

class PasswordResetFragment : LoginFragment() {
    override fun onSuccess(params: Array<String>, result: Boolean) {
        PreferencesUtils.setEmailForLogin(binding.emailInput.text)
        loginDelegate?.welcomeScreenWasShown(true)
        loginDelegate?.showPasswordSuccessResetScreen(false)
    }

    /**
     * Any RemoteLoadException from forgotPassword propagates, and true is returned only after the
     * request returns. Only params[0] is read.
     */
    @Throws(RemoteLoadException::class)
    override fun onBackground(vararg params: String): Boolean =
        with(Initializer.getInstance().globalModel) {
            serviceContainer.tokenManager.forgotPassword(params[0])
            true
        }

    override fun getDefaultTitle() =
        GetLang.strById(R.string.lng_entry_title_reset_password)

    override fun setupView(view: View) {
        val binding = binding
        binding.group.visibility = View.GONE
        binding.ssoGroup.visibility = View.GONE
        binding.infoText.visibility = View.VISIBLE
        binding.infoText.setText(R.string.lng_entry_insert_email_to_reset_password)
        binding.emailInput.visibility = View.VISIBLE
        binding.emailInput.setWithoutIcon(true)
        binding.emailInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onResetClick()
                return@setOnEditorActionListener true
            }
            false
        }

        // An empty saved email is treated like none, so the field keeps whatever text it already
        // had.
        PreferencesUtils.getEmailForLogin()
            ?.takeIf { it.isNotEmpty() }
            ?.let { binding.emailInput.setText(it) }

        binding.button.setBackgroundResource(R.drawable.button_red_rounded)
        binding.button.setText(R.string.lng_entry_button_reset)
        binding.button.setOnClickListener { v ->
            onResetClick()
        }
    }

    override fun setMenuItems(toolbarHelper: ToolbarHelper) {
        toolbarHelper.addBackButton(::onBackPressed)
    }

    /**
     * Pops back to the previous fragment and always reports the press as handled.
     */
    override fun onBackPressed(): Boolean {
        supportFragmentManager.popBackStack()
        return true
    }

    fun onResetClick() {
        // Invalid input stops here, so no request is started; validateEmailData decides what
        // counts as valid.
        if (!validateEmailData()) return

        loadData(binding.emailInput.text)
    }
}
