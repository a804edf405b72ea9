/*
 * Read-only tag item wrapping a feed tag: the label is the tag name and the color is converted by
 * Utility.uintToColor.
 */
package com.talrivo.mobile.Adapters.Items

import com.talrivo.libpipeliner.profile.result.data.FeedTag
import com.talrivo.mobile.Utils.Utility

class FeedLacoTagItem : LacoTagItemIterface {
    val feedTag: FeedTag

    constructor(feedTag: FeedTag) {
        this.feedTag = feedTag
    }

    override fun getValue(): String = feedTag.name

    override fun getColor() = Utility.uintToColor(feedTag.color)
}
