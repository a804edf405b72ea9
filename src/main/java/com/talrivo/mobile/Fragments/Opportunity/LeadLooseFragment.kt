package com.talrivo.mobile.Fragments.Opportunity

import com.talrivo.mobile.DataModels.EntityDetail.LeadLostWonDetailModel
import com.talrivo.mobile.Fragments.EditForm.Parsers.ElementParser
import com.talrivo.mobile.Fragments.EditForm.Parsers.LostLeadFormElementParser
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

/**
 * Lead variant of the close form: lead parser, close-lead title and the lost-lead description
 * header.
 */
class LeadLooseFragment : LooseFragment<LeadLostWonDetailModel>() {
    override val modelClass: Class<LeadLostWonDetailModel>
        get() = LeadLostWonDetailModel::class.java

    /**
     * A new parser is created on every read of this property.
     */
    override val parserInstance: ElementParser
        get() = LostLeadFormElementParser(context)
    override val titleString: String
        get() = GetLang.strById(R.string.lng_close_lead)
    override val groupNameText: String
        get() = GetLang.strById(R.string.lng_lead_lost_description)
}
