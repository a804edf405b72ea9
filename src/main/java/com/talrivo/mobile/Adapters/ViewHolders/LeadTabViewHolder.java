/*
 * Lead preview holder for tabs, adding nothing to its parent's behavior.
 */
package com.talrivo.mobile.Adapters.ViewHolders;

import android.view.ViewGroup;

public class LeadTabViewHolder extends LeadPreviewViewHolder {

	public LeadTabViewHolder(ViewGroup parent, int bindingType) {
		super(parent, bindingType);
	}

}
