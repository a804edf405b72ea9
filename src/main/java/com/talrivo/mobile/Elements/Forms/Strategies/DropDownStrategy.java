/*
 * Contract for drop-down strategies: the items to show, the display name for an item id, and an
 * optional autocomplete filter.
 */
package com.talrivo.mobile.Elements.Forms.Strategies;

import com.talrivo.mobile.Adapters.AutoCompleteAdapter;
import com.talrivo.mobile.Adapters.Items.CheckedItem;

import java.util.List;

public interface DropDownStrategy extends Strategy {
	List<CheckedItem> getItems();
	String getItemName(String id);
	AutoCompleteAdapter.CustomFilter getItemsFilter();
}
