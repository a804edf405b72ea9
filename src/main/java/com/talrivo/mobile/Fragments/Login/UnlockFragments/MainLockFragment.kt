/*
 * Shows the app lock screen, which unlocks by fingerprint and offers a button to switch to pincode
 * entry when a pincode is stored. A FingerprintHelper is created once in onCreate and starts
 * listening in onResume; its signal is cancelled in onPause and onDestroy, so listening only
 * happens while the fragment is resumed. A successful scan unlocks, or opens the pincode setup
 * screen when no pincode exists. Three failed scans either open pincode entry or switch the screen
 * to a locked state. Follow-up screens are added as child fragments into the lock container.
 */
package com.talrivo.mobile.Fragments.Login.UnlockFragments

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import com.talrivo.mobile.Core.Security.FingerprintHelper
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.getActivityNn
import com.talrivo.mobile.Utils.localization.setBackgroundColorRes
import com.talrivo.mobile.databinding.LayoutApplockMainBinding

class MainLockFragment : BaseLockFragment() {

    /**
     * Null when the helper could not be created; every use is null-checked, so the screen still
     * works without fingerprint support.
     */
    protected var fingerprintHelper: FingerprintHelper? = null

    override val getRootId: Int
        get() = R.layout.layout_applock_main

    protected val binding: LayoutApplockMainBinding
        get() = _binding as LayoutApplockMainBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        _binding = if (view != null) LayoutApplockMainBinding.bind(view) else null
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView(view)
    }

    override fun getDefaultTitle(): String {
        return GetLang.strById(R.string.lng_sso_lock)
    }

    override fun setToolbarNavigationButton(toolbarHelper: ToolbarHelper) {
        toolbarHelper.removeNavigationButton()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initFingerPrint()
    }

    override fun onDestroy() {
        if (fingerprintHelper != null) {
            fingerprintHelper!!.cancelSignal()
        }
        super.onDestroy()
    }

    protected fun initFingerPrint() {
        try {
            fingerprintHelper = FingerprintHelper(getLifecycleActivity())
        } catch (error: NoClassDefFoundError) {
            Log.d("*", error.message ?: "")
            fingerprintHelper = null
        } catch (error: Exception) {
            Log.e("*", error.message ?: "")
            fingerprintHelper = null
        }
    }

    protected fun lockedState() {
        binding.info.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorRed500, getActivityNn().theme))
        binding.info.setText(R.string.lng_sso_verification_failed)

        binding.icon.setImageResource(R.drawable.icon_app_locked_red)
        binding.error.visibility = View.VISIBLE
    }

    /**
     * Resets the screen to its normal state. The error view uses INVISIBLE rather than GONE, so
     * its space stays reserved and the layout does not shift when lockedState shows it.
     */
    protected fun defaultState() {
        binding.info.setTextColor(Color.WHITE)
        binding.info.setText(R.string.lng_sso_unlock_app_by_fingerprint)

        binding.icon.setImageResource(R.drawable.ic_fingerprint_white_48dp)
        binding.error.visibility = View.INVISIBLE
    }

    override fun onResume() {
        super.onResume()
        if (fingerprintHelper != null) {
            fingerprintHelper!!.handleFingerprint(object : FingerprintHelper.FingerprintHelperCallback() {
                override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    // Without a stored pincode, a successful scan does not unlock directly but
                    // adds the setup screen, so a pincode is created first.
                    if (hasPincode) {
                        applockFragmentDelegate?.unlock()
                    } else {
                        childFragmentManager.beginTransaction()
                            .add(R.id.applockContainerdId, SetupLockFragment.instance(false), "SetupLockFragment")
                            .commitNowAllowingStateLoss()
                    }
                }

                override fun onAuthenticationFailed(attempts: Int) {
                    super.onAuthenticationFailed(attempts)
                    // After three failed attempts fall back to the pincode, or show the locked state
                    if (attempts == 3) {
                        safePostDelay {
                            if (fingerprintHelper != null) {
                                fingerprintHelper!!.cancelSignal()
                            }
                            if (hasPincode) {
                                // Qualified with the fragment so that binding refers to this
                                // fragment's view binding from inside the anonymous callback.
                                this@MainLockFragment.binding.pincodeButton.performClick()
                            } else {
                                lockedState()
                            }
                        }
                    }
                }
            })
        }
    }

    override fun setMenuItems(toolbarHelper: ToolbarHelper) {
        super.setMenuItems(toolbarHelper)
        addSignOutMenuItem()
    }

    override fun onPause() {
        super.onPause()
        if (fingerprintHelper != null) {
            fingerprintHelper!!.cancelSignal()
        }
    }

    override fun setupView(view: View?) {
        super.setupView(view)
        defaultState()
        if (view != null) {
            view.setBackgroundColorRes(R.color.appBackgroundColor)
        }
        // The pincode button is only offered when a pincode is stored, which matches the
        // three-failure fallback in onResume.
        binding.pincodeButton.visibility = if (hasPincode) View.VISIBLE else View.GONE
        binding.pincodeButton.setOnClickListener {
            childFragmentManager.beginTransaction().add(R.id.applockContainerdId, LockFragment.instance(false), "LockFragment").commitNowAllowingStateLoss()
        }
    }

    override fun onBackPressed(): Boolean {
        return true
    }
}
