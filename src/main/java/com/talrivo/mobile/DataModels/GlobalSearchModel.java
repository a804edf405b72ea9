/*
 * Lookup model for global search with two modes. An empty search string returns recently opened
 * entities wrapped as DisplayableItem. Otherwise it pages search results 50 at a time and returns
 * everything loaded so far. The search string is kept in global preferences and read back from
 * there, and setting it resets the paging state.
 */
package com.talrivo.mobile.DataModels;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.FormEditableEntity;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.services.domain.recent.RecentRecord;
import com.talrivo.mobile.DataModels.Lookups.LookupModelBase;
import com.talrivo.mobile.Utils.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class GlobalSearchModel extends LookupModelBase {
    /**
     * Adapts a RecentRecord to DisplayableItem, taking the id from the wrapped entity.
     */
    public static class RecentRecordWrapper implements DisplayableItem{
        private RecentRecord record;
        RecentRecordWrapper(RecentRecord rr) {
            this.record = rr;
        }
        public FormEditableEntity getEntity() {
            return record.entity;
        }

        @Override
        public Uuid getId() {
            return record.entity.getId();
        }

        public RecentRecord getRecord() {
            return record;
        }
    }

    public GlobalSearchModel(Context initContext) {
        super(initContext);
    }

    private final int PAGE_SIZE = 50;
    /**
     * Counts pages loaded, not items; the item offset sent to the search is offset * PAGE_SIZE.
     */
    private int offset = 0;
    private boolean hasNext = false;
    private List<FormEditableEntity> items = new LinkedList<>();

    /**
     * The recents branch leaves paging untouched. Otherwise each call fetches the next page and
     * returns the whole accumulated list: after two full pages, offset is 2 and the next request
     * starts at item 100. hasNext is true only after a full page, so a total that is an exact
     * multiple of 50 costs one more call that returns an empty page.
     */
    @Override
    protected List<? extends DisplayableItem> getItemsFromLib() {
        if (TextUtils.isEmpty(this.getActualSearchString())) {
            RecentRecord[] records = getGm().getServiceContainer().getRecentsManager().getRecentlyOpenedEntities();
            List<RecentRecordWrapper> loaded = new ArrayList<>(records.length);
            for (RecentRecord r : records) {
                loaded.add(new RecentRecordWrapper(r));
            }
            return loaded;
        }
        String s = getActualSearchString();
        FormEditableEntity[] loaded =  getGm().getServiceContainer().getLookupListRepository().searchGloballyWithPaging(s, offset * PAGE_SIZE, PAGE_SIZE);
        if (loaded.length != 0) {
            offset++;
            items.addAll(Arrays.asList(loaded));
        }
        hasNext = loaded.length == PAGE_SIZE;
        return items;
    }

    public void clear() {
        offset = 0;
        hasNext = false;
        items.clear();
    }

    @Override
    public void setActualSearchString(String searchString) {
        // clear runs after the new string is set, so the next load starts from page 0 of the new
        // query; commit writes the preference synchronously.
        super.setActualSearchString(searchString);
        clear();
        SharedPreferences.Editor edit = Utility.getGlobalPref().edit();
        edit.putString("GLOBAL_SEARCH_STRING", searchString);
        edit.commit();
    }

    @Override
    public String getActualSearchString() {
        // The stored preference takes precedence; the in-memory field is used only when the key is
        // absent.
        return Utility.getGlobalPref().getString("GLOBAL_SEARCH_STRING", actualSearchString);
    }

    public boolean hasNext() {
        return hasNext;
    }
}
