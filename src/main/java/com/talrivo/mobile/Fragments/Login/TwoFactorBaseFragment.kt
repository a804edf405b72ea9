/*
 * Abstract base for the screens of the two-factor flow, which share one layout binding and an
 * activity-scoped TwoFactorStateViewModel. Subclasses set the title, icon and button through the
 * setters and inflate their own controls into the container; the submit button calls the abstract
 * onSumbitButtonClick. A screen leaves by writing a target state into the shared model and popping
 * the back stack, and back navigation does this with goBack. The background and success hooks are
 * empty.
 */
package com.talrivo.mobile.Fragments.Login

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.activityViewModels

import com.talrivo.mobile.DataModels.Login.TwoFactor.TwoFactorHelper
import com.talrivo.mobile.DataModels.Login.TwoFactor.TwoFactorStateViewModel
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper
import com.talrivo.mobile.Utils.FontIconHelper
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.databinding.FragmentTwoFactorBinding

abstract class TwoFactorBaseFragment : LoadingLoginFragment<Void, Unit>() {
    /**
     * A cast of the base _binding, valid only while the view exists.
     */
    protected val binding: FragmentTwoFactorBinding
        get() = _binding as FragmentTwoFactorBinding
    /**
     * Scoped to the activity, so every two-factor screen and the screen under it see the same
     * instance.
     */
    protected val twoFaStateModel: TwoFactorStateViewModel by activityViewModels()

    override fun getViewBinding(): FragmentTwoFactorBinding {
        return FragmentTwoFactorBinding.inflate(layoutInflater)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is used only after super returns, since super creates the view.
        val v = super.onCreateView(inflater, container, savedInstanceState)

        context?.let {
            binding.versionNumber.text = Utility.getAppVersion(it)
        }

        binding.submitButton.setOnClickListener {
            onSumbitButtonClick()
        }

        binding.moreOptions.setOnClickListener {
            onMoreOptionsClick()
        }

        return v
    }

    fun setMainTitle(@StringRes titleId: Int) {
        binding.mainTitle?.setText(titleId)
    }

    fun setIcon(@StringRes iconId: Int) {
        FontIconHelper.setIcoMoonIcon(binding.fontIcon, iconId, -1)
    }

    fun setMoreOptionsButton(isVisible: Boolean) {
        binding.moreOptions.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setIconVisibility(isVisible: Boolean) {
        binding.fontIcon.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setButtonText(@StringRes textId: Int) {
        binding.submitButton.setText(textId)
    }

    fun setButtonEnabled(isEnabled: Boolean) {
        binding.submitButton.isEnabled = isEnabled
    }

    fun inflateCustomControl(@LayoutRes layoutId: Int): View {
        // Passing the container as root attaches the inflated layout to it, and the container
        // itself is returned, not the new view.
        return LayoutInflater.from(requireContext()).inflate(layoutId, binding.container)
    }

    /**
     * Always returns true, consuming the back press after navigating with goBack.
     */
    override fun onBackPressed() = true.also {
        moveToState(TwoFactorStateViewModel.State.goBack)
    }

    fun moveToState(state: TwoFactorStateViewModel.State) {
        // The state is written before popping, so the screen revealed by the pop can read it.
        twoFaStateModel.toState = state
        supportFragmentManager.popBackStack()
    }

    override fun onDestroyView() {
        hideSnackbar()
        super.onDestroyView()
    }

    /**
     * A HandledException's message is shown as is, with null becoming ""; other exceptions are
     * resolved to a message.
     */
    override fun errorToString(e: Exception): String {
        if (e is TwoFactorHelper.HandledException) {
            return e.message ?: ""
        }
        return RemoteLoadExceptionResolver.resolveErrorState(context, e)
    }

    fun showException(error: Exception) {
        // Silently skipped once the view is gone.
        view ?: return
        showError(error, R.string.lng_two_fa_snackbar_dismiss) {
        }
    }

    override fun setMenuItems(toolbarHelper: ToolbarHelper) {
        toolbarHelper.apply {
            clearMenuItemsOnly()
            addBackButton { onBackPressed() }
        }
    }

    override fun getDefaultTitle(): String {
        return GetLang.strById(R.string.lng_two_fa_title)
    }

    override fun onBackground(params: Array<out Void>) {
    }

    override fun onSuccess(params: Array<Void>, result: Unit) {
    }

    protected abstract fun onSumbitButtonClick()
    /**
     * Does nothing by default; a subclass that shows the moreOptions button overrides it.
     */
    protected open fun onMoreOptionsClick() { }
}
