/*
 * Reports changes in usable width: after each measure pass it recomputes contentWidth and invokes
 * onSizeChanged only when that value differs from the previous one.
 */
package com.talrivo.mobile.UI.PreviewCards

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.talrivo.mobile.Utils.Utility

class ClientAvatarContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var onSizeChanged: ((ClientAvatarContainer) -> Unit)? = null
    private var lastWidth = 0

    val contentWidth: Int
        get() = measuredWidth - Utility.dpToPixels(11)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // lastWidth starts at 0, so the first measure fires unless the measured width is exactly
        // 11dp.
        if (contentWidth != lastWidth) {
            lastWidth = contentWidth
            onSizeChanged?.invoke(this)
        }
    }
}
