/*
 * Main leads list screen. It supplies the lead preview model and adapter, the plural title, the
 * empty-state image and text, the voyager fragment class and the active profile. It logs an
 * analytics view change on every resume. The alphabetical index bar appears only for name, contact
 * or account sort orders.
 */
package com.talrivo.mobile.Fragments.Lead;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.profile.LeadSort;
import com.talrivo.mobile.Activities.MainPreviewFragment;
import com.talrivo.mobile.Adapters.GroupedPreviewRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.LeadPreviewRecyclerViewAdapter;
import com.talrivo.mobile.DataModels.Preview.LeadPreviewModel;
import com.talrivo.mobile.Fragments.BaseFragments.PreviewInScreenFragment;
import com.talrivo.mobile.Fragments.Voyager.VoyagerLeadsFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.Analytics;
import com.talrivo.mobile.Utils.AnalyticsProperties;
import com.talrivo.mobile.Utils.GetLang;

public class LeadPreviewFragment extends PreviewInScreenFragment<LeadPreviewModel> implements MainPreviewFragment {
	@Override
	public Class<VoyagerLeadsFragment> getVoyagerFragmentClass() {
		return VoyagerLeadsFragment.class;
	}

	@Override
	public Profile getSelectedProfile() {
		// Unwraps the model's active profile into its Profile entity.
		return getDataModel().getActiveProfile().getEntity();
	}

	@Override
	protected Class<LeadPreviewModel> getModelClass() {
		return LeadPreviewModel.class;
	}

	@Override
	public String getDefaultTitle() {
		return GetLang.strById(R.string.lng_entity_plural_Lead_other);
	}

	@Override
	protected Drawable getEmptyListDrawable() {
		return ContextCompat.getDrawable(getContext(), R.drawable.icon_lead_emptyscreen_placeholder);
	}

	@Override
	public void onResume() {
		super.onResume();
		Analytics.getInstance().logChangeView(AnalyticsProperties.Screen.Leads);
	}

	@Override
	protected String getEmptyListText() {
		return String.format(GetLang.strById(R.string.lng_empty_list), GetLang.strById(R.string.lng_empty_list_Lead));
	}

	@Override
	protected boolean getIsIndexBarVisible() {
		// getSortBy is used as an ordinal into LeadSort.values(); a value outside that range
		// throws ArrayIndexOutOfBoundsException.
		int sortBy = getSortBy();
		// Sorting by LeadSort.Name gives true and the index bar shows; any sort other than Name,
		// Contact or Account gives false.
		return LeadSort.values()[sortBy] == LeadSort.Name || LeadSort.values()[sortBy] == LeadSort.Contact || LeadSort.values()[sortBy] == LeadSort.Account;
	}

	@Override
	protected GroupedPreviewRecyclerViewAdapter createAdapter() {
		return new LeadPreviewRecyclerViewAdapter();
	}
}
