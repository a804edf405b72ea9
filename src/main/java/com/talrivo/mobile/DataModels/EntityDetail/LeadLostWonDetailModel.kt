/*
 * Supplies the Lead class as the entity type for the shared task-completion detail model.
 */
package com.talrivo.mobile.DataModels.EntityDetail

import android.content.Context
import com.talrivo.libpipeliner.entity.Lead
import com.talrivo.libpipeliner.entity.bases.LeadOpportunityBase

class LeadLostWonDetailModel(context: Context) : LostWonDetailModel(context) {
    override val type: Class<out LeadOpportunityBase> = Lead::class.java
}
