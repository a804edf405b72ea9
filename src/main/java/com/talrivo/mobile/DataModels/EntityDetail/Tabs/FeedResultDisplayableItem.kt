package com.talrivo.mobile.DataModels.EntityDetail.Tabs

import com.talrivo.libpipeliner.metadata.Uuid
import com.talrivo.libpipeliner.profile.result.data.FeedResultItem

class FeedResultDisplayableItem(item: FeedResultItem) : DisplayableItemWrapper<FeedResultItem>(item) {
    /**
     * Custom ID to make FeedResultItem unique by entity id, modified time and event type
     */
    private val customId: Uuid = Uuid(item.entityId.uuid + "_" + item.modified.time + "_" + item.graphql_event_type.ordinal)

    /**
     * Two feed items for one entity get distinct ids only if their modified time or event type
     * differs.
     */
    override fun getId(): Uuid = customId
}
