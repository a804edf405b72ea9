/*
 * Filter element that lists the users (Client entities) chosen for the feed filter. The add button
 * opens the user lookup with the uuids already shown. A result with the user request id and result
 * code 1 replaces the strategy's dropdown items with the returned users and refreshes the element.
 * Every result is then passed to the superclass.
 */
package com.talrivo.mobile.Elements.Filter

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View

import com.talrivo.libpipeliner.entity.Client
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.Fragments.Lookup.FeedUserUnitLookupData
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.Utility

class FilterFeedUsersElement(
        context: Context,
        attrs: AttributeSet?
) : AbstractFilterFeedUsersUnitsElement(context, attrs) {
    override fun getLabelText(): String = GetLang.strById(R.string.lng_users)

    override fun getButtonText(): String = GetLang.strById(R.string.lng_dashboard_add_users)

    override fun onAddButtonClick(v: View?) {
        // The `!!` throws if no activity is found for this view's context.
        WindowManager.showFeedLookup(
                Utility.scanForContextActivity(context)!!,
                items.map { it.entity.id.uuid },
                WindowManager.LookupScreenType.FEED_FILTER_SELECT_USER
        )
    }

    override fun onActivityResult_2(requestCode: Int, resultCode: Int, intent: Intent?): Boolean {
        if (requestCode == WindowManager.LookupScreenType.FEED_FILTER_SELECT_USER.id &&
                resultCode == 1
        ) {
            val users = FeedUserUnitLookupData.getEntitiesFromIntent(intent, Client::class.java)
            (dataStrategy as? FilterFeedUsersStrategy<Client>)?.dropdownItems = users
            refreshAfterAdd()
        }

        return super.onActivityResult_2(requestCode, resultCode, intent)
    }
}
