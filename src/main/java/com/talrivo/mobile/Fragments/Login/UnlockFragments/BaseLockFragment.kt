/*
 * Base class for the app-lock screens. It inflates the layout named by the subclass, gives its
 * root a fixed id, and finds the nearest ancestor implementing AppLockFragmentDelegate to handle
 * leaving the lock flow. It records when instance state has been saved, so that delayed actions
 * are not run after that point. Such actions are parked and replayed on the next resume. It also
 * offers a toolbar sign-out item and back handling that pops the parent's child back stack.
 */
package com.talrivo.mobile.Fragments.Login.UnlockFragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.talrivo.mobile.Activities.LoginActivity
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Elements.Dialogs.BaseDialogFragment
import com.talrivo.mobile.Elements.Dialogs.InfoDialog
import com.talrivo.mobile.Elements.Dialogs.SignOutDialogFragment
import com.talrivo.mobile.Fragments.BaseFragments.BaseFragmentNoModel
import com.talrivo.mobile.Fragments.Login.AppLockFragment
import com.talrivo.mobile.Fragments.Login.AppLockFragmentDelegate
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.getContextNn
import com.talrivo.mobile.Widgets.UpcomingActivitiesWidgetProvider

abstract class BaseLockFragment : BaseFragmentNoModel() {

    /**
     * Holds a callback deferred by safePostDelay because the view was gone or state was saved;
     * onResume replays it and then clears it.
     */
    protected var action: (() -> Unit)? = null
    protected var applockFragmentDelegate: AppLockFragmentDelegate? = null
    protected var savedState = false
    /**
     * True when the stored pincodeSettings string is non-empty.
     */
    protected val hasPincode: Boolean
        get() = Initializer.getInstance().globalModel.uptimeSettingsRepo.pincodeSettings.length > 0

    /**
     * Layout resource inflated by onCreateView.
     */
    abstract val getRootId: Int

    companion object {
        /**
         * A single flag shared by all instances: set in onCreate and cleared in onDestroy, so
         * destroying one instance clears it even if another is still alive.
         */
        var isActive: Boolean = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isActive = true

        // The closest matching ancestor wins; if there is none, the delegate stays null and getOut
        // does nothing.
        var parent: Fragment? = parentFragment
        while (parent != null) {
            if (parent is AppLockFragmentDelegate) {
                applockFragmentDelegate = parent
                break
            }
            parent = parent.parentFragment
        }
    }

    override fun onDestroy() {
        isActive = false
        super.onDestroy()
    }

    override fun reload(afterFirstInit: Boolean) {
        // Passes the current view, which is null before onCreateView or after the view is
        // destroyed.
        setupView(view)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(getRootId, container, false)
        // Every lock screen root gets the same id, whichever layout was inflated.
        view?.id = R.id.applockContainerdId
        return view
    }

    override fun onBackPressed(): Boolean {
        // Always reports the back press as consumed, even when there was nothing to pop.
        getBack()
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        getToolbarHelper()?.let {
            setToolbarTitle(it)
            setToolbarNavigationButton(it)
        }

        setActive()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Set before super and reset in onResume; safePostDelay checks it so that UI changes are
        // not made after state is saved.
        savedState = true
        super.onSaveInstanceState(outState)
    }

    /**
     * Does nothing at all, not even posting or storing the action, when there is no view.
     * Otherwise activity events are disabled at once. If the view is gone or state was saved when
     * the delay ends, events stay disabled and the action is parked for onResume.
     */
    fun safePostDelay(duration: Long = 250L, action: () -> Unit) {
        view?.let {
            val baseLayoutActivity = this.baseLayoutActivity
            baseLayoutActivity.setDisableEvents(true)
            val fragment = this
            it.postDelayed({
                if (fragment.view != null && !savedState) {
                    baseLayoutActivity.setDisableEvents(false)
                    action()
                } else {
                    // State already saved: run the action on the next resume
                    this.action = action
                }
            }, duration)
        }
    }

    override fun onResume() {
        super.onResume()
        savedState = false
        // The pending action is re-posted with the default 250 ms delay. The wrapper re-enables
        // events, runs it and clears the field.
        if (action != null) {
            val pending = action
            safePostDelay {
                baseLayoutActivity.setDisableEvents(false)
                pending?.invoke()
                action = null
            }
        }
    }

    fun addSignOutMenuItem() {
        // Evaluated once when the item is added, so both the label and the click behaviour follow
        // the state at that moment.
        val hasOpenedSpace = Initializer.getInstance().globalModel.tokenManager.lastOpenedSpace != null
        val signOutSSOStringId = if (hasOpenedSpace) {
            R.string.lng_entry_sign_out
        } else {
            R.string.lng_sso_change_user
        }

        getToolbarHelper()?.addMenuButton(signOutSSOStringId) {
            if (hasOpenedSpace) {
                InfoDialog(baseLayoutActivity).show(
                    R.string.lng_entry_sign_out,
                    R.string.lng_sign_out_do_you_want,
                    R.string.lng_entry_sign_out,
                    { _: DialogInterface?, _: Int ->
                        UpcomingActivitiesWidgetProvider.refreshWidget(getContextNn())
                        // The widget is refreshed before sign-out runs.
                        LoginActivity.signOutApp(baseLayoutActivity, true)
                    },
                    R.string.lng_cancel,
                    null
                )
            } else {
                // When no space is open, a dialog fragment handles the change of user instead of a
                // direct sign-out.
                SignOutDialogFragment().show(baseLayoutActivity.supportFragmentManager, BaseDialogFragment.TAG)
            }
        }
    }

    fun getOut() {
        applockFragmentDelegate?.getOut()
    }

    fun getBack() {
        // Pops the parent's child stack synchronously. When the parent is the AppLockFragment
        // itself, the delegate is also asked to leave the lock flow.
        parentFragment?.childFragmentManager?.popBackStackImmediate()
        if (parentFragment is AppLockFragment) {
            getOut()
        }
    }
}
