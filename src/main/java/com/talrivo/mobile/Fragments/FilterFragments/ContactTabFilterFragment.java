/*
 * Filter panel for the contact tab with three switches: the user's own contacts, sales team
 * contacts and sales unit contacts. Each switch is bound to a flag in the stored
 * ContactTabFilterData, and the filter is saved on every toggle. bindView depends on the switches
 * that getFilterViews creates. Unlike the other tab filters here, it overrides no owner-selection
 * checks, and it returns null for the owner lookup screen.
 */
package com.talrivo.mobile.Fragments.FilterFragments;

import android.view.View;
import android.widget.CompoundButton;

import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.profile.tabFilter.ContactTabFilterData;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.Filters.ITabFilter;
import com.talrivo.mobile.Elements.SwitchWithDiv;
import com.talrivo.mobile.R;

public class ContactTabFilterFragment extends TabFilterFragment {

    private SwitchWithDiv myContacts;
    private SwitchWithDiv mySalesTeam;
    private SwitchWithDiv mySalesUnit;


    @Override
    protected void bindView() {
        // One filter object is shared by all three listeners, so each save carries the flags set
        // by the others.
        final ContactTabFilterData filter = getFilter();

        // Cleared before the stored values are applied, so setting them does not run listeners
        // left from an earlier bind.
        clearSwitchCheckChangeListeners(new SwitchWithDiv[]{
            myContacts,
            mySalesUnit,
            mySalesTeam
        });

        myContacts.setChecked(filter.showMyItems);
        // The flag names differ from the switch names: mySalesTeam maps to showMySharedItems and
        // mySalesUnit to showManagingUnitItems. The listeners below use the same pairs.
        mySalesTeam.setChecked(filter.showMySharedItems);
        mySalesUnit.setChecked(filter.showManagingUnitItems);

        myContacts.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                filter.showMyItems = isChecked;
                saveFilter(filter);
            }
        });

        mySalesUnit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                filter.showManagingUnitItems = isChecked;
                saveFilter(filter);
            }
        });

        mySalesTeam.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                filter.showMySharedItems = isChecked;
                saveFilter(filter);
            }
        });
    }

    private ContactTabFilterData getFilter() {
        // Casts whatever loadFilter returns, so the stored filter must be a ContactTabFilterData.
        return (ContactTabFilterData) loadFilter();
    }

    private void saveFilter(ContactTabFilterData filter){
        super.saveFilter((ITabFilter) filter);
    }

    @Override
    protected View[] getFilterViews() {
        this.myContacts = viewBuilder.createSwitch(R.string.lng_detail_show_my_contacts);
        this.mySalesTeam = viewBuilder.createSwitch(R.string.lng_detail_show_contacts_sales_team);
        this.mySalesUnit = viewBuilder.createSwitch(R.string.lng_detail_show_contacts_sales_unit);

        // Returned order (own, team, unit) differs from the order used in the clearing list in
        // bindView.
        return new View[]{
            myContacts,
            mySalesTeam,
            mySalesUnit
        };
    }

    @Override
    protected Class getRelationClass() {
        return Contact.class;
    }

    @Override
    protected WindowManager.LookupScreenType getSelectOwnerScreen() {
        // Returns null, unlike the activity, lead and opportunity filters, which each return an
        // owner lookup screen.
        return null;
    }
}
