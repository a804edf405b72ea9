/*
 * Lets a notification element ask whether its item has high or low priority.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies

interface InlineNotificationPriorityStrategy{
    val isHighPrio :Boolean
    val isLowPrio :Boolean
}
