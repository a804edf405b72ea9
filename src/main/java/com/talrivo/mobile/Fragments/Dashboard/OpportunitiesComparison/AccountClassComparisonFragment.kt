/*
 * Feeds the shared comparison screen with account-class results. Every override re-reads the list
 * from dataModel.getComparisonByAccountClass for the current report status and picks one item by
 * index, so the name, logo, sum and count all follow whichever status is active when they are
 * called. preloadData calls the same getter and discards the result.
 */
package com.talrivo.mobile.Fragments.Dashboard.OpportunitiesComparison

import com.talrivo.libpipeliner.services.domain.report.data.ComparisonByAccountClassResultItem
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.localization.getDrawableCompat

class AccountClassComparisonFragment : ComparisionFragment<ComparisonByAccountClassResultItem>() {

    /**
     * The index must lie inside the list, because get is unguarded; only a missing list gives
     * null.
     */
    override fun getResultItem(index: Int): ComparisonByAccountClassResultItem? {
        return dataModel.getComparisonByAccountClass(getOpportunityReportStatus())?.get(index)
    }

    override fun getSegmentText(index: Int): String {
        return getPercentageText(index)
    }

    override fun preloadData() {
        dataModel.getComparisonByAccountClass(getOpportunityReportStatus())
    }

    override fun getName(index: Int): String {
        val resultItem = getResultItem(index)
        // Class 1 has its own text. Any other value, including the null of a missing item, is
        // formatted through getClassName.
        return when (resultItem?.accountClass) {
            1 -> GetLang.strById(R.string.lng_dashboard_oppty_comp_detail_not_classified)
            else -> String.format(GetLang.strById(R.string.lng_dashboard_oppty_comp_detail_class),
                    getClassName(resultItem?.accountClass))
        }
    }

    private fun getClassName(classValue: Int?): String {
        // The prefix and the number as text are passed to strByName, so class 3 passes "3" and a
        // null class passes "null".
        return GetLang.strByName("lng_account_class_value_", classValue.toString())
    }

    override fun getOpportunitiesSum(index: Int): Double {
         return getResultItem(index)?.sumOfOpportunities ?: .0
    }

    override fun getOpportunitiesCount(index: Int): Int {
        return getResultItem(index)?.numberOfOpportunities ?: 0
    }

    override fun getResultItemsLastIndex(): Int {
        // A missing list reports 0 here, the same as a one-item list, while an empty list gives
        // -1.
        return dataModel.getComparisonByAccountClass(getOpportunityReportStatus())?.lastIndex ?: 0
    }

    override fun getResultItemsCount(): Int {
        return dataModel.getComparisonByAccountClass(getOpportunityReportStatus())?.size ?: 0
    }

    override fun bindLogo(index: Int) {
        val resultItem = getResultItem(index)
        val accountClass = resultItem?.accountClass

        setWheelPictureVisibility(true)

        logo_avatar?.let {
            // Values 1 to 5 each pick their own icon, and anything else, null included, uses the
            // chart icon. With no context the drawable is null, so the image is cleared.
            it.setImageDrawable(context?.getDrawableCompat(
                    when (accountClass){
                        1 -> R.drawable.icon_account_class_0_normal
                        2 -> R.drawable.icon_account_class_a_normal
                        3 -> R.drawable.icon_account_class_b_normal
                        4 -> R.drawable.icon_account_class_c_normal
                        5 -> R.drawable.icon_account_class_d_normal
                        else -> R.drawable.icon_accountclass_chart
                    }))
        }
    }

}
