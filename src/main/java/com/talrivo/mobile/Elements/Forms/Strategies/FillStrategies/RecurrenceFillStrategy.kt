/*
 * Connects a recurrence element to the entity's recurrence data. Each fill builds a fresh State
 * snapshot from RecurrenceUtils and wires the element's skip and edit callbacks. Skip changes the
 * entity, refills and notifies dependents, while edit opens the recurrence edit form as a separate
 * screen. A value change reads the state again and notifies dependents keyed by the field's custom
 * name. The field counts as empty when the entity has no recurrence.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies

import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.services.domain.recurrence.data.RecurrenceData
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Core.WindowHelper
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.Elements.Forms.RecurrenceElement
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams
import com.talrivo.mobile.Utils.RecurrenceUtils
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.Utils.removeFormRecurrence

class RecurrenceFillStrategy : FillStrategy() {

    /**
     * Snapshot handed to setRecurrence, and its data may be null.
     */
    data class State(
            val data: RecurrenceData?,
            val canSkip: Boolean,
            val canEditDate: Boolean
    ) {
        companion object {
            fun fromEntity(entity: DisplayableItem): State {
                return State(
                        data = RecurrenceUtils.getRecurrenceData(entity),
                        canSkip = RecurrenceUtils.canSkipRecurrence(entity),
                        canEditDate = RecurrenceUtils.canEditDate(entity)
                )
            }
        }
    }

    private fun getEntity(): DisplayableItem = entityModel.entityData
    private fun getRecurrenceElement() = element as? RecurrenceElement

    private fun skipRecurrence() {
        RecurrenceUtils.skipRecurrence(getEntity())
        // Refilling builds a new State, so the element shows data read after the skip.
        fillElementValue()
    }

    private fun openRecurrenceForm() {
        // Clears any recurrence form state held in global preferences before the edit screen
        // opens.
        Utility.getGlobalPref().removeFormRecurrence()

        val wp = LookupScreenParams(
                WindowManager.ScreenType.RECURRENCE_EDIT_FORM,
                getEntity().id.uuid,
                entityClass = getEntity().javaClass
        )
        // 1077: request code of the recurrence edit form
        WindowHelper.openCustomEntityEdit(
                context,
                WindowManager.ScreenType.RECURRENCE_EDIT_FORM,
                wp,
                BaseActivity.RECURRENCE_EDIT)
    }

    private fun notifyRecurrenceDate() = notifyChildren(fieldData.hardcodedCustomName)

    override fun fillDataEmptiness() {
        hasNoData = !RecurrenceUtils.hasRecurrence(getEntity())
    }

    override fun fillElementValue() {
        val state = State.fromEntity(getEntity())
        // The callbacks are assigned again on every fill, so each fill replaces the earlier
        // handlers.
        getRecurrenceElement()?.apply {

            onSkipPressed = {
                skipRecurrence()
                notifyRecurrenceDate()
            }

            onEditPressed = {
                openRecurrenceForm()
            }

            setRecurrence(state)
        }
    }

    override fun onElementValueChange() {
        super.onElementValueChange()
        getRecurrenceElement()?.apply {
            setRecurrence(State.fromEntity(getEntity()))
            notifyRecurrenceDate()
        }
    }
}
