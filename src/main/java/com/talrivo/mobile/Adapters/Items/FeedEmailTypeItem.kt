/*
 * Checkable list item for one feed email type, built from the enum constant's name and its
 * localized label from GetLangKt.
 */
package com.talrivo.mobile.Adapters.Items

import com.talrivo.libpipeliner.constants.FeedEmailTypeEnum
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.mobile.Utils.localization.GetLangKt

class FeedEmailTypeItem : CheckedItem<AbstractEntity> {
    constructor(item: FeedEmailTypeEnum, isChecked: Boolean = false)
            : super(item.name, GetLangKt.getFeedEmailType(item), isChecked)

    override fun getValueByEntityState(): String? = value
}
