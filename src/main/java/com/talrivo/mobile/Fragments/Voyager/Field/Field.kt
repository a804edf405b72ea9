/*
 * Shared base for fields: it keeps the adapter for subclasses, stores a parent that can be set
 * only once, and ignores refresh unless a subclass overrides it.
 */
package com.talrivo.mobile.Fragments.Voyager.Field

import android.content.Intent

abstract class Field(protected val adapter: FieldAdapterProtocol): FieldProtocol {

    private var _parent: CompositeFieldProtocol? = null

    override val parent: CompositeFieldProtocol?
        get() = _parent

    override fun setParent(field: CompositeFieldProtocol) {
        require(_parent == null) { "parent cannot be set multiple times" }
        _parent = field
    }

    override fun refresh(requestCode: Int, resultCode: Int, data: Intent?) {}

}
