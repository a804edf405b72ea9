/*
 * Document handler whose edit-form list comes from a remote email's cloud objects, not from local
 * state.
 */
package com.talrivo.mobile.Fragments.Documents

import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.entity.remote.RemoteEmail
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Adapters.Items.RemoteDocumentItem

class RemoteDocumentHandler(activity: BaseActivity, private val email: RemoteEmail): DocumentHandler(activity, null, false) {
    /**
     * Builds a new list on every read, so changes made to a returned list are not seen by the next
     * read.
     */
    override val editFormDocuments: MutableList<CheckedItem<out DisplayableItem>>
        get() {
            return email.cloudObjects.map { RemoteDocumentItem(it) }.toMutableList()
        }
}
