/*
 * Gives settings fragments a shared async loader and shuts it down after the fragment's own
 * destroy handling.
 */
package com.talrivo.mobile.Fragments.Settings

import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase

abstract class SettingsFragmentBase<D : EntityModelBase> : SettingsFragmentBaseJava<D>() {
    /**
     * Created with the fragment and available to subclasses.
     */
    protected val asyncLoader = SettingsAsyncLoader()

    override fun onDestroy() {
        super.onDestroy()
        asyncLoader.onDestroy()
    }
}
