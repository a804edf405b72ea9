/*
 * Runs when a relation element reports a changed owner. It rebuilds the owner list from the
 * ProfileOwnersStrategy items, leaving out that item and keeping only entries whose entity is a
 * Client, then writes the list to the content class that matches the model's preview screen type.
 * If any of the element type, model, changed item, strategy or items is missing, the handler
 * returns quietly after the base handling. The changed item is cleared on the element once the
 * switch has run.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies

import android.util.Log
import com.talrivo.libpipeliner.entity.Client
import com.talrivo.libpipeliner.profile.editing.content.AccountProfileContent
import com.talrivo.libpipeliner.profile.editing.content.ActivityProfileContent
import com.talrivo.libpipeliner.profile.editing.content.ContactProfileContent
import com.talrivo.libpipeliner.profile.editing.content.LeadProfileContent
import com.talrivo.libpipeliner.profile.editing.content.PipelineProfileContent
import com.talrivo.mobile.Core.WindowManager.PreviewScreenType
import com.talrivo.mobile.Elements.Forms.RelationElement
import com.talrivo.mobile.Utils.localization.compactMap

class ProfileOwnersFillStrategy : ProfileFillStrategyBase() {

    override fun onElementValueChange() {
        super.onElementValueChange()

        val relationElement = element as? RelationElement ?: return
        val model = this.model ?: return
        val changedItem = relationElement.changedItem ?: return

        val strategy = (fieldData.dataStrategy as? ProfileOwnersStrategy) ?: return
        val items = strategy.items ?: return

        // The changed item maps to null here, and the other entries map to their Client. For
        // example, items A, B and C with B changed give owners A and C.
        val owners = items.compactMap {
            if (it == changedItem) {
                null
            } else {
                it.entity as? Client
            }
        }

        // Each branch casts content to the type that matches the preview. If the content does not
        // match the preview type, the cast throws.
        when(model.preview) {
            PreviewScreenType.PREVIEW_LEAD -> {
                (content as LeadProfileContent).setOwners(owners)
            }
            PreviewScreenType.PREVIEW_OPPTY -> {
                (content as PipelineProfileContent).setOwners(owners)
            }
            PreviewScreenType.PREVIEW_ACCOUNT -> {
                (content as AccountProfileContent).setOwners(owners)
            }
            PreviewScreenType.PREVIEW_CONTACT -> {
                (content as ContactProfileContent).setOwners(owners)
            }
            PreviewScreenType.PREVIEW_TASK, PreviewScreenType.PREVIEW_CALENDAR -> {
                (content as ActivityProfileContent).setOwners(owners)
            }
            else -> {
                // Unknown preview types are only logged, so no owner list is written, but the
                // changed item is still cleared below.
                Log.e("", "Unknown preview type: " + model.preview)
            }
        }

        relationElement.clearChangedItem()
    }

}
