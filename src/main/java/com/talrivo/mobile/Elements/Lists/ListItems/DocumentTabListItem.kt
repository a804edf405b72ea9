/*
 * A list row inflated through view binding instead of getViewResources. Its divider spans the full
 * width, and its common button is shown with a share icon; the caller attaches that button's click
 * handler.
 */
package com.talrivo.mobile.Elements.Lists.ListItems

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.FontIconHelper
import com.talrivo.mobile.databinding.ElementListItemStandardLiteBinding

class DocumentTabListItem : CommonListItem {
    private lateinit var binding: ElementListItemStandardLiteBinding

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun initializeLayouts() {
        super.initializeLayouts()
        // Passing true attaches the inflated views to this item, so the binding's views are its
        // children.
        binding = ElementListItemStandardLiteBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun initializeElements() {
        super.initializeElements()
        // The cast assumes the divider sits inside a LinearLayout; zeroing both margins lets it
        // run edge to edge.
        val layoutParams = list_item_divider.layoutParams as LinearLayout.LayoutParams
        layoutParams.leftMargin = 0
        layoutParams.rightMargin = 0
        list_item_divider.layoutParams = layoutParams

        binding.commonButton.visibility = View.VISIBLE
        FontIconHelper.setMaterialDesignIcon(binding.commonButton, R.string.icon_share)
    }

    fun setCommonButtonListener(listener: View.OnClickListener) {
        binding.commonButton.setOnClickListener(listener)
    }

    /**
     * Empty, because the content already comes from the binding in initializeLayouts.
     */
    override fun getViewResources(): IntArray {
        return IntArray(0)
    }

    override fun isLite(): Boolean {
        return true
    }
}
