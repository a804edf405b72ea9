/*
 * Connects a tree of fields to a RecyclerView. A root CompositeField holds the top-level fields,
 * and each adapter callback resolves its position through that root to a leaf field and a local
 * index. View classes reported by fields are numbered into integer view types and later created by
 * reflection. Fields report changes and scroll requests with indices local to themselves. These
 * become adapter positions by adding the field's raw offset, which is found by walking up its
 * parents.
 */
package com.talrivo.mobile.Fragments.Voyager.Field

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.talrivo.mobile.Fragments.Voyager.View.RecyclableView

import kotlin.coroutines.CoroutineContext

class FieldAdapter(override val coroutineContext: CoroutineContext) : RecyclerView.Adapter<FieldAdapter.ViewHolder>(), FieldAdapterProtocol {

    private var recyclerView: RecyclerView? = null

    /**
     * Two-way registry between view classes and view-type ids. Ids are given out in order of first
     * appearance, so the first class seen gets 0 and the next one 1.
     */
    private val viewTypeClsId = mutableMapOf<Class<out View>, Int>()
    private val viewTypeIdCls = mutableMapOf<Int, Class<out View>>()
    private val outFieldPos = FieldProtocol.FieldPosition()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Only one RecyclerView is tracked, so detaching from any other one throws
        // IllegalStateException.
        check(recyclerView == this.recyclerView)
        this.recyclerView = null
    }

    class ViewHolder(view: View): RecyclerView.ViewHolder(view)

    /**
     * Root of the field tree; since it starts with no children, item count is 0 until setFields is
     * called.
     */
    private val fieldsHolder: CompositeField = CompositeField(this, emptyList())

    fun setFields(fields: List<FieldProtocol>) {
        fieldsHolder.setSubFields(fields = fields)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        fieldsHolder.getField(position, outFieldPos)
        val viewType = outFieldPos.field!!.getViewType(outFieldPos.index)
        if (!viewTypeClsId.containsKey(viewType)) {
            val id = viewTypeClsId.size
            viewTypeClsId[viewType] = id
            viewTypeIdCls[id] = viewType
        }
        return viewTypeClsId[viewType]!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val cls = viewTypeIdCls[viewType]!!
        // Each view class must declare a constructor that takes a single Context, otherwise
        // getDeclaredConstructor throws.
        val constructor = cls.getDeclaredConstructor(Context::class.java)
        val view = constructor.newInstance(parent.context)
        val layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        view.layoutParams = layoutParams
        return ViewHolder(view)
    }

    override fun getItemCount() = fieldsHolder.numberOfRows

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        fieldsHolder.getField(position, outFieldPos)
        outFieldPos.field!!.configureView(holder.itemView, outFieldPos.index)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        (holder.itemView as? RecyclableView)?.recycle()
    }

    override fun scrollToField(field: FieldProtocol, index: Int, animated: Boolean) {
        // When the adapter is not attached there is nothing to scroll, so the request is dropped.
        // Example: a field at offset 4 asking for index 1 scrolls to position 5.
        val recyclerView = this.recyclerView ?: return
        val rawIndex = FieldProtocol.getRawIndex(field) + index
        if (animated) {
            recyclerView.smoothScrollToPosition(rawIndex)
        } else {
            recyclerView.scrollToPosition(rawIndex)
        }
    }

    override fun itemChanged(field: FieldProtocol, operation: FieldAdapterProtocol.Operation, index: Int) {
        // The offset counts only rows that come before the field, so it is the same whether it is
        // read before or after the field's own rows changed.
        val rawIndex = FieldProtocol.getRawIndex(field) + index
        when(operation) {
            FieldAdapterProtocol.Operation.Update -> notifyItemChanged(rawIndex)
            FieldAdapterProtocol.Operation.Remove -> notifyItemRemoved(rawIndex)
            FieldAdapterProtocol.Operation.Insert -> notifyItemInserted(rawIndex)
        }
    }

    override fun refresh(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwarded unchanged to every field in the tree; base fields ignore it.
        fieldsHolder.refresh(requestCode, resultCode, data)
    }

}
