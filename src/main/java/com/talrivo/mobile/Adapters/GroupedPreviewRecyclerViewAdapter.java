/*
 * Maps RecyclerView positions onto a GroupedAdapterDataProvider, which holds parallel items,
 * sections and sectionNames lists plus tables from adapter position to view type and to item
 * index. When items are combined with groups, adapter positions include section rows, so lookups
 * go through itemsIndexesMap to reach an item index; otherwise adapter position and item index are
 * the same. onBindViewHolder picks the view type, binds a section header or an item, then finishes
 * binding and tells PreviewViewHolderEx holders whether they end a run of the same type. Section
 * headers can resolve their group key to an entity to show its state, with subclasses choosing the
 * entity class, holders and section text.
 */
package com.talrivo.mobile.Adapters;

import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.talrivo.libpipeliner.SqliteSyncException;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.EmptyItem;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.ClientItem;
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.PreviewViewHolderEx;
import com.talrivo.mobile.Adapters.ViewHolders.SectionHolder;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Logger;

import java.util.ArrayList;
import java.util.List;

public abstract class GroupedPreviewRecyclerViewAdapter extends PreviewRecyclerViewAdapter
{
    /**
     * getItemViewType, bindSection, getPositionBySectionIndex, setNoMoreData and
     * removeItemAndNotifyChange read this without a null check, so it must be set before they run.
     */
    protected GroupedAdapterDataProvider dataProvider;
    /**
     * False unless the three-argument constructor sets it; only read through
     * loadMoreDataOnBottomScroll().
     */
    private Boolean loadMoreDataOnBottomScroll = false;
    /**
     * True by default: adapter positions then include section rows and are translated through
     * itemsIndexesMap.
     */
    private Boolean combineItemsWithGroups = true;
    /**
     * Held by removeItemAndNotifyChange so two removals do not rebuild the provider data at once.
     */
    private final Object locker = new Object();

    public GroupedPreviewRecyclerViewAdapter(){
    }

    public GroupedPreviewRecyclerViewAdapter(Boolean combineItemsWithGroups){
        this();
        this.combineItemsWithGroups = combineItemsWithGroups;
    }

    /**
     * Chains through the one-argument constructor, so both flags are set and the rest keep their
     * defaults.
     */
    public GroupedPreviewRecyclerViewAdapter(Boolean combineItemsWithGroups, Boolean loadMoreDataOnBottomScroll){
        this(combineItemsWithGroups);
        this.loadMoreDataOnBottomScroll = loadMoreDataOnBottomScroll;
    }

    public void setDataProvider(GroupedAdapterDataProvider dp) {
        dataProvider = dp;
        // A new provider can change every position, so the whole list is redrawn.
        notifyDataSetChanged();
    }

    public void clearDataProvider() {
        // Does nothing without a provider; otherwise the provider is emptied and the list redrawn.
        if (dataProvider != null) {
            dataProvider.clearData();
            notifyDataSetChanged();
        }
    }

    protected void bindItemViewInHolder(BaseViewHolder holder, int tabPosition, int itemViewType) throws SqliteSyncException {
        if (holder instanceof PreviewViewHolderEx) {
            PreviewViewHolderEx pvh = (PreviewViewHolderEx) holder;
            int nextPosition = tabPosition + 1;
            // For rows [section, item, item, section], the item at 2 is last because row 3 has
            // another type, and a row at 3 of 4 rows is last because 4 >= getItemCount().
            boolean isLast = nextPosition >= getItemCount() || getItemViewType(nextPosition) != itemViewType;
            pvh.bindViewEx(isLast);
        }
        else {
            // Other holders get a plain bindView with no last-row flag.
            holder.bindView();
        }
    }

