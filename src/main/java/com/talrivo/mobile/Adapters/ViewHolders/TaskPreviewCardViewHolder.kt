/*
 * Binds a Task into its preview card. It builds a TaskPreviewCardBinding and copies its values
 * into the card: progress, linked items, type, due date, people, recurrence, priority and avatar.
 */
package com.talrivo.mobile.Adapters.ViewHolders

import android.view.ViewGroup
import android.widget.TextView
import com.talrivo.libpipeliner.SqliteSyncException
import com.talrivo.libpipeliner.entity.Task
import com.talrivo.mobile.DataModels.Preview.Sort.Task.TaskPreviewCardBinding
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.ItemBinding
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.PreviewCards.TaskPreviewCardView
import com.talrivo.mobile.Utils.TimeUtils

class TaskPreviewCardViewHolder(parent: ViewGroup) : PreviewViewHolder<Task, TaskPreviewCardView>(R.layout.task_preview_card_view_layout_view, parent) {
	@Throws(SqliteSyncException::class)
	override fun bindView() {
		super.bindView()

		// getBinding builds a new binding from the current item each time it is called.
		val binding = getBinding() as TaskPreviewCardBinding
		// The due date is reduced to a date with no time, so progress runs from creation to that
		// date. If there is no due date, null is passed.
		view.setProgressBar(binding.entity.createdAt, binding.entity.dueDate?.let { TimeUtils.getDateFromDateNoTime(it, true) }, binding.isProgressBarVisible())
		itemView.findViewById<TextView>(R.id.entityText)!!.apply {
			binding.setLinkedItemsValue(this)
			// The linked-items text has to be written first, because its emptiness decides whether
			// the field is shown.
			view.setEntityTextVisibility(!text.isNullOrEmpty())
		}
		view.setFirstText(binding.firstValue)
		view.setTypeText(binding.getTypeText())

		view.setDateText(binding.getDueDateText(), binding.isOverdue)
		view.setOwner(binding.entity?.owner)
		view.setEditors(binding.getEditors())
		// This throws if the binding leaves notEditableVisibility null.
		view.setNotOwnerVisible(binding.notEditableVisibility!!)
		view.setHasRecurrence(binding.hasRecurrence())
		view.setPriority(binding.entity?.priority)
		view.setAvatar(binding.entity)
	}

	override fun getBinding() : ItemBinding? {
		return TaskPreviewCardBinding(getItem() as Task)
	}
}
