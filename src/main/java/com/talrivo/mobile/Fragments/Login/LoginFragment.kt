/*
 * Runs the email-first sign-in screen. An entered email is validated, saved and looked up in the
 * background through the token manager, and the authentication info that comes back decides
 * whether a password screen or an identity-provider screen comes next. The Microsoft and Google
 * buttons hand off to a facade instead, whose callback either completes the login or turns the
 * error into a message or a two-factor screen. The base loading class calls onPreExecuting,
 * onBackground, then onSuccess or onFailure, and the authenticationInfo field carries the result
 * between them. The facade is built in onViewCreated, so it must exist before an SSO button is
 * tapped or a Google result arrives.
 */
package com.talrivo.mobile.Fragments.Login

import android.accounts.NetworkErrorException
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.talrivo.libpipeliner.sync.rest.RemoteLoadErrorCode
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException
import com.talrivo.libpipeliner.token.data.AuthenticationInfo
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Core.Sso.SsoFacade
import com.talrivo.mobile.DataModels.Login.IDPAuthenticationWrapper
import com.talrivo.mobile.DataModels.Login.TwoFactor.TwoFactorHelper
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.Logger
import com.talrivo.mobile.Utils.PreferencesUtils
import com.talrivo.mobile.Utils.getSpannable
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.databinding.FragmentLoginSsoBinding
import java.util.concurrent.CancellationException
import java.util.concurrent.Executors
import androidx.fragment.app.Fragment
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

open class LoginFragment : LoadingLoginFragment<String, Boolean>() {
    companion object {
        val FRAGMENT_TITLE_ARG = "TITLE_ARGUMENT"
    }

    /**
     * Written by onBackground and read by onSuccess. onPreExecuting clears it first, so a retried
     * lookup never routes with info left over from an earlier email.
     */
    private var authenticationInfo: AuthenticationInfo? = null

    private lateinit var ssoFacade: SsoFacade

    @Throws(RemoteLoadException::class)
    override fun onBackground(vararg params: String): Boolean {
        // params[0] is the email handed to loadData. A successful lookup always returns true; any
        // exception is logged and rethrown, so the base class reports a failure instead of getting
        // false.
        return try {
            authenticationInfo = Initializer.getInstance().globalModel.tokenManager
                    .getAuthenticationInfo(params[0])
            true
        } catch (t: Exception) {
            Logger.clsLog("authentication info failed: " + t.message)
            throw t
        }
    }

    override fun onSuccess(params: Array<String>, result: Boolean) {
        authenticationInfo?.let { info ->
            val authWrapper = IDPAuthenticationWrapper(info)
            // An empty redirect URL means the account signs in with a password; any non-empty URL
            // sends the user to the identity-provider flow. For example, redirectUrl "" leads to
            // PasswordFragment.
            val fragment: Fragment = if (info.redirectUrl.isEmpty()) {
                PasswordFragment.instance(authWrapper)
            } else {
                SsoLoginFragment.instance(authWrapper)
            }

            replaceFragment(fragment)
        }
    }

    override fun onFailure(params: Array<String>, text: CharSequence) {
        showError(binding.emailInput, text)
        // The relabelled button still calls onLoginClick, so a retry runs the whole
        // validate-save-load cycle again.
        binding.button.setText(R.string.lng_entry_button_retry)
    }

    override fun onPreExecuting() {
        authenticationInfo = null
    }

    override fun getDefaultTitle(): String = GetLang.strById(R.string.lng_entry_title_sign_in)

