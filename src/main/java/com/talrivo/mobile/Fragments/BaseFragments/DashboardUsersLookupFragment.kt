/*
 * Multi-select lookup of users for the dashboard performance comparison. Rows are the model's
 * client items, loaded with the client IDs saved in activityPerformanceSettings, or null when
 * there are no settings.
 */
package com.talrivo.mobile.Fragments.BaseFragments

import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.talrivo.mobile.DataModels.Preview.DashboardPreviewModel
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.getContextNn
import com.talrivo.mobile.Utils.GetLang

class DashboardUsersLookupFragment : DashboardSelectMultiLookupFragment() {
    override fun getDefaultTitle(): String {
        return GetLang.strById(R.string.lng_dashboard_performance_settings_comparison_users)
    }

    override fun loadItems() {
        originalItems = dataModel.loadClientItems(dataModel.activityPerformanceSettings?.clientIDs)
        // filteredItems starts as the full list; it is appended to, not replaced.
        filteredItems.addAll(originalItems)
    }

    override fun getEmptyListDrawable(): Drawable? {
        return ContextCompat.getDrawable(
            getContextNn(), R.drawable.icon_owner_emptyscreen_placeholder
        )
    }

    override fun getEmptyListText(): String {
        // Fills the generic empty-list template with the sharing wording.
        return String.format(
            GetLang.strById(R.string.lng_empty_list),
            GetLang.strById(R.string.lng_empty_list_Sharing)
        )
    }

    /**
     * Called by finishLookup only when the parent is to be notified.
     */
    override fun saveIdsToModel(ids: List<String>) {
        (dataModel as DashboardPreviewModel).setUsersPerformanceComparisonSetting(ids)
    }
}
