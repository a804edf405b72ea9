/*
 * Concrete widget settings face that keeps the base layout and starts every FlipCardContent
 * callback as a no-op until a caller assigns one.
 */
package com.talrivo.mobile.Elements.Dashboard

import android.content.Context
import android.util.AttributeSet

open class DefaultWidgetSetting: DashboardWidgetSetting {
    constructor(context: Context): super(context)

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    override var onChanged: ((Boolean) -> Unit) = {}
    override var onDelete: (() -> Unit) = {}
    override var onAdd: (() -> Unit) = {}
}
