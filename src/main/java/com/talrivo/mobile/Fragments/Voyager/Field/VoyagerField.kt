/*
 * A composite field that also keeps a typed model for subclasses.
 */
package com.talrivo.mobile.Fragments.Voyager.Field

abstract class VoyagerField<M : Any>(adapter: FieldAdapterProtocol, protected val model: M, fields: List<FieldProtocol>? = null): CompositeField(adapter, fields)
