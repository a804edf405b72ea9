package com.talrivo.mobile.Fragments.Navigator

import com.talrivo.mobile.DataModels.interfaces.PreviewDataModel
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

class NavigatorTodoFragment : NavigatorActivitiesListFragment() {
    override fun getDefaultTitle(): String = GetLang.strById(R.string.lng_navigator_activities_todo)

    /**
     * mode and searchString are ignored. dataModel must be a NavigatorPreviewModel, or the cast
     * throws.
     */
    override fun loadItems(mode : PreviewDataModel.Mode, searchString : String?) {
        items = (dataModel as NavigatorPreviewModel).todoActivities.toTypedArray()
    }
}
