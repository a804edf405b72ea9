/*
 * Paged preview base in which an empty nextPageToken means no further pages; clear() resets the
 * token, emptyRepeats and profileResultData together.
 */
package com.talrivo.mobile.DataModels.Preview

import android.content.Context

abstract class TokenPagePreviewModel(context: Context)
    : PreviewModelBase(context), MoreItemsPreviewModel {

    protected var nextPageToken: String = ""
    protected var emptyRepeats: Int = 0

    override fun hasNoMoreData(): Boolean {
        return nextPageToken.isEmpty()
    }

    fun clear() {
        nextPageToken = ""
        emptyRepeats = 0
        profileResultData = null
    }
}
