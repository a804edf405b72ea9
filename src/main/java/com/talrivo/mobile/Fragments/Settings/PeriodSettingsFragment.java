/*
 * Period picker: a Custom row sits in a container above a RecyclerView of preset periods, both
 * inside a NestedScrollView. setupView loads the presets, labels the Custom row from the period
 * that getPeriodValue returns, and wires the row so that choosing Custom clears every preset's
 * check and opens a lookup screen for the dates. Subclasses supply the period, the presets, the
 * save step and the lookup screen type, and may hide the Custom row.
 */
package com.talrivo.mobile.Fragments.Settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.NestedScrollView;

import com.talrivo.libpipeliner.profile.editing.ProfilePeriodValue;
import com.talrivo.libpipeliner.util.date.PeriodType;
import com.talrivo.mobile.Adapters.Common.CommonRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.CheckedItemWithPhoto;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.Elements.Dividers.DividerDark;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.TimeUtils;
import com.talrivo.mobile.Utils.Utility;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public abstract class PeriodSettingsFragment<D extends EntityModelBase> extends OneLineSimpleSettingsFragment<D> {

    /**
     * Holds the Custom row and its divider; it is cleared on each setupView so a rebuild never
     * stacks a second copy.
     */
    protected LinearLayout elements_container;
    /**
     * Checkbox of the Custom row; onCustomTypeClick reads its state to choose between checking it
     * and opening the custom screen.
     */
    protected AppCompatCheckBox customCheckBox;
    /**
     * Preset items shared by the adapter and the Custom listener, which unchecks them all;
     * loadItems sets them before the adapter is built.
     */
    protected List<? extends CheckedItem> items;
    private NestedScrollView scrollView;

    @Override
    protected int getLayout() {
        return R.layout.photo_list_item_checked_or_labeled_slim;
    }

    @Override
    protected void setPicture(CheckedItem item, AvatarPhoto photo) {
        photo.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(R.layout.fragment_recyclerview_layout_ext, parent, false);
        recyclerView = viewRoot.findViewById(R.id.recyclerView);
        elements_container = viewRoot.findViewById(R.id.elements_container);
        scrollView = viewRoot.findViewById(R.id.main_scrollview);
        return viewRoot;
    }

    @Override
    protected void setupView(View view) {
        loadItems();
        final CommonRecyclerViewAdapter adapter = new CommonRecyclerViewAdapter<>(getContext(), getCreator(), items);
        elements_container.removeAllViews();

        // Tagged PeriodType.Custom to tell the Custom row apart from the preset rows.
        View view2 = LayoutInflater.from(getContext()).inflate(getLayout(), null, false);
        view2.setTag(PeriodType.Custom);
        PeriodType type = null;
        Date periodFrom = null;
        Date periodTo = null;
        ProfilePeriodValue value = fillPeriodIfEmpty(getPeriodValue());
        if (value != null) {
            periodFrom = TimeUtils.getDateFromDateNoTime(value.periodFrom);
            periodTo = TimeUtils.getDateFromDateNoTime(value.periodTo);
            type = value.type;
        }
        // With no dates, the label is the Custom name followed by the localized "all" text in
        // brackets; otherwise both dates are formatted in the device's default time zone and
        // joined with " - " inside the brackets.
        String value2 = periodFrom == null && periodTo == null
            ? String.format("%s (%s)", PeriodType.Custom.name(), GetLang.strById(R.string.lng_navigator_target_period_all))
            : String.format("%s (%s - %s)",
            PeriodType.Custom.name(),
            TimeUtils.getFormattedDate(periodFrom, TimeZone.getDefault()),
            TimeUtils.getFormattedDate(periodTo, TimeZone.getDefault()));
        ((TextView) view2.findViewById(R.id.itemName)).setText(value2);
        view2.findViewById(R.id.itemPhoto).setVisibility(View.GONE);
        customCheckBox = view2.findViewById(R.id.itemCheck);
        customCheckBox.setVisibility(View.VISIBLE);
        customCheckBox.setChecked(type == PeriodType.Custom);
        customCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking is ignored; only a change to checked clears the presets and moves on.
                if (!isChecked) {
                    return;
                }
                for (CheckedItem item : items) {
                    item.setIsChecked(false);
                }
                adapter.notifyDataSetChanged();
                // By now the checkbox is checked, so onCustomTypeClick opens the custom date
                // screen.
                onCustomTypeClick(isChecked);
            }
        });
        view2.findViewById(R.id.divider).setVisibility(View.GONE);
        view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If Custom is already checked, this opens the custom screen directly; otherwise
                // it checks the box, and the box's listener clears the presets and then opens the
                // screen.
                onCustomTypeClick(true);
            }
        });

        // When hidden, the Custom row is still built and customCheckBox is still set, but nothing
        // is added to the container.
        if (showCustomOption()) {
            elements_container.addView(view2);
            elements_container.addView(new DividerDark(getContext(), null));
        }

        // The list lives inside the NestedScrollView, so its own nested scrolling is turned off
        // and the outer view does the scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        Utility.stretchLinearLayoutViewToMaxHeight(recyclerView);
        // With Custom selected, the view is scrolled back to the top, where the Custom row sits.
        if (type == PeriodType.Custom) {
            scrollView.scrollTo(0, 0);
        }
    }

    protected ProfilePeriodValue fillPeriodIfEmpty(ProfilePeriodValue value) {
        return value;
    }

    protected boolean showCustomOption() {
        return true;
    }

    protected abstract ProfilePeriodValue getPeriodValue();

    protected void openCustomSettings() {
        WindowManager.showLookupScreen(getContext(), getCustomDatePeriodScreen(), getParams());
    }

    private LookupScreenParams getParams() {
        EntityModelBase dataModel = getDataModel();
        return dataModel != null
                ? new LookupScreenParams(dataModel.getScreen(), dataModel.getEntityId(), null, dataModel.curEntity(), null)
                : null;
    }

    /**
     * The argument is not consulted; the branch follows the checkbox. A checked box opens the
     * custom screen, while an unchecked one is checked here, and its listener then calls back into
     * this method with the box checked.
     */
    protected void onCustomTypeClick(boolean isChecked) {
        if (customCheckBox.isChecked()) {
            openCustomSettings();
        } else {
            customCheckBox.setChecked(true);
        }
    }

    protected WindowManager.LookupScreenType getCustomDatePeriodScreen() {
        return WindowManager.LookupScreenType.DASHBOARD_CUSTOM_DATE_PERIOD;
    }

    protected void loadItems() {
        items = getItems();
    }

    @Override
    public void refresh(int presenterCode, int resultCode, Intent data) {
        super.refresh(presenterCode, resultCode, data);
        // Result code 3 from the returned screen also closes this screen with result 1; any other
        // code reloads this screen instead.
        if (resultCode == 3) {
            getBaseLayoutActivity().finishWithResult(1);
        }
        else {
            reload(true);
        }
    }

    @Override
    protected abstract List<CheckedItemWithPhoto<?>> getItems();

    @Override
    protected abstract void saveTimeStep(CheckedItem data);
}
