/*
 * Builds the feed tab's filter screen out of period, users and feed-list controllers plus three
 * switches, and keeps one FeedTabFilterData in sync with them. getFilterViews creates the
 * controllers and views. bindView then loads the filter and gives each controller an anonymous
 * model that writes into that same filter object and saves it after each change. Activity results
 * from the host activity are passed to the controllers. getFilterViews must run before bindView or
 * before any activity result arrives, because the lateinit fields are only assigned there.
 */
package com.talrivo.mobile.Fragments.FilterFragments

import android.content.Context
import android.view.View
import com.talrivo.libpipeliner.constants.FeedEmailTypeEnum
import com.talrivo.libpipeliner.entity.Application
import com.talrivo.libpipeliner.entity.Client
import com.talrivo.libpipeliner.entity.Memo
import com.talrivo.libpipeliner.entity.SalesUnit
import com.talrivo.libpipeliner.metadata.Uuid
import com.talrivo.libpipeliner.profile.editing.ProfilePeriodValue
import com.talrivo.libpipeliner.profile.tabFilter.FeedTabFilterData
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.DataModels.Filters.ITabFilter
import com.talrivo.mobile.Elements.Filter.FilterFeedListController
import com.talrivo.mobile.Elements.Filter.FilterFeedListModel
import com.talrivo.mobile.Elements.Filter.FilterFeedPeriodController
import com.talrivo.mobile.Elements.Filter.FilterFeedPeriodModel
import com.talrivo.mobile.Elements.Filter.FilterFeedUsersController
import com.talrivo.mobile.Elements.Filter.FilterFeedUsersModel
import com.talrivo.mobile.Elements.Forms.Group
import com.talrivo.mobile.Elements.SwitchWithDiv
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.getContextNn
import java.util.EnumSet

class FeedTabFilterFragment : TabFilterFragment() {

	/**
	 * Calls loadFilter on every access and casts the result, so any other filter type throws
	 * ClassCastException. bindView reads it once into a local so that all models and listeners
	 * share one instance.
	 */
	private val feedFilter get() = loadFilter() as FeedTabFilterData

