/*
 * Binds an Opportunity to a reused VoyagerHotNowView page. It shows the name in the entity header,
 * the opportunity value on the left and the closing date on the right. Both texts come from
 * Utility helpers.
 */
package com.talrivo.mobile.Fragments.Voyager.Field

import android.content.Context
import android.view.View

import com.talrivo.libpipeliner.entity.Opportunity
import com.talrivo.mobile.Fragments.Voyager.View.VoyagerHotNowView
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.Utility

class VoyagerOpportunityViewBinder(override val entity: Opportunity) : VoyagerEntityPagerViewBinder<Opportunity> {
    override fun createView(context: Context): VoyagerHotNowView {
        return VoyagerHotNowView(context)
    }

    override fun configureView(view: View) {
        // Throws IllegalArgumentException for any other view type and smart-casts view.
        require(view is VoyagerHotNowView)

        view.entityView.configure(R.drawable.icon_opportunity_black, entity.name)

        val context = view.context

        view.efficiencyView.apply {
            leftView.configureSubtitle(
                    R.drawable.icon_value_black,
                    GetLang.strById(R.string.lng_field_value),
                    Utility.getOpptyValue(entity)!!
            )
            rightView.apply {
                configureSubtitle(
                        R.drawable.icon_closing_date_black,
                        GetLang.strById(R.string.lng_field_closing_date),
                        Utility.getOpptyClosingDate(entity)!!
                )
            }
        }
    }

    override fun canUseView(view: View): Boolean {
        return view is VoyagerHotNowView
    }
}
