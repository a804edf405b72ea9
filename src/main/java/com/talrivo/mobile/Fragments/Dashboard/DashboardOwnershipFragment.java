/*
 * Lets the user choose whether the dashboard is filtered by users or by sales units, and which
 * items of that kind are selected. The selection is written into DashboardPreviewModel.
 * doAsyncLoading loads the list for the current mode, and setupView fills the mode dropdown and
 * syncs the select-all row. Checking an item, or toggling select-all, writes the whole list back
 * to the model. saveChanges stores the filter and finishes the activity with result 1.
 */
package com.talrivo.mobile.Fragments.Dashboard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.DataModels.Preview.DashboardPreviewModel;
import com.talrivo.mobile.Fragments.AbstractOwnershipSettingsFragment;
import com.talrivo.mobile.Fragments.HierarchyOwnershipSettingsFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Utility;

import java.util.Arrays;
import java.util.List;

public class DashboardOwnershipFragment extends HierarchyOwnershipSettingsFragment<DashboardPreviewModel> {
	/**
	 * Null until the first load, which copies useClientIds from the report filter; true means
	 * users and false means sales units.
	 */
	private Boolean isUseClients;
	private int itemLayoutRes;

	private LinearLayout selectAllLayout;
	private AppCompatCheckBox selectAllCheckbox;
	private TextView selectAllTextView;

	@Override
	public String getDefaultTitle() {
		return GetLang.strById(R.string.lng_ownership_settings_title);
	}

	@Override
	protected void setupView(View view) {
		super.setupView(view);

		setEmptyListVisibility(originalItems);

		// Two options, and the one marked checked matches the current mode.
		dropDown.setItems(Arrays.asList(
				new CheckedItem<>(
						"0",
						GetLang.strById(R.string.lng_dashboard_entitytype_users_enum),
						isUseClients),
				new CheckedItem<>(
						"1",
						GetLang.strById(R.string.lng_sales_units),
						!isUseClients))
		);

		recyclerView.getAdapter().notifyDataSetChanged();

		checkAllIfAll();
		selectAllCheckbox.setOnCheckedChangeListener(checkListener);
		// The select-all row gets end padding only in user mode.
		selectAllLayout.setPadding(0, 0, isUseClients ? Utility.dpToPixels(5) : 0, 0);
	}

	@Override
	protected void postSetupView() {}

	/**
	 * Overridden with an empty body; the base checkBox is hidden in onCreateView, and the
	 * select-all row is used instead.
	 */
	@Override
	protected void setupCheckBox() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		// The base class's checkbox is hidden, and the layout's select-all row is shown and
		// labelled in its place.
		checkBox.setVisibility(View.GONE);

		dropDown.setLabel(GetLang.strById(R.string.lng_dashboard_entitytype_title));

		selectAllLayout = view.findViewById(R.id.select_all_item);
		selectAllLayout.setVisibility(View.VISIBLE);
		selectAllCheckbox = view.findViewById(R.id.itemCheck);
		selectAllCheckbox.setVisibility(View.VISIBLE);
		selectAllTextView = view.findViewById(R.id.itemName);
		selectAllTextView.setText(R.string.lng_detail_select_all);

