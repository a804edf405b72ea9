/*
 * Offers Client entities as profile owner choices, sorted with the checked-item comparator. Each
 * refresh also puts a ProfileClientItem with no client at the front of the list.
 * ProfileOwnerFillStrategy reads and saves the chosen owner.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.ProfileClientItem;
import com.talrivo.mobile.Utils.ComparatorUtility;

import java.util.Comparator;

public class ProfileOwnerDDStrategy extends ProfileDDStrategyBase {

    public ProfileOwnerDDStrategy(Context context) {
        super(context);
    }

    @Override
    public boolean refreshData() {
        boolean result = super.refreshData();
        // Inserted after the base refresh and at index 0, so this entry is always first.
        items.add(0, new ProfileClientItem(null, true));
        return result;
    }

    @Override
    public CheckedItem getItemInstance(AbstractEntity entity) {
        // The cast relies on the base class passing only entities of getSystemEntity's class,
        // which is Client.
        return new ProfileClientItem((Client) entity);
    }

    @Override
    protected Class<Client> getSystemEntity() {
        return Client.class;
    }

    @Override
    protected Comparator getComparator() {
        return ComparatorUtility.getCheckedItemComparator();
    }

    @Override
    protected void setFillStrategy() {
        setValueStrategy(new ProfileOwnerFillStrategy());
    }
}
