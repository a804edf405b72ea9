/*
 * Fills in the opportunity-specific pieces that LooseFragment asks for: the title, the group
 * description, the form parser and the detail model class.
 */
package com.talrivo.mobile.Fragments.Opportunity

import com.talrivo.mobile.DataModels.EntityDetail.OpptyLostWonDetailModel
import com.talrivo.mobile.Fragments.EditForm.Parsers.ElementParser
import com.talrivo.mobile.Fragments.EditForm.Parsers.LostOpptyFormElementParser
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

/**
 * Fragment for closing an opportunity as lost.
 */
class OpptyLooseFragment : LooseFragment<OpptyLostWonDetailModel>()
{
    override fun getTitleString(): String
    {
        return GetLang.strById(R.string.lng_close_oppty)
    }

    override fun getGroupNameText(): String
    {
        return GetLang.strById(R.string.lng_opportunity_lost_description)
    }

    override fun getParserInstance(): ElementParser
    {
        // A new parser is created on each call, using whatever context the fragment holds at that
        // moment.
        return LostOpptyFormElementParser(context)
    }

    override fun getModelClass(): Class<OpptyLostWonDetailModel>
    {
        return OpptyLostWonDetailModel::class.java
    }
}
