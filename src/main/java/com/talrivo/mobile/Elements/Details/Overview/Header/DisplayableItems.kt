/*
 * Builds, from a list of displayable items and one reference item in it, an ordered window of
 * detail-screen targets around that reference, and lets a caller step back and forth through it.
 * The constructor gathers up to 101 entries on each side of the reference, unwraps relation items
 * to their linked entity and drops any item that has no detail screen. The iterator then points at
 * the reference. When the reference is not in the list, or maps to no entry, the window is empty
 * and both directions report nothing.
 */
package com.talrivo.mobile.Elements.Details.Overview.Header

import com.talrivo.libpipeliner.entity.ContactAccountRelation
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.entity.LeadOpptyAccountRelation
import com.talrivo.libpipeliner.entity.LeadOpptyContactRelation
import com.talrivo.libpipeliner.entity.bases.FeedRelation
import com.talrivo.mobile.Core.WindowHelper
import com.talrivo.mobile.DataModels.GlobalSearchModel
import com.talrivo.mobile.UI.ScreenParams.ScreenParams
import java.io.Serializable
import kotlin.math.max
import kotlin.math.min

private const val MAX_ITEMS_SIDE = 100

class DisplayableItems(referenceId: DisplayableItem, dids: List<DisplayableItem>) : Serializable {

    val ids: MutableList<ScreenParams> = ArrayList()

    private var iterator: Int? = null

    init {
        val cp = dids.indexOf(referenceId)
        if (cp >= 0) {
            val set = HashSet<DisplayableItem>()
            // Walks back from the reference itself and prepends each entry, so ids keeps list
            // order: cp 2 adds indices 0, 1, 2 in that order, and cp 150 stops at index 50.
            for (i in cp downTo max(cp - MAX_ITEMS_SIDE, 0)) {
                val ref = dids[i]
                if (!set.contains(ref)) {
                    set.add(ref)
                    val sp = getScreenParams(ref)
                    if (sp != null) {
                        ids.add(0, sp)
                    }
                }
            }
            // Each side removes duplicates on its own, so an item found on both sides of the
            // reference can appear twice.
            set.clear()
            // Covers indices cp+1 through cp+101, capped at the list end; the +2 allows for the
            // exclusive upper bound.
            for (i in cp + 1 until min(cp + (MAX_ITEMS_SIDE + 2), dids.size)) {
                val ref = dids[i]
                if (!set.contains(ref)) {
                    set.add(ref)
                    val sp = getScreenParams(ref)
                    if (sp != null) {
                        ids.add(sp)
                    }
                }
            }

            // indexOf returns the first equal entry, so the cursor lands there; a reference with
            // no detail screen gives -1.
            var index: Int? = ids.indexOf(getScreenParams(referenceId))
            if (index!! < 0) index = null
            if (index == null) ids.clear()

            iterator = index
        }
    }

    /**
     * Relation and search-result wrappers are replaced by the entity they point to; the result is
     * null when WindowHelper offers no detail screen for that entity.
     */
    private fun getScreenParams(item: DisplayableItem): ScreenParams? {
        var entity = item

        when (item) {
            is ContactAccountRelation -> entity = item.contact
            is FeedRelation -> entity = item.linkedEntity as DisplayableItem
            is LeadOpptyAccountRelation -> entity = item.account
            is LeadOpptyContactRelation -> entity = item.contact
            is GlobalSearchModel.RecentRecordWrapper -> entity = item.entity as DisplayableItem
        }

        val screen = WindowHelper.getDetailScreenForEntity(entity)
        return screen?.let { ScreenParams(it, entity.id.uuid, entity.javaClass) }
    }

    val hasNext: Boolean
        get() = iterator?.let { it + 1 < ids.size } ?: false

    val hasPrevious: Boolean
        get() = iterator?.let { it - 1 >= 0 } ?: false

    /**
     * Moves the cursor only when a next entry exists; at the end it returns null and leaves the
     * cursor where it is.
     */
    fun getNext(): ScreenParams? {
        iterator?.apply {
            if (hasNext) {
                iterator = this + 1
                return ids[iterator!!]
            }
        }
        return null
    }

    fun getPrevious(): ScreenParams? {
        iterator?.apply {
            if (hasPrevious) {
                iterator = this - 1
                return ids[iterator!!]
            }
        }
        return null
    }
}
