/*
 * Binds one feed card from a FeedStandardBind and routes taps on the card's inner controls.
 * bindView runs the parent binding first, then fills the header, owner status, count buttons and
 * title, and adds email details, info rows, date and status only when the bind has a full card.
 * Inner controls set clickAction and then call performClick on the card view, so the card click
 * happens with the requested action already stored. Entities are looked up through the GlobalModel
 * taken from Initializer on each access, and the email tracking popup is kept in a field so
 * dismissPopups can close it.
 */
package com.talrivo.mobile.Adapters.ViewHolders

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.talrivo.libpipeliner.SqliteSyncException
import com.talrivo.libpipeliner.entity.CloudObject
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Activities.TextMessagingActivity
import com.talrivo.mobile.Adapters.Items.DocumentItem
import com.talrivo.mobile.Core.GlobalModel
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.DataModels.Preview.Sort.Feed.FeedStandardBind
import com.talrivo.mobile.Elements.Dialogs.InfoDialogBuilder
import com.talrivo.mobile.FeedConfig
import com.talrivo.mobile.Fragments.Documents.DocumentHandler
import com.talrivo.mobile.Fragments.Documents.DownloadHandler
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Feed.FeedCardView
import com.talrivo.mobile.UI.Feed.FeedEmailTrackingWindow
import com.talrivo.mobile.UI.Feed.FeedOwnerStatusView
import com.talrivo.mobile.Utils.EntityType
import com.talrivo.mobile.Utils.FileUtilsKt
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.IntentActionHelper
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.Utils.localization.recycleViews
import kotlinx.coroutines.CoroutineScope

/**
 * Holds one feed card; fragmentInterface is used to show the sync dialog whenever a tapped entity
 * cannot be opened.
 */
