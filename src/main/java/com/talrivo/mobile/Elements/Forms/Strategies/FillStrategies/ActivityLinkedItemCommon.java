/*
 * Builds the display list of feed relations for an entity that has a feed. pullData must be called
 * first, because it creates both the info list and the item list that the getters and noLinkedItem
 * read. Each relation yields one info and one list item, and the items are sorted by the
 * relation-item comparator.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies;

import com.talrivo.libpipeliner.entity.bases.FeedRelation;
import com.talrivo.libpipeliner.entity.features.IHasFeed;
import com.talrivo.libpipeliner.metadata.Collection;
import com.talrivo.mobile.Adapters.Items.ActivityLinkedItem;
import com.talrivo.mobile.Utils.ComparatorUtility;
import com.talrivo.mobile.Utils.LinkedEntityInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Linked Entity holder.
 */
public class ActivityLinkedItemCommon {

    private IHasFeed feedEntity;
    private List<LinkedEntityInfo.Info> linkedInfos;
    private List<ActivityLinkedItem> linkedItems;

    public void pullData(IHasFeed data) {
        this.feedEntity = data;

        linkedInfos = new ArrayList<>();
        linkedItems = new ArrayList<>();

        Collection<FeedRelation> relations = feedEntity.feed().getRelations();
        if (relations != null && !relations.isEmpty()) {
            for (FeedRelation relation : relations) {
                LinkedEntityInfo.Info info = LinkedEntityInfo.getLinkedEntityInfo(relation);

                linkedInfos.add(info);
                linkedItems.add(new ActivityLinkedItem(info));
            }
        } else {
            // With no relations, the item list gets a single empty placeholder while the info list
            // stays empty. So noLinkedItem reports true even though getLinkedItems holds one
            // entry.
            linkedItems.add(new ActivityLinkedItem(LinkedEntityInfo.getEmptyInfo()));
        }

        Collections.sort(linkedItems, ComparatorUtility.getRelationItemComparator());
    }

    private int getLinkedCount() {
        return getLinkedInfos().size();
    }

    public boolean noLinkedItem() {
        return getLinkedCount() == 0;
    }

    private List<LinkedEntityInfo.Info> getLinkedInfos() {
        return linkedInfos;
    }

    public List<ActivityLinkedItem> getLinkedItems() {
        return linkedItems;
    }

}
