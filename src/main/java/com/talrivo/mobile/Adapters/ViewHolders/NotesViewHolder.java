/*
 * Binds a note into a note row. Each bind builds a fresh binding and fills in the owner name
 * styled by entity state, the time group, the stripped body, the linked entity relative to the
 * source entity, and the photo. The remove button is shown only to the note's owner.
 */
package com.talrivo.mobile.Adapters.ViewHolders;

import android.view.ViewGroup;

import com.talrivo.libpipeliner.entity.Note;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.Items.ClientItem;
import com.talrivo.mobile.DataModels.Preview.Sort.NotesStandardBind;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.ItemBinding;
import com.talrivo.mobile.Elements.Lists.ListItems.NoteItem;
import com.talrivo.mobile.R;

public class NotesViewHolder extends PreviewViewHolder<Note, NoteItem> {

	private AbstractEntity sourceEntity;


	public NotesViewHolder(ViewGroup parent, int bindingType) {
		super(R.layout.preview_note_list_item, parent, bindingType);
	}

	@Override
	public ItemBinding getBinding() {
		return new NotesStandardBind(getItem());
	}

	@Override
	public void bindView() {
		NotesStandardBind binding = (NotesStandardBind) getBinding();
		if (binding == null) return;
		view.setDefaultUserNameTextViewAppearence();
		ClientItem.bindValueByEntityState(binding.getEntityOwner(), view.getUserNameTextView());
		view.setTimeGroup(binding.getTimeGroup());
		view.setMessageBody(binding.getStrippedNoteBody());
		view.setLinkedEntity(binding.getLinkedEntity(), sourceEntity);
		view.fillPhoto(binding.getEntity());

		// Visible only when the note has an owner whose uuid equals the logged-in user's id; a
		// note with no owner hides the button.
		boolean visible = item.getOwner() != null &&
				item.getOwner().getId().uuid.equals(binding.getCurrentLoggedUserId());

		view.setRemoveButtonVisible(visible);
		// A hidden button also drops any delete listener left over from an earlier bind of this
		// holder.
		if (!visible)
			view.setItemDeleteListener(null);

		view.holder = this;
	}

	public void setSourceEntity(AbstractEntity sourceEntity) {
		this.sourceEntity = sourceEntity;
	}
}
