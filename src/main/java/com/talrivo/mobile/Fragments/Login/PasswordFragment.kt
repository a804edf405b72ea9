/*
 * Handles the password step of sign-in for an account given by an IDPAuthenticationWrapper and an
 * optional space name. instance packs both into the fragment arguments, and setupView unpacks them
 * before layout sets up the input. The password field and the button call onPasswordClick, which
 * passes the email and the typed password to loadData. onBackground logs in through the token
 * manager and throws a two-factor exception instead when TwoFactorHelper supplies one. onSuccess
 * runs the shared success routine, which restores the space and default IdP state and asks the
 * delegate to check the login again.
 */
package com.talrivo.mobile.Fragments.Login

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import com.talrivo.libpipeliner.token.TokenManagerInterface
import com.talrivo.mobile.Activities.LoginDelegate
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.DataModels.Login.IDPAuthenticationWrapper
import com.talrivo.mobile.DataModels.Login.TwoFactor.TwoFactorHelper
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper
import com.talrivo.mobile.Utils.Analytics
import com.talrivo.mobile.Utils.AnalyticsProperties
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.Logger
import com.talrivo.mobile.Utils.Utility

open class PasswordFragment : LoginFragment() {
    companion object {
        val FRAGMENT_AUTHENTICATION_ARG = "AUTHENTICATION_ARGUMENT"
        val FRAGMENT_SELECTED_SPACE_ARG = "SELECTED_SPACE_ARGUMENT"

        /**
         * Shared completion step that needs no fragment instance; every step after the try block
         * runs even if restoring the space or IdP throws.
         */
        fun success(
            loginMethod: AnalyticsProperties.LoginMethod,
            spaceName: String?,
            idpAuthenticationWrapper: IDPAuthenticationWrapper?,
            loginDelegate: LoginDelegate?,
        ) {
            Analytics.instance?.logLogin(loginMethod)
            val tm: TokenManagerInterface = Initializer.getInstance().globalModel.tokenManager
            try {
                // Space and IdP state change only when a space name was given. For example, a name
                // that getSpaceByName cannot find clears the last opened space rather than leaving
                // the previous one set.
                spaceName?.let { name ->
                    tm.getSpaceByName(name)?.let {
                        tm.setLastOpenedSpace(it)
                    } ?: run {
                        tm.unsetLastOpenedSpace()
                    }
                    idpAuthenticationWrapper?.let { wrapper ->
                        val idpWrapper = wrapper.idpWrapper
                        // Comparing with true covers a null idpWrapper as well as a null or false
                        // defaultIdp, so the default IdP changes only when the flag is explicitly
                        // true.
                        val idpToUse = if (idpWrapper?.defaultIdp == true) idpWrapper else null
                        idpToUse?.let {
                            val toIdp = idpToUse.getToIdp()
                            tm.changeDefaultIdp(toIdp)
                        }
                    }
                }
            } catch (ignored: Throwable) {
                // Failures while restoring the space or default IdP are ignored
            }
            Logger.clsLog("login complete")
            Logger.setUserToCrashlytics(tm.userProfile)

            // With no space name, the fingerprint flag is turned off and the welcome screen is
            // marked as shown before checkLogin runs.
            if (spaceName == null) {
                Utility.getPipelinerSettingsSharedPrefs().edit().putBoolean("FINGERPRINT_SECURITY", false)
                    .apply()
                loginDelegate?.welcomeScreenWasShown(true)
            }
            loginDelegate?.checkLogin(true)
        }

        fun instance(
            info: IDPAuthenticationWrapper,
            space: String? = null
        ): PasswordFragment {
            return PasswordFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(FRAGMENT_AUTHENTICATION_ARG, info)
                    putString(FRAGMENT_SELECTED_SPACE_ARG, space)
                }
            }
        }
    }

    protected lateinit var idpAuthenticationWrapper: IDPAuthenticationWrapper
    protected var spaceName: String? = null

    override fun onSuccess(params: Array<String>, result: Boolean) {
        success(AnalyticsProperties.LoginMethod.None, spaceName, idpAuthenticationWrapper, loginDelegate)
    }

    override fun onBackground(vararg params: String): Boolean {
        try {
            // Disposal happens before the token manager is read, so the login uses whatever
            // manager globalModel holds after it.
            Initializer.getInstance().dispose()

            val tokenManager: TokenManagerInterface =
                Initializer.getInstance().globalModel.tokenManager!!
            doLogin(tokenManager, *params)
            return true
        } catch (e: Exception) {
            // A two-factor challenge replaces the original failure
            TwoFactorHelper.createExceptionAsync(
                AnalyticsProperties.LoginMethod.None,
                e,
                spaceName,
                idpAuthenticationWrapper
            )?.let { throw it }
            // Reached only when TwoFactorHelper returns null; the original exception is logged and
            // rethrown unchanged.
            Logger.clsLog("login failed: " + e.message)
            throw e
        }
    }

    protected open fun doLogin(
        tokenManager: TokenManagerInterface,
        vararg params: String
    ) {
        // Subclasses may override this to log in another way. This version needs at least two
        // params and throws ArrayIndexOutOfBoundsException otherwise.
        tokenManager.login(params[0], params[1])
    }

    override fun setMenuItems(toolbarHelper: ToolbarHelper) {
        toolbarHelper.clearMenuItemsOnly()
        toolbarHelper.addBackButton {
            onBackPressed()
        }
    }

    override fun getDefaultTitle() = GetLang.strById(R.string.lng_entry_title_sign_in)

    override fun setupView(view: View) {
        // requireArguments and this cast both throw if the fragment lacks these arguments;
        // onPasswordClick and onBackground rely on this lateinit being set here.
        idpAuthenticationWrapper = requireArguments().getSerializable(FRAGMENT_AUTHENTICATION_ARG)
                as IDPAuthenticationWrapper
        spaceName = arguments?.getString(FRAGMENT_SELECTED_SPACE_ARG, null)

        layout()
    }

    protected open fun layout() {
        val binding = binding

        binding.group.visibility = View.GONE
        binding.ssoGroup.visibility = View.GONE
        binding.loggedUser.visibility = View.VISIBLE
        binding.loggedUser.fill(idpAuthenticationWrapper)
        val tm = Initializer.getInstance().globalModel.tokenManager
        // With a token present, the client picture is filled in after the wrapper data, so it is
        // applied last.
        if (tm.hasToken()) {
            binding.loggedUser.fill(tm.clientPicture)
        }
        binding.passwordInput.visibility = View.VISIBLE
        binding.passwordInput.setText("")
        // Only the Done action triggers login; other editor actions return false and keep their
        // default handling.
        binding.passwordInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onPasswordClick()
                return@setOnEditorActionListener true
            }
            false
        }

        binding.button.setBackgroundResource(R.drawable.button_green_login_rounded)
        binding.button.setText(R.string.lng_entry_title_sign_in)
        binding.button.setOnClickListener { v ->
            onPasswordClick()
        }

        binding.forgotPassword.visibility = View.VISIBLE
        binding.forgotPassword.setOnClickListener { v ->
            replaceFragment(PasswordResetFragment())
        }
    }

    override fun onFailure(params: Array<String>, text: CharSequence) {
        val bind = binding
        bind?.let {
            showError(it.passwordInput, text)
        }
    }

    protected fun onPasswordClick() {
        loadData(idpAuthenticationWrapper.authenticationInfo.email, binding.passwordInput.text)
    }

    /**
     * With a token, goes back to the previous fragment; without one, the delegate shows the login
     * screen. The press is always reported as handled.
     */
    override fun onBackPressed(): Boolean {
        if (Initializer.getInstance().globalModel.tokenManager.hasToken()) {
            supportFragmentManager.popBackStack()
        } else {
            loginDelegate?.showLoginScreen(true)
        }
        return true
    }
}