	/**
	 * Assigned only in getFilterViews. Reading any of these lateinit fields earlier throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var periodController: FilterFeedPeriodController
	private lateinit var usersController: FilterFeedUsersController
	private lateinit var feedListController: FilterFeedListController
	private lateinit var additionalEntitiesGroup: Group
	private lateinit var showRelatedMessages: SwitchWithDiv
	private lateinit var showOnlyWithDocuments: SwitchWithDiv
	private lateinit var showOnlyFavorite: SwitchWithDiv

	override fun onAttach(context: Context) {
		super.onAttach(context)
		(lifecycleActivity as BaseActivity).addActivityResultListeners { requestCode, resultCode, data ->
			usersController.onActivityResult(requestCode, resultCode, data)
					|| feedListController.onActivityResult(requestCode, resultCode, data)
					|| periodController.onActivityResult(requestCode, resultCode, data)
		}
	}

	override fun getRelationClass() = Memo::class.java
	override fun getSelectOwnerScreen() = WindowManager.LookupScreenType.FEED_SELECT_OWNER
	override fun showOwnerSelect() = false
	override fun getFilterViews(): Array<View> {
		periodController = FilterFeedPeriodController(viewBuilder)
		usersController = FilterFeedUsersController(viewBuilder)
		feedListController = FilterFeedListController(viewBuilder)
		additionalEntitiesGroup = viewBuilder.createGroup(R.string.lng_feed_filter_additional_entities)
		showRelatedMessages = viewBuilder.createSwitch(R.string.lng_detail_related_messages)
		showOnlyWithDocuments = viewBuilder.createSwitch(R.string.lng_feed_filter_show_messages_emails_only_with_documents)
		showOnlyFavorite = viewBuilder.createSwitch(R.string.lng_detail_show_only_favorite)
		// The array order is the on-screen order: period views, user views, feed-list views, the
		// additional-entities group, then the three switches.
		return arrayOf(
			*periodController.views.toTypedArray(),
			*usersController.views.toTypedArray(),
			*feedListController.views.toTypedArray(),
			additionalEntitiesGroup,
			showRelatedMessages,
			showOnlyWithDocuments,
			showOnlyFavorite
		)
	}

	/**
	 * Adapts the filter's boolean flags and lists to the controller's Entity enum. Each setter
	 * writes into the filter and then calls onUpdate, which saves.
	 */
	private fun createFeedListModel(filter: FeedTabFilterData, onUpdate: () -> Unit): FilterFeedListModel {
		return object : FilterFeedListModel {
			/**
			 * While true, setOptionChecked skips onUpdate, so one batch of toggles ends in a
			 * single save.
			 */
			private var multipleUpdates: Boolean = false

			override fun getEmailTypes() = filter.showEmailTypes

			override fun setEmailTypes(types: List<FeedEmailTypeEnum>) {
				filter.showEmailTypes = types
				onUpdate()
			}

			override fun isShowAllActivitiesChecked() = filter.showAllActivityTypes
			override fun getSelectedActivityTypes() = filter.showActivityIds

			override fun setActivityTypes(activityIds: List<Uuid>, isShowAll: Boolean) {
				filter.showAllActivityTypes = isShowAll
				filter.showActivityIds = activityIds
				onUpdate()
			}

			/**
			 * Always false. The real "show all" state comes from isShowAllChecked below.
			 */
			override fun isShowAllEmailsChecked() = false // handled manually in isShowAllChecked

			/**
			 * Example: if only showActivities and showEmail are true, the result is {Activity,
			 * Email}. The noneOf branch exists because EnumSet.copyOf throws
			 * IllegalArgumentException on an empty collection.
			 */
			override val checkedOptions: EnumSet<FilterFeedListController.Entity> get() {
				val list: MutableList<FilterFeedListController.Entity> = arrayListOf()
				if (filter.showActivities) list += FilterFeedListController.Entity.Activity
				if (filter.showProject) list += FilterFeedListController.Entity.Project
				if (filter.showQuote) list += FilterFeedListController.Entity.Quote
				if (filter.showAccount) list += FilterFeedListController.Entity.Account
				if (filter.showContact) list += FilterFeedListController.Entity.Contact
				if (filter.showDocument) list += FilterFeedListController.Entity.Document
				if (filter.showEmail) list += FilterFeedListController.Entity.Email
				if (filter.showLead) list += FilterFeedListController.Entity.Lead
				if (filter.showMemo) list += FilterFeedListController.Entity.Message
				if (filter.showNote) list += FilterFeedListController.Entity.Note
				if (filter.showOpportunity) list += FilterFeedListController.Entity.Opportunity
				if (filter.showMassEmail) list += FilterFeedListController.Entity.MassEmails
				return if (list.isNotEmpty()) {
					EnumSet.copyOf(list)
				} else {
					EnumSet.noneOf(FilterFeedListController.Entity::class.java)
				}
			}

			override fun setOptionChecked(value: FilterFeedListController.Entity, checked: Boolean) {
				// Entity values not listed fall into the empty else branch and change no flag.
				// onUpdate still runs afterwards.
				when (value) {
					FilterFeedListController.Entity.Activity -> filter.showActivities = checked
					FilterFeedListController.Entity.Account -> filter.showAccount = checked
					FilterFeedListController.Entity.Contact -> filter.showContact = checked
					FilterFeedListController.Entity.Document -> filter.showDocument = checked
					FilterFeedListController.Entity.Email -> filter.showEmail = checked
					FilterFeedListController.Entity.Lead -> filter.showLead = checked
					FilterFeedListController.Entity.Message -> filter.showMemo = checked
					FilterFeedListController.Entity.Note -> filter.showNote = checked
					FilterFeedListController.Entity.Opportunity -> filter.showOpportunity = checked
					FilterFeedListController.Entity.Project -> filter.showProject = checked
					FilterFeedListController.Entity.Quote -> filter.showQuote = checked
					FilterFeedListController.Entity.MassEmails -> filter.showMassEmail = checked
					else -> {}
				}
				if (!multipleUpdates) {
					onUpdate()
				}
			}

			/**
			 * All three checks must pass: the email-type count equals the number of
			 * FeedEmailTypeEnum values, all activity types are on, and the default check passes.
			 * One missing email type makes the counts differ and gives false.
			 */
			override fun isShowAllChecked() =
				filter.showEmailTypes.size == FeedEmailTypeEnum.values().size && filter.showAllActivityTypes && super.isShowAllChecked()

			/**
			 * Clears the explicit activity ids whether value is true or false. True selects every
			 * email type and false selects none.
			 */
			override fun setShowAllChecked(value: Boolean) {
				filter.showActivityIds = emptyList()
				filter.showAllActivityTypes = value
				filter.showEmailTypes = if (value) FeedEmailTypeEnum.values().toList() else emptyList()

				// suppress per-option updates while the default implementation toggles every option
				multipleUpdates = true
				super.setShowAllChecked(value)
				multipleUpdates = false
				// This single save covers all the option changes made while multipleUpdates was
				// set.
				onUpdate()
			}
		}
	}

