/*
 * Filter element that lists the sales units chosen for the feed filter. The add button opens a
 * lookup screen that is handed the uuids of the units already shown. When that screen returns with
 * the unit request id and result code 1, the returned units replace the strategy's dropdown items
 * and the element refreshes. Every result is then passed on to the superclass.
 */
package com.talrivo.mobile.Elements.Filter

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View

import com.talrivo.libpipeliner.entity.SalesUnit
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.Fragments.Lookup.FeedUserUnitLookupData
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.Utility

class FilterFeedUnitsElement(
        context: Context,
        attrs: AttributeSet?
) : AbstractFilterFeedUsersUnitsElement(context, attrs) {
    override fun getLabelText(): String = GetLang.strById(R.string.lng_sales_units)

    override fun getButtonText(): String = GetLang.strById(R.string.lng_dashboard_add_sales_units)

    override fun onAddButtonClick(v: View?) {
        // The `!!` throws if no activity can be found for this view's context.
        WindowManager.showFeedLookup(
                Utility.scanForContextActivity(context)!!,
                items.map { it.entity.id.uuid },
                WindowManager.LookupScreenType.FEED_FILTER_SELECT_UNIT
        )
    }

    /**
     * Both the request id and result code 1 must match; any other result leaves the items
     * untouched.
     */
    override fun onActivityResult_2(requestCode: Int, resultCode: Int, intent: Intent?): Boolean {
        if (requestCode == WindowManager.LookupScreenType.FEED_FILTER_SELECT_UNIT.id &&
                resultCode == 1
        ) {
            val units = FeedUserUnitLookupData.getEntitiesFromIntent(intent, SalesUnit::class.java)
            (dataStrategy as? FilterFeedUsersStrategy<SalesUnit>)?.dropdownItems = units
            refreshAfterAdd()
        }

        // The superclass result is returned even when this element handled the result, so the
        // controller stops its loop only when the superclass returns true.
        return super.onActivityResult_2(requestCode, resultCode, intent)
    }

    override fun getRelationClass(): Class<SalesUnit> = SalesUnit::class.java
}
