/*
 * Base screen for editing who an entity is shared with. It inflates three recycler lists and a
 * visibility-level area, then leaves it to subclasses to fill them through populateData, usually
 * by way of populateLists. When editing is allowed, each list gets a trailing null slot that the
 * adapter draws as an add button, which opens a lookup screen. Deleting a row marks the item
 * deleted, hands the first two lists to the data model, then refreshes the list on a later pass.
 * The done button saves the first two lists and finishes with result 1. Back cancels and finishes
 * with 0, and a lookup that returns result 1 triggers a reload.
 */
package com.talrivo.mobile.Fragments.Sharing;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.talrivo.libpipeliner.constants.ShareModeEnum;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.FormEditableEntity;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Adapters.Common.CommonRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.Items.CheckedItemWithPhoto;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.Elements.Details.Overview.Sharing.EntityDetailSharingControl;
import com.talrivo.mobile.Elements.Forms.Dropdowns.FormDropDown;
import com.talrivo.mobile.Elements.Lists.ListItems.EntityItemBase;
import com.talrivo.mobile.Elements.Lists.ListItems.Section;
import com.talrivo.mobile.Elements.Lists.ListItems.SharingListItem;
import com.talrivo.mobile.Fragments.BaseFragments.BaseFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams;
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper;
import com.talrivo.mobile.Utils.Analytics;
import com.talrivo.mobile.Utils.AnalyticsProperties;
import com.talrivo.mobile.Utils.ComparatorUtility;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * Subclasses supply the sharing client for the second section, the lookup screen type and the list
 * contents. They may also override the add-button and per-item editability hooks.
 */
public abstract class SharingSettingsFragment<D extends EntityModelBase> extends BaseFragment<D> {

    protected ViewGroup visibilityLevelContainer;
    protected FormDropDown visibilityLevelDropDown;
    protected ImageView visibilityLevelIcon;
    protected TextView visibilityLevelInfo;

    protected RecyclerView firstList;
    protected RecyclerView secondList;
    protected RecyclerView thirdList;

    protected Section firstSection;
    protected Section secondSection;
    protected Section thirdSection;

    /**
     * Set in setupView from the data model. By default it drives the done button, the add slot and
     * whether each row can be edited.
     */
    protected boolean isEditable;

    /**
     * The lists used directly by the adapters. Only the first two are passed to save and
     * addChangesToPersistence; the third is never sent to the model here.
     */
    protected List<CheckedItemWithPhoto> firstItemsList = new ArrayList<>();
    protected List<CheckedItemWithPhoto> secondItemsList = new ArrayList<>();
    protected List<CheckedItemWithPhoto> thirdItemsList = new ArrayList<>();


    @Override
    public boolean onBackPressed() {
        // Back always consumes the event. It finishes with result 0, as opposed to the 1 used
        // after a save.
        getDataModel().cancel();
        ((BaseActivity) getLifecycleActivity()).finishWithResult(0);
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_sharing_settings, container, false);

        firstList = (RecyclerView) view.findViewById(R.id.firstRecyclerList);
        // Nested scrolling is turned off on all three lists, and their heights are later stretched
        // with stretchLinearLayoutViewToMaxHeight instead.
        firstList.setNestedScrollingEnabled(false);

        secondList = (RecyclerView) view.findViewById(R.id.secondRecyclerList);
        secondList.setNestedScrollingEnabled(false);

        thirdList = (RecyclerView) view.findViewById(R.id.thirdRecyclerList);
        thirdList.setNestedScrollingEnabled(false);

        visibilityLevelContainer = view.findViewById(R.id.visibilityLevelContainer);
        // 16 dp converted to pixels and applied on all four sides.
        int paddings = Utility.dpToPx(getContext(), 16);
        visibilityLevelContainer.setPadding(paddings, paddings, paddings, paddings);


        firstSection = view.findViewById(R.id.firstListTitle);
        // The first section title is fixed to Editors. The second is set in setupView from
        // getSharingClient, and the third is left to subclasses.
        firstSection.setSectionText(EntityDetailSharingControl.SharingClient.Editors.getStringTitleId());
        secondSection = view.findViewById(R.id.secondListTitle);
        thirdSection = view.findViewById(R.id.thirdListTitle);

        visibilityLevelDropDown = view.findViewById(R.id.visibilityLevel);
        visibilityLevelIcon = view.findViewById(R.id.visibilityLevelIcon);
        visibilityLevelInfo = view.findViewById(R.id.visibilityLevelInfo);


