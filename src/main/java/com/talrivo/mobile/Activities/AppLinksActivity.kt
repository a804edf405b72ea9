/*
 * Turns an incoming VIEW link into an open entity screen in two steps that share the companion's
 * single mPendingLink slot. create() checks the intent, parses the path, requires a token and a
 * last opened space, and stores the link only when the link's space name equals that space's name.
 * Otherwise it shows a dialog or cancels. processPendingLinks later hands the stored link to
 * processPendingEvent with an adapter. Its beforeSync resolves classes, finds the entity, checks
 * rights and resolves screens; its afterSync opens the entity detail. create() must therefore run
 * before processPendingLinks for a link to be acted on.
 */
package com.talrivo.mobile.Activities

import android.content.Intent
import android.net.Uri
import com.talrivo.libpipeliner.entity.Account
import com.talrivo.libpipeliner.entity.Contact
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.entity.Lead
import com.talrivo.libpipeliner.entity.Memo
import com.talrivo.libpipeliner.entity.Opportunity
import com.talrivo.libpipeliner.entity.Task
import com.talrivo.libpipeliner.entity.bases.Activity
import com.talrivo.libpipeliner.entity.remote.RemoteEmail
import com.talrivo.libpipeliner.metadata.Uuid
import com.talrivo.mobile.AppLifecycleInterface
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Core.TextMessaging.Model.TextMessagingItem
import com.talrivo.mobile.Core.WindowHelper
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.Elements.Dialogs.InfoDialog
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.Logger

class AppLinksActivity : BaseEventActivity(), AppLifecycleInterface {
    /**
     * Raw path text taken from the link: the preview type, the detail type and the entity id.
     */
    data class StringLinkData(
        val preview: String,
        val detail: String,
        val id: String
    )
    /**
     * Resolved result that beforeSync returns and afterSync receives.
     */
    data class ScreenLinkData(
        val preview: WindowManager.PreviewScreenType,
        val entity: DisplayableItem
    )

    companion object {
        /**
         * One pending link, shared across all instances; a new link overwrites the old one and
         * create() clears it first.
         */
        private val mPendingLink = Event<StringLinkData>()

        /**
         * Maps the detail type to the classes tried in the lookup; "feeds" yields two classes,
         * Memo tried before RemoteEmail. An unknown type logs and returns null, which beforeSync
         * turns into the error dialog.
         */
        @Suppress("UNCHECKED_CAST")
        private fun resolveDetailRepoClass(type: String): Array<Class<out DisplayableItem>>?
                = when (type) {
            "accounts" -> arrayOf(Account::class.java)
            "contacts" -> arrayOf(Contact::class.java)
            "opportunities" -> arrayOf(Opportunity::class.java)
            "feeds" -> arrayOf(Memo::class.java, RemoteEmail::class.java)
            "leads" -> arrayOf(Lead::class.java)
            "text-conversation" -> arrayOf(TextMessagingItem::class.java)
            "activities" -> arrayOf(Activity::class.java)
            else -> {
                Logger.clsLog("App links: cannot resolve detail type: $type")
                null
            }
        }

        /**
         * "activities" picks the preview from the found entity's runtime type: a Task gets the
         * task preview, anything else the calendar preview.
         */
        private fun resolvePreviewScreen(type: String, entity: DisplayableItem): WindowManager.PreviewScreenType?
                = when (type) {
            "accounts" -> WindowManager.PreviewScreenType.PREVIEW_ACCOUNT
            "contacts" -> WindowManager.PreviewScreenType.PREVIEW_CONTACT
            "opportunities" -> WindowManager.PreviewScreenType.PREVIEW_OPPTY
            "feeds" -> WindowManager.PreviewScreenType.PREVIEW_FEED
            "leads" -> WindowManager.PreviewScreenType.PREVIEW_LEAD
            "activities" -> if (entity is Task)
                WindowManager.PreviewScreenType.PREVIEW_TASK
            else
                WindowManager.PreviewScreenType.PREVIEW_CALENDAR
            else -> {
                Logger.clsLog("App links: cannot resolve preview type: $type")
                null
            }
        }

        /**
         * RemoteEmail skips the rights check; every other item is allowed only if the logged
         * client's masterRights can create its class.
         */
        @Suppress("RedundantIf")
        private fun canCreateEntity(item: DisplayableItem): Boolean
        {
            if (item is RemoteEmail)
                return true

            return Initializer.getInstance().globalModel.loggedClient.masterRights
                .canCreateEntity(item.javaClass)
        }

        fun processPendingLinks(activity: BaseActivity) {
            processPendingEvent(activity, mPendingLink, object : SuspendBeforeAfterSyncAdapter<StringLinkData, ScreenLinkData> {
                override suspend fun beforeSync(data: StringLinkData): ScreenLinkData? {
                    Logger.clsLog("App links: executing beforeSync")

                    // Shared error dialog; each failing branch below logs, shows it and returns
                    // null.
                    val showError = {
                        InfoDialog(activity).show(
                            R.string.lng_app_links_title,
                            R.string.lng_app_links_cannot_open_entity
                        )
                    }

                    val detailRepoClasses = resolveDetailRepoClass(data.detail)
                    if (detailRepoClasses == null) {
                        showError()
                        return null
                    }

                    // Text conversations skip the repository lookup and open the messaging screen
                    // with the id as a Uuid; returning null leaves no ScreenLinkData for
                    // afterSync.
                    if (detailRepoClasses.contains(TextMessagingItem::class.java)) {
                        TextMessagingActivity.launch(activity, Uuid(data.id))
                        return null
                    } else {
                        // Returns the first non-null repository hit in class order, so for "feeds"
                        // a Memo with the id wins over a RemoteEmail.
                        val entity = detailRepoClasses
                            .firstNotNullOfOrNull {
                                Initializer.getInstance().entityRepository.findById(data.id, it)
                            }
                        if (entity == null)
                            Logger.clsLog("App links: cannot find entity by id")

                        if (entity == null || !canCreateEntity(entity)) {
                            Logger.clsLog("App links: cannot create entity")
                            showError()
                            return null
                        }

                        // Both screens must resolve: an unknown preview type or an entity with no
                        // detail screen ends in the error dialog.
                        val previewScreen = resolvePreviewScreen(data.preview, entity)
                        val detailScreen = WindowHelper.getDetailScreenForEntity(entity)
                        if (previewScreen == null || detailScreen == null) {
                            Logger.clsLog("App links: preview screen or detail screen not resolved")
                            showError()
                            return null
                        }

                        // Stores the preview screen in MainActivityJava's static field before the
                        // result is returned.
                        MainActivityJava.customScreen = previewScreen

                        return ScreenLinkData(previewScreen, entity)
                    }
                }

                override fun afterSync(data: ScreenLinkData) {
                    Logger.clsLog("App links: executing afterSync")
                    // Opens the detail for the entity found in beforeSync, passing an empty list.
                    WindowHelper.openEntityDetail(activity, data.entity, emptyList())
                }
            })
        }
    }

