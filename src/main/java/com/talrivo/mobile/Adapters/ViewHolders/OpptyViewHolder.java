/*
 * Lookup holder for opportunities whose binding always sorts by name. It casts the stored
 * lead-or-opportunity item to Opportunity, so it expects Opportunity items.
 */
package com.talrivo.mobile.Adapters.ViewHolders;

import android.view.ViewGroup;

import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.mobile.DataModels.Preview.Sort.Oppty.OpptySortByName;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.ItemBinding;

public class OpptyViewHolder extends OpptyLeadViewHolder {

	public OpptyViewHolder(int layoutResourceId, ViewGroup parent, int bindingType) {
		super(layoutResourceId, parent, bindingType);
	}

	@Override
	public ItemBinding getBinding() {
		return new OpptySortByName((Opportunity) getItem());
	}
}
