/*
 * Draws an efficiency card as one two-column row, with tasks on the left and appointments on the
 * right. Each column shows an icon, a localised plural name, the current count, the previous count
 * and a status from the model. The single row is padded as both the first and the last item in the
 * card.
 */
package com.talrivo.mobile.Fragments.Voyager.Field

import com.talrivo.mobile.R
import com.talrivo.mobile.Fragments.Voyager.View.VoyagerTwoEfficiencyView
import com.talrivo.mobile.Fragments.Voyager.View.VoyagerTwoEfficiencyViewInCard
import com.talrivo.mobile.Utils.GetLang

class VoyagerEfficiencyAnalysisCard(adapter: FieldAdapterProtocol, model: VoyagerEfficiencyAnalysisModel): VoyagerCardField<VoyagerEfficiencyAnalysisModel>(adapter, model) {
    override fun getSubFields(): List<FieldProtocol> {
        return listOf(
            SimpleFieldClosure(adapter, VoyagerTwoEfficiencyViewInCard::class.java) {
                val subview = it.subview
                subview.leftView.configureEfficiency(
                    R.drawable.icon_task_black,
                    GetLang.strById(R.string.lng_entity_plural_Task_other),
                    model.tasks,
                    model.tasksPrevious,
                    model.tasksStatus
                )
                // The model's oppties fields feed this appointments column, under the appointment
                // icon and label.
                subview.rightView.configureEfficiency(
                    R.drawable.icon_appointment_black,
                    GetLang.strById(R.string.lng_entity_plural_Appointment_other),
                    model.oppties,
                    model.opptiesPrevious,
                    model.opptiesStatus
                )
                subview.setPadding(VoyagerTwoEfficiencyView.Top.FirstInCard, VoyagerTwoEfficiencyView.Bottom.LastInCard)
            }
        )
    }
}
