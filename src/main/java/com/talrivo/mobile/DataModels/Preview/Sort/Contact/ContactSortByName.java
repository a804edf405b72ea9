/*
 * Adapts a Contact to a multi-line list row with a photo, an email and tags. The first line is the
 * formatted name. The second line is the primary account, shown in the deleted colour when that
 * account is deleted. The name, account and picture getters return null when no contact is set.
 */
package com.talrivo.mobile.DataModels.Preview.Sort.Contact;

import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.mobile.Adapters.Items.AccountItem;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.LacoTagItem;
import com.talrivo.mobile.Adapters.Items.LacoTagItemIterface;
import com.talrivo.mobile.Core.GlobalModel;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.DataModels.Preview.Sort.ItemBindingWithPermissions;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.ItemWithEmail;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.ItemWithTags;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.MultiLinePhotoListItemBinding;
import com.talrivo.mobile.Utils.FormatterUtils;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class ContactSortByName extends ItemBindingWithPermissions<Contact>
        implements MultiLinePhotoListItemBinding, ItemWithEmail, ItemWithTags {

    public ContactSortByName(Contact entity) {
        super(entity);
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
        // The text comes from the primary account relation, while the colour check below reads
        // getPrimaryAccount directly.
        if (getEntity() != null && getEntity().getPrimaryAccountRelation() != null) {
            return AccountItem.getValueByEntityState(getEntity().getPrimaryAccountRelation());
        }
        return null;
    }

    @Override
    public int getSecondaryTextColorRes() {
        // Each link is null-checked in turn, so a contact without a primary account gets the
        // default colour.
        if (getEntity() != null && getEntity().getPrimaryAccount() != null && getEntity().getPrimaryAccount().isDeleted()) {
            return CheckedItem.DeletedColor();
        }
        else
            return getDefaultSecondaryTextColorRes();
    }

    @Override
    public String getPrimaryEmail() {
        // Reads the email held under index 1 straight from the entity field.
        return entity.getEmail(1);
    }

    @Override
    public byte[] getPicture() {
        if (getEntity() != null) {
            return getEntity().getPicture();
        }
        return null;
    }

    @Override
    public int getPictureResourceId() {
        // Always 0; the image is given as bytes through getPicture.
        return 0;
    }

    @Override
    protected GlobalModel getGm() {
        // Looked up from the Initializer singleton on each call rather than kept in a field.
        return Initializer.getInstance().getGlobalModel();
    }

    @Override
    public List<LacoTagItemIterface> getTags() {
        // Wraps each of the contact's already sorted tags in a LacoTagItem, keeping their order;
        // an empty tag array gives an empty list.
        return Arrays.stream(getEntity().getSortedTags())
                .map(LacoTagItem::new)
                .collect(Collectors.toList());
    }
}
