/*
 * A field that contains others and can report the row offset of any child.
 */
package com.talrivo.mobile.Fragments.Voyager.Field

interface CompositeFieldProtocol: FieldProtocol {
    fun getFieldIndex(field: FieldProtocol): Int
}
