/*
 * Lead-type drop-down strategy. For lead profile content, it lists only the lead types that the
 * logged-in client's master rights allow for that lead's process. For other or missing content, it
 * falls back to the inherited entity list.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies

import android.content.Context
import com.talrivo.libpipeliner.entity.LeadType
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.libpipeliner.profile.editing.content.LeadProfileContent
import com.talrivo.mobile.Core.Initializer

class ProfileLeadTypeDDStrategy(context: Context) : ProfileEntityTypeDDStrategy(context) {
    override fun getEntities(): List<AbstractEntity> {
        val content = model?.content
        return when (content) {
            is LeadProfileContent -> {
                Initializer.getInstance().globalModel.loggedClient.masterRights.getAllowedLeadTypesByRightsForProcess(content.leadProcess).toList()
            }
            else -> {
                super.getEntities()
            }
        }
    }

    override fun getSystemEntity() = LeadType::class.java
}
