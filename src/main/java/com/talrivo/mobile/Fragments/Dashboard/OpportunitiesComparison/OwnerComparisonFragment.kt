/*
 * Supplies per-owner values to the shared comparison view. Each getter queries
 * dataModel.getComparisonByOwner again for the current report status and reads the entry at the
 * given position. preloadData runs the same query in advance. When the list is missing, the
 * getters fall back to an empty name, 0, 0.0 or the default icon.
 */
package com.talrivo.mobile.Fragments.Dashboard.OpportunitiesComparison

import com.talrivo.libpipeliner.services.domain.report.data.ComparisonByOwnerResultItem
import com.talrivo.mobile.Adapters.Items.ClientItem
import com.talrivo.mobile.R

class OwnerComparisonFragment : ComparisionFragment<ComparisonByOwnerResultItem>() {

    //region override
    override fun getResultItem(index: Int): ComparisonByOwnerResultItem? {
        val list = dataModel.getComparisonByOwner(getOpportunityReportStatus())
        // Returns null only when the list itself is null, so index must lie within
        // getResultItemsCount.
        return list?.get(index)
    }

    override fun getName(index: Int): String {
        return ClientItem(getResultItem(index)?.owner).value
    }

    override fun getOpportunitiesSum(index: Int): Double {
        return getResultItem(index)?.sumOfOpportunities ?: 0.0
    }

    override fun bindLogo(index: Int) {
        // Elvis binds tighter than the comparison, so this reads as (size ?: 0) > 0. An owner with
        // a null picture gives 0 and gets the contact icon.
        if (getResultItem(index)?.owner?.picture?.size ?: 0 > 0) {
            logo?.fill(getResultItem(index)?.owner)
        } else {
            logo?.setEntityPicture(R.drawable.icon_contact_item)
        }
    }

    override fun getOpportunitiesCount(index: Int): Int {
        return getResultItem(index)?.numberOfOpportunities ?: 0
    }

    override fun getSegmentText(index: Int): String {
        return getPercentageText(index)
    }

    override fun getResultItemsLastIndex(): Int {
        // An empty list gives -1 here, while a missing list gives 0.
        return dataModel.getComparisonByOwner(getOpportunityReportStatus())?.lastIndex ?: 0
    }

    override fun getResultItemsCount(): Int {
        return dataModel.getComparisonByOwner(getOpportunityReportStatus())?.size ?: 0
    }

    override fun preloadData() {
        dataModel.getComparisonByOwner(getOpportunityReportStatus())
    }
    //endregion
}
