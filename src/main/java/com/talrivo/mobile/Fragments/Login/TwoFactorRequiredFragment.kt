/*
 * Shows the screen telling the user that two-factor authentication is required, and lets them
 * re-fetch the available methods. On view creation it puts a hint naming the best suggested
 * method, ranked email, then SMS, then authenticator app, in front of the layout's info text. The
 * button clears the cached methods in twoFaStateModel and asks the view model to reload them. A
 * successful load with at least one usable method stores the raw list back in twoFaStateModel and
 * moves to method confirmation. If the previously selected method is no longer offered, it moves
 * back to method retrieval instead.
 */
package com.talrivo.mobile.Fragments.Login

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.talrivo.libpipeliner.token.twoFactorAuth.TwoFactorAuthenticationType
import com.talrivo.mobile.Adapters.Items.TwoFactorMethodItem
import com.talrivo.mobile.DataModels.Login.TwoFactor.TwoFactorHelper
import com.talrivo.mobile.DataModels.Login.TwoFactor.TwoFactorRequiredViewModel
import com.talrivo.mobile.DataModels.Login.TwoFactor.TwoFactorStateViewModel
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.PResult

open class TwoFactorRequiredFragment : TwoFactorBaseFragment() {
    private lateinit var model: TwoFactorRequiredViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model = ViewModelProvider(this)[TwoFactorRequiredViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setMainTitle(R.string.lng_two_fa_require_title)
        setIcon(R.string.icon_twofa_lock)
        setButtonText(R.string.lng_two_fa_button_refresh)

        val infoView = inflateCustomControl(R.layout.layout_two_factor_required)

        val suggestedMethods = TwoFactorHelper.suggestedMethods(twoFaStateModel.twoFactorMethods)

        // Preferred method: Email, then SMS, then authenticator app
        val suggestedMethod = suggestedMethods?.takeIf { it.isNotEmpty() }?.sortedByDescending {
            // sortedByDescending is stable, so equal ranks keep their incoming order, and unlisted
            // types rank 0. For example, [AuthApp, Other, SMS] sorts to [SMS, AuthApp, Other], so
            // SMS is picked.
            when (it.type) {
                TwoFactorAuthenticationType.Email -> 3
                TwoFactorAuthenticationType.SMS -> 2
                TwoFactorAuthenticationType.AuthApp -> 1
                else -> 0
            }
        }?.firstOrNull()
        if (suggestedMethod != null) {
            val twoFaMethodItem = TwoFactorMethodItem.mapFrom(suggestedMethod)
            val primaryTextView: TextView = infoView.findViewById(R.id.primary_text)
            // The hint is joined to the existing text with a blank line, so the original layout
            // text stays below it.
            primaryTextView.text = "${GetLang.strById(
                R.string.lng_two_fa_require_method,
                GetLang.strById(twoFaMethodItem.primaryTextId)
            )}\n\n${primaryTextView.text}"
        }

        model.retrieve2FAMethods.observe(viewLifecycleOwner) {

            // peekContent is read on every emission, even already handled ones, so the progress
            // dialog matches the current load state after the view is recreated.
            setProgressDialog(it.peekContent().isLoading)

            // Returns null once the event has been consumed, so a replayed result does not trigger
            // a second state transition.
            val data = it.getContentIfNotHandled() ?: return@observe

            when (data) {
                is PResult.Success -> {
                    // If filtering leaves nothing, no branch below runs and the fragment stays on
                    // this screen.
                    val methods = TwoFactorHelper.filterRawMethods(data.data)

                    if (methods.isNotEmpty()) {

                        var newState = TwoFactorStateViewModel.State.confirmMethod

                        // The unfiltered list is stored, while the selection check below uses the
                        // filtered one.
                        twoFaStateModel.twoFactorMethods = data.data
                        when {
                            twoFaStateModel.selectedMethod != null -> {
                                // The selection survives only if its id is still in the filtered
                                // list; otherwise it is cleared so that retrieval starts over.
                                if (methods.none { it.id == twoFaStateModel.selectedMethod?.id }) {
                                    newState = TwoFactorStateViewModel.State.retrieveMethods
                                    twoFaStateModel.selectedMethod = null
                                }
                            }
                        }
                        moveToState(newState)
                    }
                }
                is PResult.Error -> showException(data.exception as Exception)
                is PResult.Loading -> {}
            }
        }

    }

    override fun onSumbitButtonClick() {
        // The cache is emptied before the request, so it stays empty if the reload fails or yields
        // no usable method.
        twoFaStateModel.twoFactorMethods = emptyList()
        model.retrieve2FAMethods()
    }
}
