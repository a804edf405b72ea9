/*
 * Shows an empty-state icon and a localized message inflated from voyager_empty_view; configure
 * looks up both child views by id on each call and sets them.
 */
package com.talrivo.mobile.Fragments.Voyager.View

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

class VoyagerEmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.voyager_empty_view, this)
    }

    fun configure(iconRes: Int, textRes: Int) {
        findViewById<ImageView>(R.id.imageView).setImageResource(iconRes)
        // The text resource goes through GetLang.strById rather than being set on the TextView
        // directly.
        findViewById<TextView>(R.id.textView).text = GetLang.strById(textRes)
    }
}