    override fun getViewBinding(): FragmentLoginSsoBinding = FragmentLoginSsoBinding.inflate(layoutInflater)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The version label is filled in only while a context is attached.
        context?.let { binding.versionNumber.text = Utility.getAppVersion(it) }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val loginFrag = this
        with(binding) {
            // Both buttons are re-enabled first, whatever the outcome, because each click handler
            // disabled its own button.
            ssoFacade = SsoFacade(loginFrag) { method, email, e ->
                msSsoButton.isEnabled = true
                googleSsoButton.isEnabled = true

                e?.let {
                    when (it) {
                        is TwoFactorHelper.TwoFactorException -> {
                            loginFrag.replaceFragment(TwoFactorMediatorFragment(it))
                            return@SsoFacade
                        }
                        is NetworkErrorException -> {
                            showError(binding.emailInput, GetLang.strById(R.string.lng_entry_network_error))
                            return@SsoFacade
                        }
                        is RemoteLoadException -> {
                            val statusCode: Int? = it.httpStatusCode
                            // httpStatusCode may be null, and `== true` treats null as some other
                            // error. A status equal to the UnknownUser value shows the no-account
                            // text with a link; any other status falls through to the generic
                            // error.
                            val userNotFound = statusCode?.equals(RemoteLoadErrorCode.UnknownUser.value) == true
                            if (userNotFound) {
                                val text = GetLang.strById(R.string.lng_sso_no_account)
                                val errorText = text.getSpannable("a") {
                                    URLSpan("https://www.crm-vendor.example/crm/free-trial")
                                }
                                showError(binding.emailInput, errorText)
                            }
                            if (userNotFound) { return@SsoFacade }
                        }
                        is CancellationException -> return@SsoFacade
                    }
                    // This point is reached for unmatched exceptions and for RemoteLoadException
                    // with a status other than unknown user. Cancellation returns earlier, with no
                    // log and no message.
                    Logger.clsLog("login failed: " + it.message)
                    showError(binding.emailInput, GetLang.strById(R.string.lng_entry_unspecified_error))

                } ?: run {
                    // A null error means success: the email is remembered before the login
                    // completes with the chosen method.
                    PreferencesUtils.setEmailForLogin(email)
                    PasswordFragment.success(method, null, null, loginDelegate)
                }
            }
        }
    }

    override fun setupView(view: View) {
        super.setupView(view)

        with(binding) {
            group.visibility = View.GONE
            ssoGroup.visibility = View.VISIBLE
            infoText.visibility = View.VISIBLE
            infoText.setText(R.string.lng_sso_sign_in)
            emailInput.visibility = View.VISIBLE
            // The field is cleared here and then refilled further down from the saved email, if
            // that email is non-empty.
            emailInput.setText("")

            val loginFrag = this@LoginFragment

            // The keyboard Done action behaves like the button; other actions return false, so the
            // default handling still applies.
            emailInput.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    loginFrag.onLoginClick()
                    return@setOnEditorActionListener true
                }
                false
            }

            button.setBackgroundResource(R.drawable.button_green_login_rounded)
            button.setText(R.string.lng_entry_title_sign_in)
            button.setOnClickListener { loginFrag.onLoginClick() }

            msSsoButton.setOnClickListener {
                // Disabling the tapped button blocks a second launch until the facade callback
                // re-enables it.
                msSsoButton.isEnabled = false
                ssoFacade.establishMicrosoftLogin()
            }

            googleSsoButton.setOnClickListener {
                googleSsoButton.isEnabled = false
                ssoFacade.establishGoogleLogin()
            }

            PreferencesUtils.getEmailForLogin()?.let { email ->
                if (email.isNotEmpty()) binding.emailInput.setText(email)
            }

            // A title passed in the arguments replaces the sign-in text set above.
            arguments?.getString(FRAGMENT_TITLE_ARG)?.let { title ->
                binding.infoText.text = title
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result that reaches this fragment is passed on to the facade, with its
        // request code.
        ssoFacade.onGoogleResult(requestCode, resultCode, data)
    }

    protected open fun onLoginClick() {
        if (!validateEmailData()) {
            return
        }

        val email = binding.emailInput.text
        // The email is saved before the lookup, so it is prefilled next time even if the lookup
        // fails. The `!!` below relies on validation having already rejected null or empty text.
        PreferencesUtils.setEmailForLogin(email)

        loadData(email!!)
    }

    override fun onDestroy() {
        // The facade is disposed before the base class tears down; a fragment restored into the
        // back stack never made its view, nor the facade.
        if (::ssoFacade.isInitialized) ssoFacade.dispose()
        super.onDestroy()
    }

    override fun onBackPressed(): Boolean {
        Utility.hideKeyboard(binding.emailInput as View)
        // After the keyboard is hidden, the welcome screen is posted 100 ms later on this thread's
        // looper. Returning true consumes the back press.
        Handler().postDelayed({ loginDelegate?.showWelcomeScreen(true) }, 100)
        return true
    }

    override fun setMenuItems(toolbarHelper: ToolbarHelper) {
        super.setMenuItems(toolbarHelper)

        val loginFrag = this
        // The toolbar back button goes to the same welcome screen, but it does not hide the
        // keyboard or wait.
        toolbarHelper.addBackButton { loginFrag.loginDelegate?.showWelcomeScreen(true) }
    }

    protected fun validateEmailData(): Boolean {
        // Check email.
        var errorId: Int? = null
        val email = binding.emailInput.text
        // Null, empty, and any text that Utility.validateEmail rejects all produce the same single
        // error under the field.
        if (TextUtils.isEmpty(email) || !Utility.validateEmail(email!!)) {
            errorId = R.string.lang_error_161
        }

        errorId?.let { showError(binding.emailInput, GetLang.strById(it)) }
        return errorId == null
    }

    /**
     * Casts the base class's _binding. It is valid only while that binding is set, and
     * getViewBinding produces this type.
     */
    protected val binding get() = _binding as FragmentLoginSsoBinding
}

/**
 * With a single worker thread, work sent to this dispatcher runs one task at a time, in the order
 * it was submitted.
 */
val mSerialDispatcher: ExecutorCoroutineDispatcher =
    Executors.newSingleThreadExecutor().asCoroutineDispatcher()
