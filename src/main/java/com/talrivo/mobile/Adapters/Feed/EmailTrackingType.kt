/*
 * Two row kinds whose ordinals are used as list view types, marking the final row apart.
 */
package com.talrivo.mobile.Adapters.Feed

enum class EmailTrackingType {
    row,
    lastRow
}
