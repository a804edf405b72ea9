/*
 * Fills a TextView with a summary of the records an activity is linked to, coloured by that
 * record's state. Several relations show a count string. Exactly one shows that record's decorated
 * name. None leaves empty text in the default colour.
 */
package com.talrivo.mobile.Utils

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.talrivo.libpipeliner.entity.bases.Activity
import com.talrivo.mobile.R

class LinkedEntityInfoHelper {
    /**
     * Each entry holds a color resource id, which is resolved against the TextView's own context
     * before use.
     */
    enum class ActivityColor constructor(val res: Int) {
        Default(R.color.colorBlack700),
        Gray(R.color.colorBlack500),
        Red(R.color.colorRed600),
        Green(R.color.colorGreen500),
    }

    companion object {
        @JvmStatic
        public fun setActivityLinkedInfoText(textView: TextView, activity: Activity) {
            var text = ""
            val feeds = activity.feed().relations
            var color = ActivityColor.Default.res
            // For example, three relations produce lng_task_linked_item_other formatted with 3.
            if (feeds.size() > 1) {
                text = GetLang.strById(R.string.lng_task_linked_item_other, feeds.size())
            } else if (feeds.size() == 1) {
                val info = LinkedEntityInfo.getLinkedEntityInfo(feeds.at(0))
                text = info.linkedDecoratedName
                // The unavailable check runs first, so a record that is both unavailable and
                // deleted shows gray, not red.
                if (info.isUnAvailable) {
                    color = ActivityColor.Gray.res
                } else if (info.isDeleted) {
                    color = ActivityColor.Red.res
                }
            }

            textView.setText(text)
            textView.setTextColor(ContextCompat.getColor(textView.context, color))
        }
    }
}