open class FeedPreviewViewHolder(parent: ViewGroup, bindingType: Int, val fragmentInterface: FeedFragmentInterface) :
        FeedPreviewViewHolderJava(parent, bindingType) {

    /**
     * What a tap on a card button asks for; DoNothing is the value clickAction is reset to on each
     * bind and after a linked entity is opened.
     */
    enum class Action {
        DoNothing, OpenComments, OpenWatchers, AddComment, OpenDocuments
    }

    /**
     * Each button holds its icon, a plurals resource for a positive count, a string for a zero
     * count, and the Action it triggers. Attendees shares its icon and action with Watchers, and
     * Attachments shares them with Documents.
     */
    enum class Button(val iconId: Int, val pluralsId: Int, val emptyId: Int, val action: Action) {
        Comments(R.drawable.icon_comments_feed_lightgray, R.plurals.lng_feed_listing_comment, R.string.lng_feed_no_comments, Action.OpenComments),
        Watchers(R.drawable.icon_sharing_feed_lightgray, R.plurals.lng_feed_listing_watcher, R.string.lng_feed_no_watchers, Action.OpenWatchers),
        Attendees(R.drawable.icon_sharing_feed_lightgray, R.plurals.lng_feed_listing_attendee, R.string.lng_feed_no_attendees, Action.OpenWatchers),
        Documents(R.drawable.icon_documents_feed_lightgray, R.plurals.lng_feed_listing_document, R.string.lng_feed_no_docs, Action.OpenDocuments),
        Attachments(R.drawable.icon_documents_feed_lightgray, R.plurals.lng_feed_listing_attachment, R.string.lng_feed_no_attachments, Action.OpenDocuments);
    }

    /**
     * Kind of an info row, with the icon and title shown beside it; bindExtendedInfo makes Phone
     * and Email values tappable and gives Ranking a percent sign and a drawable.
     */
    enum class Info(@DrawableRes val iconId: Int, @StringRes val titleId: Int) {
        SalesUnit(R.drawable.icon_salesunit_gray, R.string.lng_field_unit_id),
        Owner(R.drawable.icon_contacts_gray, R.string.lng_field_client_id),
        Phone(R.drawable.icon_call_small_gray, R.string.lng_feed_phone),
        Email(R.drawable.icon_email_small_gray, R.string.lng_email),
        DaysInQueue(R.drawable.icon_velocity_small_gray, R.string.lng_lead_age_days),
        Velocity(R.drawable.icon_velocity_small_gray, R.string.lng_feed_velocity),
        Ranking(R.drawable.icon_ranking_small_gray, R.string.lng_field_ranking)
    }

    /**
     * What the card click should do: OpenDetail carries a button Action, and OpenLinkedEntity
     * carries the entity to open.
     */
    sealed class ClickAction {
        class OpenDetail(val action: Action) : ClickAction()
        class OpenLinkedEntity(val entity: AbstractEntity) : ClickAction()
    }

    /**
     * Set only when the tracking popup is shown; it is cleared on each extended bind and by
     * dismissPopups.
     */
    var emailTrackingPopupWindow: FeedEmailTrackingWindow? = null
    /**
     * Lazy, so the view lookup runs once, on first use.
     */
    private val emailTrackingButton by lazy { view.findViewById<ImageButton>(R.id.emailTrackingButton) }
    /**
     * Resolved once at construction and used as the tint for the locked tracking button.
     */
    private val blueColor = ContextCompat.getColor(parent.context, R.color.colorPrimary300)

    /**
     * Written just before performClick so the card click can tell which control caused it.
     */
    var clickAction: ClickAction = ClickAction.OpenDetail(Action.DoNothing)

    /**
     * Read through Initializer on every access, so no GlobalModel is held by the holder.
     */
    private val gm: GlobalModel
        get() = Initializer.getInstance().globalModel

    private fun bindButtons(view: FeedCardView, buttons: Map<Button, Int>) {
        // Walks the enum rather than the map, so buttons appear in declaration order and buttons
        // missing from the map are skipped. A count of 3 gives the plural text for 3, and a count
        // of 0 or less gives the empty text.
        Button.values().forEach { button ->
            buttons[button]?.let { count ->
                val text = when {
                    count <= 0 -> GetLang.strById(button.emptyId)
                    else -> context.resources.getQuantityString(button.pluralsId, count, count)
                }
                // The button's action stays in clickAction after the click until the next bind
                // resets it.
                view.buttonsView.addButton(button.iconId, text, onClick = {
                    clickAction = ClickAction.OpenDetail(button.action)
                    view.performClick()
                })
            }
        }
    }

    /**
     * Returns null when the binding is not a FeedStandardBind or its type is not an
     * AbstractEntityType. The return inside let leaves the whole function.
     */
    fun getEntity(): DisplayableItem? {
        return (binding as? FeedStandardBind)?.let { item ->
            val id = item.detailEntityId
            val type = item.entityType.type
            if (type is EntityType.AbstractEntityType) {
                return type.getEntity(gm.entityManager, id) as DisplayableItem?
            }
            return null
        }
    }

    /**
     * @return true if special handling is used
     */
    fun getEntityAsync(coroutineScope: CoroutineScope, onFinished: (DisplayableItem?) -> Unit): Boolean {
        // Text messages open the conversation only when an id exists but still return true. Emails
        // load asynchronously and hand the result to onFinished. Every other case returns false
        // without calling onFinished.
        return (binding as? FeedStandardBind)?.let { item ->
            if (item.entityType.type is EntityType.TextMessage) {
                val id = item.textMessageConversationId
                if (id != null) TextMessagingActivity.launch(context as AppCompatActivity, conversationId = id)
                true
            } else if (item.entityType.type is EntityType.Email) {
                EntityType.Email.getEmailWithProgress(coroutineScope, gm.serviceContainer.feedRepository, item.detailEntityId, context) { onFinished(it) }
                true
            } else {
                false
            }
        } ?: false
    }

    /**
     * A null entity, like the foreground sync flag, leads to the sync dialog.
     */
    private fun openEntity(entity: AbstractEntity?) {
        if (entity != null && !FeedConfig.SHOW_FOREGROUND_SYNC) {
            clickAction = ClickAction.OpenLinkedEntity(entity)
            view.performClick()
            // Reset right after the click so a later plain tap on the card does not reopen the
            // linked entity.
            clickAction = ClickAction.OpenDetail(Action.DoNothing)
        } else {
            fragmentInterface.showSyncDialog()
        }
    }

    /**
     * Clears recycled views and clickAction before adding anything, so a reused holder carries
     * nothing over from its previous item.
     */
    private fun bindBasicInfo(binding: FeedStandardBind, hasFullCard: Boolean) {
        view.recycleViews()
        clickAction = ClickAction.OpenDetail(Action.DoNothing)

        // Debug text is shown only when the config flag is on, and null values are included only
        // when their own flag is on.
        if (FeedConfig.SHOW_CARD_INFO) {
            view.setDebugInfo(binding.getDebugInfo(FeedConfig.SHOW_CARD_NULL_VALUES))
        }

        val loggedClientId = gm.loggedClientId
        val serviceContainer = gm.serviceContainer

        view.headerView.configure(binding.entityType, binding.modified)

        // The link callback maps the entity's simple name to a type; only AbstractEntityType links
        // are opened, and other types ignore the tap.
        val linked = FeedOwnerStatusView.Linked.fromStandardBind(binding) {
            val type = EntityType.fromSimpleName(it.entity)
            if (type is EntityType.AbstractEntityType) {
                openEntity(type.getEntity(gm.entityManager, it.id))
            }
        }
        val actorSenderData = binding.actorSenderData
        // The sender picture is looked up by URL, and the placeholder id is passed along with it.
        val senderImage = serviceContainer.documentManager.getPictureByUrl(actorSenderData.pictureUrl)
        view.ownerStatusView.configure(senderImage, actorSenderData.placeholderId, binding.getEventText(loggedClientId), linked)
        binding.buttons?.let { bindButtons(view, it) }

        val entityName = binding.getEntityName()
        // Documents get a file-name icon and no subtitle. A title tap downloads and opens the file
        // only when the entity is a CloudObject and the context is a BaseActivity; otherwise it
        // shows the sync dialog, or does nothing when only the activity check fails.
        if (binding.isDocument()) {
            val icon = FileUtilsKt.getDocumentIconRes(entityName, true)
            view.titleView.configure(entityName, null, icon, titleClickListener = {
                val entity = getEntity() as? CloudObject
                val activity = context as? BaseActivity
                if (entity == null || FeedConfig.SHOW_FOREGROUND_SYNC) {
                    fragmentInterface.showSyncDialog()
                } else if (activity != null) {
                    val handler = DocumentHandler(activity, null, false)
                    handler.downloadDocumentAndPerformAction(DocumentItem(entity), DownloadHandler.Action.OpenFile)
                }
            })
        } else {
            // The currency symbol is passed as a lambda, so it is read only if the subtitle needs
            // it. The subtitle is clickable only when getSubtitleEntity returns a link.
            view.titleView.configure(
                    entityName,
                    binding.getSubtitle(currencySymbol = { gm.baseCurrency.symbol }),
                    subtitleClickListener = binding.getSubtitleEntity()?.let { link ->
                        {
                            if (link.type is EntityType.AbstractEntityType) {
                                openEntity(link.type.getEntity(gm.entityManager, link.uuid))
                            }
                        }
                    }
            )
        }
    }

    fun dismissPopups() {
        // A popup that is no longer showing is neither dismissed nor cleared.
        emailTrackingPopupWindow?.let {
            if (it.isShowing) {
                emailTrackingPopupWindow?.dismiss()
                emailTrackingPopupWindow = null
            }
        }
    }

    private fun bindExtendedInfo(binding: FeedStandardBind) {
        // Dropped on each bind so a popup from the previous item is not kept.
        emailTrackingPopupWindow = null

        val hasEmailContent = binding.isEmailContentAvailable()

        // The email block, including the tracking button setup, runs only when the bind has email
        // data.
        binding.getEmailData()?.let {
            view.emailView.configure(it.from, it.to, it.cc)
            emailTrackingButton.apply {
                // Readable emails use the selector drawable without a tint; unreadable ones show
                // the lock icon tinted blue.
                if (hasEmailContent) {
                    setImageResource(R.drawable.email_tracking_button_selector)
                    colorFilter = null
                } else {
                    setImageResource(R.drawable.icon_app_lock_blue)
                    setColorFilter(blueColor)
                }
                // Hidden only for readable emails that are not tracked
                visibility = if (hasEmailContent && !it.isTracked) View.GONE else View.VISIBLE
                val hasEvent = it.isTrackingEvent
                // The selected state is on when no tracking event exists, which drives the
                // selector drawable.
                isSelected = !hasEvent
                val leadId = it.entityId

                // With a tracking event, the tap shows a popup anchored to the button for that
                // entity id; without one, it shows an info dialog.
                if (hasEmailContent) {
                    setOnClickListener {
                        if (hasEvent) {
                            emailTrackingPopupWindow = FeedEmailTrackingWindow(leadId, emailTrackingButton).apply {
                                show()
                            }
                        } else {
                            InfoDialogBuilder(this@FeedPreviewViewHolder.context).apply {
                                title = GetLang.strById(R.string.lng_email_tracking_title)
                                message = GetLang.strById(R.string.lng_email_tracking_not_opened)
                                positiveText = GetLang.strById(R.string.lng_action_ok)
                            }.show()
                        }
                    }
                } else {
                    // Cleared so a recycled button does not keep the previous item's listener.
                    setOnClickListener(null)
                }
            }
        }
        view.setMessage(binding.getMessage(), hasEmailContent)
        // One info row per item, with its picture looked up by URL.
        binding.infoData.forEach { info ->
            view.infoView.addItem {
                val icon = gm.serviceContainer.documentManager.getPictureByUrl(info.imageUrl)
                val v = info.status
                it.configureTitle(v.iconId, icon, v.titleId)
                when (v) {
                    Info.Phone, Info.Email -> {
                        // An empty phone number or email shows a placeholder text and gets no
                        // click handler.
                        if (info.value.isEmpty()) {
                            it.configureValue(GetLang.strById(R.string.lng_feed_empty), info.isRed)
                        } else {
                            it.configureValue(info.value, info.isRed, onClick = { startCallOrEmail(info) })
                        }
                    }
                    Info.Ranking -> {
                        // The value must parse as an integer or toInt throws. For example, "75" is
                        // shown as "75%" with the drawable for the interval computed from 75.
                        val ranking = Utility.convertToRankingInterval(info.value.toInt())
                        it.configureValue(info.value + "%", info.isRed, Utility.getRankingPreviewDrawable(ranking))
                    }
                    else -> it.configureValue(info.value, info.isRed)
                }
            }
        }

        // The date is set only when date data exists and is not empty.
        binding.dateData?.let {
            if (!it.isEmpty) {
                view.setDate(it.date, it.isDateRed, it.hasRecurrence, it.reminder)
            }
        }

        // Labels and tags are set only when status data exists and is not empty.
        binding.statusData?.let {
            if (!it.isEmpty) {
                view.setStatus(it.labels, it.tags)
            }
        }
    }

    /**
     * Does nothing unless the context is a BaseActivity and the card's entity resolves to an
     * AbstractEntity. A phone call is logged against that entity, while an email only opens the
     * email intent.
     */
    private fun startCallOrEmail(info: FeedStandardBind.InfoItem) {
        (context as? BaseActivity)?.let {
            val entity = getEntity() as? AbstractEntity
            if (entity == null) return@let

            when (info.status) {
                Info.Phone -> it.callAndLog(info.value, entity)
                Info.Email -> IntentActionHelper.intentActionEmail(it, info.value)
                else -> TODO("unknown entity")
            }
        }
    }

    @Throws(SqliteSyncException::class)
    override fun bindView() {
        // The parent binding always runs first. A binding that is not a FeedStandardBind stops
        // right after it.
        super.bindView()

        val binding = binding as? FeedStandardBind ?: return
        val hasFullCard = binding.hasFullCard()

        bindBasicInfo(binding, hasFullCard)

        // The extended sections are bound only for full cards.
        if (hasFullCard) {
            bindExtendedInfo(binding)
        }
    }

    /**
     * Returns null here; being open, subclasses may return their own entity.
     */
    open fun getSourceEntity(): AbstractEntity? {
        return null
    }
}
