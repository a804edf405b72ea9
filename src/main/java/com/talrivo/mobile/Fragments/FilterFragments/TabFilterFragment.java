/*
 * Builds a filter screen for items related to the current entity. onCreateView inflates the layout
 * and wires the clear button. It then adds optional Setting rows, activity types first and then
 * owner, followed by the views returned by getFilterViews. Each filter is stored under the pair of
 * current entity and getRelationClass through FilterLoader, and load, save and clear all use that
 * same pair. The Setting rows open lookup screens with FILTER_REQUEST, and bindView repaints the
 * screen both after setupView and on every refresh. Pressing back finishes the activity with
 * result 1.
 */
package com.talrivo.mobile.Fragments.FilterFragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.bases.ActivityType;
import com.talrivo.libpipeliner.profile.FilterStorage;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.EntityDetail.DetailModelBase;
import com.talrivo.mobile.DataModels.Filters.FilterLoader;
import com.talrivo.mobile.DataModels.Filters.ITabFilter;
import com.talrivo.mobile.Elements.Filter.FilterViewBuilder;
import com.talrivo.mobile.Elements.Settings.Setting;
import com.talrivo.mobile.Elements.SwitchWithDiv;
import com.talrivo.mobile.Fragments.BaseFragments.BaseFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Utility;

public abstract class TabFilterFragment extends BaseFragment<DetailModelBase> {
	/**
	 * Created at the start of onCreateView, so it is ready before the Setting rows are built and
	 * before getFilterViews is called.
	 */
	protected FilterViewBuilder viewBuilder;
	/**
	 * Stays null unless showOwnerSelect returns true.
	 */
	Setting ownerSelect;
	Setting activitiesSelect;
	private AppCompatButton clear_filter;
	private LinearLayout layoutContainer;
	/**
	 * Used only for views added as wrappers.
	 */
	private LinearLayout.LayoutParams params;

	protected boolean showOwnerSelect() {
		return false;
	}

	protected boolean showActivityTypeSelect() {
		return false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		viewBuilder = new FilterViewBuilder(getContext());

		params =  new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, 0);

		View rootView = inflater.inflate(R.layout.fragment_tab_filter, container, false);
		layoutContainer = (LinearLayout) rootView.findViewById(R.id.container);

		clear_filter = (AppCompatButton) rootView.findViewById(R.id.clear_filter);
		clear_filter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clearFilter();
			}
		});

		// The order of these blocks fixes the order of rows: activity types, then owner, then the
		// subclass views.
		if (showActivityTypeSelect()) {
			activitiesSelect = viewBuilder.createSettingItem(R.string.lng_detail_activity_types);
			activitiesSelect.clickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showSelectActivityType();
				}
			});
			addView(activitiesSelect, false);
		}
		if (showOwnerSelect()) {
			ownerSelect = viewBuilder.createSettingItem(R.string.lng_filter_owner);
			ownerSelect.clickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showSelectOwner();
				}
			});
			addView(ownerSelect, false);
		}

		// Must return a non-null array; the for-each loop throws NullPointerException on null.
		View[] views = getFilterViews();
		for (View view : views) {
			addView(view, false);
		}

		return rootView;
	}

	/**
	 * With the default isSelectedAllOwners of false, this yields lng_switch_owners_value_2.
	 */
	protected int getOwnerSelectedAllResource(){
		return isSelectedAllOwners() ? R.string.lng_detail_all_owners : R.string.lng_switch_owners_value_2;

	}

	protected int getActivitiesSelectedAllResource(){
		return isSelectedAllActivities() ? R.string.lng_switch_activities_value_1 : R.string.lng_switch_activities_value_2;
	}

	abstract protected View[] getFilterViews();

	abstract protected void bindView();

	protected boolean isSelectedAllOwners() {
		return false;
	}

	protected boolean isSelectedAllActivities() {
		return false;
	}

	/**
	 * A wrapper view gets params (full width, wrapped height, zero margins); any other view is
	 * added with the container's default layout params. Every call in this class passes false.
	 */
	private void addView(View view, boolean isWrapperView) {
		if (isWrapperView) {
			layoutContainer.addView(view, params);
		} else {
			layoutContainer.addView(view);
		}
	}

	protected static FilterStorage getFilterStorage() {
		return Initializer.getInstance()
				.getGlobalModel()
				.getServiceContainer()
				.getFilterStorage();
	}

	/**
	 * Reads the stored filter keyed by the current entity and the relation class.
	 */
	protected ITabFilter loadFilter() {
		return FilterLoader.getTabFilter(getDataModel().curEntity(), getRelationClass());
	}

	protected void saveFilter(ITabFilter filter) {
		FilterLoader.setFilter(getDataModel().curEntity(), getRelationClass(), filter);
	}

	/**
	 * Drops the stored filter for this entity and relation, then reloads with true so the screen
	 * rebuilds without it.
	 */
	private void clearFilter() {
		FilterLoader.clearFilter(getDataModel().curEntity(), getRelationClass());
		reload(true);
	}

	@Override
	public String getDefaultTitle() {
		return GetLang.strById(R.string.lng_profile_settings_filter_name);
	}

	abstract protected Class getRelationClass();

	private void showSelectOwner() {
		// Resolves the hosting activity from the context, because the lookup must be started from
		// an activity to return FILTER_REQUEST to it.
		AppCompatActivity activity = Utility.scanForContextActivity(getContext());
		// Asks the lookup for Client items for the current screen, entity id and entity, with null
		// as the third argument.
		LookupScreenParams lookupScreenParams = new LookupScreenParams(getDataModel().getScreen(), getDataModel().getEntityId(), null, getDataModel().curEntity(), Client.class);

		WindowManager.showLookupScreenWithCustomRequest(activity,
				getSelectOwnerScreen(),
				lookupScreenParams,
				BaseActivity.FILTER_REQUEST);
	}

	protected abstract WindowManager.LookupScreenType getSelectOwnerScreen();

	private void showSelectActivityType() {
		WindowManager.showLookupScreenWithCustomRequest(
				getContext(),
				WindowManager.LookupScreenType.SELECT_ACTIVITY_TYPE,
				new LookupScreenParams(getDataModel().getScreen(), getDataModel().getEntityId(), null, getDataModel().curEntity(), ActivityType.class),
				BaseActivity.FILTER_REQUEST
		);
	}

	@Override
	protected void setupView(View rootView) {
		super.setupView(rootView);
		// bindView runs after the base setup, so the views created in onCreateView are already
		// attached when subclasses fill them.
		bindView();
	}

	@Override
	public void refresh(int requestCode, int resultCode, Intent data) {
		// Rebinds on every result, whatever the request or result code.
		bindView();
	}

	/**
	 * Removes the checked-change listener from each switch, so states set in code do not run
	 * handlers until listeners are attached again. A null array throws NullPointerException.
	 */
	protected void clearSwitchCheckChangeListeners(SwitchWithDiv switchWithDivs[]) {
		for (SwitchWithDiv switchWithDiv : switchWithDivs) {
			switchWithDiv.setOnCheckedChangeListener(null);
		}
	}

	@Override
	protected Class<DetailModelBase> getModelClass() {
		return DetailModelBase.class;
	}

	/**
	 * Finishes the activity with result 1 and returns true, so the back press counts as handled.
	 */
	@Override
	public boolean onBackPressed() {
		((BaseActivity) getLifecycleActivity()).finishWithResult(1);

		return true;
	}
}
