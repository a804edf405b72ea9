package com.talrivo.mobile.Fragments.Voyager.Field

import android.content.Intent
import android.view.View

interface FieldProtocol {

    /**
     * Out-parameter reused between lookups to avoid allocation. index is -1 until filled.
     */
    class FieldPosition {
        var field: FieldProtocol? = null
        var index: Int = -1
    }

    val parent: CompositeFieldProtocol?

    fun setParent(field: CompositeFieldProtocol)

    /**
     * Rows this field currently occupies. 0 means it shows nothing.
     */
    val numberOfRows: Int

    fun <V: View> configureView(view: V, index: Int)

    fun getViewType(index: Int): Class<out View>

    /**
     * Returns an [outFieldPos] such that
     * 1. [outFieldPos.field] has either [getField] or [getViewType] functions;
     * 1. and [outFieldPos.index] is a valid index for either [getField] or [getViewType] functions;
     * 1. and the previous two points allow to use [outFieldPos] parameters of corresponding
     *    functions literally.
     */
    fun getField(index: Int, outFieldPos: FieldPosition)

    fun refresh(requestCode: Int, resultCode: Int, data: Intent?)

    companion object {

        // Zero-row fields are skipped because nextOffset equals offset. For example, with rows 2,
        // 0, 3 and index 3, the third field is chosen with local index 1.
        fun getField(fields: List<FieldProtocol>, index: Int, outFieldPos: FieldPosition) {
            var offset = 0
            for (field in fields) {
                val nextOffset = field.numberOfRows + offset
                if (nextOffset > index) {
                    field.getField(index - offset, outFieldPos)
                    return
                }
                offset = nextOffset
            }
            TODO("field not found")
        }

        // Adds the field's offset at every level up to the root, giving its first row in the whole
        // list.
        fun getRawIndex(field: FieldProtocol): Int {
            var result = 0
            var subfield = field
            var parent = field.parent
            while(parent != null) {
                result += parent.getFieldIndex(subfield)
                subfield = parent
                parent = subfield.parent
            }
            return result
        }

    }

}
