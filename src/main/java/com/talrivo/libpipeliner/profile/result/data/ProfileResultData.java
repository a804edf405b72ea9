/*
 * Groups a list of displayable items with two string lists, all kept by reference. Unlike the feed
 * holders beside it, it is not Serializable.
 */
package com.talrivo.libpipeliner.profile.result.data;

import com.talrivo.libpipeliner.entity.DisplayableItem;

import java.util.List;

public class ProfileResultData {
    public List<DisplayableItem> items;
    public List<String> groups;
    public List<String> groupNames;

    public ProfileResultData(List<DisplayableItem> items, List<String> groups, List<String> groupNames) {
        this.items = items;
        this.groups = groups;
        this.groupNames = groupNames;
    }
}
