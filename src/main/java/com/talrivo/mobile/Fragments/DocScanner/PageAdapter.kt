/*
 * RecyclerView adapter that shows each scanned page as a white card filling the list, with views
 * built in code. onCreateViewHolder makes a ConstraintLayout holding one elevated ImageView pinned
 * to all four edges, and bind sets that image's ratio from the bitmap so the page keeps its
 * proportions within those bounds. removeAt edits the list passed in, notifies the view and
 * returns the remaining count.
 */
package com.talrivo.mobile.Fragments.DocScanner

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.talrivo.mobile.Fragments.DocScanner.Data.AdapterItem
import com.talrivo.mobile.Utils.Utility

internal class PageAdapter(val mData: MutableList<AdapterItem>) : RecyclerView.Adapter<PageAdapter.ViewHolder>() {
    /**
     * Container view holder.
     */
    inner class ViewHolder(val imageView: ImageView, container: ConstraintLayout) : RecyclerView.ViewHolder(container) {
        /**
         * Generates content for an Image View.
         *
         * @param photo Source bitmap.
         */
        fun bind(photo: Bitmap) {
            // The cast holds because onCreateViewHolder adds this image to a ConstraintLayout,
            // which gives it ConstraintLayout params.
            imageView.apply {
                (layoutParams as ConstraintLayout.LayoutParams).also { option ->
                    option.dimensionRatio = "${photo.width}:${photo.height}"
                }
                setImageBitmap(photo)
            }
        }
    }

    /**
     * Constructs the page substrate.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Generated ids are needed because ConstraintSet connects views by id.
        val layout = ConstraintLayout(parent.context).apply {
            id = View.generateViewId()
            // Turning clipping off lets the image's elevation shadow draw outside its bounds.
            clipChildren = false
            clipToPadding = false
            setBackgroundColor(Color.WHITE)
            // Both dimensions are MATCH_PARENT, so each page takes the whole RecyclerView area.
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        val imageView = ImageView(parent.context).apply {
            id = View.generateViewId()
            adjustViewBounds = true
            setBackgroundColor(Color.WHITE)
            elevation = Utility.dpToPixels(3).toFloat()
            scaleType = ImageView.ScaleType.FIT_XY
            // addView must come first: it gives the child ConstraintLayout params, and the cast
            // below depends on them.
            layout.addView(this, 0)
            (layoutParams as ConstraintLayout.LayoutParams).also { option ->
                option.width = ViewGroup.LayoutParams.WRAP_CONTENT
                option.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // Constrained WRAP_CONTENT lets a large bitmap shrink to the constraints instead
                // of overflowing.
                option.constrainedHeight = true
                option.constrainedWidth = true
            }
        }

        // Cloning copies the layout's current constraints so connect adds to them.
        val constraints = ConstraintSet().apply { clone(layout) }

        // Margins are 5 dp at the bottom, 3 dp at start and end and 0 at the top, leaving room for
        // the shadow.
        intArrayOf(
            ConstraintSet.START,
            ConstraintSet.TOP,
            ConstraintSet.END,
            ConstraintSet.BOTTOM
        ).forEach { option ->
            constraints.connect(
                imageView.id,
                option,
                layout.id,
                option,
                when (option) {
                    ConstraintSet.BOTTOM -> Utility.dpToPixels(5)
                    ConstraintSet.START, ConstraintSet.END -> Utility.dpToPixels(3)
                    else -> 0
                }
            )
        }

        // Nothing takes effect until the set is applied to the layout.
        constraints.applyTo(layout)

        return ViewHolder(imageView, layout)
    }

    fun removeAt(pos: Int): Int {
        // A position outside the list throws here, before any notification is sent.
        mData.removeAt(pos)
        notifyItemRemoved(pos)
        // The range makes the items after pos rebind at their shifted positions.
        notifyItemRangeChanged(pos, itemCount)
        // With 3 pages, removing one returns 2, which lets the caller react when the list becomes
        // empty.
        return mData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only the photo is bound, at the view's current position.
        holder.bind(mData[position].photo)
    }

    override fun getItemCount(): Int = mData.size
}