		return view;
	}

	@Override
	protected void saveChanges() {
		// The filter is stored in the model before the activity finishes with result 1.
		getDataModel().storeFilter();
		((BaseActivity) getLifecycleActivity()).finishWithResult(1);
	}

	@Override
	protected void unselectAllItems(View view) {

	}

	@Override
	protected int getEmptyScreenImageRes() {
		return isUseClients ? super.getEmptyScreenImageRes() : R.drawable.icon_salesunit_emptyscreen_placeholder;
	}

	@Override
	protected String getEmptyScreenText() {
		return String.format(GetLang.strById(R.string.lng_empty_list), GetLang.strById(isUseClients ? R.string.lng_empty_list_Sharing : R.string.lng_empty_list_SalesUnit));
	}

	@Override
	protected void onDropDownItemSelected(CheckedItem item, int index) {
		// The mode becomes users only when the chosen item's value equals the users label text;
		// any other value selects sales units.
		isUseClients = item.getValue().equals(GetLang.strById(R.string.lng_dashboard_entitytype_users_enum));
		getDataModel().setIsUseClient(isUseClients);
		// The listener is detached while the search text is reset and reattached afterwards, so
		// the reset is not reported to this fragment.
		toolbar.setToolbarListener(null);
		toolbar.setSearchTextScrollToEnd(null);
		toolbar.setToolbarListener(this);
		// Reloads the list, which loadRecyclerData now builds for the new mode.
		reload(true);
	}

	@Override
	protected void init() {
		super.init();
		checkDoneButtonVisibility(null);
	}

	/**
	 * Applies to originalItems, the full list, not just filtered items. The row is only visible
	 * while the search text is empty, so the two match. The done button shows only after checking.
	 */
	private CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
			for (CheckedItem item : originalItems) {
				item.setIsChecked(isChecked);
			}
			setItemsToModel();
			recyclerView.getAdapter().notifyDataSetChanged();
			doneButton.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
		}
	};

	/**
	 * Compares the checked count with the size of the filtered list. For example, 3 of 4 leaves
	 * the box unchecked, and an empty list counts as all checked. The listener is detached around
	 * setChecked so this update does not check or uncheck every item.
	 */
	private void checkAllIfAll() {
		int counter = 0;
		for (CheckedItem item : filteredItems) {
			counter += item.isChecked() ? 1 : 0;
		}
		selectAllCheckbox.setOnCheckedChangeListener(null);
		selectAllCheckbox.setChecked(counter == filteredItems.size());
		selectAllCheckbox.setOnCheckedChangeListener(checkListener);
	}

	@Override
	protected void saveToModel(CheckedItem item) {
		setItemsToModel();

		checkAllIfAll();
	}

	/**
	 * Hands the whole list, checked and unchecked items, to the id setter for the current mode.
	 */
	private void setItemsToModel() {
		DashboardPreviewModel model = getDataModel();
		if (isUseClients) {
			model.setClientsIds(originalItems);
		} else {
			model.setSalesUnitsIds(originalItems);
		}
	}

	/**
	 * The argument is ignored; the button shows when any item in the full list is checked.
	 */
	@Override
	protected boolean doneButtonVisible(CheckedItem checkedItem) {
		for (CheckedItem item : originalItems) {
			if (item.isChecked()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Loading runs synchronously inside this call.
	 */
	@Override
	public boolean doAsyncLoading() {
		loadRecyclerData();
		return false;
	}

	private void loadRecyclerData() {
		DashboardPreviewModel model = getDataModel();

		// Only the first load reads the report filter; later reloads keep the mode picked in the
		// dropdown.
		isUseClients = isUseClients == null ? getDataModel().getReportFilter().useClientIds : isUseClients;

		if (isUseClients) {
			originalItems = model.getClientItems();
		} else {
			originalItems = model.getSalesUnitItemsFlat();
		}

		setFilteredItems((List) originalItems);

		// User mode uses a photo row layout, and sales-unit mode uses a slim single-line layout.
		itemLayoutRes = isUseClients ? R.layout.photo_list_item_checked_or_labeled : R.layout.singleline_list_item_checked_slim;
	}

	@Override
	protected Class<DashboardPreviewModel> getModelClass() {
		return DashboardPreviewModel.class;
	}

	@Override
	protected Filter getRecyclerFilter() {
		return new CustomFilter();
	}

	@Override
	protected int getItemLayoutRes() {
		return itemLayoutRes;
	}

	/**
	 * Hides the select-all row whenever a search query is active, because select-all acts on the
	 * full list.
	 */
	protected final class CustomFilter extends AbstractOwnershipSettingsFragment<DashboardPreviewModel>.ClientFilter {
		@Override
		protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
			super.publishResults(charSequence, filterResults);
			selectAllLayout.setVisibility(TextUtils.isEmpty(charSequence) ? View.VISIBLE : View.GONE);
		}
	}
}
