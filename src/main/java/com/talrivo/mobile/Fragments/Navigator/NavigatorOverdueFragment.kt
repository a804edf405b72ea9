/*
 * Lists overdue navigator activities under the overdue title. It takes them straight from the
 * model rather than querying.
 */
package com.talrivo.mobile.Fragments.Navigator

import com.talrivo.mobile.DataModels.interfaces.PreviewDataModel
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

class NavigatorOverdueFragment : NavigatorActivitiesListFragment() {
    override fun getDefaultTitle() = GetLang.strById(R.string.lng_navigator_activities_overdue)

    /**
     * Ignores both mode and searchString and replaces items with an array copy of the model's
     * overdueActivities on every load.
     */
    override fun loadItems(mode: PreviewDataModel.Mode, searchString: String?) {
        items = dataModel.overdueActivities.toTypedArray()
    }
}
