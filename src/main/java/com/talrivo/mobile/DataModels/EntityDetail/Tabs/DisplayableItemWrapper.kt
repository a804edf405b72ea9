/*
 * Base for displayable items that carry a wrapped value in item.
 */
package com.talrivo.mobile.DataModels.EntityDetail.Tabs

import com.talrivo.libpipeliner.entity.DisplayableItem

abstract class DisplayableItemWrapper<T : Any>(val item: T) : DisplayableItem
