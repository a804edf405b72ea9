/*
 * Holds one opportunity state and a visibility flag per tab; subclasses supply its container view.
 */
package com.talrivo.mobile.UI.Dashboard

import android.content.Context
import android.view.ViewGroup

abstract class OpptyStateTab(
    val context: Context,
    val opptyState: OpenWonLostViewPager.OpptyState,
    val isTabVisible: Boolean
) {
    abstract val container: ViewGroup
}
