/*
 * Base pager adapter that recycles page views. destroyItem detaches a page, lets a RecyclableView
 * recycle itself and pools the view. instantiateItem takes the first pooled view that
 * canUseViewForPosition accepts and only creates a new one when none fits. configureView runs on
 * every instantiation, whether the view is new or reused.
 */
package com.talrivo.mobile.Fragments.Voyager

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.talrivo.mobile.Fragments.Voyager.View.RecyclableView
import java.util.LinkedList

typealias PositionViewLink = (Int) -> View?

abstract class VoyagerViewPagerAdapter<V : View> : PagerAdapter() {
    private val views = mutableMapOf<Int, V>()
    private val destroyed = LinkedList<V>()

    abstract fun createView(context: Context, position: Int): V

    abstract fun configureView(position: Int, view: V)

    protected open fun canUseViewForPosition(view: V, position: Int): Boolean = true

    private fun findViewToReuseAtPosition(position: Int): V? {
        val iterator = destroyed.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next()
            if (canUseViewForPosition(view, position)) {
                // The view is removed from the pool so it cannot be handed to two positions at
                // once.
                iterator.remove()

                return view
            }
        }
        return null
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = findViewToReuseAtPosition(position) ?: createView(container.context, position)

        views[position] = view
        configureView(position, view)
        (container as? ViewPager)?.addView(view)
        // Requests layout on a later pass of the message loop instead of inside the adapter
        // callback.
        container.post(container::requestLayout)

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        (obj as? RecyclableView)?.recycle()
        (container as? ViewPager)?.removeView(obj as View)
        destroyed.add(obj as V)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return if (obj is Int) {
            views[obj] === view
        } else {
            view === obj
        }
    }
}
