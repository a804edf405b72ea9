/*
 * Lets paged preview models report that no further page can be loaded.
 */
package com.talrivo.mobile.DataModels.Preview

interface MoreItemsPreviewModel {

    fun hasNoMoreData(): Boolean
}
