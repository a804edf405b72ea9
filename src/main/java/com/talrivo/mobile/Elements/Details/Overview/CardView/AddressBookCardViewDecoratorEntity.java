/*
 * Holds an address book card's phone map and converts it on first request into styled two-line
 * entries, caching the result for later calls.
 */
package com.talrivo.mobile.Elements.Details.Overview.CardView;

import android.content.Context;

import com.talrivo.mobile.Adapters.Items.AddressBookItem;
import com.talrivo.mobile.UI.ContextMenuFactory;

import java.util.LinkedHashMap;
import java.util.List;

public class AddressBookCardViewDecoratorEntity extends CardViewDecoratorEntity {
    private List<ContextMenuFactory.SpannableTwoLineString> phoneWithTitlesSpannable;
    private LinkedHashMap<String, String> phoneWithTitles;

    /**
     * Returns null while no map is set; once built, the cached list is returned as is, so a map
     * set afterwards through setPhoneWithTitles does not change the result.
     */
    public List<ContextMenuFactory.SpannableTwoLineString> getPhoneWithTitles(Context ctx) {
        if (phoneWithTitlesSpannable != null) {
            return phoneWithTitlesSpannable;
        }

        if (phoneWithTitles == null) {
            return phoneWithTitlesSpannable;
        }

        phoneWithTitlesSpannable = AddressBookItem.getPhonesWithTitlesStyled(ctx, phoneWithTitles);

        return phoneWithTitlesSpannable;
    }

    public void setPhoneWithTitles(LinkedHashMap<String, String> phoneWithTitles) {
        this.phoneWithTitles = phoneWithTitles;
    }
}
