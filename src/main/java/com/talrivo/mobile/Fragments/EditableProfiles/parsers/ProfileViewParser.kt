/*
 * Builds the form elements for editing a profile's preview settings, choosing the set by the
 * model's preview type. A feed preview gets a period input, user, unit and application filters, a
 * feed list element, a separator and two switches, while an opportunity preview gets one switch
 * group. Most elements carry a strategy whose getters and setters read and write the model's
 * FeedProfileContent, so edits in the form go straight into the profile content. Elements are
 * registered under string ids so the public lookups can find them through getFieldElement after
 * fillElementsToList has run.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers

import android.content.Context
import com.talrivo.libpipeliner.entity.Client
import com.talrivo.libpipeliner.entity.SalesUnit
import com.talrivo.libpipeliner.profile.editing.content.FeedProfileContent
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.Elements.Filter.FilterFeedApplicationsElement
import com.talrivo.mobile.Elements.Filter.FilterFeedApplicationsStrategy
import com.talrivo.mobile.Elements.Filter.FilterFeedListElement
import com.talrivo.mobile.Elements.Filter.FilterFeedUnitsElement
import com.talrivo.mobile.Elements.Filter.FilterFeedUsersElement
import com.talrivo.mobile.Elements.Filter.FilterFeedUsersStrategy
import com.talrivo.mobile.Elements.Forms.FormElement
import com.talrivo.mobile.Elements.Forms.FormSwitchWithoutDivider
import com.talrivo.mobile.Elements.Forms.Inputs.FormPeriodInput
import com.talrivo.mobile.Elements.Forms.Strategies.SimpleStrategy
import com.talrivo.mobile.Fragments.EditForm.Parsers.FormParseHelperStatic
import com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies.ProfileFeedViewFillStrategy
import com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies.ProfileFilterPeriodFillStrategy
import com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies.ProfileFilterSwitchStrategy
import com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies.ProfileShowOpptiesOutTargetDDStrategy
import com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies.ProfileSimpleStrategy
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.FormEntity
import com.talrivo.mobile.Utils.GetLang

class ProfileViewParser(context: Context) : ProfileParserBase(context) {

    /**
     * Ids under which fillElementsToList registers elements; the lookups below depend on these
     * matching the ids passed to getElement.
     */
    companion object {
        private const val FEED_APPLICATIONS_ID = "FEED_APPLICATIONS"
        private const val FEED_LIST_ID = "FEED_VIEW"
        private const val FEED_UNITS_ID = "FEED_UNITS"
        private const val FEED_USERS_ID = "FEED_USERS"
    }
    /**
     * Nullable result; in an opportunity preview this class adds no element with this id.
     */
    fun getFeedListElement() : FormElement?
    {
        return getFieldElement(FEED_LIST_ID)
    }
    fun getUsersElement() : FormElement?
    {
        return getFieldElement(FEED_USERS_ID)
    }

    /**
     * Builds the users filter strategy, whose dropdownItems property reads and writes the sender
     * clients of the current content.
     */
    private fun getUsersStrategy() : SimpleStrategy
    {
        // Content is resolved lazily on every access so the strategy always sees the current model
        val content = { getModel().content as FeedProfileContent }
        return object : FilterFeedUsersStrategy<Client>(context) {
            /**
             * toList gives the dropdown its own list, so changes reach the content only through
             * the dropdownItems setter.
             */
            override var dropdownItems: List<Client> get() = content().senderClients.toList()

            set(items) {
                // Replaces the content's sender clients with the list chosen in the dropdown.
                content().setSenderClients(items)
            }
        }
    }
    /**
     * Unlike the users and units strategies, the content is read once here, so this strategy keeps
     * the instance that was current when it was created.
     */
    private fun getApplicationsStrategy() : SimpleStrategy
    {
        val content = getModel().content as FeedProfileContent
        return FilterFeedApplicationsStrategy(content,context)
    }
    /**
     * Same pattern as the users strategy, but bound to the content's sender units.
     */
    private fun getSalesUnitStrategy() : SimpleStrategy
    {
        val content = { getModel().content as FeedProfileContent }
        return object : FilterFeedUsersStrategy<SalesUnit>(context) {
            override var dropdownItems: List<SalesUnit> get() = content().senderUnits.toList()

            set(items) {
                content().setSenderUnits(items)
            }
        }

    }

    /**
     * Appends elements in display order and does nothing without a model; the feed branch requires
     * the content to be FeedProfileContent, otherwise the casts in the helper methods throw
     * ClassCastException.
     */
    override fun fillElementsToList() {
        if(model == null) return
        when(model.preview)
        {
            WindowManager.PreviewScreenType.PREVIEW_FEED ->
            {
                // The feed list element takes a plain SimpleStrategy with
                // ProfileFeedViewFillStrategy for its values, rather than one of the dedicated
                // filter strategies.
                val rule:SimpleStrategy = SimpleStrategy(context)
                rule.valueStrategy = ProfileFeedViewFillStrategy()
                elementList.add(getPeriodElement())
                elementList.add(getElement(FilterFeedUsersElement::class.java,"",getUsersStrategy(),
                        FEED_USERS_ID))
                elementList.add(getElement(FilterFeedUnitsElement::class.java,"",
                        getSalesUnitStrategy(), FEED_UNITS_ID))
                elementList.add(getElement(FilterFeedApplicationsElement::class.java,"",
                        getApplicationsStrategy(), FEED_APPLICATIONS_ID))
                elementList.add(getElement(FilterFeedListElement::class.java,"",rule, FEED_LIST_ID))
				// This separator heads the switches added after it.
				FormParseHelperStatic.createSeparator(context, R.string.lng_feed_filter_additional_entities).apply {
                    elementList.add(this)
				}

                elementList.add(getShowOnlyWithDocuments())
                elementList.add(getShowOnlyFavorite())
            }
            // An opportunity preview adds a single switch group under the id OPPTY_OUT_TARGET; any
            // other preview type leaves the list unchanged.
            WindowManager.PreviewScreenType.PREVIEW_OPPTY ->
            {
                elementList.add(getSwitchGroupElement(GetLang.strById(R.string.lng_profile_settings_view_rule),
                        ProfileShowOpptiesOutTargetDDStrategy(context),"OPPTY_OUT_TARGET"))

            }
            else -> {}

        }


    }

    /**
     * The switch reads and writes the favorite flag through lambdas over the content captured when
     * this method runs.
     */
    private fun getShowOnlyFavorite(): FormEntity {
        val content = getModel().content as FeedProfileContent
        var strategy = SimpleStrategy(context)
        strategy.valueStrategy = ProfileFilterSwitchStrategy({ content.showOnlyFavorite() }, {
            content.setShowOnlyFavorite(it)
        })
        val element = getElement(FormSwitchWithoutDivider::class.java,
                GetLang.strById(R.string.lng_detail_show_only_favorite), strategy, "showOnlyFavorite")
        return element
    }

    /**
     * Same pattern as the favorite switch, bound to the attachments flag and registered as
     * onlyWithDocuments.
     */
    private fun getShowOnlyWithDocuments(): FormEntity {
        val content = getModel().content as FeedProfileContent
        var strategy = SimpleStrategy(context)
        strategy.valueStrategy = ProfileFilterSwitchStrategy({content.isShowOnlyWithAttachments},{ content.setShowOnlyWithAttachments(it) })
        val element = getElement(FormSwitchWithoutDivider::class.java,
                GetLang.strById(R.string.lng_feed_filter_show_messages_emails_only_with_documents), strategy, "onlyWithDocuments")
        return element
    }
    /**
     * The period input wraps ProfileFilterPeriodFillStrategy in a ProfileSimpleStrategy and is
     * registered as PERIOD.
     */
    private fun getPeriodElement() : FormEntity
    {
        val element = getElement(FormPeriodInput::class.java, GetLang.strById(R.string.lng_field_period),
                ProfileSimpleStrategy(context, ProfileFilterPeriodFillStrategy()),"PERIOD")
        return element
    }
}
