/*
 * Turns an Account into values for a multi-line photo list row with email and tags. The row shows
 * the account name first, then a count of contacts with a localized plural label, the account
 * picture, and the sorted tags wrapped as tag items. The edit-permission flag and the secondary
 * text colour come from the inherited permission binding.
 */
package com.talrivo.mobile.DataModels.Preview.Sort.Account;

import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.mobile.Adapters.Items.LacoTagItem;
import com.talrivo.mobile.Adapters.Items.LacoTagItemIterface;
import com.talrivo.mobile.DataModels.Preview.Sort.ItemBindingWithPermissions;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.ItemWithEmail;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.ItemWithTags;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.MultiLinePhotoListItemBinding;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.localization.GlobalKt;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class AccountSortByName extends ItemBindingWithPermissions<Account> implements MultiLinePhotoListItemBinding, ItemWithEmail, ItemWithTags {

    public AccountSortByName(Account entity) {
        super(entity);
    }

    @Override
    public String getPrimaryEmail() {
        return entity.getEmail(1);
    }

    @Override
    public byte[] getPicture() {
        return getEntity() != null ? getEntity().getPicture() : null;
    }

    @Override
    public String getSecondaryValue() {
        if (getEntity() != null) {
            // The label is always the plural "other" string, whatever the count. For example, a
            // count of 3 gives "3 " followed by that label. The count comes from
            // GlobalKt.getNotDeletedContactsCount.
            return String.format("%s %s", GlobalKt.getNotDeletedContactsCount(getEntity()), GetLang.strById(R.string.lng_entity_plural_Contact_other));
        }
        return null;
    }

    @Override
    public String getFirstValue() {
        return getEntity() != null ? getEntity().getName() : null;
    }

    @Override
    public List<LacoTagItemIterface> getTags() {
        // Wraps each tag in a LacoTagItem, keeping the order getSortedTags gives.
        List<LacoTagItemIterface> list = Arrays.stream(getEntity().getSortedTags())
                .map(LacoTagItem::new)
                .collect(Collectors.toList());
        return list;
    }

    @Override
    public int getPictureResourceId() {
        // 0 means no drawable resource id, so the picture comes only from getPicture.
        return 0;
    }
}
