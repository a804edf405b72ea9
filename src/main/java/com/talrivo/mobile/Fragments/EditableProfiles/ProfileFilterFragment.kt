/*
 * Hosts the filter tab of an editable profile, swapping a child fragment between a preset and a
 * custom filter editor inside R.id.fragmentContainer. setupView registers a soft-keyboard
 * listener, puts a preset/custom toggle into the activity's sticky container (except on the feed
 * and homescreen previews), then colours the tab and syncs visibility. The sticky layout is shown
 * only while the keyboard is hidden, this is the primary fragment and the model's filter flag is
 * on. Moving from custom to preset asks for confirmation when the model reports the conversion
 * would lose data.
 */
package com.talrivo.mobile.Fragments.EditableProfiles

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.talrivo.libpipeliner.profile.editing.content.ProfileTab
import com.talrivo.mobile.Activities.EntityDetailActivity
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.DataModels.EntityDetail.ProfileDetailModel
import com.talrivo.mobile.Elements.EditableProfiles.Views.TwoStateToggleButton
import com.talrivo.mobile.Fragments.BaseFragments.BaseFragment
import com.talrivo.mobile.Fragments.BaseFragments.FilterIconTabFragment
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.BaseLinearLayout
import com.talrivo.mobile.UI.SoftKeyboardVisibilityChangeListener
import com.talrivo.mobile.Utils.AnimationHelper
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.getContextNn

class ProfileFilterFragment : BaseFragment<ProfileDetailModel>(), FilterIconTabFragment {

    /**
     * Value true means the preset editor is shown; stays null on previews where no toggle is
     * built.
     */
    var profileChangeButton: TwoStateToggleButton? = null

    val fadeIn: (ViewGroup) -> Unit = {
        AnimationHelper.fadeIn(it, 350, { it.visibility = View.VISIBLE }, {})
    }

    val fadeOut: (ViewGroup) -> Unit = {
        AnimationHelper.fadeOut(it, 350, {
            it.alpha = 0f
            it.visibility = View.VISIBLE
        }, { it.visibility = View.INVISIBLE })
    }

    override fun getModelClass(): Class<ProfileDetailModel> {
        return ProfileDetailModel::class.java
    }

    /**
     * Hidden only on the feed preview screen.
     */
    override fun isFragmentVisible(screenID: Int): Boolean {
        return screenID != WindowManager.PreviewScreenType.PREVIEW_FEED.id
    }

    /**
     * Setting the flag writes it to the model and at once refreshes the tab icon and sticky
     * layout.
     */
    var enabledFilter: Boolean
        get() = dataModel.isFilterOn
        set(value) {
            dataModel.setFilterOnOff(value)
            changeFilterVisibilityStates()
        }

    val baseLinearLayoutLayout: BaseLinearLayout?
        get() = lifecycleActivity?.findViewById(R.id.appRoot)

    /**
     * Clears the listener set in setupView, since the root layout belongs to the activity and
     * would otherwise keep referencing this fragment.
     */
    override fun onDestroy() {
        baseLinearLayoutLayout?.setOnSoftKeyboardVisibilityChangeListener(null)
        super.onDestroy()
    }

    private fun setFilterTabIconState(value: Boolean) {
        baseLayoutActivity?.baseTabViewPager?.tabViewPagerController?.setFilterIconState(tabPosition, value)
    }

