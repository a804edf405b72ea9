/*
 * A view-less fragment that decides which two-factor screen to show next in the login flow. On a
 * fresh creation it loads the login method, space name and authentication wrapper into a state
 * model scoped to the activity. Each time its view is requested, it reads the model's fromState
 * and toState and picks a screen. It then records the new state and replaces the login container
 * with that screen, or pops the back stack when no screen matches.
 */
package com.talrivo.mobile.Fragments.Login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.talrivo.mobile.DataModels.Login.TwoFaAuthenticationWrapper
import com.talrivo.mobile.DataModels.Login.TwoFactor.TwoFactorHelper
import com.talrivo.mobile.DataModels.Login.TwoFactor.TwoFactorStateViewModel
import com.talrivo.mobile.Fragments.BaseFragments.BaseFragmentNoModel
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper
import com.talrivo.mobile.Utils.AnalyticsProperties
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.Utils.getActivityNn

class TwoFactorMediatorFragment(
    val loginMethod: AnalyticsProperties.LoginMethod,
    val spaceName: String?,
    val twoFaAuthenticationWrapper: TwoFaAuthenticationWrapper,
) : BaseFragmentNoModel() {

    /**
     * Copies the login method, space name and wrapper carried by the exception into the primary
     * constructor.
     */
    constructor(source: TwoFactorHelper.TwoFactorException) : this(
        source.loginMethod,
        source.spaceName,
        source.twoFaAuthenticationWrapper
    )

    /**
     * For the fragment manager, which recreates the fragment with no arguments; onCreate then
     * keeps the state model's states and does not read these values.
     */
    constructor() : this(AnalyticsProperties.LoginMethod.None, null, TwoFaAuthenticationWrapper(null, emptyList()))

    /**
     * Scoped to the activity, so the states and methods it holds outlive this fragment being
     * replaced or recreated.
     */
    private val twoFaStateModel: TwoFactorStateViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setup runs only on a fresh creation; on restore the model keeps its current states
        // instead of taking the placeholder values.
        if (savedInstanceState == null) {
            twoFaStateModel.setup(loginMethod, spaceName, twoFaAuthenticationWrapper)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Navigation runs every time the view is built, and the null return means this fragment
        // shows nothing of its own.
        handleState()
        return null
    }

    /**
     * Hides the keyboard first, then swaps the login container's content, tagging both the
     * fragment and its back-stack entry with the screen's simple class name.
     */
    private fun replaceFragment(fragment: Fragment, addToBackStack: Boolean = true) {
        Utility.hideKeyboard(getActivityNn().window.decorView)
        requireActivity().supportFragmentManager.beginTransaction().apply {
            // Order is enter, exit, pop-enter, pop-exit, so going back slides the opposite way.
            setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right
            )
            replace(R.id.loginContainer, fragment, fragment::class.java.simpleName)
            if (addToBackStack) {
                addToBackStack(fragment::class.java.simpleName)
            }
            // Does not throw if the activity has already saved its state, but the transaction can
            // then be lost on restore.
            commitAllowingStateLoss()
        }
    }

    /**
     * Picks the screen for the transition from the current state to the requested one;
     * goes back when no screen matches.
     */
    private fun handleState() {
        var toState = twoFaStateModel.toState
        val fromState = twoFaStateModel.fromState
        var fragment : TwoFactorBaseFragment? = null

        // From a login screen the requested toState is ignored: with no methods left after
        // filtering it goes to require2Fa; with methods but none selected it goes to
        // retrieveMethods; with a selected method it goes to confirmMethod.
        if (fromState == TwoFactorStateViewModel.State.anyLoginScreen) {
            val actualMethods = TwoFactorHelper.filterRawMethods(twoFaStateModel.twoFactorMethods)
            if (actualMethods.isEmpty()) {
                toState = TwoFactorStateViewModel.State.require2Fa
                fragment = TwoFactorRequiredFragment()
            } else if (twoFaStateModel.selectedMethod == null) {
                toState = TwoFactorStateViewModel.State.retrieveMethods
                fragment = TwoFactorMethodsFragment()
            } else {
                toState = TwoFactorStateViewModel.State.confirmMethod
                fragment = TwoFactorConfirmFragment()
            }
        }

        // From the other states only the listed pairs open a screen; for example confirmMethod to
        // require2Fa leaves fragment null and leads to going back.
        if (fromState == TwoFactorStateViewModel.State.require2Fa) {
            if (toState == TwoFactorStateViewModel.State.retrieveMethods) {
                fragment = TwoFactorMethodsFragment()
            } else if (toState == TwoFactorStateViewModel.State.confirmMethod) {
                fragment = TwoFactorConfirmFragment()
            }
        }

        if (fromState == TwoFactorStateViewModel.State.retrieveMethods) {
            if (toState == TwoFactorStateViewModel.State.require2Fa) {
                fragment = TwoFactorRequiredFragment()
            } else if (toState == TwoFactorStateViewModel.State.confirmMethod) {
                fragment = TwoFactorConfirmFragment()
            }
        }

        if (fromState == TwoFactorStateViewModel.State.confirmMethod) {
            if (toState == TwoFactorStateViewModel.State.retrieveMethods) {
                fragment = TwoFactorMethodsFragment()
            }
        }

        // The target becomes the next call's starting state; a null toState leaves fromState
        // unchanged.
        if (toState != null) {
            twoFaStateModel.fromState = toState
        }

        if (fragment != null) {
            replaceFragment(fragment)
        } else {
            // No screen matched this transition, so the mediator steps back instead of staying as
            // an empty screen.
            onBackPressed()
        }
    }


    /**
     * Pops one back-stack entry and always reports the press as handled.
     */
    override fun onBackPressed(): Boolean {
        requireActivity().supportFragmentManager.popBackStack()
        return true
    }

    override fun setMenuItems(toolbarHelper: ToolbarHelper) {
        toolbarHelper.clearMenuItemsOnly()
        // The toolbar back button takes the same path as the system back press.
        toolbarHelper.addBackButton {
            onBackPressed()
        }
    }

    override fun getDefaultTitle() : String = GetLang.strById(R.string.lng_entry_title_sign_in)

}
