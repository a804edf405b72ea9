/*
 * Groups child fields into one flat run of rows. Its row count is the sum of its children's rows,
 * and a row index is resolved to the child that owns it plus a local index, which view-type lookup
 * and view configuration then delegate to. Each child is made to point back to this composite as
 * its parent, and getFieldIndex relies on that when raw positions are computed upward.
 */
package com.talrivo.mobile.Fragments.Voyager.Field

import android.content.Intent
import android.view.View

open class CompositeField(adapter: FieldAdapterProtocol, fields: List<FieldProtocol>? = null): Field(adapter), CompositeFieldProtocol {

    /**
     * A field accepts a parent only once, so passing a field that already belongs to a composite
     * makes setParent throw IllegalArgumentException.
     */
    fun setSubFields(fields: List<FieldProtocol>) {
        fields.forEach { it.setParent(this) }
        this.fields = fields
    }

    /**
     * Scratch position reused by every lookup to avoid allocation; its contents hold only until
     * the next call.
     */
    private val posTmp = FieldProtocol.FieldPosition()

    lateinit var fields: List<FieldProtocol>
        private set

    override fun refresh(requestCode: Int, resultCode: Int, data: Intent?) {
        fields.forEach {
            it.refresh(requestCode, resultCode, data)
        }
    }

    override val numberOfRows: Int get() = fields.sumOf { it.numberOfRows }


    override fun <V : View> configureView(view: V, index: Int) {
        getField(index, posTmp)
        posTmp.field!!.configureView(view, posTmp.index)
    }

    override fun getViewType(index: Int): Class<out View> {
        getField(index, posTmp)
        return posTmp.field!!.getViewType(posTmp.index)
    }

    override fun getField(index: Int, outFieldPos: FieldProtocol.FieldPosition) {
        FieldProtocol.getField(fields, index, outFieldPos)
    }

    final override fun getFieldIndex(field: FieldProtocol): Int {
        // Row offset of the given sub-field within this composite
        var offset = 0
        for (subfield in fields) {
            if (subfield === field) {
                return offset
            }
            offset += subfield.numberOfRows
        }
        TODO("field not found")
    }

    init {
        setSubFields(fields ?: emptyList())
    }


}
