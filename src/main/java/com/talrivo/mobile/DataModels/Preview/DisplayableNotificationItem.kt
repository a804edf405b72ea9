/*
 * Wraps a NotificationItem for display under an id supplied by the caller and works out which
 * entity the notification points to. useTargetId picks the target over the source for linked and
 * e-mail events whose source is an account, contact, lead or opportunity; entityId and entityType
 * follow that choice.
 */
package com.talrivo.mobile.DataModels.Preview

import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.metadata.Uuid
import com.talrivo.libpipeliner.profile.filter.ProfileEntityType
import com.talrivo.libpipeliner.services.domain.notifications.NotificationEventEnum
import com.talrivo.libpipeliner.services.domain.notifications.NotificationItem
import java.util.Date

class DisplayableNotificationItem(private val customId: Uuid, val item: NotificationItem) : DisplayableItem {

    /**
     * Needs targetEntity when useTargetId is true and sourceEntity otherwise; unlike entityType
     * there is no fallback to sourceEntityType, so a null entity throws.
     */
    val entityId: Uuid
        get() = if (useTargetId) item.targetEntity!!.id else item.sourceEntity!!.id

    val entityType: ProfileEntityType
        get() = if (useTargetId) {
            item.targetEntity!!.entityType
        } else {
            item.sourceEntity?.entityType ?: item.sourceEntityType
        }

    val createdAt: Date
        get() = item.time

    // Linked and e-mail events on these entity types refer to the target entity
    val useTargetId: Boolean
        get() = when ((item.sourceEntity?.entityType ?: item.sourceEntityType)!!) {
            // The !! throws when neither sourceEntity nor sourceEntityType is set. Example:
            // EmailSent from a Contact uses the target; EmailSent from any other type uses the
            // source.
            ProfileEntityType.Account,
            ProfileEntityType.Contact,
            ProfileEntityType.Lead,
            ProfileEntityType.Opportunity -> isLinked || isEmail
            else -> false
        }

    val isDocument: Boolean
        get() = item.eventType == NotificationEventEnum.LinkedCloudObject

    val isEmail: Boolean
        get() = arrayOf(
            NotificationEventEnum.EmailReceived,
            NotificationEventEnum.EmailSent
        ).contains(item.eventType)

    /**
     * A groupTotal of 0 or 1 counts as a single notification.
     */
    val isGrouped: Boolean
        get() = item.groupTotal > 1

    val isLinked: Boolean
        get() = arrayOf(
            NotificationEventEnum.LinkedCloudObject,
            NotificationEventEnum.LinkedLead,
            NotificationEventEnum.LinkedContact,
            NotificationEventEnum.LinkedOpportunity,
            NotificationEventEnum.LinkedChildAccount,
            NotificationEventEnum.LinkedAppointment,
            NotificationEventEnum.LinkedTask,
            NotificationEventEnum.LinkedNote,
            NotificationEventEnum.LinkedMemo
        ).contains(item.eventType)

    override fun getId(): Uuid = customId

}
