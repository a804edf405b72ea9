/*
 * Builds the sorted, selectable list of steps for one lead process. getListData looks the process
 * up by leadProcessId through the em repository, wraps each of its stages in a StageItem and sorts
 * them with the stage comparator. If a needed input is missing, it logs a debug message and
 * returns null rather than an empty list.
 */
package com.talrivo.mobile.DataModels.Lists

import android.content.Context
import com.talrivo.libpipeliner.entity.LeadProcess
import com.talrivo.libpipeliner.entity.Step
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Adapters.Items.StageItem
import com.talrivo.mobile.DataModels.ListWithGroupModel
import com.talrivo.mobile.Utils.ComparatorUtility
import com.talrivo.mobile.Utils.Logger
import java.util.Collections

class SelectLeadStepModel(context: Context) : ListWithGroupModel(context) {
    /**
     * Set this before getListData is called, or the list comes back null.
     */
    var leadProcessId: String? = null

    override fun getListData(): MutableList<CheckedItem<Step>>? {
        if (leadProcessId == null) {
            Logger.logDebug(context, "SelectLeadStepModel: Lead process id is null")
            return null
        }
        val leadProcess = em.getRepository(LeadProcess::class.java).findById(leadProcessId) as LeadProcess?
        if (leadProcess == null) {
            Logger.logDebug(context, "Error: SelectLeadStepModel: Lead process not found.")
            return null
        }

        val stages = leadProcess.stages
        // A process with zero stages also yields null, not an empty list.
        if (stages.size() < 1) {
            Logger.logDebug(context, "SelectLeadStepModel: Lead process does not have stages?.")
            return null
        }

        val list = ArrayList<CheckedItem<Step>>(10)
        for (step in stages) {
            list.add(StageItem(step))
        }
        // The order comes from the stage comparator, not from the order of leadProcess.stages.
        Collections.sort(list, ComparatorUtility.getStageComparator<StageItem>() as Comparator<CheckedItem<Step>>)
        return list
    }
}
