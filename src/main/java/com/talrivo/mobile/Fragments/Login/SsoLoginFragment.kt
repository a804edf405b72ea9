/*
 * Hosts an identity-provider login page in a WebView built at runtime and turns the redirect to
 * the app's own /home or /2fa page into a token login. onCreateView returns an empty FrameLayout;
 * layout() fills it with the WebView and a progress overlay, and setupView then clears and seeds
 * cookies and loads the redirect URL taken from idpAuthenticationWrapper. setupView needs layout()
 * to have run first, since it reads webView. The WebViewClient shows the overlay while a page
 * loads, reports network, HTTP and certificate errors through a Snackbar, and catches the
 * completion URL. The last path segment of that URL goes to loadData, and doLogin passes its first
 * parameter to the token manager as a JWT.
 */
package com.talrivo.mobile.Fragments.Login

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.PermissionRequest
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import com.google.android.material.snackbar.Snackbar
import com.talrivo.libpipeliner.token.TokenManagerInterface
import com.talrivo.mobile.DataModels.Login.IDPAuthenticationWrapper
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

import java.io.File
import java.net.MalformedURLException
import java.net.URL

class SsoLoginFragment : PasswordFragment() {
    /**
     * Assigned only at the end of layout(); the page callbacks read it, so it throws if a page
     * event arrives before layout() has run.
     */
    private lateinit var progressLayout : View
    private var webView : WebView? = null
    /**
     * Set once stopLoading() finds a WebView and never reset, so no Snackbar can appear after
     * destruction has begun.
     */
    private var isStopped: Boolean = false

    override fun getDefaultTitle(): String {
        return GetLang.strById(R.string.lng_sso_login)
    }

    /**
     * Both checks are needed because requireView() throws when the view is gone.
     */
    private fun showError(error: CharSequence) {
        if (!isStopped && view != null)
            Snackbar.make(requireView(), error, Snackbar.LENGTH_LONG).show()
    }

    /**
     * The parent's view is discarded; the returned FrameLayout stays empty until layout() adds
     * children to it.
     */
    override fun onCreateView(inflater: LayoutInflater, v: ViewGroup?, b: Bundle?): View {
        super.onCreateView(inflater, v, b)
        return FrameLayout(inflater.context)
    }


    /**
     * Does nothing when layout() never created a WebView, so isStopped stays false in that case.
     */
    private fun stopLoading() {
        webView?.let {
            isStopped = true
            it.stopLoading()
        }
    }

    /**
     * Stopping before super.onDestroy() keeps late error callbacks from reaching showError.
     */
    override fun onDestroy() {
        stopLoading()
        super.onDestroy()
    }

