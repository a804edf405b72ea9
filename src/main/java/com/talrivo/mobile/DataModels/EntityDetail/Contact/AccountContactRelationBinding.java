/*
 * Shows a contact linked to an account as a list row with tags. The binding's entity is the
 * relation's contact, which supplies the photo, formatted name and tags. The relation itself is
 * kept separately and supplies the position shown as the secondary line.
 */
package com.talrivo.mobile.DataModels.EntityDetail.Contact;

import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.ContactAccountRelation;
import com.talrivo.mobile.Adapters.Items.LacoTagItem;
import com.talrivo.mobile.Adapters.Items.LacoTagItemIterface;
import com.talrivo.mobile.DataModels.Preview.Sort.ItemBindingWithPermissions;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.ItemWithTags;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.MultiLinePhotoListItemBinding;
import com.talrivo.mobile.Utils.FormatterUtils;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class AccountContactRelationBinding extends ItemBindingWithPermissions<Contact> implements MultiLinePhotoListItemBinding,ItemWithTags {
    /**
     * The account-contact relation, kept so the position, which belongs to the link rather than to
     * the contact, can be read.
     */
    private ContactAccountRelation relEntity;

    public AccountContactRelationBinding(ContactAccountRelation relEntity) {
        // The constructor requires a non-null relation because its contact is read before anything
        // else.
        super(relEntity.getContact());
        this.relEntity = relEntity;
    }

    @Override
    public byte[] getPicture() {
        return getEntity().getPicture();
    }

    @Override
    public int getPictureResourceId() {
        // Zero means no resource icon, so the row uses the contact's picture bytes instead.
        return 0;
    }

    @Override
    public String getFirstValue() {
        if (getEntity() != null) {
            return FormatterUtils.formatContactName(getEntity());
        }
        return null;
    }

    @Override
    public String getSecondaryValue() {
        return getRelEntity().getPosition();
    }

    @Override
    public List<LacoTagItemIterface> getTags() {
        // Wraps each of the contact's tags as a LacoTagItem, keeping the order returned by
        // getSortedTags.
        return Arrays.stream(getEntity().getSortedTags()).map(tag ->new LacoTagItem(tag)).collect(Collectors.toList());
    }

    protected ContactAccountRelation getRelEntity() {
        return relEntity;
    }
}
