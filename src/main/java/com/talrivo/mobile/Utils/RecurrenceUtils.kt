package com.talrivo.mobile.Utils

import android.content.Context
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.entity.Opportunity
import com.talrivo.libpipeliner.entity.Task
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.libpipeliner.services.domain.recurrence.data.OpportunityRecurrenceData
import com.talrivo.libpipeliner.services.domain.recurrence.data.RecurrenceData
import com.talrivo.libpipeliner.services.domain.recurrence.data.TaskRecurrenceData
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

object RecurrenceUtils {

    /**
     * Returns null when the opportunity has no recurrence.
     */
    fun getFormattedRecurrence(context: Context, entity: Opportunity): String? {
        if (entity.hasRecurrence()) {
            val recurrenceData = entity.recurrenceData
            return getFormattedRecurrence(recurrenceData, context)
        }
        return null
    }

    fun getFormattedRecurrence(context: Context, entity: Task): String? {
        if (entity.hasRecurrence()) {
            val recurrenceData = entity.recurrenceData
            return getFormattedRecurrence(recurrenceData, context)
        }
        return null
    }

    /**
     * These helpers handle only Opportunity and Task; any other entity goes to ENTITY_ERROR().
     */
    fun clearRecurrence(entity: DisplayableItem) = when (entity) {
        is Opportunity -> entity.clearRecurrence()
        is Task -> entity.clearRecurrence()
        else -> ENTITY_ERROR()
    }

    /**
     * data must match the entity's own recurrence type, or the cast throws ClassCastException.
     */
    fun setRecurrenceData(data: RecurrenceData, entity: DisplayableItem) = when (entity) {
        is Opportunity -> entity.setRecurrence(data as OpportunityRecurrenceData)
        is Task -> entity.setRecurrence(data as TaskRecurrenceData)
        else -> ENTITY_ERROR()
    }

    fun skipRecurrence(entity: DisplayableItem) = when (entity) {
        is Opportunity -> entity.skipRecurrence()
        is Task -> entity.skipRecurrence()
        else -> ENTITY_ERROR()
    }

    /**
     * For opportunities this checks the closing date; for tasks it checks the due date.
     */
    fun canEditDate(entity: DisplayableItem) = when (entity) {
        is Opportunity -> entity.canEditClosingDate()
        is Task -> entity.canEditDueDate()
        else -> ENTITY_ERROR()
    }

    fun canSkipRecurrence(entity: DisplayableItem) = when (entity) {
        is Opportunity -> entity.canSkipRecurrence()
        is Task -> entity.canSkipRecurrence()
        else -> ENTITY_ERROR()
    }

    fun getDefaultRecurrenceData(entity: AbstractEntity): RecurrenceData = when (entity) {
        is Opportunity -> entity.defaultRecurrenceData as RecurrenceData
        is Task -> entity.defaultRecurrenceData as RecurrenceData
        else -> ENTITY_ERROR()
    }

    /**
     * If recurrenceDataOpt() yields null, the cast to a non-null type throws.
     */
    fun getRecurrenceData(entity: DisplayableItem) : RecurrenceData = when(entity) {
        is Opportunity -> entity.recurrenceDataOpt() as RecurrenceData
        is Task -> entity.recurrenceDataOpt() as RecurrenceData
        else -> ENTITY_ERROR()
    }

    fun hasRecurrence(entity: DisplayableItem): Boolean {
        return when (entity) {
            is Opportunity -> entity.hasRecurrence()
            is Task -> entity.hasRecurrence()
            else -> ENTITY_ERROR()
        }
    }

    /**
     * Formats in UTC with medium style and the default locale, so a midnight-UTC date keeps its
     * calendar day on devices west of UTC.
     */
    fun formatDate(date: Date): String {
        val df = SimpleDateFormat.getDateInstance(DateFormat.MEDIUM)
        df.timeZone = TimeZone.getTimeZone("UTC")
        return df.format(date)
    }
}
