/*
 * A feed filter list for applications. Tapping add opens the feed lookup screen with the uuids of
 * the current items. A result from that screen replaces the strategy's dropdown items and
 * refreshes the list. The base class then still handles every result, and its return value is
 * passed back.
 */
package com.talrivo.mobile.Elements.Filter

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import com.talrivo.libpipeliner.entity.Application
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.Fragments.Lookup.FeedUserUnitLookupData
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.Utility

class FilterFeedApplicationsElement(context: Context, attrs: AttributeSet?) :
    AbstractFilterFeedUsersUnitsElement(context, attrs) {

    override fun getLabelText() = GetLang.strById(R.string.lng_feed_filter_applications)

    override fun getButtonText() = GetLang.strById(R.string.lng_feed_filter_add_applications)

    override fun onAddButtonClick(v: View?) {
        // Shadows the inherited items with their uuid strings, which are passed to the lookup.
        val items: List<String> = items.map { it.entity.id.uuid }
        WindowManager.showFeedLookup(
            Utility.scanForContextActivity(context)!!,
            items,
            WindowManager.LookupScreenType.FEED_FILTER_SELECT_APPLICATIONS
        )
    }

    override fun onActivityResult_2(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Only this lookup type with resultCode 1 is applied; any other result goes straight to
        // the base class.
        if (requestCode == WindowManager.LookupScreenType.FEED_FILTER_SELECT_APPLICATIONS.id &&
            resultCode == 1
        ) {
            val items =
                FeedUserUnitLookupData.getEntitiesFromIntent(data, Application::class.java)
            (dataStrategy as? FilterFeedUsersStrategy<Application>)?.dropdownItems = items
            refreshAfterAdd()
        }
        return super.onActivityResult_2(requestCode, resultCode, data)
    }
}
