/*
 * Lets an inline notification show, test and skip its item's recurrence.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies

interface InlineNotificationRecurrenceStrategy{
    val recurrenceText :String
    fun hasRecurrence() :Boolean
    fun canSkipRecurrence() :Boolean
    fun skipRecurrence()
}
