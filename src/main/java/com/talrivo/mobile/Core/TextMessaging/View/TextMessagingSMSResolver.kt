/*
 * Decides how to start an SMS for a list of phone entries. It does nothing for an empty list and
 * goes straight to the system SMS intent for a single entry when text messaging is disabled. In
 * every other case it shows TextMessagingSMSDialog, wired either to that intent or to opening
 * TextMessagingActivity for a found conversation.
 */
package com.talrivo.mobile.Core.TextMessaging.View

import androidx.appcompat.app.AppCompatActivity
import com.talrivo.libpipeliner.metadata.Uuid
import com.talrivo.mobile.Activities.TextMessagingActivity
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.UI.ContextMenuFactory
import com.talrivo.mobile.Utils.IntentActionHelper

object TextMessagingSMSResolver {
    fun resolveAndShow(
        activity: AppCompatActivity,
        items: List<ContextMenuFactory.SpannableTwoLineString>,
        country: String
    ) {
        if (items.isEmpty()) {
            return
        }
        val hasSMSEnabled = Initializer.getInstance().globalModel.screenAccessManager.hasTextMessagingEnabled()

        when {
            // Several entries, or text messaging being enabled, both need the dialog so the user
            // can choose an entry or the app.
            items.size == 1 && !hasSMSEnabled -> {
                handleDefaultApp(activity, items[0])
            }
            else -> {
                TextMessagingSMSDialog(activity, country, items, hasSMSEnabled).apply {
                    onHandleDefaultApp = { activity, item ->  handleDefaultApp(activity, item)}
                    onHandlePipelinerApp = { activity, conversationId -> handlePipelinerApp(activity, conversationId)}
                    show()
                }
            }
        }

    }

    private fun handleDefaultApp(activity: AppCompatActivity, item: ContextMenuFactory.SpannableTwoLineString) {
        // The entry's second line is passed as the SMS recipient number.
        IntentActionHelper.intentActionSms(activity, item.secondLine.toString())
    }

    private fun handlePipelinerApp(activity: AppCompatActivity, conversationId: Uuid) {
        TextMessagingActivity.launch(activity, conversationId)
    }
}
