/*
 * Builds a flip card that shows navigator targets on the front and a target-goal setting on the
 * back, for the model's active profile. loadData must run before either bind method: it casts the
 * active profile, chooses the settings content and collects one TargetData per calculation type
 * except Unweighted, which is kept apart so every page can be configured against it. The front
 * binds one fixed-height page per collected target, opened at the profile's selected type. Leaving
 * the back card saves a changed goal through setSettingsChanges, and settingChangesLoadData
 * flushes and reloads.
 */
package com.talrivo.mobile.Fragments.Navigator.Strategies

import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import com.talrivo.libpipeliner.entity.Profile
import com.talrivo.libpipeliner.entity.TargetCalculationType
import com.talrivo.libpipeliner.profile.editing.content.NavigatorProfileContent
import com.talrivo.libpipeliner.services.domain.navigator.target.TargetData
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Elements.Navigator.NavigatorTargetWidgetSettings
import com.talrivo.mobile.Elements.Navigator.NavigatorTargetWidgetSettings.Content
import com.talrivo.mobile.Elements.Navigator.NavigatorTargetWidgetSettings.Content.Empty
import com.talrivo.mobile.Fragments.Navigator.NavigatorManageItem
import com.talrivo.mobile.Fragments.Navigator.NavigatorPreviewModel
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Navigator.NavigatorPageView
import com.talrivo.mobile.UI.Navigator.NavigatorTargetsPage
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.Utils.localization.isEditable

class NavigatorTargetsOverviewBindStrategy(context: Context, item: NavigatorManageItem, model: NavigatorPreviewModel):
        NavigatorFlipCardBindStrategy<NavigatorPageView, NavigatorTargetWidgetSettings>(context, item, model) {

    private lateinit var profile: Profile
    private lateinit var profileContent: NavigatorProfileContent
    private lateinit var settingsContent: NavigatorTargetWidgetSettings.Content

    /**
     * Null until loadData runs; bindFrontView then falls back to an empty page list.
     */
    private var targetData: List<TargetData>? = null
    private var selectedTargetData: TargetData? = null
    private var unweightedTargetData: TargetData? = null

    /**
     * Goal value last loaded or committed, so an unchanged goal is never committed again.
     */
    private var savedTargetGoal: Double = 0.0

    override fun loadData() {
        // Throws if the active profile has no entity, or if the entity or its content has another
        // type.
        with ((model.activeProfile.entity!! as Profile).apply { profile = this }.content as NavigatorProfileContent) {
            profileContent = this
            savedTargetGoal = targetGoal
        }

        val global = Initializer.getInstance().globalModel
        // A hard-coded profile always gets the default-profile message, even when the user could
        // edit it; only an editable, non-hard-coded profile gets an editable goal.
        settingsContent = when (profile.isHardCoded) {
            true -> Empty(R.string.lng_navigator_target_cannot_set_default_profile)
            else -> when (profile.isEditable(global.loggedClient)) {
                true -> Content.TargetGoal(profileContent.targetGoal)
                else -> Empty(R.string.lng_navigator_target_cannot_set_shared_profile)
            }
        }

        val navigatorManager = global.navigatorManager
        selectedTargetData = navigatorManager.getTargetData(profile)
        unweightedTargetData = navigatorManager.getTargetData(profile, TargetCalculationType.Unweighted)
        // mapNotNull here only drops Unweighted, so targets follow the enum order of the other
        // types.
        targetData = TargetCalculationType.values().mapNotNull {
            when (it) {
                TargetCalculationType.Unweighted -> null
                else -> navigatorManager.getTargetData(profile, it).apply { currency.symbol }

            }
        }
    }

    override fun bindFrontView(view: NavigatorPageView) {
        val targets = targetData
        val selectedTarget = selectedTargetData
        val unweightedTarget = unweightedTargetData
        // If any of the three is missing, the view is configured with no pages at index 0.
        if (targets != null && selectedTarget != null && unweightedTarget != null) {
            // indexOfFirst gives -1 when the selected type is absent, for example if it is
            // Unweighted; this clamps it to the first page.
            val selectedIndex = targets.indexOfFirst { it.calculationType == selectedTarget.calculationType }
                    .coerceAtLeast(0)

            val pages = targets.map {
                FrameLayout(context).apply {
                    val page = NavigatorTargetsPage(it.calculationType, context)
                    page.configure(it, unweightedTarget)
                    // Each page sits in a FrameLayout of full width and 216 dp height.
                    addView(page, FrameLayout.LayoutParams(MATCH_PARENT, Utility.dpToPixels(216)))
                }
            }

            view.configure(selectedIndex, pages.toTypedArray())
        }
        else view.configure(0, emptyArray())
    }

    override fun bindBackView(view: NavigatorTargetWidgetSettings) {
        super.bindBackView(view)
        view.configure(settingsContent)
    }

    override fun onBackPressed(view: NavigatorTargetWidgetSettings, onComplete: () -> Unit) {
        // Hides the keyboard before the goal is read and saved; onComplete runs only from the
        // onSettingsChanged callback.
        Utility.hideKeyboard(view)
        onSettingsChanged(view, true) {
            onComplete.invoke()
        }
    }

    override fun setSettingsChanges(view: NavigatorTargetWidgetSettings) {
        // Nothing is saved for Empty content, so a hard-coded or shared profile is never changed.
        when (settingsContent) {
            is Content.TargetGoal -> {
                if (savedTargetGoal != view.getTargetGoal()) {
                    savedTargetGoal = view.getTargetGoal()
                    profileContent.targetGoal = savedTargetGoal
                    profileContent.commit()
                }
            }
            is Empty -> {}
        }
    }

    override fun settingChangesLoadData() {
        // Flushes the global entity manager before loadData re-reads the profile, goal and target
        // data.
        Initializer.getInstance().globalModel.entityManager.flush()
        loadData()
    }

    override fun canRemoveBackCardMinimumHeight() = true
}
