/*
 * Adds a change callback and an optional button label to list models.
 */
package com.talrivo.mobile.DataModels.Common

interface VBasicListModel<CH : VModel> : VListModel<CH> {
    var notifyClosure: (() -> Unit)?
    var buttonName: String?
}
