/*
 * Lead version of the close form. It reuses LooseFragment's save and back handling with a
 * LeadLostWonDetailModel, the lost-lead form parser, and lead-specific title and group-description
 * strings.
 */
package com.talrivo.mobile.Fragments.Opportunity

import com.talrivo.mobile.DataModels.EntityDetail.LeadLostWonDetailModel
import com.talrivo.mobile.Fragments.EditForm.Parsers.ElementParser
import com.talrivo.mobile.Fragments.EditForm.Parsers.LostLeadFormElementParser
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

class LeadLooseFragment : LooseFragment<LeadLostWonDetailModel>() {
    override fun getModelClass(): Class<LeadLostWonDetailModel> = LeadLostWonDetailModel::class.java

    /**
     * Builds a new parser on each call.
     */
    override fun getParserInstance(): ElementParser = LostLeadFormElementParser(context)
    override fun getTitleString(): String = GetLang.strById(R.string.lng_close_lead)
    override fun getGroupNameText(): String = GetLang.strById(R.string.lng_lead_lost_description)
}
