/*
 * Exposes a cloud object's icon, name, formatted size and time group for a list row. Each value
 * comes from a DocumentItem built once in the constructor. Each getter returns 0 or an empty
 * string when no entity is bound.
 */
package com.talrivo.mobile.DataModels.Preview.Sort;

import com.talrivo.libpipeliner.entity.CloudObject;
import com.talrivo.mobile.Adapters.Items.AnyDocumentItem;
import com.talrivo.mobile.Adapters.Items.DocumentItem;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.ItemBinding;

public class DocumentsStandardBind<T extends CloudObject> extends EntityItemBinding<T> implements ItemBinding {

    private AnyDocumentItem documentItem;

    public DocumentsStandardBind(T object) {
        super(object);
        // Wraps the constructor argument. A later setEntity does not rebuild this wrapper, so the
        // getters keep describing the original object.
        documentItem = new DocumentItem(object);
    }

    public int getFileResourceId() {
        if (documentItem != null && getEntity() != null) {
            return documentItem.getPhotoResourceId();
        }

        return 0;
    }

    public String getFileName() {
        if (documentItem != null && getEntity() != null) {
            return documentItem.getValue();
        }

        return "";
    }

    public String getFileSize() {
        if (documentItem != null && getEntity() != null) {
            return documentItem.getFormattedSize();
        }

        return "";
    }

    public String getTimeGroup() {
        if (documentItem != null && getEntity() != null) {
            return documentItem.getTimeGroup();
        }

        return "";
    }
}
