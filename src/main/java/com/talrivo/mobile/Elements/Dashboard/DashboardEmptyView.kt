/*
 * Shows an icon and message for a dashboard widget that has no data, inflating its layout into
 * itself. The icon and message can come from the view's XML attributes, and the message can also
 * be set later through setMessage.
 */
package com.talrivo.mobile.Elements.Dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.talrivo.mobile.R
import com.talrivo.mobile.databinding.DashboardWidgetNoDataLayoutBinding

class DashboardEmptyView : FrameLayout {

    /**
     * Property initializers run before the constructor body, so binding already exists when the
     * attributes are applied below.
     */
    private val binding = DashboardWidgetNoDataLayoutBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.DashboardEmptyView,
                0,
                0
            )

            val msg = typedArray.getString(R.styleable.DashboardEmptyView_message)
            val iconDrawable = typedArray.getDrawable(R.styleable.DashboardEmptyView_icon)
            // A missing icon or message attribute leaves the layout's own default in place.
            if (iconDrawable != null) {
                binding.icon.setImageDrawable(iconDrawable)
            }
            if (msg != null) {
                setMessage(msg)
            }
            // The typed array is recycled only after both values have been read.
            typedArray.recycle()
        }

    }

    fun setMessage(message: String) {
        binding.infoText.text = message
    }
}
