/*
 * Turns parallel arrays of items, section keys and section names into a flat sequence of adapter
 * positions. processData walks the items in order and starts a new group whenever an item's key
 * differs from the previous one. For each group it records the first position, the group index and
 * the first letter of the name, and for every position it fills typesMap and itemsIndexesMap. With
 * combining on, a header position comes before each group, and a load-more position follows while
 * more data is available. The flags are read only inside processData, so changing them needs
 * another processData call.
 */
package com.talrivo.mobile.Adapters;

import android.text.TextUtils;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.mobile.Utils.StringUtilsKt;
import com.talrivo.mobile.Utils.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class GroupedAdapterDataProvider {

    protected List<DisplayableItem> items;
    protected List<String> sections;
    protected List<String> sectionNames;
    /**
     * One first letter per group, in the same order as dedupSections.
     */
    protected List<String> charList;
    /**
     * A key gets a new entry each time its run restarts after a different key.
     */
    protected List<String> dedupSections;

    protected int itemsLength;

    /**
     * Keyed by section key. If a key appears in two separate runs, the later run overwrites the
     * earlier entry.
     */
    protected HashMap<String, Integer> positionInAdapter = new HashMap<>();
    protected HashMap<String, Integer> sectionIndexes = new HashMap<>();
    /**
     * Maps each adapter position to an index in items. A header maps to its group's first item,
     * and the load-more position maps to itself.
     */
    protected HashMap<Integer, Integer> itemsIndexesMap = new HashMap<>();
    protected HashMap<Integer, Integer> typesMap = new HashMap<>();

    private boolean combineItemsWithGroups;
    private boolean loadMoreDataOnBottomScroll;
    private boolean noMoreData;
    private int itemIndexToScroll;

    public GroupedAdapterDataProvider() {
        // empty constructor
    }

    /**
     * Does nothing unless combining is on. The position is translated through itemsIndexesMap, so
     * a header position removes its group's first item.
     */
    public void removeItem(int position) {
        if (combineItemsWithGroups) {
            int mainPosition = getItemIndexWhenUsingGroups(position);

            items.remove(mainPosition);
            sections.remove(mainPosition);
            sectionNames.remove(mainPosition);
            itemsLength = items.size();

            itemsIndexesMap.clear();

            processData();
        }
    }

    /**
     * Appends to the existing lists, so setData must have run since the last clearData. It then
     * rebuilds every position from scratch.
     */
    public void setMoreData(DisplayableItem[] items, String[] sections, String[] sectionNames) {
        this.items.addAll(new ArrayList<>(Arrays.asList(items)));
        this.sections.addAll(new ArrayList<>(Arrays.asList(sections)));
        this.sectionNames.addAll(new ArrayList<>(Arrays.asList(sectionNames)));
        this.itemsLength = this.items.size();
        processData();
    }

    public void setData(DisplayableItem[] items, String[] sections, String[] sectionNames) {
        this.items = new ArrayList<>(Arrays.asList(items));
        this.sections = new ArrayList<>(Arrays.asList(sections));
        this.sectionNames = new ArrayList<>(Arrays.asList(sectionNames));
        this.itemsLength = this.items == null ? 0 : this.items.size();
        processData();
    }

    public Integer getPositionOfSectionWithId(String id) {
        return positionInAdapter.get(id);
    }

    /**
     * Example with sections A, A, B and combining on: position 0 is a SECTION mapped to 0,
     * positions 1 and 2 are items 0 and 1, position 3 is a SECTION mapped to 2, and position 4 is
     * item 2. positionInAdapter holds A=1 and B=4. With combining off, it holds A=0 and B=2.
     */
    public void processData() {
        int indexInAdapter = 0;
        charList = new ArrayList<>();
        dedupSections = new ArrayList<>();
        clearHelpingVariables();
        String lastSection = "";
        for (int i = 0; i < itemsLength; i++) {
            String section = sections.get(i);
            // The i == 0 test is needed because lastSection starts as "", so a first item whose
            // key is "" would otherwise open no group.
            if (!section.equals(lastSection) || i == 0) {
                if (combineItemsWithGroups) {
                    typesMap.put(indexInAdapter, PreviewRecyclerViewAdapter.SECTION);
                    itemsIndexesMap.put(indexInAdapter, i);
                    indexInAdapter++;
                }
                // Stored after the header increment, so the value is the group's first item
                // position, not its header.
                positionInAdapter.put(section, indexInAdapter);
                sectionIndexes.put(section, dedupSections.size());
                dedupSections.add(section);
                String first = getChar(sectionNames.get(i));
                charList.add(first);
            }
            typesMap.put(indexInAdapter, PreviewRecyclerViewAdapter.ITEM);
            itemsIndexesMap.put(indexInAdapter, i);
            indexInAdapter++;
            lastSection = section;
        }
        if (moreDataAvailable()) {
            typesMap.put(indexInAdapter, PreviewRecyclerViewAdapter.LOAD_MORE_ITEM);
            // With three items and combining off, position 3 maps to 3.
            itemsIndexesMap.put(indexInAdapter, indexInAdapter);
        }
    }

    /**
     * Counts every mapped position, including headers and the load-more slot.
     */
    public int getCount() {
        return itemsIndexesMap.size();
    }

    /**
     * Gets the first letter from the string
     */
    private String getChar(String str) {
        return StringUtilsKt.getFirstLetter(str, false);
    }

    public void clearData() {
        itemIndexToScroll = 0;

        this.items = null;
        this.sections = null;
        this.sectionNames = null;
        this.itemsLength = 0;

        clearHelpingVariables();
    }

    private void clearHelpingVariables() {
        positionInAdapter = new HashMap<>();
        sectionIndexes = new HashMap<>();
        itemsIndexesMap = new HashMap<>();
        typesMap = new HashMap<>();
        dedupSections = new ArrayList<>();
    }

    /**
     * Returns true when the id is missing or empty and more pages can load, so the caller can load
     * more and search again. Otherwise it returns false, with itemIndexToScroll set to the found
     * position, or 0 if nothing was found.
     */
    public boolean searchForItemOrLoadMore(String itemId) {
        int idx = getItemIndex(itemId);
        if (idx == -1) {
            if (moreDataAvailable()) {
                return true;
            }
            itemIndexToScroll = 0;
        } else {
            itemIndexToScroll = idx;
        }
        return false;
    }

    private int getItemIndex(String scrollId) {
        if (TextUtils.isEmpty(scrollId)) return -1;

        int foundIndex = -1;
        boolean found = false;

        for (int i = 0; i < items.size(); i++) {
            // The instanceof test is false only for null entries, so nulls are skipped.
            if (items.get(i) instanceof DisplayableItem) {
                if (scrollId.equals(items.get(i).getId().uuid)) { // entity id
                    foundIndex = i;
                    found = true;
                    break;
                }
            }
        }

        // A group's header and its first item both map to the same index, so either position can
        // match this reverse lookup. With combining off, the item index is already the adapter
        // position.
        if (found && combineItemsWithGroups) {
            Object mappedIndex = Utility.getKeyFromValueInMap(itemsIndexesMap, foundIndex);
            if (mappedIndex != null) {
                foundIndex = Integer.valueOf(mappedIndex.toString());
            }
        }

        return foundIndex;
    }

    private int getItemIndexWhenUsingGroups(int position) {
        Object object = itemsIndexesMap.get(position);
        // Positions with no mapping yield -1.
        if (object != null) return Integer.valueOf(object.toString());
        else return -1;
    }

    public int getItemIndexToScroll() {
        return itemIndexToScroll;
    }

    public List<DisplayableItem> getItems() {
        return items;
    }

    public HashMap<Integer, Integer> getItemsIndexesMap() {
        return itemsIndexesMap;
    }

    public HashMap<Integer, Integer> getTypesMap() {
        return typesMap;
    }

    public boolean hasNoData() {
        return items == null || itemsLength == 0;
    }

    public boolean isLoadMoreDataOnBottomScroll() {
        return loadMoreDataOnBottomScroll;
    }

    public boolean moreDataAvailable() {
        // Both conditions must hold: load-more is enabled and the caller has not marked the data
        // as exhausted.
        return loadMoreDataOnBottomScroll && !noMoreData;
    }

    public void setCombineItemsWithGroups(boolean combineItemsWithGroups) {
        this.combineItemsWithGroups = combineItemsWithGroups;
    }

    public void setLoadMoreDataOnBottomScroll(boolean loadMoreDataOnBottomScroll) {
        this.loadMoreDataOnBottomScroll = loadMoreDataOnBottomScroll;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }
}
