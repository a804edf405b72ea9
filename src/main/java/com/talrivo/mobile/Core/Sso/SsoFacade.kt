/*
 * Drives Google and Microsoft sign-in from a login fragment and turns the identity token each
 * provider returns into a backend login through the global token manager. Google starts with
 * establishGoogleLogin, which revokes earlier access and then launches the sign-in intent; the
 * host must forward activity results to onGoogleResult. Microsoft starts with
 * establishMicrosoftLogin, which reads a redirect URI from a raw JSON config, builds a
 * single-account MSAL app, signs out any current account and signs in again. Both paths end in
 * establishPipelinerLogin, which runs the login on a serial dispatcher, and outcomes reach the
 * caller through sendResult. Coroutines run on Main under one Job that dispose cancels.
 */
package com.talrivo.mobile.Core.Sso

import android.accounts.NetworkErrorException
import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.IPublicClientApplication
import com.microsoft.identity.client.ISingleAccountPublicClientApplication
import com.microsoft.identity.client.PublicClientApplication
import com.microsoft.identity.client.exception.MsalException
import com.talrivo.mobile.App
import com.talrivo.mobile.R
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Core.ServerConfiguration
import com.talrivo.mobile.DataModels.Login.TwoFactor.TwoFactorHelper
import com.talrivo.mobile.Fragments.Login.LoadingLoginFragment
import com.talrivo.mobile.Fragments.Login.LoginFragment
import com.talrivo.mobile.Fragments.Login.mSerialDispatcher
import com.talrivo.mobile.Utils.AnalyticsProperties
import com.talrivo.libpipeliner.sync.rest.RemoteLoadErrorCode
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException
import java.io.BufferedReader
import java.io.InputStream
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** Single Sign On facade. */
class SsoFacade(
    val fragment: LoginFragment,
    val result: (AnalyticsProperties.LoginMethod, String, Exception?) -> Unit
) : CoroutineScope
{
    // Parent of every coroutine launched here; cancelChildren stops pending logins but leaves this
    // job active, so the facade can still launch new ones afterwards.
    private val job = Job()
    // Main is the base dispatcher, so code after withContext, including sendResult, runs on the UI
    // thread.
    override val coroutineContext get() = Dispatchers.Main + job

    fun dispose()
    {
        job.cancelChildren()
    }

    val microsoftScopes = arrayOf("https://graph.microsoft.com/User.Read")
    // Any server other than prod uses the staging file; the same resource is read for redirect_uri
    // and passed to MSAL, so both come from one file.
    val microsoftConfigId get() = when (ServerConfiguration.getSERVER())
    {
        ServerConfiguration.Server.prod -> R.raw.auth_config_live
        else                            -> R.raw.auth_config_staging
    }

    // Request code that onGoogleResult matches against to recognise its own sign-in result.
    val googleAuthRequestId = 9003
    // Chosen per server like the Microsoft config; it is requested as the ID token audience and
    // passed again to loginWithGoogle.
    val googleServerId get() = when (ServerConfiguration.getSERVER())
    {
        ServerConfiguration.Server.prod -> "<GOOGLE_SERVER_CLIENT_ID_PROD>"
        else                            -> "<GOOGLE_SERVER_CLIENT_ID_STAGING>"
    }

    // Set only in onCreated, after a non-null application was created.
    private var microsoftConfig: ISingleAccountPublicClientApplication? = null
    // requireActivity throws if the fragment is not attached to an activity.
    internal val activity: Activity get() = fragment.requireActivity()

    // Shows the progress dialog first; fragment must be a LoadingLoginFragment or the cast throws.
    fun establishGoogleLogin()
    {
        (fragment as LoadingLoginFragment<*, *>).setProgressDialog(true)
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken(googleServerId)
            .build()

        val googleSignInClient = GoogleSignIn.getClient(fragment.requireContext(), gso)
        // Revoking first clears any earlier grant so the user chooses an account again; the intent
        // starts on completion whether revoke succeeded or failed.
        googleSignInClient.revokeAccess().addOnCompleteListener {
            val signInIntent = googleSignInClient.signInIntent
            fragment.startActivityForResult(signInIntent, googleAuthRequestId)
        }
    }

    fun onGoogleResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        // Results for other request codes are ignored, so the fragment may forward every activity
        // result here.
        if (requestCode != googleAuthRequestId)
            return
        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
        val authException: ApiException? = task.exception as? ApiException
        // The block runs only for a failed task holding an ApiException; sendResult returns Unit,
        // so non-null means handled. Network errors become NetworkErrorException, cancellation
        // becomes CancellationException, other codes pass the ApiException. Other failures fall
        // through to getResult, which throws into the catch.
        if (authException?.takeIf { !task.isSuccessful }?.let {
                val exception = when (it.statusCode) {
                    CommonStatusCodes.NETWORK_ERROR -> NetworkErrorException()             // network error
                    GoogleSignInStatusCodes.SIGN_IN_CANCELLED -> CancellationException()
                    else -> it
                }
                sendResult(AnalyticsProperties.LoginMethod.Google, "", exception)
            } != null)
            return

        try
        {
            val account = task.getResult(ApiException::class.java)
            // A null account throws here and is reported by the catch below.
            val t = account!!.idToken
            // The closure runs later on the serial dispatcher; its errors are reported inside
            // establishPipelinerLogin, not by this catch.
            establishPipelinerLogin(AnalyticsProperties.LoginMethod.Google)
            {
                Initializer.getInstance().globalModel.tokenManager.loginWithGoogle(t, googleServerId)
            }
        }
        catch (e: Exception)
        {
            sendResult(AnalyticsProperties.LoginMethod.Google, "", e)
        }
    }

    private fun sendResult(loginMethod: AnalyticsProperties.LoginMethod, email: String, error: Exception?)
    {
        // Results are dropped when the fragment is detached, removing or not added; in that case
        // the progress dialog is not hidden either.
        val f = fragment
        if (!f.isDetached && !f.isRemoving && f.isAdded) {
            (f as LoadingLoginFragment<*, *>).setProgressDialog(false)
            result(loginMethod, email, error)
        }
    }

    fun establishMicrosoftLogin()
    {
        (fragment as LoadingLoginFragment<*, *>).setProgressDialog(true)

        // get redirect uri from configuration file
        var redirectUri: String? = null
        var inputStream: InputStream? = null
        var iReader: BufferedReader? = null
        try
        {
            // getString throws if redirect_uri is missing, so read, parse and missing-key failures
            // all end here with a reported error.
            inputStream = activity.resources.openRawResource(microsoftConfigId)
            iReader = inputStream.bufferedReader()
            redirectUri = JSONObject(iReader.readText()).getString("redirect_uri")
        }
        catch (e: Exception)
        {
            sendResult(AnalyticsProperties.LoginMethod.Microsoft, "", e)
            return
        }
        finally
        {
            inputStream?.close()
            iReader?.close()
        }

        if (redirectUri == null) {
            val e = Exception("Cannot read Microsoft redirectUrl.")
            sendResult(AnalyticsProperties.LoginMethod.Microsoft, "", e)
            return
        }

        // MSAL builds the application asynchronously and answers through onCreated or onError.
        PublicClientApplication.createSingleAccountPublicClientApplication(
            App.getAppContext(),
            microsoftConfigId,
            object : IPublicClientApplication.ISingleAccountApplicationCreatedListener
            {
                override fun onCreated(application: ISingleAccountPublicClientApplication?)
                {
                    if (application ==  null)
                    {
                        val e = Exception("No public client application available!")
                        sendResult(AnalyticsProperties.LoginMethod.Microsoft, "", e)
                        return
                    }

                    // With an active account it signs out first and calls signIn after both
                    // success and failure of signOut, so a failed sign-out never blocks the
                    // interactive sign-in.
                    fun signOutsignIn(activeAccount: IAccount?)
                    {
                        // Empty login hint; redirectUri is captured into the auth callback for the
                        // later backend login.
                        fun signIn()
                            = application.signIn(activity, "", microsoftScopes, getMicrosoftAuthCallback(redirectUri))

                        if (activeAccount != null)
                        {
                            application.signOut(object : ISingleAccountPublicClientApplication.SignOutCallback
                            {
                                override fun onSignOut() = signIn()
                                override fun onError(exception: MsalException)
                                    = signIn()
                            })
                        }
                        else
                            signIn()
                    }

                    // The loaded account decides whether sign-out is needed; on a change the new
                    // current account is used.
                    application.getCurrentAccountAsync(object : ISingleAccountPublicClientApplication.CurrentAccountCallback
                    {
                        override fun onAccountLoaded(activeAccount: IAccount?) = signOutsignIn(activeAccount)
                        override fun onAccountChanged(priorAccount: IAccount?, currentAccount: IAccount?)
                            = signOutsignIn(currentAccount)

                        override fun onError(exception: MsalException)
                            = handleMiscrosoftMsalException(exception)
                    })
                    microsoftConfig = application
                }

                override fun onError(exception: MsalException?)
                {
                    handleMiscrosoftMsalException(exception)
                }
            })
    }

    // The blocking loginClosure runs inside withContext on mSerialDispatcher, so logins do not
    // overlap; sendResult then runs back on Main. A null profile email throws and is reported as
    // the error.
    private fun establishPipelinerLogin(loginMethod: AnalyticsProperties.LoginMethod, loginClosure: (() -> Unit))
    {
        var email = ""
        var exception: Exception? = null
        async {
            withContext (mSerialDispatcher) {
                try {
                    loginClosure()
                    email = Initializer.getInstance().globalModel.tokenManager.userProfile.email!!
                }
                catch (e: Exception)
                {
                    // TwoFactorHelper's exception wins when non-null; otherwise a
                    // RemoteLoadException whose httpStatusCode equals NoInternet.value becomes
                    // NetworkErrorException, and anything else is passed as is. Example: helper
                    // returns null for such a RemoteLoadException, so the caller gets
                    // NetworkErrorException.
                    exception = TwoFactorHelper.createExceptionAsync(loginMethod, e, null, null)
                        ?: (e as? RemoteLoadException)?.takeIf { it.httpStatusCode == RemoteLoadErrorCode.NoInternet.value }?.let { NetworkErrorException() }
                        ?: e
                }
            }
            // email and exception are written on the serial dispatcher and read here only after
            // withContext has returned.
            sendResult(loginMethod, email, exception)
        }
    }

    // A null exception reports nothing and leaves the progress dialog shown;
    // "device_network_not_available" becomes NetworkErrorException, matching the Google network
    // case.
    internal fun handleMiscrosoftMsalException(ex: MsalException?)
    {
        ex?.let {
            val exception = if (it.errorCode == "device_network_not_available") NetworkErrorException() else ex
            sendResult(AnalyticsProperties.LoginMethod.Microsoft, "", exception)
        }
    }

    // Callback for the interactive sign-in; it turns MSAL outcomes into the same results as the
    // Google path.
    internal fun getMicrosoftAuthCallback(redirectUri: String?) = object : AuthenticationCallback
    {
        override fun onSuccess(authenticationResult: IAuthenticationResult)
        {
            // The MSAL account's idToken and the redirect URI from the config are passed to the
            // backend login.
            establishPipelinerLogin(AnalyticsProperties.LoginMethod.Microsoft)
            {
                Initializer.getInstance().globalModel.tokenManager.loginWithMs(
                    authenticationResult.account.idToken,
                    redirectUri)
            }
        }

        // Same error mapping as handleMiscrosoftMsalException; a null exception yields Unit and no
        // result is sent.
        override fun onError(exception: MsalException?)
            = exception?.let { sendResult(AnalyticsProperties.LoginMethod.Microsoft, "",
                if (it.errorCode == "device_network_not_available") NetworkErrorException() else it) }
                ?: Unit

        // A user cancel is reported as CancellationException, the same type the Google path uses.
        override fun onCancel()
            = sendResult(AnalyticsProperties.LoginMethod.Microsoft, "", CancellationException())
    }
}
