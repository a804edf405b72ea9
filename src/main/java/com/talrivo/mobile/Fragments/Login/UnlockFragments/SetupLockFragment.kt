/*
 * First step of choosing a PIN. The title, info colour, header layout and background all switch on
 * fromSettings. When the pincode view reports an entered code through pincodeSet, a confirmation
 * screen carrying that code is pushed. instance stores the flag under FRAGMENT_SETUP_SETTINGS in
 * the fragment arguments.
 */
package com.talrivo.mobile.Fragments.Login.UnlockFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.talrivo.mobile.R
import com.talrivo.mobile.Elements.Common.PincodeViewDelegate
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper
import com.talrivo.mobile.Utils.getActivityNn
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.localization.setBackgroundColorRes

open class SetupLockFragment: LockFragment(), PincodeViewDelegate {
    override fun getDefaultTitle(): String {
        // The settings flow shows the backup-PIN title, and any other flow shows the lock title.
        return GetLang.strById(if (fromSettings) R.string.lng_sso_backup_pin else R.string.lng_sso_lock)
    }

    override fun setupView(view: View?) {
        super.setupView(view)

        binding.info.setText(R.string.lng_sso_backup_pin_set)
        // In the settings flow the text is dark primary on white, under the backup header.
        // Otherwise it is white on the app background, under the lock header. inflate with
        // attachToRoot true attaches the chosen header directly to binding.header.
        if (fromSettings) {
            binding.info.setTextColor(ResourcesCompat.getColor(resources, R.color.colorPrimary700, getActivityNn().theme))
            LayoutInflater.from(context).inflate(R.layout.layout_applock_header_backup, binding.header, true)
            binding.header.findViewById<TextView>(R.id.headerBackupText).setText(R.string.lng_sso_backup_pin_message)
            view?.setBackgroundColorRes(android.R.color.white)
        } else {
            binding.info.setTextColor(ResourcesCompat.getColor(resources, android.R.color.white, getActivityNn().theme))
            LayoutInflater.from(context).inflate(R.layout.layout_applock_header_lock, binding.header, true)
            binding.header.findViewById<TextView>(R.id.headerLockText).setText(R.string.lng_sso_lock_message)
            view?.setBackgroundColorRes(R.color.appBackgroundColor)
        }
    }

    override fun setMenuItems(toolbarHelper: ToolbarHelper) {
        // Only menu items are cleared, so the rest of the toolbar stays as set.
        toolbarHelper.clearMenuItemsOnly()
    }

    override fun pincodeSet(text: String) {
        // The confirm step is added on top of this one inside applockContainerdId and put on the
        // back stack, so back returns here to enter the code again. commitAllowingStateLoss lets
        // the commit run even after state has been saved.
        childFragmentManager.beginTransaction()
            .add(R.id.applockContainerdId, SetupConfirmLockFragment.instance(fromSettings, text), "SetupConfirmLockFragment")
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    companion object {

        fun instance(fromSettings: Boolean): SetupLockFragment {
            val args = Bundle()
            args.putBoolean(FRAGMENT_SETUP_SETTINGS, fromSettings)
            val fragment = SetupLockFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