	/**
	 * Reads and writes only filter.periodValue, and saves after each write.
	 */
	private fun createFeedPeriodModel(filter: FeedTabFilterData, onUpdate: () -> Unit): FilterFeedPeriodModel {
		return object : FilterFeedPeriodModel(getContextNn()) {
			override val profilePeriodValue get() = filter.periodValue
			override fun saveDatePeriod(value: ProfilePeriodValue) {
				filter.periodValue = value
				onUpdate()
			}
		}
	}

	/**
	 * Each of the three lists is read straight from the filter, and each assignment writes it back
	 * and saves at once.
	 */
	private fun createUsersModel(filter: FeedTabFilterData, onUpdate: () -> Unit): FilterFeedUsersModel {
		return object : FilterFeedUsersModel {
			override var users: List<Client> get() = filter.senderClients
			set(users) {
				filter.senderClients = users
				onUpdate()
			}

			override var units: List<SalesUnit> get() = filter.senderUnits
			set(units) {
				filter.senderUnits = units
				onUpdate()
			}

			override var applications: List<Application> get() = filter.applications
			set(apps) {
				filter.applications = apps
				onUpdate()
			}
		}
	}

	override fun bindView() {
		// Old listeners are removed first so that the setChecked calls below do not fire them,
		// including listeners still tied to a previously bound filter object.
		clearSwitchCheckChangeListeners(arrayOf(showRelatedMessages, showOnlyWithDocuments, showOnlyFavorite))
		val filter = feedFilter
		// The closure captures this local filter, so every model saves the same instance it edits.
		val saveNow = { saveFilter(filter) }
		feedListController.setModel(createFeedListModel(filter, saveNow))
		periodController.setModel(createFeedPeriodModel(filter, saveNow))
		usersController.setModel(createUsersModel(filter, saveNow))

		showRelatedMessages.setChecked(filter.showRelated)
		showOnlyWithDocuments.setChecked(filter.showOnlyWithAttachments)
		showOnlyFavorite.setChecked(filter.showOnlyFavorite)

		// Listeners are attached only after the initial setChecked calls, so loading the saved
		// state triggers no save.
		showRelatedMessages.setOnCheckedChangeListenerKt { _, isChecked ->
			filter.showRelated = isChecked
			saveFilter(filter)
		}
		showOnlyWithDocuments.setOnCheckedChangeListenerKt { _, isChecked ->
			filter.showOnlyWithAttachments = isChecked
			saveFilter(filter)
		}
		showOnlyFavorite.setOnCheckedChangeListenerKt { _, isChecked ->
			filter.showOnlyFavorite = isChecked
			saveFilter(filter)
		}
	}

	/**
	 * Casting to ITabFilter picks the other overload, so this call does not call itself.
	 */
	private fun saveFilter(filter: FeedTabFilterData) {
		saveFilter(filter as ITabFilter)
	}
}
