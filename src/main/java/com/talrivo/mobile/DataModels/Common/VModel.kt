/*
 * Base contract for models: a weakly held parent plus a dispose hook.
 */
package com.talrivo.mobile.DataModels.Common

import java.lang.ref.WeakReference

interface VModel {
    var parent: WeakReference<out VModel>?

    fun dispose()
}
