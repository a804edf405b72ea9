/*
 * Binds a cloud document into a document list row. Each bind builds a fresh binding from the
 * current item and pushes its file name, time group, file size and icon resource into the row
 * view. The remove button follows an editable flag that the owner sets on the holder.
 */
package com.talrivo.mobile.Adapters.ViewHolders;

import android.view.ViewGroup;

import com.talrivo.libpipeliner.entity.CloudObject;
import com.talrivo.mobile.DataModels.Preview.Sort.DocumentsStandardBind;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.ItemBinding;
import com.talrivo.mobile.Elements.Lists.ListItems.DocumentTabListItem;
import com.talrivo.mobile.R;

public class DocumentViewHolder extends PreviewViewHolder<CloudObject, DocumentTabListItem> {

    private boolean mainEntityEditable;

    public DocumentViewHolder(ViewGroup parent, int bindingType) {
        super(R.layout.element_list_item_document_view, parent, bindingType);
    }

    @Override
    public ItemBinding getBinding() {
        return new DocumentsStandardBind(getItem());
    }

    @Override
    public void bindView() {
        DocumentsStandardBind binding = (DocumentsStandardBind) getBinding();
        if (binding == null) return;
        view.setUserName(binding.getFileName());
        view.setTimeGroup(binding.getTimeGroup());
        // The file size goes into the row's message-body slot.
        view.setMessageBody(binding.getFileSize());
        view.setPhotoResource(binding.getFileResourceId(), false);
        // The flag is read at bind time, so setMainEntityEditable must be called before binding
        // for a change to show.
        view.setRemoveButtonVisible(mainEntityEditable);
        view.holder = this;
    }

    public void setMainEntityEditable(boolean mainEntityEditable) {
        this.mainEntityEditable = mainEntityEditable;
    }
}
