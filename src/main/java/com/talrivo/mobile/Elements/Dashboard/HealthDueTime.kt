/*
 * Names the two due-time filters that HealthButtonsView switches between.
 */
package com.talrivo.mobile.Elements.Dashboard

enum class HealthDueTime {
    Overdue,
    OnTime
}
