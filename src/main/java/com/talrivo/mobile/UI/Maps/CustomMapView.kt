package com.talrivo.mobile.UI.Maps

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import com.google.android.gms.maps.MapView
import com.talrivo.mobile.UI.ParentInterceptorOverride
import com.talrivo.mobile.Utils.Utility

/**
 * Map view that keeps its drags from being taken over by an enclosing pager.
 */
class CustomMapView(context: Context, attrs: AttributeSet) : MapView(context, attrs), ParentInterceptorOverride {

    override var parentViewToIntercept: ViewGroup? = null

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        Utility.overrideParentViewToIntercept(parentViewToIntercept, ev)
        return super.onInterceptTouchEvent(ev)
    }
}
