/*
 * Wraps a mutable list of chart entries with an optional label, which the second constructor sets.
 */
package com.talrivo.mobile.Fragments.Dashboard

import com.github.mikephil.charting.data.Entry

open class DashboardChartEntryData<T:Entry>(val entries:MutableList<T>) {
    var label: String? = null
    constructor(entries:MutableList<T>, label:String?):this(entries) { this.label = label }
}