    override fun create(): State {
        Logger.clsLog("App links: creating activity")

        // Cleared before any check, so a cancelled or rejected link leaves no pending event for
        // processPendingLinks.
        mPendingLink.mEvent = null
        val action = intent.action
        val intentData = intent.data
        if (Intent.ACTION_VIEW != action)
            return State.Cancel
        if (intentData != null) {
            val link = parseSegments(intentData)
            if (link != null) {
                val tokenManager = Initializer.getInstance().globalModel.tokenManager
                // Without a token or a last opened space, a sign-in dialog is shown and its OK
                // button cancels the workflow.
                if (!tokenManager.hasToken() || tokenManager.lastOpenedSpace == null) {
                    InfoDialog(this).show(
                        GetLang.strById(R.string.lng_app_links_title),
                        GetLang.strById(R.string.lng_widget_sign_in),
                        false,
                        R.string.lng_action_ok
                    ) { _, _ -> workFlowCancel() }
                    return State.Show
                }

                val targetSpaceName = link[0]
                // compareTo == 0 means an exact match; a null space name gives null, not 0, and
                // falls to the else branch.
                if (tokenManager.lastOpenedSpace!!.name?.compareTo(targetSpaceName) == 0) {
                    mPendingLink.mEvent = StringLinkData(link[1], link[2], link[3])
                    return State.Ok
                } else {
                    // A space with the target name that is not expired, suspended or deleted gives
                    // the "different space" message. If no space qualifies, the message is
                    // "invalid space". Either message is formatted with the target name.
                    val spaceLngId = tokenManager.allSpaces
                        .firstNotNullOfOrNull { element ->
                            if (element.name.compareTo(targetSpaceName) == 0 &&
                                !element.hasExpired() &&
                                !element.isSuspended &&
                                !element.isDeleted
                            )
                                R.string.lng_app_links_different_space
                            else
                                null
                        } ?: R.string.lng_app_links_invalid_space
                    InfoDialog(this).show(
                        GetLang.strById(R.string.lng_app_links_title),
                        GetLang.strById(spaceLngId, targetSpaceName),
                        false,
                        R.string.lng_action_ok
                    ) { _, _ -> workFlowCancel() }
                    return State.Show
                }
            }
        }
        return State.Cancel
    }

    /**
     * Extracts [space, preview, detail, id] from the link path segments.
     * Returns null when the path has fewer than four segments, or fewer than six with '('.
     */
    private fun parseSegments(uri: Uri): List<String>? {
        // Example: "/p/acme/leads/7" gives space "acme", preview and detail "leads", id "7".
        val segments = uri.pathSegments
        if (segments.size < 4) return null

        // The first segment is skipped; the second is the space name.
        val result = mutableListOf(segments[1]) // space

        val previewScreen = segments[2]
        // Only the first '(' splits the segment. For "/p/acme/accounts(x/p/contacts/42)" the
        // preview is "accounts", the detail is segment 4 "contacts" and the id is "42". Segment 3
        // is ignored.
        val detailData = previewScreen.split('(', ignoreCase = true, limit = 2)
        if (detailData.size == 2) {
            if (segments.size < 6) return null
            result.add(detailData[0]) // preview
            result.add(segments[4])  // detail
            result.add(segments[5].substringBefore(')')) // id
        } else {
            // Without '(' the same type serves as both preview and detail.
            result.add(previewScreen) // preview
            result.add(previewScreen) // detail
            result.add(segments[3]) // id
        }

        return result
    }
}
