/*
 * Finds the nearest FlipCardMainLayout ancestor of a view by walking up its parent chain. It
 * returns null and logs an error when the chain ends without one, for example when the view is
 * detached.
 */
package com.talrivo.mobile.Elements.Dashboard

import android.util.Log
import android.view.ViewParent
import android.widget.FrameLayout

import com.talrivo.mobile.UI.Dashboard.FlipCardMainLayout

object DashboardsViewHelper {

    fun getFlipCardMainLayout(view: FrameLayout): FlipCardMainLayout?{
        var rootView: ViewParent? = view.parent

        var flipCardMainLayout: FlipCardMainLayout? = null
        while (rootView != null){
            if(rootView is FlipCardMainLayout){
                flipCardMainLayout = rootView
                break
            }
            else{
                rootView = rootView.parent
            }
        }

        if(flipCardMainLayout == null)
            Log.e("DashboardsViewHelper", "FlipCardMainLayout not found")

        return flipCardMainLayout;
    }
}
