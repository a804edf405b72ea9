/*
 * Holds the selection state of an entity lookup screen and builds its rows. getItems loads
 * displayable entities through getItemsFromLib and drops excluded ids unless
 * usingLibFilterForExcludedIds is true. It wraps each entity as a CheckedItem, checks those in
 * chosenItemsMap, lets subclasses add data for edited rows, and sorts unless the library sort
 * applies. chosenItemsMap and changedItemsMap, both keyed by the entity uuid string, are the state
 * shared by the add, select, clear and save paths, and the first getItems call seeds the selection
 * from getItemsToCheck.
 */
package com.talrivo.mobile.DataModels.Lookups;

import android.content.Context;
import android.util.Log;

import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.metadata.SoftDeleted;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.orm.Repository;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.DataModels.interfaces.PreviewDataModel;
import com.talrivo.mobile.UI.ScreenParams.LookupModelScreenParams;
import com.talrivo.mobile.Utils.ComparatorUtility;
import com.talrivo.mobile.Utils.Utility;
import com.talrivo.mobile.Utils.WrapperUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class LookupModelBase extends EntityModelBase implements LookupModelScreenParams {

    private boolean withFlush;
    private List<String> excludedIds;
    /**
     * Null until the first getItems call; after that it is non-null even when empty, so
     * getItemsToCheck runs once per model.
     */
    private List<CheckedItem> initialItems;

    /**
     * Entity type the lookup lists; null makes getItemsFromLib return an empty list.
     */
    protected Class<? extends AbstractEntity> relationEntityClass;

    /**
     * Selected rows keyed by uuid string; save implementations iterate its values.
     */
    protected HashMap<String, CheckedItem> chosenItemsMap = new HashMap<>();
    /**
     * Rows edited through addChangedItem; each one is also put in chosenItemsMap and reused by
     * getChangedItemOrCreateOne and setAdditionalDataToNewItem.
     */
    protected HashMap<String, CheckedItem> changedItemsMap = new HashMap<>();

    public LookupModelBase(Context context) {
        super(context);
    }

    /**
     * Marks the item checked and records it in both maps under the same id, replacing any earlier
     * entry for that id.
     */
    public void addChangedItem(CheckedItem item) {
        String id = item.getId();
        item.setIsChecked(true);
        chosenItemsMap.put(id, item);
        changedItemsMap.put(id, item);
    }

    /**
     * Mirrors the item's checked flag into chosenItemsMap: checked items are added or replaced,
     * and unchecked ones are removed if present.
     */
    public void addChosenItem(CheckedItem item) {
        if (item.isChecked()) {
            chosenItemsMap.put(item.getId(), item);
        } else {
            removeFromChosenItems(item.getId());
        }
    }

    private boolean removeFromChosenItems(String id) {
        if (isInChosenItems(id)) {
            chosenItemsMap.remove(id);
            return true;
        } else {
            return false;
        }
    }

    public boolean isInChosenItems(String id) {
        return chosenItemsMap != null && chosenItemsMap.containsKey(id);
    }

    /**
     * Returns the edited item object itself when the entity's uuid is in changedItemsMap, so edits
     * carry over; otherwise it returns a new wrapper from createItem.
     */
    public CheckedItem getChangedItemOrCreateOne(AbstractEntity entity) {
        CheckedItem ret;
        ret = getChangedItem(entity.getId().uuid);
        if (ret == null) {
            ret = createItem(entity);
        }
        return ret;
    }

    private CheckedItem getChangedItem(String id) {
        return changedItemsMap.get(id);
    }

    /**
     * When nothing was set, a new empty list is returned on each call, so adding to it stores
     * nothing.
     */
    public List<String> getExcludedIds() {
        if (excludedIds == null) {
            return new ArrayList<>();
        } else {
            return excludedIds;
        }
    }

    public List<? extends DisplayableItem> getItemsNoWrapper() {
        return getItemsFromLib();
    }

    public Boolean allowExcluded(List<String> excludedIds, DisplayableItem item) {
        return !excludedIds.contains(item.getId().uuid);
    }

    public List<CheckedItem> getItems() {
        List<CheckedItem> ret = new ArrayList<>();

        List<? extends DisplayableItem> items = getItemsFromLib();
        fillInitialItems();

        for (DisplayableItem item : items) {
            // When the library already handled exclusion, the in-memory check is skipped;
            // otherwise excluded uuids are dropped here.
            if (usingLibFilterForExcludedIds() || allowExcluded(getExcludedIds(), item)) {
                CheckedItem ci = createItem(item);
                // Selection lives in chosenItemsMap, not in the wrappers, so it is copied onto
                // each newly created item.
                if (isInChosenItems(item.getId().uuid)) {
                    ci.setIsChecked(true);
                }
                // For edited rows the subclass copies extra data, such as an edited job position,
                // from the changedItemsMap entry onto the new item.
                if (changedItemsMap.get(item.getId().uuid) != null) {
                    ci = setAdditionalDataToNewItem(ci);
                }

                ret.add(ci);
            }
        }

        // Sorting is skipped when the library query is relied on for order, or when the subclass
        // returns no comparator.
        if (!usingLibForSorting() && getComparator() != null) {
            Collections.sort(ret, getComparator());
        }
        return ret;
    }

    /**
     * Seeds the selection once: getItemsToCheck runs while initialItems is null, and any items it
     * returns are checked and added to chosenItemsMap through selectTheseItems.
     */
    protected void fillInitialItems() {
        if (initialItems == null) {
            initialItems = getItemsToCheck();
            if (initialItems.size() > 0) {
                selectInitialItems();
            }
        }
    }


    /**
     * Sets each item's checked flag to selectAll, then adds it to or removes it from
     * chosenItemsMap to match; false removes these items from the selection.
     */
    public void selectTheseItems(List<CheckedItem> items, boolean selectAll) {
        for (CheckedItem item : items) {
            item.setIsChecked(selectAll);
            addChosenItem(item);
        }
    }

    public void toggleSelectAllItems(boolean selectAll) { }

    /**
     * True when every listed item is checked.
     */
    public boolean isSelectedAllItems() {
        List<CheckedItem> items = getItems();
        for (CheckedItem item : items) {
            if (!item.isChecked()) {
                return false;
            }
        }
        // An empty list counts as all selected only when nothing is chosen; e.g. a search that
        // shows no rows while two items are chosen gives false.
        return !items.isEmpty() || chosenItemsMap.isEmpty();
    }

    public void ignoreAlreadySelectedItemsAndSelectAll(boolean selectAll) { }

    public boolean isCheckedSelectAllSwitch() {
        return false;
    }

    /**
     * True only when a relation class is set and WindowHelper.isLaco accepts it; getItems then
     * relies on the library for exclusion and, through usingLibForSorting, for order.
     */
    protected boolean usingLibFilterForExcludedIds() {
        return relationEntityClass != null
            && WindowHelper.isLaco(relationEntityClass);
    }

    protected boolean usingLibForSorting() {
        return usingLibFilterForExcludedIds();
    }

    /**
     * Account, Contact, Lead and Opportunity use their repositories' findForListing with the
     * logged client, the editable-only flag, excluded ids as Uuids and the current search string;
     * any other class returns all of its non-soft-deleted rows, not filtered by search or
     * exclusion.
     */
    protected List<? extends DisplayableItem> getItemsFromLib() {
        List<? extends DisplayableItem> ret;
        if (relationEntityClass != null) {
            Client client = getGm().getLoggedClient();
            List<String> excludedIds = getExcludedIds();
            String searchString = getActualSearchString();

            if (relationEntityClass == Account.class) {
                ret = Arrays.asList(getEM().getAccountRepository().findForListing(client, getEditableItemsOnly(),
                        transformListOfStringToUuids(excludedIds), searchString));
            } else if (relationEntityClass == Contact.class) {
                ret = Arrays.asList(getEM().getContactRepository().findForListing(client, getEditableItemsOnly(),
                        transformListOfStringToUuids(excludedIds), searchString));
            } else if (relationEntityClass == Lead.class) {
                ret = Arrays.asList(getEM().getLeadRepository().findForListing(client, getEditableItemsOnly(),
                        transformListOfStringToUuids(excludedIds), searchString));
            } else if (relationEntityClass == Opportunity.class) {
                ret = Arrays.asList(getEM().getOpportunityRepository().findForListing(client, getEditableItemsOnly(),
                        transformListOfStringToUuids(excludedIds), searchString));
            } else{
                ret = getRelationRepo().findAll(SoftDeleted.Exclude).lazyObjects();
            }
        } else {
            ret = new ArrayList<>();
        }
        return ret;
    }

    private Repository<? extends AbstractEntity> getRelationRepo() {
        if (relationEntityClass != null) {
            return getEM().getRepository(relationEntityClass);
        }
        return null;
    }

    public CheckedItem createItem(DisplayableItem item) {
        return WrapperUtility.createItemWrapperInstance(item);
    }

    protected Comparator<CheckedItem> getComparator() {
        return ComparatorUtility.getCheckedItemComparator();
    }

    /**
     * Cancelling drops the selection but leaves changedItemsMap as it is.
     */
    public void cancel() {
        clearItems();
    }

    public void clearItems() {
        chosenItemsMap.clear();
    }

    /**
     * Keeps only keys whose items are currently checked, in HashMap iteration order.
     */
    protected List<String> getCheckedItemsIds() {
        List<String> ret = new ArrayList<>();
        for (String key : chosenItemsMap.keySet()) {
            if (chosenItemsMap.get(key).isChecked()) {
                ret.add(key);
            }
        }
        return ret;
    }

    /**
     * Unlike getCheckedItemsIds, this takes every entry in chosenItemsMap without checking the
     * flag, and casts each wrapped entity to AbstractEntity.
     */
    protected List<AbstractEntity> getCheckedItemsEntities() {
        List<AbstractEntity> ret = new ArrayList<>();
        for (CheckedItem i : chosenItemsMap.values()) {
            ret.add((AbstractEntity) i.getEntity());
        }
        return ret;
    }

    protected List<Uuid> getCheckedItemsIdsAsUUID() {
        return Utility.transformListOfStringToUuids(getCheckedItemsIds());
    }

    protected List<Uuid> transformListOfStringToUuids(List<String> listToTransform) {
        return Utility.transformListOfStringToUuids(listToTransform);
    }

    protected List<String> transformListOfUuidsToStrings(List<Uuid> listToTransform) {
        return Utility.transformListOfUuidsToStrings(listToTransform);
    }

    /**
     * Loads profileResultData through loadProfileResultData and reports success; any exception
     * from the load propagates to the caller.
     */
    @Override
    protected boolean getDataInternal(PreviewDataModel.Mode mode) throws Exception {
        Log.i("LookupModelBase", "getData()");
        profileResultData = loadProfileResultData();
        return true;
    }

    /**
     * The default seeds no initial selection; subclasses return the items that should start
     * checked.
     */
    protected List<CheckedItem> getItemsToCheck() {
        return new ArrayList<>();
    }

    private void selectInitialItems() {
        selectTheseItems(initialItems, true);
    }

    public HashMap<String, CheckedItem> getChangedItemsMap() {
        return changedItemsMap;
    }

    public HashMap<String, CheckedItem> getChosenItemsMap() {
        return chosenItemsMap;
    }

    protected boolean getEditableItemsOnly() {
        return false;
    }

    /**
     * Hook that getItems calls for rows found in changedItemsMap; the default returns the item
     * unchanged.
     */
    protected CheckedItem setAdditionalDataToNewItem(CheckedItem ci) {
        return ci;
    }

    public Class<? extends AbstractEntity> getRelationEntityClass() {
        return relationEntityClass;
    }

    @Override
    public void setExcludedIds(List<String> excludedIds) {
        this.excludedIds = excludedIds;
    }

    @Override
    public void setRelationEntity(Class<? extends AbstractEntity> entityClass) {
        this.relationEntityClass = entityClass;
    }

    @Override
    public void setWithFlush(boolean withFlush) {
        this.withFlush = withFlush;
    }

}
