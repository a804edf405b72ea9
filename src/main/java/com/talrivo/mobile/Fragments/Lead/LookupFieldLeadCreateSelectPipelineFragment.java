/*
 * Pipeline selection for creating a lead from a lookup field; it continues to the lookup-field
 * sales-step selection screen.
 */
package com.talrivo.mobile.Fragments.Lead;

import com.talrivo.mobile.Core.WindowManager;

public class LookupFieldLeadCreateSelectPipelineFragment extends LeadCreateSelectProcessFragment {
	@Override
	protected WindowManager.ScreenType getNextScreenId() {
		return WindowManager.ScreenType.LOOKUP_FIELD_LEAD_CREATE_SELECT_SALES_STEP;
	}
}
