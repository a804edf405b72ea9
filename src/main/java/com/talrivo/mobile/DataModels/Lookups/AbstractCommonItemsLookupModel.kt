/*
 * Adds an apiName to LookupModelBase; its subclasses load and save nothing while it stays empty.
 */
package com.talrivo.mobile.DataModels.Lookups

import android.content.Context

open class AbstractCommonItemsLookupModel(context: Context) : LookupModelBase(context) {
    var apiName: String = ""
}
