/*
 * BaseAdapter for a drag-to-reorder grid of scanned pages, backed by a LinkedList of AdapterItem.
 * Each cell shows the page bitmap at its own aspect ratio and a 1-based number computed from its
 * position at bind time, so numbers are never stored. Dragging calls onItemMoved, which reorders
 * the list that later getView calls read. isFixed returns false, so every item can be moved.
 */
package com.talrivo.mobile.Fragments.DocScanner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrivo.handygridview.scrollrunner.OnItemMovedListener
import com.talrivo.mobile.Fragments.DocScanner.Data.AdapterItem
import com.talrivo.mobile.R
import java.util.LinkedList

/**
 * An adapter for GridView
 */
internal class GridLayoutAdapter(val mDatas: LinkedList<AdapterItem>) : BaseAdapter(), OnItemMovedListener {
    override fun getCount(): Int = mDatas.size
    override fun getItem(position: Int): AdapterItem = mDatas[position]

    // Computes grid view item layout
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: ViewGroup
        val holder: GridLayoutViewHolder

        // A null convertView also takes this branch, as does any view that is not a ViewGroup.
        if (convertView !is ViewGroup) {
            // Layout creation
            view = LayoutInflater.from(parent.context).inflate(R.layout.doc_scanner_reorder_item, null) as ViewGroup
            val pageView = view.findViewById<ImageView>(R.id.page)
            val numberView = view.findViewById<TextView>(R.id.nr)
            view.tag = GridLayoutViewHolder(pageView, numberView)
        } else {
            // Layout reuse
            view = convertView
        }
        // Both branches leave a GridLayoutViewHolder in the tag, so this cast reads the holder for
        // new and reused views alike.
        holder = view.tag as GridLayoutViewHolder

        // Getting the photo
        val photo = mDatas[position].photo

        // A 1240x1754 bitmap gives ratio "1240:1754"; if the params are not ConstraintLayout
        // params the ratio is skipped and only the image is set.
        holder.mPagePhoto.apply {
            // Designating the effective sizes
            (layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio = "${photo.width}:${photo.height}"
            // Setting the image
            setImageBitmap(photo)
        }

        // Designating the page index text
        holder.mNumberText.text = "${position + 1}"

        return view
    }

    // Shifting objects when dragging-dropping
    override fun onItemMoved(from: Int, to: Int) {
        // removeAt returns the element, and it is inserted at index to of the shortened list:
        // moving 0 to 2 in [A,B,C,D] gives [B,C,A,D].
        mDatas.add(to, mDatas.removeAt(from))
    }

    /**
     * Ids equal positions, so an item's id changes when it is moved.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun isFixed(position: Int): Boolean = false
}
