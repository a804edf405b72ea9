/*
 * Links a lost/won switch element to LostWonDetailModel, which holds the option to complete
 * related tasks. pullElementValue loads the tasks before fillElementValue reads them.
 * fillElementValue hides the element when no tasks are loaded. Setting excludedIds refills the
 * element at once.
 */
package com.talrivo.mobile.Elements.Forms.Strategies

import android.view.View
import com.talrivo.mobile.DataModels.EntityDetail.LostWonDetailModel
import com.talrivo.mobile.Elements.Forms.CheckBoxFormElement
import com.talrivo.mobile.Elements.Forms.FormElement
import com.talrivo.mobile.Elements.Forms.FormLostWonSwitchElement
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.ElementFillStrategy
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.FillStrategy

class LostWonCompleteTasksFillStrategy  : FillStrategy(), ElementFillStrategy {
    /**
     * This casts the entity model on every access, so the model must be a LostWonDetailModel.
     */
    private val model get() = super.getEntityModel() as LostWonDetailModel

    var excludedIds: List<String>
        get() {
            return model.holder.excludedIds
        }
        set(value) {
            model.holder.excludedIds = value
            fillElementValue()
        }

    override fun pullElementValue() {
        super.pullElementValue()
        model.loadTasks()
    }

    override fun fillElementValue() {
        (element as? FormLostWonSwitchElement)?.apply {
            setValueLabel(fieldData.valueLabel)
            val loadedItems = model.loadedItems
            this.visibility = if (loadedItems.isNotEmpty()) View.VISIBLE else View.GONE
            // The status is true only when every loaded task is checked.
            updateStatus(loadedItems.all { it.isChecked })
            this.isChecked = model.completeRelatedTasks
        }
    }

    override fun onElementValueChange() {
        (element as? CheckBoxFormElement)?.run {
            model.completeRelatedTasks = isChecked
        }
    }
}
