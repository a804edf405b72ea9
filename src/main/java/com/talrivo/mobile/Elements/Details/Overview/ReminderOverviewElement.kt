/*
 * Shows a task's reminders as an overview list, taking its rows from a ReminderCardViewStrategy.
 * Each row gets an avatar and two text lines, and it is restyled when the reminder's status is
 * NoReminder. Clicks on a row and on the edit button both go to the abstract onViewClick, so a
 * subclass decides what editing a reminder means. This element adds no action views.
 */
package com.talrivo.mobile.Elements.Details.Overview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.talrivo.libpipeliner.entity.bases.ReminderStatus
import com.talrivo.mobile.Adapters.Items.ReminderItem
import com.talrivo.mobile.Elements.AvatarPhoto
import com.talrivo.mobile.Elements.Details.Overview.Strategies.CardView.ReminderCardViewStrategy
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.Utility

abstract class ReminderOverviewElement @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : OverviewListElement(context, attrs, defStyleAttr) {

    /**
     * Starts as the reminder row creator; the setter can replace it with any creator or null, and
     * getItemViewCreator returns whatever was set last.
     */
    private var itemViewCreator: ItemViewCreator? = ReminderItemViewCreator(context)
    override fun getItemViewCreator() = itemViewCreator
    override fun setItemViewCreator(itemViewCreator: ItemViewCreator?) { this.itemViewCreator = itemViewCreator }

    override fun getHeaderTextRes(): Int {
        return R.string.lng_Task_Reminder_Separator
    }

    override val headerImageSrc: Int get() {
        return R.drawable.icon_reminder_overview_gray
    }

    inner class ReminderItemViewCreator(context: Context) :
        ListItemViewCreator(context) {
        private val layoutId = R.layout.reminder_overview_item_layout;
        /**
         * The item is cast to ReminderItem, so another item type throws ClassCastException; the
         * view lookups use safe calls, so a view missing from the layout is left untouched.
         */
        override fun bindView(view: View?, index: Int, item: Any?): View? {
            val reminderItem = item as ReminderItem;

            val avatarPhoto: AvatarPhoto? = view?.findViewById(R.id.avatarPhoto);
            val textView: TextView? = view?.findViewById(R.id.firstText);
            val detailTextView: TextView? = view?.findViewById(R.id.secondText);

            avatarPhoto?.fill(reminderItem, "")
            textView?.text = reminderItem.value
            // Leading whitespace of the secondary value is trimmed before it is shown.
            detailTextView?.text = reminderItem.secondaryValue?.trimStart()

            // Each line's visibility is decided from its own untrimmed value.
            setTextViewVisibility(textView, reminderItem.value)
            setTextViewVisibility(detailTextView, reminderItem.secondaryValue)

            // Установка цвета для второго текста, если цвет присутствует
            reminderItem.secondaryColor?.let { color ->
                detailTextView?.setTextColor(color)
            }

            // Установка цвета для первого текста, если цвет присутствует
            reminderItem.color?.let { color ->
                textView?.setTextColor(color)
            }
            // This runs after the colour steps, so for a reminder with status NoReminder the first
            // line's style is applied last.
            if (reminderItem.entity?.getStatus() == ReminderStatus.NoReminder){
                Utility.setTextAppearance(textView!!, R.style.text_black600_16_medium)
            }

            return view;
        }

        override fun onViewClick(view: View?, index: Int, item: Any?) {
            // Forwards to the outer element's handler, so a row click does the same as the edit
            // button.
            this@ReminderOverviewElement.onViewClick();
        }

        override fun getLayoutId(): Int {
            return layoutId;
        }

    }

    override fun loadItems(): List<*>? {
        // Rows come only from a ReminderCardViewStrategy; with no strategy or another type the
        // result is null.
        return (strategy as? ReminderCardViewStrategy)?.items
    }
    override fun createActionViews(): List<View>? {
        return null
    }

    override fun onEditButtonClick() {
        onViewClick()
    }

    /**
     * The edit icon is shown for every reminder element.
     */
    override val editableIconVisible: Boolean get() {
        return true
    }

    /**
     * Обработка клика на весь элемент или на кнопку редактирования
     */
    abstract fun onViewClick()
}
