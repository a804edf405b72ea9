/*
 * Copies the three ending fields between JavaRecurrenceData and RecurrenceEnding. getEnding builds
 * a new object, and setEnding writes the values back.
 */
@file:JvmName("RecurrenceEndConditionFragmentKt")

package com.talrivo.mobile.Fragments.EditForm

import com.talrivo.mobile.Utils.JavaRecurrenceData

fun JavaRecurrenceData.getEnding() = RecurrenceEnding(endingCondition, endDate, occurenceCount)

fun JavaRecurrenceData.setEnding(ending: RecurrenceEnding) {
	endingCondition = ending.condition
	endDate = ending.date
	occurenceCount = ending.occurrenceCount
}
