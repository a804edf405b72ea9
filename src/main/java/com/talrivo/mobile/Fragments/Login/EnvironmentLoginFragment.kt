/*
 * Login screen that may refresh the environment before it shows itself. The inherited view starts
 * invisible. If the global model says a check is needed, checkEnvironment is posted; otherwise the
 * view is shown and LoginFragment's menu items are applied. The refresh runs in a coroutine on the
 * main dispatcher under job, and activity events are blocked meanwhile. A progress dialog appears
 * only if the refresh takes over a second. Once it finishes and the fragment is still attached,
 * the view, menu and dialog are brought up to date. onDestroyView cancels pending work and
 * unblocks events.
 */
package com.talrivo.mobile.Fragments.Login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

open class EnvironmentLoginFragment : LoginFragment(), CoroutineScope {

    companion object {
       fun instance(title: String) : EnvironmentLoginFragment {
            val instance = EnvironmentLoginFragment()
            val fragmentParams = Bundle()
            fragmentParams.putString(FRAGMENT_TITLE_ARG, title)
            instance.arguments = fragmentParams
            return instance
        }
    }

    /**
     * Parent of each coroutine started here. cancelChildren in onDestroyView stops them but leaves
     * the job usable for a later view.
     */
    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    private val showProgressDialogRunnable = Runnable {
        // The view check keeps the dialog from showing after the view is gone.
        view?.let { setProgressDialog(true) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Kept hidden until the environment check decides whether the form may be shown.
        view?.visibility = View.INVISIBLE
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(Initializer.getInstance().globalModel) {
            if(isNeedToCheckEnvironment) {
                // Posting runs the check on a later main-thread turn, after onViewCreated returns.
                view.post {
                    checkEnvironment()
                }
            } else {
                view.visibility = View.VISIBLE
                // Calls LoginFragment's setMenuItems directly, skipping this class's override,
                // which clears the menu.
                super.setMenuItems(toolbarHelper!!)
            }
        }
    }

    override fun onDestroyView() {
        // Events are unblocked here because a cancelled coroutine throws out of withContext and
        // never reaches its own reset.
        baseLayoutActivity.isDisableEvents = false
        job.cancelChildren()
        super.onDestroyView()
    }

    private fun checkEnvironment() {
        if(!isRemoving && isResumed && isAdded) {
            // The dialog shows only if the refresh outlasts 1000 ms. A 400 ms refresh has the
            // callback removed before it fires.
            view?.postDelayed(showProgressDialogRunnable, 1000)
            baseLayoutActivity.isDisableEvents = true
            async {
                Initializer.getInstance().globalModel.let { globalModel ->
                    withContext(mSerialDispatcher) {
                        globalModel.refreshEnvironment()
                    }
                    baseLayoutActivity.isDisableEvents = false
                    // isActive is the coroutine's flag. Together with the lifecycle checks it
                    // keeps a finished refresh from touching a detached or removed fragment.
                    if(isActive && isAdded && !isDetached && !isRemoving) {
                        globalModel.dispose()
                        view?.removeCallbacks(showProgressDialogRunnable)
                        view?.visibility = View.VISIBLE
                        // Inside the lambda, the super@ label is needed to reach LoginFragment's
                        // version and not this override.
                        super@EnvironmentLoginFragment.setMenuItems(toolbarHelper!!)
                        setProgressDialog(false)
                    }
                }
            }
        }
    }

    override fun setMenuItems(toolbarHelper: ToolbarHelper) {
        // Until a check ends, the toolbar has neither menu items nor a navigation button;
        // LoginFragment's items are applied explicitly later.
        toolbarHelper.apply {
            clearMenuItemsOnly()
            removeNavigationButton()
        }
    }

}
