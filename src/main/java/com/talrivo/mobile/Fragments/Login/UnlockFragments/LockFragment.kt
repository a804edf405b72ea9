/*
 * Shows a pincode entry screen that either unlocks the app or, when opened from settings, confirms
 * the current pincode and switches it off. The mode comes from a boolean argument set by
 * instance() and read in onCreateView before the base view is built, so the title, toolbar, header
 * and menu all branch on it. setupView inflates one of two headers and registers the fragment as
 * the pincode view's delegate, so each completed entry arrives in pincodeSet. pincodeSet compares
 * the entry with the stored pincode and calls the lock delegate's unlock on a match.
 */
package com.talrivo.mobile.Fragments.Login.UnlockFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Elements.Common.PincodeViewDelegate
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.getActivityNn
import com.talrivo.mobile.Utils.localization.setBackgroundColorRes
import com.talrivo.mobile.databinding.LayoutApplockPincodeBinding

open class LockFragment : BaseLockFragment(), PincodeViewDelegate {

    companion object {
        val FRAGMENT_SETUP_SETTINGS = "SETUP_SETTINGS"
        /**
         * Stores the mode in the arguments bundle rather than a constructor parameter, so it
         * survives the system recreating the fragment.
         */
        fun instance(fromSettings: Boolean): LockFragment {
            val args = Bundle()
            args.putBoolean(FRAGMENT_SETUP_SETTINGS, fromSettings)
            val fragment = LockFragment()
            fragment.arguments = args
            return fragment
        }
    }

    protected var fromSettings: Boolean = false

    override val getRootId: Int
        get() = R.layout.layout_applock_pincode

    protected val binding: LayoutApplockPincodeBinding
        get() = _binding as LayoutApplockPincodeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Read before super.onCreateView so any base setup that calls the overridden title or
        // toolbar methods already sees the right mode; a missing argument means the normal lock
        // mode.
        fromSettings = arguments?.getBoolean(FRAGMENT_SETUP_SETTINGS) ?: false
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The binding property casts _binding, so it must be set here before onViewCreated runs
        // setupView.
        _binding = if (view != null) LayoutApplockPincodeBinding.bind(view) else null
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView(view)
    }

    override fun getDefaultTitle(): String {
        return GetLang.strById(if (fromSettings) R.string.lng_sso_turn_off_unlock else R.string.lng_sso_lock)
    }

    override fun setToolbarNavigationButton(toolbarHelper: ToolbarHelper) {
        if (fromSettings) {
            toolbarHelper.addBackButton()
        } else {
            toolbarHelper.removeNavigationButton()
        }
        binding.pincode.showKeyboard()
    }

    override fun setupView(view: View?) {
        super.setupView(view)
        binding.info.setText(R.string.lng_sso_pin_code)
        if (fromSettings) {
            binding.info.setTextColor(ResourcesCompat.getColor(resources, R.color.colorPrimary700, getActivityNn().theme))

            // The header layout is attached into the header container, which is why its text view
            // can be found from the root on the next line.
            LayoutInflater.from(context).inflate(R.layout.layout_applock_header_backup, binding.header, true)
            binding.root.findViewById<TextView>(R.id.headerBackupText).setText(R.string.lng_sso_turn_off_unlock_message)
            if (view != null) {
                view.setBackgroundColorRes(android.R.color.white)
            }
        } else {
            binding.info.setTextColor(ResourcesCompat.getColor(resources, android.R.color.white, getActivityNn().theme))
            LayoutInflater.from(context).inflate(R.layout.layout_applock_header_lock, binding.header, true)
            binding.root.findViewById<TextView>(R.id.headerLockText).setText(R.string.lng_sso_app_locked)
            if (view != null) {
                view.setBackgroundColorRes(R.color.appBackgroundColor)
            }
        }
        getActivityNn().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Each entry starts in the matched state, and this fragment becomes the receiver of
        // pincodeSet callbacks.
        binding.pincode.isMatched = true
        binding.pincode.delegate = this
    }

    override fun pincodeSet(text: String) {
        safePostDelay {
            val settingsPincode = Initializer.getInstance().getGlobalModel().getUptimeSettingsRepo().pincodeSettings
            // On a match outside settings only unlock is called; from settings the stored pincode
            // is also cleared first, so the lock is switched off.
            if (text == settingsPincode) {
                // Unlocking from settings turns the pincode off
                if (fromSettings) {
                    if (settingsPincode.isNotEmpty()) {
                        Initializer.getInstance().getGlobalModel().getUptimeSettingsRepo().pincodeSettings = ""
                    }
                }
                applockFragmentDelegate?.unlock()
            } else {
                // On a wrong pincode the entry is marked unmatched, cleared for another try, and
                // the error is shown.
                binding.pincode.isMatched = false
                binding.pincode.reset()
                binding.error.visibility = View.VISIBLE
            }
        }
    }

    override fun setMenuItems(toolbarHelper: ToolbarHelper) {
        super.setMenuItems(toolbarHelper)
        // The sign-out item is only added on the lock screen, not when confirming from settings.
        if (fromSettings) {
            return
        }
        addSignOutMenuItem()
    }
}