        return view;
    }

    protected abstract EntityDetailSharingControl.SharingClient getSharingClient();

    @Override
    public String getDefaultTitle() {
        return GetLang.strById(R.string.lng_overview_sharing);
    }

    @Override
    public void setMenuItems(ToolbarHelper toolbar) {
        super.setMenuItems(toolbar);
        // Reads isEditable, which setupView sets just before calling invalidateOptionsMenu, so the
        // rebuilt menu sees the current value.
        if (isEditable) {
            toolbar.addDoneButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.getInstance().log(AnalyticsProperties.EVENT_SHARING.INSTANCE, null, null);
                    // Only the first two lists are saved. Any null add slot still in them is
                    // passed along as is.
                    getDataModel().save(firstItemsList, secondItemsList);
                    getBaseLayoutActivity().finishWithResult(1);
                }
            });
        }
    }

    @Override
    protected void setupView(View view) {
        super.setupView(view);

        // Must be set before populateData, because populateLists reads it for the add slot and
        // passes it to SharingCreator.
        isEditable = getDataModel().isSharingEditable();

        secondSection.setSectionText(getSharingClient().getStringTitleId());
        populateData();
        getLifecycleActivity().invalidateOptionsMenu();
    }

    protected abstract void populateData();

    @Override
    public void refresh(int requestCode, int resultCode, Intent data) {
        super.refresh(requestCode, resultCode, data);
        // 1021 is the request code used when opening the sharing lookup screen
        if (resultCode == 1 && requestCode == BaseActivity.SHARING_LINK_LOOKUP) {
            reload(true);
        }
    }

    /**
     * Fills the field list itemList from outerList and wires it to a new adapter. The adapter and
     * the SharingCreator both hold that same list, so removing from it changes what is shown.
     * Example: two people while editable gives three rows, with the last one null and drawn as the
     * add button.
     */
    protected void populateLists(EntityDetailSharingControl.SharingClient sharingClient, List<CheckedItemWithPhoto> itemList, List<CheckedItemWithPhoto> outerList, RecyclerView list) {
        itemList.clear();
        itemList.addAll(outerList);
        // Sorting happens before the null slot is appended, so the comparator never sees null and
        // the add slot stays last.
        Collections.sort(itemList, getComparator());
        if (isAddButtonVisible()) itemList.add(null);
        list.setAdapter(new CommonRecyclerViewAdapter<>(
                getContext(), new SharingCreator(isEditable, sharingClient, itemList, list), itemList));
        list.setVisibility(View.VISIBLE);
        Utility.stretchLinearLayoutViewToMaxHeight(list);
    }

    private Comparator<CheckedItemWithPhoto> getComparator() {
        return ComparatorUtility.getCheckedItemComparator();
    }

    /**
     * Builds and binds the rows of one list. View type 0 is a person row, and type 1 is the add
     * button at the last position.
     */
    protected final class SharingCreator extends CommonRecyclerViewAdapter.AdapterCreator<CheckedItemWithPhoto> {

        private RecyclerView list;
        private List<CheckedItemWithPhoto> items;
        private boolean isEditable;
        private SharingListItem currView;
        private EntityDetailSharingControl.SharingClient sharingClient;
        /**
         * Holds the most recently created add button. bind for type 1 sets its text through this
         * field rather than through the bound view.
         */
        private AppCompatButton addButton;

        protected SharingCreator(boolean isEditable, EntityDetailSharingControl.SharingClient client, List<CheckedItemWithPhoto> items, RecyclerView list) {
            this.list = list;
            this.items = items;
            this.isEditable = isEditable;
            this.sharingClient = client;
        }

        @Override
        public int getItemViewType(CheckedItemWithPhoto item, int position, int fullCount) {
            // Uses the fragment's isAddButtonVisible, not this creator's isEditable. Example: with
            // the add button visible and fullCount 3, position 2 is type 1 and positions 0 and 1
            // are type 0; with it hidden, every row is type 0.
            return isAddButtonVisible() && position == fullCount - 1 ? 1 : 0;
        }

        @Override
        public void bind(View view, final CheckedItemWithPhoto item, final int position, final int viewType) {
            if (viewType == 0) {
                currView = (SharingListItem) view;
                // Rows are recycled, so any earlier click listener is cleared before rebinding.
                currView.setOnItemClickListener(null);
                currView.fullDivider();

                currView.setIsEditable(isEditableItem(item));
                currView.bind(item);
                currView.setOnItemDeleteClickListener(new EntityItemBase.OnItemDeleteClickListener() {

                    @Override
                    public void onIsDeleted(boolean isDeleted) {
                        // Does nothing when there is no data model or when the deletion was not
                        // confirmed.
                        final EntityModelBase dataModel = getDataModel();
                        if (dataModel == null) {
                            return;
                        }

                        if (!isDeleted) {
                            return;
                        }
                        // The item is flagged and the lists are persisted while the item is still
                        // in its list. Only after that is it removed from the adapter's list.
                        item.setIsDeleted(true);
                        dataModel.addChangesToPersistence(firstItemsList, secondItemsList);
                        items.remove(item);
                        // The adapter refresh and height stretch are queued on the list instead of
                        // run inside the callback. The data model is checked again because the
                        // runnable runs later.
                        list.post(new Runnable() {
                            @Override
                            public void run() {
                                if (getDataModel() == null) {
                                    return;
                                }
                                list.getAdapter().notifyDataSetChanged();
                                Utility.stretchLinearLayoutViewToMaxHeight(list);
                            }
                        });
                    }

                    @Override
                    public boolean canShowDeleteConfirmation() {
                        return true;
                    }
                });
            } else {
                addButton.setText(sharingClient.getStringButtonId());
            }
        }

        /**
         * Builds the id list handed to LookupScreenParams. It takes each non-null item's id,
         * skipping the add slot, plus the owner's uuid when the entity is a FormEditableEntity
         * that has an owner.
         */
        private List<String> getExcludedIds(List<CheckedItemWithPhoto> dataList) {
            List<String> result = new LinkedList<>();
            for (CheckedItemWithPhoto sharedItem : dataList) {
                if (sharedItem != null) {
                    result.add(sharedItem.getId());
                }
            }

            DisplayableItem entityData = getDataModel().getEntityData();
            if (entityData instanceof FormEditableEntity) {
                FormEditableEntity acc = (FormEditableEntity) entityData;
                Client client = acc.getOwner();
                if (client != null) {
                    result.add(client.getId().uuid);
                }
            }

            return result;
        }

        @Override
        public View createItem(final LayoutInflater inflater, ViewGroup parent, int viewType) {
            View view;
            // Type 0 gets the sharing row layout; any other type gets the action button layout.
            if (viewType == 0) {
                view = inflater.inflate(R.layout.element_sharing_list_item_view, parent, false);
            } else {
                view = inflater.inflate(R.layout.action_button, parent, false);

                // Visibility is decided once, when the view is created.
                view.setVisibility(isAddButtonVisible() ? View.VISIBLE : View.GONE);
                addButton = (AppCompatButton) view.findViewById(R.id.itemButton);
                addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The lookup opens with request code SHARING_LINK_LOOKUP, which refresh
                        // matches in order to reload.
                        WindowManager.LookupScreenType type = getLookupScreenID(sharingClient);
                        List<String> data = getExcludedIds(items);
                        LookupScreenParams lookupScreenParams = new LookupScreenParams(type,
                                getDataModel().getEntityId(), data, getDataModel().curEntity(), Client.class);
                        WindowManager.showLookupScreenWithCustomRequest(getLifecycleActivity(), type,
                                lookupScreenParams, BaseActivity.SHARING_LINK_LOOKUP);
                    }
                });
            }
            return view;
        }

        @Override
        public CommonRecyclerViewAdapter.AdapterCreator<CheckedItemWithPhoto> newInstance() {
            // The new creator shares the same items list and RecyclerView references as this one.
            return new SharingCreator(isEditable, sharingClient, items, list);
        }

        @Override
        public Filter getFilter() {
            // Returns null, so no filter is offered for these lists.
            return null;
        }
    }


    /**
     * Maps the sharing client to the lookup screen type opened by the add button.
     */
    protected abstract WindowManager.LookupScreenType getLookupScreenID(EntityDetailSharingControl.SharingClient sharingClient);

    /**
     * Hook that follows isEditable by default. Overriding it changes both the null slot in
     * populateLists and the view type in getItemViewType.
     */
    protected boolean isAddButtonVisible() {
        return isEditable;
    }

    /**
     * Hook for per-row editability, which follows isEditable by default.
     */
    protected boolean isEditableItem(CheckedItemWithPhoto item) {
        return isEditable;
    }

    /**
     * Empty hook that subclasses can override.
     */
    protected void visibilityLevelChanged(ShareModeEnum shareModeEnum) {

    }
}
