/*
 * Connects a FilterFeedListElement to the FeedProfileContent being edited by giving the element a
 * FilterFeedListModel. The model's getters read that content and its setters write it. Every
 * setter in the model also sets the shared ProfileTabFragment.hasChanges flag, which is how edits
 * here mark the profile tab as changed. The model is built in setElement after the base class has
 * handled the element, and only when both the element and the content have the expected types.
 * Otherwise setElement returns without setting a model.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies

import com.talrivo.libpipeliner.constants.FeedEmailTypeEnum
import com.talrivo.libpipeliner.metadata.Uuid
import com.talrivo.libpipeliner.profile.editing.content.FeedProfileContent
import com.talrivo.mobile.Elements.Filter.FilterFeedListController
import com.talrivo.mobile.Elements.Filter.FilterFeedListElement
import com.talrivo.mobile.Elements.Filter.FilterFeedListModel
import com.talrivo.mobile.Elements.Forms.FormElement
import com.talrivo.mobile.Fragments.EditableProfiles.ProfileTabFragment
import java.util.EnumSet

class ProfileFeedViewFillStrategy : ProfileFillStrategyBase() {

    /**
     * Each setter of the model below calls this, and the flag lives on ProfileTabFragment rather
     * than on this instance, so the whole tab sees it.
     */
    internal fun setToChanged() {
        ProfileTabFragment.hasChanges = true
    }

    override fun setElement(element: FormElement) {
        // Called before the type checks so the base class still handles elements that are not
        // filter lists.
        super.setElement(element)

        // The parameter is shadowed with the narrowed type. A non-filter element or non-feed
        // content ends setElement here with no model set.
        val element = ((element as? FilterFeedListElement) ?: return)
        val profileContent = (content as? FeedProfileContent) ?: return
        element.setModel(object : FilterFeedListModel {
            override fun isShowAllEmailsChecked(): Boolean {
                return profileContent.showAllEmailTypes()
            }

            // isShowAll takes priority over activityIds: when it is true, the id list is ignored
            // and the content switches to all activity types.
            override fun setActivityTypes(activityIds: List<Uuid>, isShowAll: Boolean) {
                when(isShowAll) {
                    true -> {
                        profileContent.setShowAllActivityTypes()
                    } else -> {
                        profileContent.setShowActivityTypes(activityIds)
                    }
                }

                setToChanged()
            }

            override fun getEmailTypes(): List<FeedEmailTypeEnum> {
                // toList gives the element a separate list, so changing that list does not write
                // into the content.
                return profileContent.emailTypes.toList()
            }

            // Replaces the email selection with exactly the given types, so an empty list selects
            // none.
            override fun setEmailTypes(types: List<FeedEmailTypeEnum>) {
                profileContent.setEmailTypes(types)
                setToChanged()
            }

            override fun isShowAllActivitiesChecked(): Boolean {
                return profileContent.showAllActivityTypes()
            }

            override fun getSelectedActivityTypes(): List<Uuid> {
                return profileContent.showedActivityTypes.toList()
            }

            override fun isShowAllChecked(): Boolean {
                // True only if emails are in show-all mode or the list holds as many types as
                // FeedEmailTypeEnum has values, activities are in show-all mode, and the interface
                // default also returns true. For example, with four enum values, a list of four
                // types counts as all.
                return (profileContent.showAllEmailTypes() || profileContent.emailTypes.size == FeedEmailTypeEnum.values().size) && profileContent.showAllActivityTypes() && super.isShowAllChecked()
            }

            // Unchecking sets both the activity and email selections to empty lists. Checking
            // turns on show-all for both. The interface default runs after the content is updated
            // in either case.
            override fun setShowAllChecked(value: Boolean) {
                if (!value) {
                    profileContent.setShowActivityTypes(emptyList())
                    profileContent.setEmailTypes(emptyList())
                } else {
                    profileContent.setShowAllActivityTypes()
                    profileContent.setShowAllEmailTypes()
                }
                super.setShowAllChecked(value)
                setToChanged()
            }

            override fun setOptionChecked(value: FilterFeedListController.Entity, checked: Boolean) {
                // The tab is flagged before the dispatch. Because the when is a returned
                // expression over the enum, it must cover every Entity constant, so adding a
                // constant requires a new branch here.
                setToChanged()
                return when (value) {
                    FilterFeedListController.Entity.Activity -> profileContent.setShowActivities(checked)
                    FilterFeedListController.Entity.Project -> profileContent.setShowProject(checked)
                    FilterFeedListController.Entity.Quote -> profileContent.setShowQuote(checked)
                    FilterFeedListController.Entity.Account -> profileContent.setShowAccount(checked)
                    FilterFeedListController.Entity.Contact -> profileContent.setShowContact(checked)
                    FilterFeedListController.Entity.Document -> profileContent.setShowDocument(checked)
                    FilterFeedListController.Entity.Email -> profileContent.setShowEmail(checked)
                    FilterFeedListController.Entity.Lead -> profileContent.setShowLead(checked)
                    // Message maps to the content's memo flag, and MassEmails maps to its
                    // mass-email flag. The same pairing is used in checkedOptions.
                    FilterFeedListController.Entity.Message -> profileContent.setShowMemo(checked)
                    FilterFeedListController.Entity.Note -> profileContent.setShowNote(checked)
                    FilterFeedListController.Entity.Opportunity -> profileContent.setShowOpportunity(checked)
                    FilterFeedListController.Entity.MassEmails -> profileContent.setShowMassEmail(checked)
                }
            }

            // Rebuilt from the content on every read. For example, if only isShowLead and
            // isShowNote are true, the result is {Lead, Note}.
            override val checkedOptions: EnumSet<FilterFeedListController.Entity> get() {
                val result = mutableListOf<FilterFeedListController.Entity>()
                if (profileContent.isShowActivities) result.add(FilterFeedListController.Entity.Activity)
                if (profileContent.isShowProject) result.add(FilterFeedListController.Entity.Project)
                if (profileContent.isShowQuote) result.add(FilterFeedListController.Entity.Quote)
                if (profileContent.isShowAccount) result.add(FilterFeedListController.Entity.Account)
                if (profileContent.isShowContact) result.add(FilterFeedListController.Entity.Contact)
                if (profileContent.isShowDocument) result.add(FilterFeedListController.Entity.Document)
                if (profileContent.isShowEmail) result.add(FilterFeedListController.Entity.Email)
                if (profileContent.isShowLead) result.add(FilterFeedListController.Entity.Lead)
                if (profileContent.isShowMemo) result.add(FilterFeedListController.Entity.Message)
                if (profileContent.isShowNote) result.add(FilterFeedListController.Entity.Note)
                if (profileContent.isShowOpportunity) result.add(FilterFeedListController.Entity.Opportunity)
                if (profileContent.isShowMassEmail) result.add(FilterFeedListController.Entity.MassEmails)
                // EnumSet.copyOf throws on an empty collection because it cannot infer the enum
                // type, so the empty case uses noneOf with the class given explicitly.
                return if (result.isNotEmpty()) {
                    EnumSet.copyOf(result)
                } else {
                    EnumSet.noneOf(FilterFeedListController.Entity::class.java)
                }
            }

        })
    }
}
