/*
 * Feeds the shared comparison screen with per-account results, reading one item of
 * dataModel.getComparisonByAccount for the current report status by index. An item naming exactly
 * one account shows that account's name, and its own logo when it has a picture. Other items fall
 * back to a generic label or icon.
 */
package com.talrivo.mobile.Fragments.Dashboard.OpportunitiesComparison

import com.talrivo.libpipeliner.services.domain.report.data.ComparisonByAccountResultItem
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.localization.getDrawableCompat

class AccountComparisonFragment : ComparisionFragment<ComparisonByAccountResultItem>() {

    override fun getResultItem(index: Int): ComparisonByAccountResultItem? {
        return dataModel.getComparisonByAccount(getOpportunityReportStatus())?.get(index)
    }

    override fun getSegmentText(index: Int): String {
        return getPercentageText(index)
    }

    override fun preloadData() {
        dataModel.getComparisonByAccount(getOpportunityReportStatus())
    }

    override fun getName(index: Int): String {
        val resultItem = getResultItem(index)
        // A null item or accounts list has no size and falls to else, so it shows the
        // other-accounts text just as two or more accounts do.
        return when (resultItem?.accounts?.size) {
            0 -> ""
            1 -> getResultItem(index)?.accounts?.get(0)?.name ?: ""
            else -> GetLang.strById(R.string.lng_dashboard_oppty_comp_detail_other_accounts)
        }
    }

    override fun getOpportunitiesSum(index: Int): Double {
        return getResultItem(index)?.sumOfOpportunities ?: .0
    }

    override fun getOpportunitiesCount(index: Int): Int {
        return getResultItem(index)?.numberOfOpportunities ?: 0
    }

    override fun getResultItemsLastIndex(): Int {
        return dataModel.getComparisonByAccount(getOpportunityReportStatus())?.lastIndex ?: 0
    }

    override fun getResultItemsCount(): Int {
        return dataModel.getComparisonByAccount(getOpportunityReportStatus())?.size ?: 0
    }

    override fun bindLogo(index: Int) {
        var itemsCount = getResultItem(index)?.accounts?.size

        val firstAccount = getResultItem(index)?.accounts?.getOrNull(0)
        // A single account whose picture is null or empty is counted as 0, so it takes the generic
        // icon below.
        if (itemsCount == 1 && (firstAccount?.picture == null || firstAccount.picture?.isEmpty() == true))
            itemsCount = 0

        // Only a single account with a picture reaches else, where that picture is filled into
        // logo instead of logo_avatar.
        when (itemsCount == 1){
            false -> {
                setWheelPictureVisibility(true)
                logo_avatar?.setImageDrawable(context?.getDrawableCompat(R.drawable.icon_account_item))
            }
            else -> {
                setWheelPictureVisibility(false, true)
                logo?.fill(true, firstAccount?.picture, 0)
            }
        }
    }

}
