/*
 * Second step of pincode setup: the user re-enters the pincode passed in from the first step, and
 * a match stores it and unlocks.
 */
package com.talrivo.mobile.Fragments.Login.UnlockFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper
import com.talrivo.mobile.Utils.Utility

class SetupConfirmLockFragment : SetupLockFragment() {

    companion object {
        val FRAGMENT_SETUP_PINCODE = "SETUP_PINCODE"
        /**
         * Carries both the first-step pincode and the settings flag, using LockFragment's key for
         * the flag.
         */
        fun instance(fromSettings: Boolean, pincode: String): SetupConfirmLockFragment {
            val args = Bundle()
            args.putString(FRAGMENT_SETUP_PINCODE, pincode)
            args.putBoolean(LockFragment.FRAGMENT_SETUP_SETTINGS, fromSettings)
            val fragment = SetupConfirmLockFragment()
            fragment.arguments = args
            return fragment
        }
    }

    protected var pincodeSet: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        pincodeSet = arguments?.getString(FRAGMENT_SETUP_PINCODE) ?: ""
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun setupView(view: View?) {
        super.setupView(view)
        // Runs after the parent's setupView, so this confirm prompt replaces the parent's info
        // text.
        binding.info.setText(R.string.lng_sso_backup_pin_confirm)
    }

    override fun setToolbarNavigationButton(toolbarHelper: ToolbarHelper) {
        toolbarHelper.addBackButton()
        binding.pincode.showKeyboard()
    }

    override fun pincodeSet(text: String) {
        safePostDelay {
            // A match saves the pincode, sets the FINGERPRINT_SECURITY preference to false and
            // unlocks. A mismatch marks the entry unmatched and shows the error but, unlike
            // LockFragment, does not reset the typed digits.
            if (text == pincodeSet) {
                Initializer.getInstance().getGlobalModel().getUptimeSettingsRepo().pincodeSettings = text
                Utility.getPipelinerSettingsSharedPrefs().edit().putBoolean("FINGERPRINT_SECURITY", false).apply()
                applockFragmentDelegate?.unlock()
            } else {
                binding.pincode.isMatched = false
                binding.error.visibility = View.VISIBLE
            }
        }
    }
}
