/*
 * A lookup list that lets the user switch between four linked entity kinds (leads, opportunities,
 * accounts and contacts) through a drop-down, starting on accounts. The class held in curClass
 * drives everything: getAdapterInternal picks the adapter from it, the add-new button follows the
 * user's create rights for it, and the empty-state icon and text come from it. Choosing a
 * drop-down entry stores the new class, refreshes the floating buttons and reloads.
 * beforeAsyncLoading clears the old rows and passes the class to the data model before the base
 * class starts loading. Single selection is forced unless the logged client allows one-to-N
 * activity links.
 */
package com.talrivo.mobile.Fragments.Lookup;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.AccountLookupAdapter;
import com.talrivo.mobile.Adapters.Common.CommonRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.Common.LacoLookupRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.ContactInActivityLookupAdapter;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.ClassItem;
import com.talrivo.mobile.Adapters.LeadLookupAdapter;
import com.talrivo.mobile.Adapters.OpptyLookupAdapter;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.DataModels.Lookups.LookupModelBase;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

import java.util.Arrays;
import java.util.List;

public abstract class LinkedCommonLookupFragment<D extends LookupModelBase> extends LacoLookupFragment<D> {
    /**
     * Starts on accounts; in getDropDownItems only the account item is built with true as its
     * second argument, which lines up with this default.
     */
    private ClassItem.EntityClasses curClass = ClassItem.EntityClasses.AccountEntity;



    @Override
    protected LacoLookupRecyclerViewAdapter<? extends DisplayableItem> getAdapterInternal(){
        CommonRecyclerViewAdapter.AdapterCreator<CheckedItem> creator = getCreator();
        // Class objects are compared by identity; any class other than these four throws instead
        // of falling back to a generic adapter.
        if(getCurEntityClass() == ClassItem.EntityClasses.ContactEntity.getCurClass()) {
            return new ContactInActivityLookupAdapter<>(getContext(),
                    creator, aeItems);
        } else if(getCurEntityClass() == ClassItem.EntityClasses.AccountEntity.getCurClass()) {
            return new AccountLookupAdapter<>(getContext(), creator, aeItems);
        } else if(getCurEntityClass() == ClassItem.EntityClasses.LeadEntity.getCurClass()) {
            return new LeadLookupAdapter<>(getContext(), creator, aeItems);
        } else if(getCurEntityClass() == ClassItem.EntityClasses.OpptyEntity.getCurClass()) {
            return new OpptyLookupAdapter<>(getContext(), creator, aeItems);
        } else {
            throw new RuntimeException("Unknown item "+getCurEntityClass());
        }
    }

    @Override
    protected boolean isAddNewButtonVisible() {
        // Asked on each call, so after a drop-down change the answer follows the newly chosen
        // class.
        return Initializer.getInstance().getGlobalModel().getLoggedClient().getMasterRights()
                .canCreateEntity(getCurEntityClass());
    }

    @Override
    protected Class<? extends AbstractEntity> getCurEntityClass() {
        return curClass .getCurClass();
    }

    @Override
    protected boolean onlyOneCanBeSelected() {
        // Inverted: when one-to-N activity links are allowed, several items may be checked;
        // otherwise only one may be checked.
        return !Initializer.getInstance().getGlobalModel().getCurrentLoggedClientItem().isAllowedActivityOneToN();
    }

    @Override
    protected Drawable getEmptyListDrawable() {
        return ContextCompat.getDrawable(getContext(), curClass.getClassEmptyIconResource());
    }

    @Override
    protected String getEmptyListText() {
        return curClass.getClassEmptyText();
    }

    @Override
    protected void setEmptyListVisible(boolean visible) {
        // Runs setupEmptyElements on every call because the empty icon and text depend on
        // curClass, which changes between loads.
        setupEmptyElements();
        super.setEmptyListVisible(visible);
    }

    @Override
    protected String getDropDownLabel() {
        return GetLang.strById(R.string.lng_activity_linked_dropdown_label);
    }

    @Override
    protected int getTitleResource() {
        return R.string.lng_custom_field_linked_items;
    }

    @Override
    public void beforeAsyncLoading() {
        // Clears the rows of the previously chosen class so they are not shown while the new load
        // runs; a missing adapter, as before the first setup, is skipped.
        CommonRecyclerViewAdapter adapter = (CommonRecyclerViewAdapter) recyclerView.getAdapter();
        if(adapter != null)
            adapter.setItems(null, true);
        ((LookupModelBase)getDataModel()).setRelationEntity(curClass.getCurClass());
        // The relation entity is set before super starts the load so the query uses the class just
        // chosen.
        super.beforeAsyncLoading();
    }

    @Override
    protected void onDropDownItemSelected(CheckedItem item, int position) {
        // The cast holds because getDropDownItems builds only ClassItem entries; the buttons are
        // refreshed before the reload because add-new visibility depends on the new class.
        curClass = ((ClassItem)item).getEntityClassEnum();
        setFAButtonsVisibility();
        reload(true);
    }

    @Override
    protected void init() {
        super.init();
        setupDoneButton();
    }

    @Override
    protected List<CheckedItem> getDropDownItems() {
        ClassItem contactClassItem = new ClassItem(ClassItem.EntityClasses.ContactEntity, false, false, null);
        ClassItem accountClassItem = new ClassItem(ClassItem.EntityClasses.AccountEntity, true, false, null);

        // This list sets the drop-down order: lead, opportunity, account, contact.
        return Arrays.<CheckedItem>asList(
                new ClassItem(ClassItem.EntityClasses.LeadEntity, false, false, null),
                new ClassItem(ClassItem.EntityClasses.OpptyEntity, false, false, null),
                accountClassItem,
                contactClassItem
        );
    }

    @Override
    protected boolean showDropDown() {
        return true;
    }
}
