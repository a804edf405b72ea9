/*
 * Shows a list of dashboard preview entities. The adapter is chosen from the performance entity
 * kind that a subclass reports through entityType. The data model is always DashboardPreviewModel
 * and the sort value is fixed, so a subclass only decides the kind and the items.
 */
package com.talrivo.mobile.Fragments.Opportunity

import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.mobile.Adapters.AccountPreviewRecyclerViewAdapter
import com.talrivo.mobile.Adapters.AppointmentPreviewRecyclerViewAdapter
import com.talrivo.mobile.Adapters.ContactPreviewRecyclerViewAdapter
import com.talrivo.mobile.Adapters.GroupedPreviewRecyclerViewAdapter
import com.talrivo.mobile.Adapters.LeadPreviewRecyclerViewAdapter
import com.talrivo.mobile.Adapters.OpptyPreviewRecyclerViewAdapter
import com.talrivo.mobile.Adapters.TaskPreviewRecyclerViewAdapter
import com.talrivo.mobile.DataModels.Preview.DashboardPreviewModel

abstract class CommonEntityTypeFragment : TypeFragment<DashboardPreviewModel, AbstractEntity>()  {
    /**
     * Each PerformanceEntity value gets its own preview adapter, all built with false. The when
     * has no else branch, so a new enum value will not compile until a branch is added here.
     */
    override fun createAdapter(): GroupedPreviewRecyclerViewAdapter {
        return when (entityType) {
            DashboardPreviewModel.PerformanceEntity.Lead -> LeadPreviewRecyclerViewAdapter(false)
            DashboardPreviewModel.PerformanceEntity.Opportunity -> OpptyPreviewRecyclerViewAdapter(false)
            DashboardPreviewModel.PerformanceEntity.Task -> TaskPreviewRecyclerViewAdapter(false)
            DashboardPreviewModel.PerformanceEntity.Appointment -> AppointmentPreviewRecyclerViewAdapter(false)
            DashboardPreviewModel.PerformanceEntity.Account -> AccountPreviewRecyclerViewAdapter(false)
            DashboardPreviewModel.PerformanceEntity.Contact -> ContactPreviewRecyclerViewAdapter(false)
        }
    }

    override fun getModelClass(): Class<DashboardPreviewModel> = DashboardPreviewModel::class.java

    /**
     * Always 0, whatever the mode or the items.
     */
    override fun getSortBy(): Int {
        return 0
    }

    /**
     * createAdapter reads this, so it must already be usable when the base class asks for an
     * adapter.
     */
    abstract val entityType: DashboardPreviewModel.PerformanceEntity
}
