/*
 * View bound to a model of type T, with a weak parent view and reload hook.
 */
package com.talrivo.mobile.DataModels.Common

import java.lang.ref.WeakReference

interface VModelView<T : VModel> {
    val parentModelView: WeakReference<VModelView<out VModel>>?

    fun setParent(parent: WeakReference<VModelView<out VModel>>?)
    fun reload()

    var vModel: T?
}
