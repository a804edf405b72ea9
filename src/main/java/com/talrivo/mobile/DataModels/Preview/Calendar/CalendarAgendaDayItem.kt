/*
 * Day header row of the agenda, which passes 1 to CalendarAgendaItem along with its date.
 */
package com.talrivo.mobile.DataModels.Preview.Calendar

import com.talrivo.libpipeliner.util.date.DateNoTime

class CalendarAgendaDayItem(day: DateNoTime) : CalendarAgendaItem(1, day) {
}
