/*
 * A two-factor screen that fetches the available methods and lets the user pick one from a radio
 * group. When the view is created it sets up the shared screen layout, observes the view model's
 * retrieval result and starts a load. The load first clears the stored selection and method list.
 * A successful result stores the full list, filters it for display, and moves to require2Fa if
 * none remain. Submit matches the checked item to a stored method, saves it as the selection and
 * moves to confirmMethod.
 */
package com.talrivo.mobile.Fragments.Login

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.talrivo.libpipeliner.token.twoFactorAuth.TwoFactorAuthenticationMethod
import com.talrivo.mobile.Adapters.Items.TwoFactorMethodItem
import com.talrivo.mobile.DataModels.Login.TwoFactor.TwoFactorHelper
import com.talrivo.mobile.DataModels.Login.TwoFactor.TwoFactorMethodsViewModel
import com.talrivo.mobile.DataModels.Login.TwoFactor.TwoFactorStateViewModel
import com.talrivo.mobile.Elements.OnElementChangeListener
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Buttons.TwoFactorRadioButtonWithIconGroup
import com.talrivo.mobile.Utils.PResult

open class TwoFactorMethodsFragment : TwoFactorBaseFragment(),
    OnElementChangeListener {

    private lateinit var model: TwoFactorMethodsViewModel
    private lateinit var radioGroup: TwoFactorRadioButtonWithIconGroup

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the retrieval result is not shared with other screens.
        model = ViewModelProvider(this).get(TwoFactorMethodsViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setMainTitle(R.string.lng_two_fa_picker_methods)
        setIconVisibility(false)
        setButtonText(R.string.lng_sso_button_continue)
        setButtonEnabled(false)
        radioGroup = inflateCustomControl(R.layout.layout_two_factor_methods).findViewById<TwoFactorRadioButtonWithIconGroup>(R.id.radio_group_two_fa).apply {
            showGroup(false)
            setOnElementChangeListener(this@TwoFactorMethodsFragment)
        }

        model.retrieve2FAMethods.observe(viewLifecycleOwner) { mes ->
            setProgressDialog(mes.peekContent().isLoading)
            // The progress dialog follows every emission through peekContent, while a null from
            // getContentIfNotHandled is ignored.
            when (val res = mes.getContentIfNotHandled()) {
                is PResult.Success -> {
                    bind(res.data)
                }
                is PResult.Error -> {
                    // The error's retry action runs the same full reload.
                    showError(res.exception as Exception) {
                        loadMethods()
                    }
                }
                is PResult.Loading -> {}
                null-> {}
            }
        }

        loadMethods()
    }

    private fun loadMethods() {
        // Clearing first keeps a stale selection or list from surviving a retry or reload while
        // the new request runs.
        twoFaStateModel.selectedMethod = null
        twoFaStateModel.twoFactorMethods = listOf()
        radioGroup.setRadioItems(listOf())
        model.retrieve2FAMethods()
    }

    override fun onSumbitButtonClick() {
        val checked = radioGroup.getSelectedItem()
        if (checked != null) {
            // The checked item's string id is compared with each stored method's id; a null method
            // list skips the lookup.
            val method = twoFaStateModel.twoFactorMethods?.first{ it.id.toString() == checked.getId()}
            if (method != null) {
                twoFaStateModel.selectedMethod = method
                moveToState(TwoFactorStateViewModel.State.confirmMethod)
            }
        }
    }

    private fun bind(data: List<out TwoFactorAuthenticationMethod>) {
        twoFaStateModel.twoFactorMethods = data // keep full list of methods for other methods access
        val uiMethods = TwoFactorHelper.filterRawMethods(data) // filter for ui only
        // With nothing left to show, the flow moves on without filling the radio group.
        if (uiMethods.isEmpty()) {
            moveToState(TwoFactorStateViewModel.State.require2Fa)
            return
        }
        val items = uiMethods.map {
            TwoFactorMethodItem.mapFrom(it)
        }
        // Continue starts enabled only if one of the mapped items is already checked.
        setButtonEnabled(items.any{ it.isChecked })
        radioGroup.setRadioItems(items)
    }

    /**
     * A selection only enables Continue; this listener never disables it again.
     */
    override fun onElementValueChange() {
        val it = radioGroup.getSelectedItem()
        if (it != null) {
            setButtonEnabled(true)
        }
    }

    override fun onOffSwitchChange(value: Boolean) {}
}
