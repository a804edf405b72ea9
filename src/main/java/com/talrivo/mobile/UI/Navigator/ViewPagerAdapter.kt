/*
 * A PagerAdapter over a fixed array of views built in advance. The page count is the array size,
 * pages are attached when instantiated, and they are detached when destroyed.
 */
package com.talrivo.mobile.UI.Navigator

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class ViewPagerAdapter(private val views: Array<out View>) : PagerAdapter() {
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = views[position]
        (container as? ViewPager)?.addView(view)

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        (container as? ViewPager)?.removeView(obj as View)
    }

    /**
     * When the key is an Int, it matches the view at that index; otherwise it matches only the
     * same view instance.
     */
    override fun isViewFromObject(view: View, obj: Any) =
        if (obj is Int) views.getOrNull(obj) == view else view === obj

    override fun getCount() = views.size
}
