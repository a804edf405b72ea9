/*
 * Static binders that copy a nullable MultilineListItemFullBinding onto a
 * MultilineRankingListItemFull row, one for leads and one for opportunities. Each compares the
 * integer sort type with the matching Ranking sort value. That decides whether the secondary value
 * shows as a numeric rank or as text. A null binding leaves the row untouched, except for the lead
 * single-line setting.
 */
package com.talrivo.mobile.Elements.Lists.ListItems.Bindings

import com.talrivo.libpipeliner.profile.LeadSort
import com.talrivo.libpipeliner.profile.OpportunitySort
import com.talrivo.mobile.Elements.Lists.ListItems.MultilineRankingListItemFull

object BindingMethods {

    @JvmStatic
    fun bindPreviewLead(view: MultilineRankingListItemFull, type: Int, isLast: Boolean, binding: MultilineListItemFullBinding?) {
        // This runs before the null check, so lead rows switch to single-line mode even without a
        // binding.
        view.enableSingleLineMode(true)
        if (binding == null) return
        view.setPrimaryText(binding.firstValue)
        if (type == LeadSort.Ranking.value) {
            // When sorted by ranking, secondaryValue must hold an integer string such as "3",
            // since null or non-numeric text throws here.
            view.setRanking(binding.secondaryValue!!.toInt())
        } else {
            view.setSecondaryText(binding.secondaryValue)
        }
        view.setFitness(binding.fitness, isLast)
        view.setNotOwnerVisible(binding.notEditableVisibility)
        view.setOverdueByClosingDateVisible(binding.overdueClosingDateVisibility)
        view.setRecurrenceVisible(binding.recurrenceVisibility)
        view.setTags(binding.tags)
    }

    @JvmStatic
    fun bindPreviewOppty(view: MultilineRankingListItemFull, type: Int, isLast: Boolean, binding: MultilineListItemFullBinding?) {
        if (binding == null) return
        view.setPrimaryText(binding.firstValue)
        if (type == OpportunitySort.Ranking.value) {
            view.setRanking(binding.secondaryValue!!.toInt())
        } else {
            view.setSecondaryText(binding.secondaryValue)
        }
        view.setSecondaryTextColor(binding.secondaryTextColorRes)
        view.setThirdText(binding.thirdValue)
        view.setFitness(binding.fitness, isLast)
        view.setNotOwnerVisible(binding.notEditableVisibility)
        view.setOverdueByClosingDateVisible(binding.overdueClosingDateVisibility)
        view.setRecurrenceVisible(binding.recurrenceVisibility)
        view.setTags(binding.tags)
    }
}
