/*
 * Base for managed widget entries holding a string id plus icon and title resources; subclasses
 * build each item's flip card.
 */
package com.talrivo.mobile.DataModels.Preview

import android.content.Context
import com.talrivo.mobile.DataModels.DataModelBase
import com.talrivo.mobile.UI.Dashboard.FlipCardViewStruct

abstract class ManageItem(
    val uniqId: String,
    val iconRes: Int,
    val titleRes: Int
) {
    abstract fun getFlipCardViewStruct(context: Context, model: DataModelBase): FlipCardViewStruct<*, *>

}
