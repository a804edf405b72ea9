/*
 * Builds the sort choices for contacts (name, owner and sales unit), each a CheckedItem keyed by
 * the ContactSort value as a decimal string and labelled with the contact field's display name
 * from FieldNames.
 */
package com.talrivo.mobile.Core.Profiles;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.profile.ContactSort;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Utils.FieldNames;

import java.util.ArrayList;
import java.util.List;

public class ContactSortOptions extends SortOptionsBase {
    public ContactSortOptions(Context context) {
        super(context);
    }

    @Override
    public List<CheckedItem> getSortOptions() {
        List<CheckedItem> result = new ArrayList<>();
        // The name choice is labelled with the last_name field's caption rather than a combined
        // name field.
        result.add(new CheckedItem(Integer.toString(ContactSort.Name.getValue()), FieldNames.getEntityFieldLabel(Contact.class, "last_name")));
        result.add(new CheckedItem(Integer.toString(ContactSort.Owner.getValue()), FieldNames.getEntityFieldLabel(Contact.class, "owner_id")));
        result.add(new CheckedItem(Integer.toString(ContactSort.SalesUnit.getValue()), FieldNames.getEntityFieldLabel(Contact.class, "unit_id")));

        return result;
    }
}
