/*
 * Contract for one pager page: create a view, check that a view can be reused, then fill it.
 */
package com.talrivo.mobile.Fragments.Voyager.Field

import android.content.Context
import android.view.View

interface VoyagerPagerViewBinder {
    fun createView(context: Context): View
    fun configureView(view: View)
    fun canUseView(view: View): Boolean
}
