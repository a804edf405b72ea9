/*
 * Defines what a field may ask of its adapter: report an update, removal or insertion by an index
 * relative to that field, pass refresh data along, or scroll to one of its rows. Because it is a
 * CoroutineScope, it also gives fields a scope to launch work in.
 */
package com.talrivo.mobile.Fragments.Voyager.Field

import android.content.Intent

import kotlinx.coroutines.CoroutineScope

interface FieldAdapterProtocol: CoroutineScope {

    enum class Operation { Update, Remove, Insert }

    fun itemChanged(field: FieldProtocol, operation: Operation, index: Int)
    fun itemChanged(field: FieldProtocol, index: Int) = itemChanged(field, Operation.Update, index)
    fun itemRemoved(field: FieldProtocol, index: Int) = itemChanged(field, Operation.Remove, index)
    fun itemInsert(field: FieldProtocol, index: Int) = itemChanged(field, Operation.Insert, index)

    fun refresh(requestCode: Int, resultCode: Int, data: Intent?)

    fun scrollToField(field: FieldProtocol, index: Int, animated: Boolean)

}
