/*
 * Fills the placeholder row shown when the upcoming activity list is empty: a brown coffee icon
 * and a localised no-activities message, with no secondary line and no owner, overdue or
 * recurrence marks.
 */
package com.talrivo.mobile.Adapters.Navigator;

import android.view.ViewGroup;

import com.talrivo.libpipeliner.SqliteSyncException;
import com.talrivo.libpipeliner.entity.EmptyItem;
import com.talrivo.mobile.Adapters.ViewHolders.PreviewViewHolder;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.ItemBinding;
import com.talrivo.mobile.Elements.Lists.ListItems.MultilinePhotoListItem;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class NavigatorActivityCoffeeViewHolder extends PreviewViewHolder<EmptyItem, MultilinePhotoListItem> {

    public NavigatorActivityCoffeeViewHolder(ViewGroup parent, int viewBindingType) {
        super(R.layout.empty_item_coffee, parent, viewBindingType);
    }

    @Override
    public void bindView() throws SqliteSyncException {
        view.setSecondaryTextVisibility(false);
        view.fillPhoto(false, R.drawable.icon_coffee_brown, 0);
        view.setPrimaryText(GetLang.strById(R.string.lng_upcoming_no_activities));
        view.setNotOwnerVisible(false);
        view.setIsOverdue(false);
        view.setHasRecurrence(false);
        view.setPrimaryTextColor(R.color.colorCustomO);
        // Lets the message wrap onto up to three lines.
        view.setPrimaryTextMaxLines(3);
    }

    /**
     * bindView sets only fixed content and reads no binding, so none is built here.
     */
    @Override
    public ItemBinding getBinding() {
        return null;
    }
}
