/*
 * Holds the items the quick status field passes to its view.
 */
package com.talrivo.mobile.Fragments.Voyager.Field

import com.talrivo.mobile.Fragments.Voyager.View.VoyagerQuickStatusIconsView

class VoyagerQuickStatusModel(
    val items: List<VoyagerQuickStatusIconsView.ItemWithValue>
)
