/*
 * A checked row for task items that hides the entity photo and text arrow and keeps secondary
 * texts visible. Its colored lines come from the item's status, due date and owner, and each of
 * these appears only when present.
 */
package com.talrivo.mobile.Elements.Lists.ListItems

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.talrivo.libpipeliner.entity.Task
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Adapters.Items.CheckedItemColored
import com.talrivo.mobile.Adapters.Items.TaskLostWonItem
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

class TaskLostWonItemChecked : AccountInContactItemChecked {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        entityPhoto.visibility = View.GONE

        fullDivider()
    }

    override fun isVisibleSecondaryTexts(): Boolean {
        return true
    }

    override fun isTextArrowVisible() = false

    /**
     * The item must be a TaskLostWonItem; any other CheckedItem makes the cast throw.
     */
    override fun getColoredList(item: CheckedItem<*>): List<CheckedItemColored<Task>> {
        item as TaskLostWonItem

        // index grows only when a line is added, so the keys stay consecutive. With no status but
        // a due date and an owner, they get "0" and "1".
        var index = 0
        val lst = ArrayList<CheckedItemColored<Task>>()

        item.getStatus()?.let { status ->
            lst.add(CheckedItemColored<Task>(index++.toString(), GetLang.strById(R.string.lng_won_lost_status, status)))
        }

        item.getDueDate()?.let { due ->
            lst.add(CheckedItemColored<Task>(index++.toString(), GetLang.strById(R.string.lng_won_lost_due, due)))
        }

        // Only the owner line carries a color, taken from getDeletedOwnerColor.
        item.getOwner()?.let { owner ->
            lst.add(CheckedItemColored<Task>(index++.toString(), GetLang.strById(R.string.lng_won_lost_owner, owner), item.getDeletedOwnerColor()))
        }

        return lst
    }

}
