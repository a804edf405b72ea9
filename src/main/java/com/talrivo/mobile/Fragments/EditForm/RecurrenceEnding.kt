package com.talrivo.mobile.Fragments.EditForm

import com.talrivo.libpipeliner.services.domain.recurrence.data.RecurrenceEndingCondition
import java.io.Serializable
import java.util.Date

//call setEnding to properly fit with JavaRecurrenceData
data class RecurrenceEnding(var condition: RecurrenceEndingCondition,
							var date: Date?,
							var occurrenceCount: Int) : Serializable
