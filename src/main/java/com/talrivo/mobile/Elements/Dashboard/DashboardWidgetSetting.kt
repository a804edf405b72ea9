/*
 * Base settings face for a dashboard flip card. It inflates a layout and wires the hide-widget
 * control to the FlipCardContent onDelete callback. Subclasses can override inflateView and
 * onViewInit, which run in that order.
 */
package com.talrivo.mobile.Elements.Dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Dashboard.FlipCardContent
import com.talrivo.mobile.Utils.FontIconHelper

abstract class DashboardWidgetSetting: LinearLayout,
    FlipCardContent {

    constructor(context: Context): super(context) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        initialize()
    }

    /**
     * Runs inside the superclass constructor, so subclass overrides execute before the subclass's
     * own properties are initialized.
     */
    private fun initialize(){
        inflateView()
        onViewInit()
    }

    protected open fun inflateView() {
       LayoutInflater.from(context).inflate(R.layout.dashboard_widget_no_settings_layout, this)
    }

    protected open fun onViewInit(){
        FontIconHelper.setMaterialDesignIcon(findViewById<TextView>(R.id.textIcon), R.string.icon_hide_widget)
        findViewById<LinearLayout>(R.id.hideWidgetContainer).setOnClickListener {
            // onDelete is read at click time, so a callback assigned after construction is the one
            // used.
            onDelete.invoke()
        }
    }
}