    fun setFilterTabNoAccessColor() {
        val color = if (dataModel.hasNoAccessFields(ProfileTab.Filter)) R.color.tab_color_red_selector else R.color.tab_color_selector
        baseLayoutActivity?.baseTabViewPager?.tabViewPagerController?.setTabColor(tabPosition, color)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.editable_profiles_filter_layout, container, false)
    }

    private fun setupViewChangeProfile() {
        // Null content counts as custom, so showPreset is false and the custom editor is shown.
        val showPreset = !(dataModel.content?.isFilterCustom ?: true)

        switchProfileTypeFragment(showPreset)
        val preview = dataModel.preview
        if (preview != WindowManager.PreviewScreenType.PREVIEW_FEED && preview != WindowManager.PreviewScreenType.PREVIEW_HOMESCREEN) {
            val layoutView = LayoutInflater.from(context).inflate(R.layout.two_state_buttom_sticky, null, false)
            profileChangeButton = layoutView.findViewById(R.id.profileChangeButton)
            profileChangeButton?.value = showPreset
            // isChecked true means switch to preset, so the custom flag is stored as its inverse;
            // on refusal the toggle flips back without firing this listener again.
            profileChangeButton?.setOnCheckChangeListener { isChecked ->
                popUpIsAllowedChangeFilterType(yesBlock = {
                    dataModel.content?.setIsFilterCustom(!isChecked)
                    switchProfileTypeFragment(isChecked)
                }, noBlock = {
                    profileChangeButton?.reverseWithoutFireChanges()
                })
            }
            (lifecycleActivity as? EntityDetailActivity)?.addViewToStickyContainer(layoutView)
        }
    }

    fun switchProfileTypeFragment(showPreset: Boolean) {
        val transaction = childFragmentManager?.beginTransaction()
        if (showPreset) {
            transaction?.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right)
        } else {
            transaction?.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
        }
        // Each switch adds a back-stack entry to the child manager.
        transaction?.addToBackStack(null)

        val tag: String
        val fragment = if (showPreset) {
            ProfileFilterPresetFragment()
        } else {
            ProfileFilterCustomFragment()
        }

        tag = fragment.javaClass.simpleName

        transaction?.replace(R.id.fragmentContainer, fragment, tag)
        // Can run from a dialog callback after state is saved, where a plain commit would throw
        // IllegalStateException.
        transaction?.commitAllowingStateLoss()
    }

    override fun setupView(view: View) {
        super.setupView(view)
        baseLinearLayoutLayout?.setOnSoftKeyboardVisibilityChangeListener(object : SoftKeyboardVisibilityChangeListener {
            override fun onSoftKeyboardShow(keyboardHeight: Int) {
                // Posted to the layout's queue so the changes run after this callback returns; an
                // open keyboard hides the sticky layout without animation.
                baseLinearLayoutLayout?.post {
                    stickyLayoutVisibility(animated = false, visible = false)
                    setFAButtonsVisibility()
                }
            }

            override fun onSoftKeyboardHide(keyboardHeight: Int) {
                baseLinearLayoutLayout?.post {
                    stickyLayoutVisibility(animated = false, visible = true)
                    setFAButtonsVisibility()
                }
            }
        })
        setupViewChangeProfile()
        setFilterTabNoAccessColor()
        changeFilterVisibilityStates()
    }

    /**
     * Every attached child is marked primary, whichever editor it is.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        (childFragment as? BaseFragment<*>)?.setPrimaryFragment(true)
    }

    private fun popUpIsAllowedChangeFilterType(yesBlock: () -> Unit, noBlock: () -> Unit) {
        // Requires loaded content: with null content the !! throws NullPointerException.
        val isConversionLossLess = isConversionLossLess()!!

        if (isConversionLossLess) {
            yesBlock()
        } else {
            val alertDialog: AlertDialog = AlertDialog.Builder(getContextNn()).create()
            alertDialog.apply {
                setCancelable(true)
                setMessage(GetLang.strById(R.string.lng_ep_custom_filter_lost_data_msg))
                setButton(DialogInterface.BUTTON_POSITIVE, GetLang.strById(android.R.string.yes)) { _, _ -> yesBlock() }
                setButton(DialogInterface.BUTTON_NEGATIVE, GetLang.strById(android.R.string.no)) { _, _ -> noBlock() }
                // Dismissing by back or outside tap counts as "no", so the toggle is reverted.
                setOnCancelListener { noBlock() }
                show()
            }
        }
    }

    private fun isConversionLossLess(): Boolean? {
        return dataModel.content?.isConversionToPresetLossLess
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    }

    override fun getIconResourceId(): Int? {
        return R.drawable.icon_filter_white
    }

    override fun getTabTitle(tabPosition: Int): String {
        return GetLang.strById(R.string.lng_ep_tab_filter)
    }

    override fun onTabSelect(isPrimaryFragment: Boolean, tabPosition: Int) {
        super.onTabSelect(isPrimaryFragment, tabPosition)
        // The first selection before loading triggers reload(true).
        if (isLoaded) {
            changeFilterVisibilityStates()
        } else if (!isLoaded) {
            reload(true)
        }
    }

    /**
     * Calls with false are ignored, so only loads requested after first init reach the base class.
     */
    override fun reload(afterFirstInit: Boolean) {
        if (afterFirstInit) {
            super.reload(afterFirstInit)
        }
    }

    override fun onResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Results are handled only when primary and loaded; false reports the result as not
        // consumed.
        return if (isPrimaryFragment && isLoaded) super.onResult(requestCode, resultCode, data) else false
    }

    /**
     * All three must hold for the layout to show: e.g. with the keyboard open, visible is false
     * and it hides even when the filter is on.
     */
    fun stickyLayoutVisibility(animated: Boolean, visible: Boolean = true) {
        (lifecycleActivity as? EntityDetailActivity)?.stickyLayoutVisibility(visible && isPrimaryFragment && enabledFilter, animated)
    }

    fun changeFilterVisibilityStates() {
        setFilterTabIconState(enabledFilter)
        stickyLayoutVisibility(animated = true)
    }

    override fun onResume() {
        super.onResume()
        // An open keyboard, as freshly measured, keeps the sticky layout hidden on resume.
        baseLinearLayoutLayout?.let { layout -> stickyLayoutVisibility(visible = !layout.updateIsKeyboardShown(), animated = false) }
    }

    override fun isAddNewButtonVisible(): Boolean {
        // Visible only with the filter on and the toggle showing custom (value false); with no
        // toggle it is false.
        return if (enabledFilter) {
            profileChangeButton?.value?.not() ?: false
        } else {
            false
        }
    }
}