    // View types: 0 - section, 1 - item, 2 - load more, 3 - empty item
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int tabPosition) {
        final int itemViewType = getItemViewType(tabPosition);
        switch (itemViewType) {
            case SECTION: {
                Integer realItemPosition = getRealItemPosition(tabPosition);
                // A section row with no index mapping passes -1 as its item position.
                bindSection(holder, realItemPosition == null ? -1 : realItemPosition, getSection(tabPosition));
                break;
            }
            // Load-more and empty rows skip both cases and only get the final bind below.
            case ITEM:
                bindItem(holder, getItem(tabPosition));
                break;
        }
        try {
            // Exceptions from the final bind are logged, not rethrown, so one failing row does not
            // stop the rest.
            bindItemViewInHolder(holder, tabPosition, itemViewType);
        }
        catch (Exception ex){
            Logger.log(holder.view.getContext(),ex);
        }
    }

    @Override
    public int getItemCount() {
        // Zero without a provider, so the list shows nothing until setDataProvider is called.
        return dataProvider == null ? 0 : dataProvider.getCount();
    }

    @Override
    public Object[] getSections() {
        // Null without a provider; otherwise the provider's charList entries serve as the section
        // labels.
        return dataProvider != null ? dataProvider.charList.toArray() : null;
    }

    @Override
    public int getItemViewType(int tabPosition) {
        Integer itemViewType = dataProvider.typesMap.get(tabPosition);
        if (itemViewType == null) {
            // A position missing from typesMap is logged and treated as an item row, or as
            // load-more when it lies past the known rows.
            itemViewType = ITEM;
            Logger.log(null, new Throwable("GroupedPreviewRecyclerViewAdapter dp.typesMap returned null for tabPosition " + tabPosition));
            if (isLoadMoreType(tabPosition))
                itemViewType = LOAD_MORE_ITEM;
        }
        // An item row holding an EmptyItem gets its own EMPTY_ITEM type so a placeholder view is
        // used.
        if (itemViewType == ITEM && getItem(tabPosition) instanceof EmptyItem)
            return EMPTY_ITEM;
        return itemViewType;
    }

    private boolean isLoadMoreType(int tabPosition) {
        // Combined mode counts known rows by typesMap's size, otherwise by itemsLength; with
        // itemsLength 10 and no combining, position 10 is load-more.
        return combineItemsWithGroups() ? tabPosition >= dataProvider.typesMap.size() : tabPosition >= dataProvider.itemsLength;
    }

    @Override
    protected DisplayableItem getItem(int tabPosition) {
        if (dataProvider == null){
            return null;
        }
        Integer realPosition = getRealItemPosition(tabPosition);
        if (realPosition == null){
            return null;
        }
        // An index at or past itemsLength, such as a load-more row, yields null.
        if (realPosition < dataProvider.itemsLength){
            return dataProvider.items.get(realPosition);
        }
        else{
            return null;
        }
    }

    // Maps an adapter position to an index into the data provider's items
    // when items are combined with groups.
    private Integer getRealItemPosition(int tabPosition) {
        Integer realPosition = tabPosition;
        if (combineItemsWithGroups()) {
            realPosition = dataProvider.itemsIndexesMap.get(tabPosition);
            if (realPosition == null) return null;
        }
        return realPosition;
    }

    /**
     * Null without a provider, without an index mapping, or past the last item; otherwise the name
     * comes from getSectionName.
     */
    protected String getSection(int tabPosition) {
        if (dataProvider == null) return null;
        Integer realPosition = getRealItemPosition(tabPosition);
        if (realPosition == null){
            return null;
        }
        String section = null;
        if (realPosition < dataProvider.itemsLength) {
            section = getSectionName(realPosition);
        }
        return section;
    }

    @Override
    protected void bindSection(BaseViewHolder holder, int realItemPosition, String sectionName)
    {
        // sections holds each item's group key; an empty key or "unavailable_group" shows the
        // unassigned or unavailable text with no entity lookup.
        String value = dataProvider.sections.get(realItemPosition);
        SectionHolder sHolder = (SectionHolder)holder;
        // Reset first because holders are recycled and may still carry the deleted color from an
        // earlier row.
        sHolder.setDefaultSectionTextColor();
        if(TextUtils.isEmpty(value)||value.equals("unavailable_group")) {
            sHolder.setText(getUnavailableString());
            return;
        }
        // When a subclass names an entity class, the group key is treated as that entity's id and
        // looked up in the repository.
        Class<? extends AbstractEntity> entityClass = deletableEntityClassByBindingType();
        if (entityClass != null) {
            AbstractEntity entity = Initializer.getInstance().getEntityRepository().findById(value, entityClass);
            // Client entities use ClientItem's state text, all other classes CheckedItem's.
            if (deletableEntityClassByBindingType().equals(Client.class)) {
                sectionName = ClientItem.getValueByEntityState(entity);
            } else{
                sectionName = CheckedItem.getValueByEntityState(entity);
            }
            // A missing entity overrides the text with the unavailable string; a deleted one keeps
            // its text but gets the deleted color.
            if (entity == null) {
                sectionName = GetLang.strById(CheckedItem.UnavailableText());
            } else if (entity.isDeleted()) {
                sHolder.setSectionTextColor(ClientItem.DeletedColor());
            }
        }
        // With no entity class the sectionName passed in is shown as given.
        sHolder.setText(sectionName);
    }

    private String getUnavailableString() {
        int resourceString;
        // Grouping by Client says unassigned, every other case says unavailable.
        if (deletableEntityClassByBindingType() != null && deletableEntityClassByBindingType().equals(Client.class))
            resourceString = ClientItem.UnassignedText();
        else
            resourceString = CheckedItem.UnavailableText();

        return GetLang.strById(resourceString);
    }

    @Override
    public int getSectionIndexByPosition(int tabPosition) {
        if (dataProvider == null) {
            return -1;
        }
        // Same translation as getRealItemPosition, but a missing mapping gives -1 instead of null.
        Integer realPosition = tabPosition;
        if (combineItemsWithGroups()) {
            realPosition = dataProvider.itemsIndexesMap.get(tabPosition);
            if (realPosition == null) return -1;
        }

        int idx;
        // An index past the items falls back to the last item's group: with itemsLength 5 and
        // index 7, sections.get(4) is used, then sectionIndexes maps that group key to its section
        // index.
        if (realPosition > dataProvider.itemsLength - 1) {
            Log.v("GroupedAdapter", "getSectionIndexByPosition tabPosition is greater than items.size()?!?");
            idx = dataProvider.sectionIndexes.get(dataProvider.sections.get(dataProvider.itemsLength - 1));
        } else {
            idx = dataProvider.sectionIndexes.get(dataProvider.sections.get(realPosition));
        }

        return idx;
    }

    @Override
    public int getPositionBySectionIndex(int sectionIndex) {
        // Takes the deduplicated section at sectionIndex and returns its adapter position from
        // positionInAdapter; an index past charList only adds a log line.
        if (sectionIndex > dataProvider.charList.size() - 1) {
            Log.v("GroupedAdapter", "getPositionBySectionIndex tabPosition is greater than items.size()?!?");
            return dataProvider.positionInAdapter.get(dataProvider.dedupSections.get(sectionIndex));
        } else {
            return dataProvider.positionInAdapter.get(dataProvider.dedupSections.get(sectionIndex));
        }
    }

    public void setNoMoreData(boolean noMoreData) {
        dataProvider.setNoMoreData(noMoreData);

    }

    public boolean combineItemsWithGroups() {
        return combineItemsWithGroups;
    }

    public void setCombineItemsWithGroups(Boolean combine) {
        combineItemsWithGroups = combine;
    }

    public boolean loadMoreDataOnBottomScroll() {
        return loadMoreDataOnBottomScroll;
    }

    /**
     * One pass copies every item that does not match, together with its section and section name,
     * so the three lists stay parallel; every item with the id is dropped and itemPosition keeps
     * the last match.
     */
    public void removeItemAndNotifyChange(String id) {
        synchronized (locker) {
            boolean isDeleted = false;
            int itemPosition = -1;
            List<DisplayableItem> items = new ArrayList<>();
            List<String> sections = new ArrayList<>();
            List<String> sectionsNames = new ArrayList<>();
            for (int i = 0; i < dataProvider.items.size(); i++) {
                DisplayableItem item = dataProvider.items.get(i);
                if (item.getId().uuid.equals(id)) {
                    isDeleted = true;
                    itemPosition = i;
                } else {
                    items.add(dataProvider.items.get(i));
                    sections.add(dataProvider.sections.get(i));
                    sectionsNames.add(dataProvider.sectionNames.get(i));
                }
            }
            // No match leaves the provider and the views untouched.
            if (!isDeleted) return;

            dataProvider.setData(items.toArray(new DisplayableItem[items.size()]),
                    sections.toArray(new String[sections.size()]),
                    sectionsNames.toArray(new String[sectionsNames.size()]));
            // In combined mode a removal can shift or drop section rows, so the whole list is
            // redrawn; otherwise the item index is the adapter position and one removal notice is
            // enough.
            if (combineItemsWithGroups()) {
                notifyDataSetChanged();
            } else {
                notifyItemRemoved(itemPosition);
            }
        }
    }

    /**
     * Null by default, so section headers show their name with no repository lookup.
     */
    protected Class<? extends AbstractEntity> deletableEntityClassByBindingType() {
        return null;
    }

    /**
     * Reads sectionNames at an item index, not an adapter position; subclasses can override to
     * change the header text.
     */
    protected String getSectionName(int realPosition) {
        return dataProvider.sectionNames.get(realPosition);
    }

    public GroupedAdapterDataProvider getDataProvider() {
        return dataProvider;
    }

    @Override
    public BaseViewHolder getEmptyItemViewHolder(ViewGroup parent) {
        return null;
    }
}
