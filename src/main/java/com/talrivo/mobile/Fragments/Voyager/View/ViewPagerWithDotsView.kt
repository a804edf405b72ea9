/*
 * Inflates a layout holding a CustomViewPager and a TabDotsView, links the dots to the pager, and
 * forwards page selections to the assignable onPageSelected callback. The pager's height is
 * measured from its current page. recycle drops the callback, so a reused view reports nothing
 * until a new one is set.
 */
package com.talrivo.mobile.Fragments.Voyager.View

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import com.talrivo.mobile.UI.TabPager.CustomViewPager
import com.talrivo.mobile.databinding.ViewpagerWithDotsLayoutBinding

class ViewPagerWithDotsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), RecyclableView {
    private val binding: ViewpagerWithDotsLayoutBinding =
        ViewpagerWithDotsLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    val viewPager: CustomViewPager = binding.layoutViewPager
    var onPageSelected: ((Int) -> Unit)? = null

    init {
        viewPager.heightMeasurement = CustomViewPager.HeightMeasurement.FromCurrentPage
        // setupWithViewPager throws if called again on the same dots view, so this link is made
        // only here in init.
        binding.tabDotsView.setupWithViewPager(viewPager)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) = Unit
            override fun onPageSelected(position: Int) {
                // The property is read at each selection, so a callback set after construction
                // still fires, and a null one is skipped.
                this@ViewPagerWithDotsView.onPageSelected?.invoke(position)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
        })
    }

    override fun recycle() {
        onPageSelected = null
    }
}
