/*
 * Base for one-line settings screens whose tap saves in the background. A tap runs the subclass's
 * saveItemAsync through a SettingsAsyncLoader owned by this fragment.
 */
package com.talrivo.mobile.Fragments.Settings

import com.talrivo.libpipeliner.sync.rest.RemoteLoadException
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase

abstract class OneLineSimpleSettingsAsyncFragment<D : EntityModelBase> : OneLineSimpleSettingsBaseFragment<D>() {
    private val asyncLoader = SettingsAsyncLoader()

    @Throws(RemoteLoadException::class)
    abstract fun saveItemAsync(item: CheckedItem<*>)

    override fun itemClickHandler(clickedItem: CheckedItem<*>?, itemOffset: Int) {
        // Nothing is saved when the fragment has no BaseActivity or no item was tapped.
        val activity = lifecycleActivity as? BaseActivity ?: return
        if (clickedItem == null) return

        asyncLoader.startAsyncSaving(activity, {
            saveItemAsync(clickedItem)
        }, {
            // Cancelling the error dialog closes the screen without a result.
            activity.finish()
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a save still in flight and closes its progress dialog.
        asyncLoader.onDestroy()
    }
}
