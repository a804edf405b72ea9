/*
 * Base for screens shown inside the login container. In onCreate it gets the host activity's
 * fragment manager and, when the host implements LoginDelegate, a delegate to it; subclasses then
 * use these to swap screens and to report to the activity. replaceFragment hides the keyboard and
 * puts the new fragment in the container with slide animations, tagged by its class simple name.
 * While the shared disableAnimations flag is set, transitions take no time and the entering
 * fragment reloads right away. The delegate is cleared in onDestroy, so it is always reached
 * through safe calls.
 */
package com.talrivo.mobile.Fragments.Login

import android.os.Bundle
import android.view.Menu
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.talrivo.mobile.Activities.LoginDelegate
import com.talrivo.mobile.Elements.Login.LoginInput
import com.talrivo.mobile.Fragments.BaseFragments.BaseFragmentNoModel
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.Logger
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.Utils.getActivityNn

//
// Abstract class for login fragment
//
abstract class AbstractLoginFragment: BaseFragmentNoModel() {
    companion object {
        /**
         * Shared by every login fragment instance. While it is true, onCreateAnimation returns a
         * zero-length animation instead of the requested one.
         */
        var disableAnimations: Boolean = false
    }
    /*
     * UI related / service fields
     */
    protected var lastClick: Long = 0
    // Activity's fragment manager
    protected lateinit var supportFragmentManager: FragmentManager
    // Delegate to container activity
    protected var loginDelegate: LoginDelegate? = null


    /*
     * Shows error for input field
     */
    protected fun showError(input: LoginInput, error : CharSequence) {
        input.setErrorState(true)
        input.setInfoText(error)
    }

    // Treats a click within 500 ms of the previous one as a repeated click
    protected fun hasMultipleClicks(): Boolean {
        val curTime = System.currentTimeMillis()
        // A rejected click leaves lastClick unchanged. Clicks at 0, 400 and 800 ms give false,
        // true and false, because the 800 ms click is measured against 0 and not against 400.
        if (curTime - lastClick < 500) {
            return true
        }
        lastClick = curTime
        return false
    }

    protected fun replaceFragment(fragment:Fragment, addToBackStack: Boolean = true) {
        // The keyboard is hidden first so it does not stay open over the incoming screen.
        Utility.hideKeyboard(getActivityNn().window.decorView)
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // The four animations are, in order, enter, exit, pop enter and pop exit, so going back
        // slides the other way.
        fragmentTransaction.setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right)
        // The class simple name is both the tag and the back stack entry name. Only one instance
        // of each class can be told apart by tag.
        fragmentTransaction.replace(R.id.loginContainer, fragment, fragment.javaClass.simpleName)
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(fragment.javaClass.simpleName)
        }
        // The transaction still commits after the activity has saved its state, but it can be lost
        // if the activity is later restored.
        fragmentTransaction.commitAllowingStateLoss()
    }

    ////////
    // Fragment lifecycle overrides
    ////////
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set here, so calling replaceFragment before onCreate throws because the lateinit is not
        // yet set.
        supportFragmentManager = getActivityNn().supportFragmentManager
        // Assigning activity delegate
        if (lifecycleActivity is LoginDelegate) {
            loginDelegate = lifecycleActivity as LoginDelegate
        } else {
            loginDelegate = null
            Logger.logDebug(context,"Fragment does not have login activity: " + javaClass.getSimpleName());
        }
        setPrimaryFragment(true)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The title and navigation button are set only when a toolbar helper exists; setActive
        // runs either way.
        toolbarHelper?.let {
            setToolbarTitle(it)
            setToolbarNavigationButton(it)
        }
        setActive()
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        if (disableAnimations) {
            // An empty anonymous Animation with duration 0 ends the transition at once.
            val a = object : Animation() {}
            a.duration = 0
            // Only the entering side reloads; the leaving fragment just gets the empty animation.
            if (enter) reload(false)
            return a
        } else {
            return super.onCreateAnimation(transit, enter, nextAnim)
        }
    }

    override fun reload(afterFirstInit: Boolean) {
        init()
    }

    override fun onDestroy() {
        // Cleared before super so the fragment holds no reference to the activity past
        // destruction.
        loginDelegate = null
        super.onDestroy()
    }

}
