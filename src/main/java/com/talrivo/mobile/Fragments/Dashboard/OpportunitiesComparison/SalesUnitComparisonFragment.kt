/*
 * Supplies per-sales-unit values to the shared comparison view. Each getter queries
 * dataModel.getComparisonBySalesUnit again for the current report status and takes the entry at
 * the given position. preloadData runs that query ahead of display. A missing list or entry falls
 * back to an empty name, zero counts and sums, or the default sales unit icon.
 */
package com.talrivo.mobile.Fragments.Dashboard.OpportunitiesComparison

import com.talrivo.libpipeliner.services.domain.report.data.ComparisonBySalesUnitResultItem
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.localization.getDrawableCompat

class SalesUnitComparisonFragment : ComparisionFragment<ComparisonBySalesUnitResultItem>() {

    //region override
    override fun getResultItem(index: Int): ComparisonBySalesUnitResultItem? {
        val list = dataModel.getComparisonBySalesUnit(getOpportunityReportStatus())
        // Null only when the list itself is null, so callers must keep index below
        // getResultItemsCount.
        return list?.get(index)
    }


    override fun getName(index: Int): String {
        return getResultItem(index)?.salesUnit?.name ?: ""
    }

    override fun getOpportunitiesSum(index: Int): Double {
        return getResultItem(index)?.sumOfOpportunities ?: 0.0
    }

    override fun bindLogo(index: Int) {
        // A null entry, sales unit or picture evaluates to false and takes the default icon
        // branch.
        if (getResultItem(index)?.salesUnit?.picture?.isNotEmpty() ?: false) {
            // The visibility switch runs before either image is set, so the picture goes to logo
            // and the fallback icon goes to logo_avatar.
            setWheelPictureVisibility(false, true)
            logo?.fill(getResultItem(index)?.salesUnit)
        } else {
            setWheelPictureVisibility(true)
            logo_avatar?.setImageDrawable(context?.getDrawableCompat(R.drawable.icon_sales_unit_item))
        }
    }

    override fun getOpportunitiesCount(index: Int): Int {
        return getResultItem(index)?.numberOfOpportunities ?: 0
    }

    override fun getSegmentText(index: Int): String {
        return getPercentageText(index)
    }

    override fun getResultItemsLastIndex(): Int {
        // An empty result list gives -1, while a missing one gives 0.
        return dataModel.getComparisonBySalesUnit(getOpportunityReportStatus())?.lastIndex ?: 0
    }

    override fun getResultItemsCount(): Int {
        return dataModel.getComparisonBySalesUnit(getOpportunityReportStatus())?.size ?: 0
    }

    override fun preloadData() {
        dataModel.getComparisonBySalesUnit(getOpportunityReportStatus())
    }
    //endregion
}
