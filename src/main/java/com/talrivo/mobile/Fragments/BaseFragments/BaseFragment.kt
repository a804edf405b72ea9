/*
 * Adds error reporting and view-binding setup to fragments built on BaseFragmentJava. showError
 * turns an exception into a message through errorToString and wraps it, with a retry action, in a
 * SnackbarWrapper. showSnackbar replaces any current wrapper, and setSnackbarVisibility shows it
 * while the fragment is primary and hides it otherwise. A wrapper builds a fresh Snackbar on each
 * show, so the same error can be hidden and shown again as primary status changes. onCreateView
 * takes a binding from the no-argument getViewBinding, falls back to the superclass view, then
 * lets getViewBinding(view) bind that view; onDestroyView drops the binding.
 */
package com.talrivo.mobile.Fragments.BaseFragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding

import com.google.android.material.snackbar.Snackbar
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException
import com.talrivo.mobile.DataModels.DataModelBase
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

abstract class BaseFragment<D : DataModelBase> : BaseFragmentJava<D>() {
    /**
     * The current error's wrapper. setSnackbarVisibility keeps it after hiding so it can be shown
     * again; only hideSnackbar or the wrapper's own dismiss callback clears it.
     */
    private var visibleSnackbar: SnackbarWrapper? = null
    /**
     * Set in onCreateView and nulled in onDestroyView, so it is only usable between those two
     * calls.
     */
    protected var _binding: ViewBinding? = null

    /**
     * Read each time a Snackbar is built, not once; if this returns null at that moment, the error
     * is logged and no snackbar appears.
     */
    open fun getRootViewForSnackbar(): View? {
        return view
    }

    override fun setSnackbarVisibility() {
        visibleSnackbar?.apply {
            if (isPrimaryFragment) {
                show()
            } else {
                hide()
            }
        }
    }

    override fun hideSnackbar() {
        visibleSnackbar?.hide()
        visibleSnackbar = null
    }

    private fun showSnackbar(snackbar: SnackbarWrapper) {
        // Hide the old wrapper before replacing it so at most one error snackbar is on screen.
        visibleSnackbar?.hide()
        visibleSnackbar = snackbar
        setSnackbarVisibility()
    }

    protected open fun errorToString(e: Exception): String {
        // Only a 503 from a remote load is reported as a connection problem; any other exception,
        // including other HTTP codes, gets the generic message.
        return if (e is RemoteLoadException && e.httpStatusCode == 503) {
            GetLang.strById(R.string.lng_feed_error_internet_connection)
        } else {
            GetLang.strById(R.string.lng_feed_error_unknown_error)
        }
    }

    override fun showError(e: Exception, onRetry: OnRetry) {
        showError(e, R.string.lng_action_retry, onRetry)
    }

    override fun showError(e: Exception, @StringRes retryTitleResId: Int, onRetry: OnRetry) {
        val errorString = errorToString(e)
        // The dismiss callback clears the field only if this wrapper is still the current one, so
        // a late dismiss of a replaced snackbar cannot drop a newer error.
        showSnackbar(SnackbarWrapper({ getRootViewForSnackbar() },
            { if (it === visibleSnackbar) visibleSnackbar = null },
            { getSnackbarBottomPadding() }, errorString, onRetry, retryTitleResId
        ))
    }

    protected open fun getSnackbarBottomPadding(): Int {
        return 0
    }

    open fun getViewBinding(view: View): ViewBinding? {
        return null
    }

    open fun getViewBinding(): ViewBinding? {
        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A binding from the no-argument overload supplies the root view; without one the
        // superclass creates the view.
        _binding = getViewBinding()
        var view = _binding?.root ?: super.onCreateView(inflater, container, savedInstanceState)
        view?.let {
            // A binding built from the existing view, when a subclass gives one, replaces the
            // first.
            getViewBinding(it)?.let { binding ->
                _binding = binding
            }
        }
        return view
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    @Suppress("OVERRIDE_DEPRECATION")
    private class SnackbarWrapper(
        private val rootView: () -> View?,
        private val onDismiss: (snackbar: SnackbarWrapper) -> Unit,
        private val bottomPadding: () -> Int,
        private val title: String,
        private val onRetry: BaseFragmentJava.OnRetry,
        @StringRes private val retryTitleResId: Int,
    ) {
        /**
         * The Snackbar on screen, if any; show() builds a new one each time instead of reusing a
         * dismissed one.
         */
        private var visibleSnackbar: Snackbar? = null

        private fun createSnackbar(): Snackbar? {
            val rootView = rootView()
            if (rootView == null) {
                Log.e("SnackbarWrapper", "rootView is null")
                return null
            }

            // Shared by the action and the callback so that retry runs at most once per Snackbar
            // and never after it has been dismissed.
            var isDisabled = false
            val snackbar =
                Snackbar.make(rootView, title, Snackbar.LENGTH_INDEFINITE).setAction(retryTitleResId) {
                    if (!isDisabled) {
                        // Unregister first so the fragment forgets this error even if the retry at
                        // once reports a new one.
                        onDismiss(this)
                        onRetry.onRetryPressed()
                        isDisabled = true
                    }
                }
                    .addCallback(object : Snackbar.Callback() {
                        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                            // hide() dismisses manually and must keep the wrapper registered for
                            // re-showing; any other dismiss, such as a swipe or the action,
                            // unregisters it.
                            if (event != DISMISS_EVENT_MANUAL) {
                                onDismiss(this@SnackbarWrapper)
                            }
                            isDisabled = true
                            if (visibleSnackbar === transientBottomBar) visibleSnackbar = null
                        }
                    })
            val snackbarView = snackbar.view
            val textView =
                snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
            if (textView != null) {
                // Lets long error messages wrap to up to 6 lines instead of being cut to one.
                textView.isSingleLine = false
                textView.maxLines = 6
            }
            snackbarView.setPadding(0, 0, 0, bottomPadding())
            return snackbar
        }

        fun show() {
            // Keeps a second show() call from stacking another Snackbar over the visible one.
            if (visibleSnackbar != null) {
                Log.e("SnackbarWrapper", "Snackbar is already visible")
                return
            }

            visibleSnackbar = createSnackbar()
            visibleSnackbar?.show()
        }

        fun hide() {
            visibleSnackbar?.dismiss()
            visibleSnackbar = null
        }
    }
}
