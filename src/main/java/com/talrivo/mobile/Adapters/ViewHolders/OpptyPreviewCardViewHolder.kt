/*
 * Card row for an opportunity preview. After the parent binds, the card is reset with recycle and
 * then filled from an OpptyPreviewCardBinding: primary account, progress bar, fitness, two text
 * lines, closing date with an overdue state, owner, editors, markers and tags.
 */
package com.talrivo.mobile.Adapters.ViewHolders

import android.view.ViewGroup

import com.talrivo.libpipeliner.SqliteSyncException
import com.talrivo.libpipeliner.entity.Opportunity
import com.talrivo.mobile.DataModels.Preview.Sort.Oppty.OpptyPreviewCardBinding
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.ItemBinding
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.PreviewCards.OpportunityPreviewCardView
import com.talrivo.mobile.Utils.TimeUtils

class OpptyPreviewCardViewHolder(parent: ViewGroup) : PreviewViewHolder<Opportunity, OpportunityPreviewCardView>(R.layout.oppty_preview_card_view_layout_view, parent) {

    @Throws(SqliteSyncException::class)
    override fun bindView() {
        super.bindView()
        // Calls getBinding again, which builds a new OpptyPreviewCardBinding for the current item
        // on every bind.
        val binding = getBinding() as OpptyPreviewCardBinding
        // Clears the previous item's state before the setters below run, because the view is
        // reused across rows.
        view.recycle()
        view.setPrimaryAccountVisible(binding.setPrimaryAccountValue(view.findViewById(R.id.entityText)))
        // The progress bar spans from creation to the closing date, with the DateNoTime closing
        // date converted to a Date.
        view.setProgressBar(binding.entity?.createdAt,
                            binding.entity.closingDate?.let { TimeUtils.getDateFromDateNoTime(it, true) },
                            binding.isProgressBarVisible())
        view.setFitness(binding.fitness)
        view.setFirstText(binding.firstValue)
        view.setSecondText(binding.thirdValue)
        view.setDateText(binding.getClosingDateText(), binding.isOverdue())
        view.setOwner(binding.entity?.owner)
        view.setEditors(binding.getEditors())
        // Both flags must be non-null, because the !! throws NullPointerException otherwise.
        view.setNotOwnerVisible(binding.notEditableVisibility!!)
        view.setRecurrenceVisible(binding.recurrenceVisibility!!)
        view.setTags(binding.tags)
    }

    override fun getBinding(): ItemBinding = OpptyPreviewCardBinding(item as Opportunity)

}
