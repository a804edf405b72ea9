/*
 * A displayable item that also reports how many entities it stands for.
 */
package com.talrivo.mobile.DataModels.Preview.Navigator;

import com.talrivo.libpipeliner.entity.DisplayableItem;

public interface SuggestionDisplayableItem extends DisplayableItem {
    int getEntitiesCount();
}