    override fun layout() {
        val frame = view as? ViewGroup
        val web = WebView(requireContext())
        web.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val jsEnabled = true
        web.settings.setJavaScriptEnabled(jsEnabled)

        // A fixed user agent replaces the WebView default for every request.
        web.settings.userAgentString = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome Safari/537.36"

        web.webChromeClient = object : WebChromeClient() {
            override fun onPermissionRequest(request: PermissionRequest) {
                super.onPermissionRequest(request)
            }
        }

        web.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                progressLayout.visibility = View.GONE
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                progressLayout.visibility = View.VISIBLE
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {

                // A URL that cannot be parsed gets the default handling and is never treated as
                // the completion page.
                val parsedUrl = try { URL(url) } catch (e: MalformedURLException) { return super.shouldOverrideUrlLoading(view, url) }
                val host = parsedUrl.host
                val path = parsedUrl.path
                // A Pipeliner /home or /2fa page means the SSO flow is done; the last path segment is the token
                if (((path != null && path.startsWith("/home")) || (path != null && path.startsWith("/2fa"))) && ((host != null && host.endsWith(".talrivo.com")) || host.equals("talrivo.com"))) {
                    // For example "/2fa/abc123" yields "abc123" as the token; the host must equal
                    // the bare domain or end with it after a dot. Returning true after stopping
                    // means the WebView never renders that page.
                    loadData(File(path).name)
                    web.stopLoading()
                    return true
                }

                return super.shouldOverrideUrlLoading(view, url)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                error?.let {
                    // WebResourceError.getDescription exists only from API 23, so older devices
                    // show nothing here.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        showError(error.description)
                    }
                }
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                errorResponse?.let {
                    var errorResponse: WebResourceResponse? = errorResponse

                    // A 404 is dropped so missing sub-resources raise no Snackbar; any other
                    // status shows its reason phrase.
                    if (errorResponse!!.statusCode == 404) {
                        errorResponse = null
                    }

                    errorResponse?.let { response ->
                        showError(response.reasonPhrase)
                    }
                }
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // The default WebViewClient handling cancels the load, so this override only adds
                // a message.
                super.onReceivedSslError(view, handler, error)

                error?.let {
                    // Codes outside the five listed map to the generic message.
                    val te: String = when (error.primaryError) {
                        SslError.SSL_NOTYETVALID -> "Certificate is not yet valid."
                        SslError.SSL_EXPIRED -> "Certificate has expired."
                        SslError.SSL_IDMISMATCH -> "Certificate ID is mismatched."
                        SslError.SSL_UNTRUSTED -> "Certificate is untrusted."
                        SslError.SSL_DATE_INVALID -> "Certificate has invalid date."
                        else -> "Certificate is invalid."
                    }

                    showError(te)
                }
            }
        }

        // The WebView is added before the overlay, so the overlay is drawn on top of it.
        frame?.addView(web, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        this.webView = web

        // The WebView is passed only to build layout params; attachToRoot is false, and the view
        // is added to the frame below instead.
        val progressLayout = LayoutInflater.from(this.context).inflate(R.layout.progress_layer, this.webView, false)
        progressLayout.visibility = View.VISIBLE

        frame?.addView(progressLayout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        this.progressLayout = progressLayout
    }

    /**
     * The token is the first parameter; calling this with no parameters throws.
     */
    override fun doLogin(tokenManager: TokenManagerInterface, vararg params: String) {
        tokenManager.loginWithPipelinerJwtToken(params[0])
    }

    override fun onFailure(args: Array<String>, ex: CharSequence) {
        showError(ex)
    }

    /**
     * Does nothing when no wrapper is set; URL(loginUrl) throws if redirectUrl is not a valid URL.
     */
    override fun setupView(view: View) {
        super.setupView(view)
        idpAuthenticationWrapper?.let {

            val loginUrl = it.authenticationInfo.redirectUrl
            val url = URL(loginUrl)

            val host = url.host
            val authority = url.authority

            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            cookieManager.setAcceptThirdPartyCookies(webView, true)

            // Every stored cookie is removed, not only those for this host, before the SSO cookies
            // are written.
            cookieManager.removeAllCookies(null)
            cookieManager.flush()

            cookieManager.setCookie(authority, "ab_target_group=sso")
            cookieManager.setCookie(authority, "domain=$host")
            cookieManager.setCookie(authority, "originURL=$host")
            cookieManager.setCookie(authority, "path=/")
            cookieManager.setCookie(authority, "version=0")

            // For a redirect path such as "/sso/xyz", the cookie gets "xyz".
            url.path?.let { path ->
                File(path).name?.let { file ->
                    cookieManager.setCookie(authority, "jwt_before_3rd_party=$file")
                }
            }
            cookieManager.flush()
            // The page loads only if layout() has already set webView.
            webView?.loadUrl(loginUrl)
        }
    }

    companion object {

        /**
         * The wrapper and the optional space go into the arguments under the base class keys.
         */
        fun instance(info: IDPAuthenticationWrapper, space: String? = null): SsoLoginFragment {
            val b = Bundle()
            b.putSerializable(FRAGMENT_AUTHENTICATION_ARG, info)
            b.putString(FRAGMENT_SELECTED_SPACE_ARG, space)

            val f = SsoLoginFragment()
            f.arguments = b
            return f
        }
    }
}
