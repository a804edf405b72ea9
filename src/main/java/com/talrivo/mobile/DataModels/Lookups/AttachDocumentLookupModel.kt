package com.talrivo.mobile.DataModels.Lookups

import android.content.Context

/**
 * Only narrows the lookup through editableItemsOnly; everything else comes from LookupModelBase.
 */
class AttachDocumentLookupModel(context: Context) : LookupModelBase(context) {
    // Restricts the lookup to editable items
    override fun getEditableItemsOnly(): Boolean = true
}
