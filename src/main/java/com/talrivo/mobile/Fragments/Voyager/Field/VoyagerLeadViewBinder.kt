/*
 * Binds a Lead to a reused VoyagerHotNowView page. It shows the lead's name in the entity header,
 * its days in queue in the left efficiency slot and its ranking in the right slot.
 */
package com.talrivo.mobile.Fragments.Voyager.Field

import android.content.Context
import android.view.View

import com.talrivo.libpipeliner.entity.Lead
import com.talrivo.mobile.Fragments.Voyager.View.VoyagerHotNowView
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

class VoyagerLeadViewBinder(override val entity: Lead) : VoyagerEntityPagerViewBinder<Lead> {
    override fun createView(context: Context): VoyagerHotNowView {
        return VoyagerHotNowView(context)
    }

    override fun configureView(view: View) {
        // Throws IllegalArgumentException for any other view type and smart-casts view.
        require(view is VoyagerHotNowView)

        view.entityView.configure(R.drawable.icon_lead_black, entity.name)

        val context = view.context

        view.efficiencyView.apply {
            leftView.configureSubtitle(
                    R.drawable.icon_days_in_queue_black,
                    GetLang.strById(R.string.lng_lead_age_days),
                    entity.timeInQueue.toString()
            )
            rightView.apply {
                // The ranking is passed through unformatted, and configureRanking decides how to
                // draw it.
                configureRanking(
                        GetLang.strById(R.string.lng_field_ranking),
                        entity.ranking
                )
            }
        }
    }

    override fun canUseView(view: View): Boolean {
        return view is VoyagerHotNowView
    }
}
