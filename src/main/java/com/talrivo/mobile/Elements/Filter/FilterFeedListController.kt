/*
 * Builds the feed filter panel (a group title, a show-all switch, a divider and one switch per
 * Entity) and keeps it in step with a FilterFeedListModel. Each toggle writes to the model and
 * then calls refresh, which reads the available and checked options back from the model to set
 * every switch's checked state and visibility. The Activity and Email switches also open lookup
 * screens, whose results return through onActivityResult, update the model and refresh. setModel
 * must run before any listener fires or refresh is called, because model is lateinit.
 */
package com.talrivo.mobile.Elements.Filter

import android.content.Intent
import android.view.View
import com.talrivo.libpipeliner.constants.FeedEmailTypeEnum
import com.talrivo.libpipeliner.metadata.Uuid
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.Elements.Dividers.DividerDarkBottom
import com.talrivo.mobile.Elements.Forms.AbstractSwitchView
import com.talrivo.mobile.Elements.Forms.AdvancedSwitchWithText
import com.talrivo.mobile.Elements.Forms.Group
import com.talrivo.mobile.Elements.SwitchWithDiv
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.AnimatorHelper
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.Utility

class FilterFeedListController(val builder: FilterViewBuilder) : ViewController {

    /**
     * Reading this before setModel throws UninitializedPropertyAccessException, which covers every
     * listener and refresh.
     */
    private lateinit var model: FilterFeedListModel

    private val title: Group
    private val showAll: SwitchWithDiv
    /**
     * Kept in Entity declaration order; refresh pairs switches[i] with Entity.values()[i], so the
     * two orders must stay the same.
     */
    private val switches: List<AbstractSwitchView>
    private val divider: DividerDarkBottom
    private val animator: AnimatorHelper
    private val activitySwitch: AdvancedSwitchWithText
    private val emailSwitch: AdvancedSwitchWithText

    init {
        title = builder.createGroup(R.string.lng_feed_filter_customize_feed)
        showAll = builder.createSwitch(R.string.lng_feed_filter_show_all)
        divider = builder.createDivider()
        animator = AnimatorHelper()

        // Filled in Entity order, so Activity lands at index 0 and Email at index 1.
        val advancedSwitches = ArrayList<AdvancedSwitchWithText>()
        switches = Entity.values().map { entity ->
            val switch: AbstractSwitchView = if (entity.isAdvanced) {
                // Starts with an empty second text; refresh fills it in.
                builder.createAdvancedSwitch(entity.titleRes, "")
            } else {
                builder.createSwitch(entity.titleRes)
            }
            if (switch is AdvancedSwitchWithText) {
                advancedSwitches.add(switch)
            }

            // After the model changes, refresh(true) re-derives all switches and the show-all
            // state, so with the default isShowAllChecked, checking the last option also turns
            // show-all on.
            switch.setOnCheckedChangeListenerKt { _, value ->
                model.setOptionChecked(entity, value)
                refresh(true)
            }
            switch
        }
        // Relies on isAdvanced covering exactly Activity and Email, in that declaration order.
        activitySwitch = advancedSwitches[0]
        emailSwitch = advancedSwitches[1]

        // The model checks or unchecks every available option; refresh then hides the entity
        // switches and the divider while show-all is on.
        showAll.setOnCheckedChangeListenerKt { _, value ->
            model.setShowAllChecked(value)
            refresh(true)
        }

        // The choice made in this lookup comes back through onActivityResult.
        activitySwitch.setOnClickListener {
            showCustomActivitiesPicker()
        }

        emailSwitch.setOnClickListener {
            showEmailPicker()
        }
    }

    fun setModel(model: FilterFeedListModel) {
        this.model = model
        refresh(false)
    }

