/*
 * Pairs an info header with a two-by-two grid of cells, taken from the left and right views of two
 * row layouts. The four cells are exposed so callers can fill them, and recycle resets all of
 * them. It also runs once at construction, so the grid starts out reset.
 */
package com.talrivo.mobile.Fragments.Voyager.View

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.talrivo.mobile.databinding.VoyagerEntitiesInfoBinding

class VoyagerEntitiesInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), RecyclableView {
    private val binding = VoyagerEntitiesInfoBinding.inflate(LayoutInflater.from(context), this, true)

    val topLeft = binding.entitiesView1.leftView
    val topRight = binding.entitiesView1.rightView
    val bottomLeft = binding.entitiesView2.leftView
    val bottomRight = binding.entitiesView2.rightView

    /**
     * The order is top-left, top-right, bottom-left, bottom-right; it is declared after the four
     * cells because property initializers run in source order.
     */
    private val all = arrayOf(topLeft, topRight, bottomLeft, bottomRight)

    init {
        recycle()
    }

    fun configure(title: String, description: String) {
        binding.infoView.configure(title, description)
    }

    override fun recycle() {
        all.forEach { it.recycle() }
    }
}
