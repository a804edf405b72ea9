/*
 * Hosts the app-lock flow. When its view is created it marks the lock as active in shared
 * preferences, reads its two arguments and adds one child screen into a FrameLayout it builds
 * itself. The child is MainLockFragment when fingerprint is available and the lock was not opened
 * from settings, otherwise LockFragment if a pincode exists, otherwise SetupLockFragment. Through
 * AppLockFragmentDelegate, unlock hands off to the login delegate and getOut finishes the activity
 * as cancelled. isActive reads the same preference flag through the app context, so it can be
 * checked without an instance.
 */
package com.talrivo.mobile.Fragments.Login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.talrivo.mobile.App
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Core.Security.FingerprintHelper
import com.talrivo.mobile.Fragments.Login.UnlockFragments.BaseLockFragment
import com.talrivo.mobile.Fragments.Login.UnlockFragments.LockFragment
import com.talrivo.mobile.Fragments.Login.UnlockFragments.MainLockFragment
import com.talrivo.mobile.Fragments.Login.UnlockFragments.SetupLockFragment
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.Logger

class AppLockFragment : AbstractLoginFragment(), AppLockFragmentDelegate {
    companion object {
        /**
         * Name of the preferences file that holds the lock flag. isActive and onCreateView both
         * use it.
         */
        val APPLOCK_PREFERENCES = "APPLOCK_PREFERENCES"
        val APPLOCK_PREFERENCES_ACTIVE = "APPLOCK_ACTIVE"
        val FRAGMENT_LOCK_FROM_LOGIN = "LOCK_FROM_LOGIN"

        /**
         * Reads the flag that onCreateView writes; it is false if the flag was never written.
         */
        val isActive:Boolean
            get() {
                val preference = App.getAppContext().getSharedPreferences(APPLOCK_PREFERENCES, Context.MODE_PRIVATE)
                return preference.getBoolean(APPLOCK_PREFERENCES_ACTIVE, false)
            }

        fun instance(fromLogin: Boolean, fromSettings: Boolean) : AppLockFragment {
            val fragmentParameters = Bundle()
            // fromSettings is stored under LockFragment's key. fromLogin is read back into
            // lockFromLogin in onCreateView.
            fragmentParameters.putBoolean(LockFragment.FRAGMENT_SETUP_SETTINGS, fromSettings)
            fragmentParameters.putBoolean(FRAGMENT_LOCK_FROM_LOGIN, fromLogin)
            val fragment = AppLockFragment()
            fragment.arguments = fragmentParameters
            return fragment
        }
    }

    /**
     * Reset in onCreate and then set from the arguments in onCreateView, so unlock passes the
     * argument value once the view exists.
     */
    var lockFromLogin = false

    init {
        Logger.clsLog("creating unlock fragment")
    }

    protected fun showFragment(fragment: BaseLockFragment) {
        // add, not replace: the child goes into the container built in onCreateView. commitNow
        // attaches it before onCreateView returns.
        childFragmentManager.beginTransaction()
            .add(R.id.applockContainerdId, fragment, fragment.javaClass.simpleName)
            .commitNowAllowingStateLoss()
    }

    protected val hasPincode: Boolean
        get() {
            // True when the pincode settings from the global uptime settings repo are not empty.
            return Initializer.getInstance().globalModel.uptimeSettingsRepo.pincodeSettings.isNotEmpty()
        }

    override fun getDefaultTitle(): String {
        return GetLang.strById(R.string.lng_sso_lock)
    }

    override fun unlock() {
        // Does nothing when the host activity is not a LoginDelegate.
        loginDelegate?.unlockApplicationWithoutPwd(lockFromLogin)
    }

    override fun getOut() {
        // Closes the hosting activity with RESULT_CANCELED and an empty Intent.
        baseLayoutActivity.finishWithResult(Activity.RESULT_CANCELED, Intent())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lockFromLogin = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val preference = inflater.context.getSharedPreferences(APPLOCK_PREFERENCES, Context.MODE_PRIVATE)
        // commit() writes synchronously, so isActive returns true as soon as this line has run.
        preference.edit().putBoolean(APPLOCK_PREFERENCES_ACTIVE, true).commit()

        // Missing arguments or a missing key both count as false.
        val isSettingsOpen = arguments?.getBoolean(LockFragment.FRAGMENT_SETUP_SETTINGS) ?: false
        lockFromLogin = arguments?.getBoolean(FRAGMENT_LOCK_FROM_LOGIN) ?: false
        return FrameLayout(inflater.context).apply {
            id = R.id.applockContainerdId
            setBackgroundResource(R.color.appBackgroundColor)
            // Only on first creation. After recreation the child fragment manager restores the
            // child it already had, and adding another would stack a second screen.
            if (savedInstanceState == null) {
                showFragment(
                    when {
                        // `and` does not short-circuit, so checkAvailability runs even when
                        // isSettingsOpen is true. With fingerprint available and opened from
                        // settings, this branch is false and the pincode check decides.
                        FingerprintHelper.checkAvailability() and !isSettingsOpen -> {
                            MainLockFragment()
                        }
                        hasPincode -> {
                            LockFragment.instance(isSettingsOpen)
                        }
                        else -> {
                            SetupLockFragment.instance(isSettingsOpen)
                        }
                    }
                )
            }
        }
    }

    /**
     * Answers true to every back press.
     */
    override fun onBackPressed(): Boolean = true

    /**
     * Adds no menu items to the toolbar.
     */
    override fun setMenuItems(toolbarHelper: ToolbarHelper) {

    }
}