    /**
     * Tries the activity-types payload first and then the email-types payload; the first one that
     * casts updates the model and refreshes without animation. Returning false means neither
     * payload was present.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Without a result bundle there is nothing to apply; the result counts as handled.
        val extras = data?.extras ?: return true

        val activityModel = extras.getSerializable("FeedActivityTypesLookupFragmentData") as? FeedLookupModel<String>
        activityModel?.let {
            // Ids arrive as strings and are wrapped in Uuid; the lookup's own show-all flag goes
            // to the model with them.
            val ids = it.ids.map { Uuid(it) }
            model.setActivityTypes(ids, activityModel.showAll)
            refresh(false)
            return true
        }

        val emailModel = extras.getSerializable("FeedEmailTypesLookupFragmentData") as? FeedLookupModel<FeedEmailTypeEnum>
        emailModel?.let {
            model.setEmailTypes(it.ids)
            refresh(false)
            return true
        }

        return false
    }

    private fun showCustomActivitiesPicker() {
        val activity = Utility.scanForContextActivity(builder.context)
        // The builder's context must resolve to an activity, because the result is
        // force-unwrapped.
        WindowManager.showFeedActivityLookup(activity!!, model)
    }

    private fun showEmailPicker() {
        val activity = Utility.scanForContextActivity(builder.context)
        WindowManager.showFeedEmailStatusesLookup(activity!!, model)
    }

    /**
     * This is also the display order: title, show-all, divider, then the entity switches.
     */
    override val views: List<View> get() = listOf(title, showAll, divider) + switches

    /**
     * With show-all on, isVisible is false for every entry, so all entity switches and the divider
     * hide. With it off and Message missing from availableOptions, only Message hides. The checked
     * state is set without listeners, so refresh never re-enters the toggle handlers.
     */
    fun refresh(animated: Boolean) {
        // value_1 when all activity types are shown, value_2 otherwise.
        val switchActivitiesValue = GetLang.strById(
                if (model.isShowAllActivitiesChecked())
                    R.string.lng_switch_activities_value_1
                else
                    R.string.lng_switch_activities_value_2
        )
        activitySwitch.setSecondText(switchActivitiesValue)
        // The email row's second text is fixed and does not depend on the selection.
        val switchEmailValue = GetLang.strById(R.string.lng_detail_email_statuses)
        emailSwitch.setSecondText(switchEmailValue)

        val availableOptions = model.availableOptions
        val checkedOptions = model.checkedOptions
        val entites = Entity.values()
        val showAll = model.isShowAllChecked()
        // The show-all row's current width is used as the animation width for every visibility
        // change.
        val width = this.showAll.width

        for (i in switches.indices) {
            val switch: AbstractSwitchView = switches[i]
            val entity: Entity = entites[i]
            val isAvailable: Boolean = availableOptions.contains(entity)
            val isVisible: Boolean = !showAll && isAvailable
            val isChecked: Boolean = checkedOptions.contains(entity)
            animator.setVisible(switch, isVisible, animated, width)
            switch.setCheckedWithoutListener(isChecked)
        }

        this.showAll.setCheckedWithoutListener(showAll)
        animator.setVisible(divider, !showAll, animated, width)
    }

    enum class Entity(val titleRes: Int) {
        Activity(R.string.lng_entity_plural_Activity_other),
        Account(R.string.lng_entity_plural_Account_other),
        Contact(R.string.lng_entity_plural_Contact_other),
        Lead(R.string.lng_entity_plural_Lead_other),
        Opportunity(R.string.lng_entity_plural_Opportunity_other),
        Project(R.string.lng_entity_plural_Project_other),
        Message(R.string.lng_entity_plural_Message_other),
        Document(R.string.lng_entity_plural_Document_other),
        Note(R.string.lng_entity_plural_Note_other),
        Quote(R.string.lng_entity_plural_Quote_other),
        MassEmails(R.string.lng_detail_mass_emails),
        Email(R.string.lng_entity_plural_Email_other);

        /**
         * Only these two entries get the two-line switch and a lookup picker.
         */
        val isAdvanced get() = (this == Activity) || (this == Email)
    }
}
