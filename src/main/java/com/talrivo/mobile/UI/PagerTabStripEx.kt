/*
 * A PagerTabStrip that gives callers the size and colors of its three title TextViews and removes
 * the minimum spacing between titles. The TextViews and the spacing field are private in AndroidX,
 * so they are reached once, at construction, through reflection on their field names. If a name is
 * missing, getDeclaredField throws and construction fails.
 */
package com.talrivo.mobile.UI

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.viewpager.widget.PagerTabStrip
import androidx.viewpager.widget.PagerTitleStrip

class PagerTabStripEx @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : PagerTabStrip(context, attrs) {
    private val prevText: TextView
    private val currText: TextView
    private val nextText: TextView
    init {
        // The title TextViews are private in PagerTitleStrip, so they are read via reflection
        val getPagerTitleTextView = { fieldName: String ->
            val declaredField = PagerTitleStrip::class.java.getDeclaredField(fieldName)
            declaredField.isAccessible = true
            declaredField[this] as TextView
        }

        prevText = getPagerTitleTextView("mPrevText")
        currText = getPagerTitleTextView("mCurrText")
        nextText = getPagerTitleTextView("mNextText")

        // This field is declared on PagerTabStrip itself, unlike the title fields. It is zeroed
        // before textSpacing is set, because the setter raises any value below mMinTextSpacing up
        // to it.
        val mMinTextSpacing = PagerTabStrip::class.java.getDeclaredField("mMinTextSpacing")
        mMinTextSpacing.isAccessible = true
        mMinTextSpacing[this] = 0
        textSpacing = 0
    }

    fun setTextSize(size: Float) {
        for (v in arrayOf(prevText, currText, nextText)) {
            // The one-argument TextView.setTextSize takes sp units.
            v.setTextSize(size)
        }
    }

    fun setActiveTextColor(color: Int) {
        // Only the middle title stands for the current page, while the previous and next titles
        // share the inactive color.
        currText.setTextColor(color)
    }

    fun setInactiveTextColor(color: Int) {
        prevText.setTextColor(color)
        nextText.setTextColor(color)
    }
}
