/*
 * Contact lookup opened from an opportunity, built on the grouped list fragment rather than the
 * Laco lookup base. Clicking a contact opens a multi-choice dialog of the space's sales roles.
 * Confirming stores the picked roles on the contact's edited copy and marks the contact checked.
 * The add-new button opens a quick-create form for the model's relation entity class. A created
 * entity is saved as checked and the list reloads. The next scrollToPosition call scrolls to that
 * entity once and afterwards falls back to the default behaviour.
 */
package com.talrivo.mobile.Fragments.Lookup;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.SalesRole;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.ContactInOpptyRecyclerAdapter;
import com.talrivo.mobile.Adapters.GroupedPreviewRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.ContactItem;
import com.talrivo.mobile.Adapters.Items.SalesRoleItem;
import com.talrivo.mobile.DataModels.Lookups.LookupModelContactInOppty;
import com.talrivo.mobile.Elements.ButtonBehavior;
import com.talrivo.mobile.Elements.Dialogs.BaseDialogFragment;
import com.talrivo.mobile.Elements.Dialogs.CheckedItemsColoredDialog;
import com.talrivo.mobile.Elements.Dialogs.FormQuickCreateDialogFragment;
import com.talrivo.mobile.Elements.Dialogs.QuickCreateFormDialog;
import com.talrivo.mobile.Fragments.BaseFragments.LookupListFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.EntityUtilsKt;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class ContactInOpportunityFastLookupFragment extends LookupListFragment<LookupModelContactInOppty> {
    /**
     * Kept so that clicks are ignored while the roles dialog is showing.
     */
    private CheckedItemsColoredDialog dialog;
    /**
     * Entity waiting to be scrolled to after a quick create. It is set on submit and cleared by
     * the first scrollToPosition call that finds it set.
     */
    private AbstractEntity newEntitydToScrollAndSelect;

    @Override
    protected GroupedPreviewRecyclerViewAdapter createAdapter() {
        return new ContactInOpptyRecyclerAdapter();
    }

    @Override
    protected void bindDataProvider() {
        // The adapter's grouping flag is set from the search state before binding. It is true when
        // the search string is null or empty, and false while a search is active.
        adapter.setCombineItemsWithGroups(TextUtils.isEmpty(searchString));
        setCombineItemsWithGroups();
        super.bindDataProvider();
    }

    @Override
    protected Drawable getEmptyListDrawable() {
        return ContextCompat.getDrawable(getContext(), R.drawable.icon_contact_emptyscreen_placeholder);
    }

    @Override
    protected String getEmptyListText() {
        return String.format(GetLang.strById(R.string.lng_empty_list), GetLang.strById(R.string.lng_empty_list_Contact));
    }

    @Override
    public String getDefaultTitle() {
        return GetLang.strById(R.string.lng_contact_add_button);
    }

    @Override
    protected void onAddNewEntityButton() {
        // Nothing opens without a data model, without a relation entity class, or when
        // EntityUtilsKt.testFLSEntityCreate rejects creating that class for this activity.
        if (getDataModel() == null || getCurEntityClass() == null ||
                !EntityUtilsKt.INSTANCE.testFLSEntityCreate(getCurEntityClass(), getBaseLayoutActivity())) {
            return;
        }
        QuickCreateFormDialog formDialog = new QuickCreateFormDialog();

        formDialog.setCurrentEntityClass(getCurEntityClass());
        formDialog.setDialogListener(new FormQuickCreateDialogFragment.FormDialogListener() {
            @Override
            public void onSubmitForm(AbstractEntity entity) {
                onQuickCreateSubmitSuccess(entity);
            }

            @Override
            public void onDialogShow() {

            }

            @Override
            public void onDialogDismiss() {
                // Restores this fragment's active state when the form closes.
                setActive();
            }

            @Override
            public void onPositiveClick() {

            }

            @Override
            public void onNegativeClick() {

            }
        });
        formDialog.show(getLifecycleActivity().getSupportFragmentManager(), BaseDialogFragment.TAG);
    }

    private Class<? extends AbstractEntity> getCurEntityClass() {
        LookupModelContactInOppty dataModel = getDataModel();
        return dataModel != null ? dataModel.getRelationEntityClass() : null;
    }


    private void onQuickCreateSubmitSuccess(AbstractEntity createdEntity) {
        // Stored before the reload so that a later scrollToPosition call can locate the new row.
        newEntitydToScrollAndSelect = createdEntity;
        CheckedItem checkedItem = getDataModel().createItem(createdEntity);
        // The new entity is saved as already checked, so it counts as picked without another tap.
        checkedItem.setIsChecked(true);
        saveChangeToModel(checkedItem);
        reload(true);
    }

    @Override
    protected void scrollToPosition() {
        if (newEntitydToScrollAndSelect != null) {
            int requestedIndex = -1;
            // Only AbstractEntity entries are compared by uuid. Other rows are skipped but still
            // counted, so i stays equal to the row's index in this array. For example, with
            // non-entity rows at 0 and 3 and the new entity at 4, the index is 4, and
            // scrollToPositionWithOffset(4, 0) puts that row at the top.
            DisplayableItem[] items = getItemData();
            for (int i = 0; i < items.length; i++) {
                if (items[i] instanceof AbstractEntity) {
                    if (newEntitydToScrollAndSelect.getId().uuid.equals(items[i].getId().uuid)) {
                        requestedIndex = i;
                        break;
                    }
                }
            }
            // If the entity is not among the items, for example because the search filters it out,
            // nothing scrolls, but the marker is still cleared below.
            if (requestedIndex != -1) {
                LinearLayoutManager layout = ((LinearLayoutManager) recyclerView.getLayoutManager());
                layout.scrollToPositionWithOffset(requestedIndex, 0);
            }
            newEntitydToScrollAndSelect = null;
            updateAdapter();

        } else {
            // With no pending entity, the inherited scrolling applies.
            super.scrollToPosition();
        }
    }

    @Override
    public void onItemClick(final DisplayableItem itemData) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        SalesRole[] roles = getDataModel().getGm().getSpace().getSalesRoles();
        // With no sales roles defined, the click only writes a debug log and the contact stays
        // unchecked.
        if (roles == null || roles.length == 0) {
            Logger.logDebug(getContext(), "Sorry, sales roles are missing!");
            return;
        }
        List rolesList = new ArrayList<>();
        for (SalesRole role : roles) {
            rolesList.add(new SalesRoleItem(role));
        }
        // Starts from any earlier edited copy, so the roles chosen before are kept.
        final ContactItem contact = (ContactItem) getDataModel().getChangedItemOrCreateOne((AbstractEntity) itemData);
        dialog = new CheckedItemsColoredDialog(getContext(), rolesList);
        dialog.setTitleText(GetLang.strById(R.string.lng_contact_default_add_sales_role));
        dialog.setButtonBehavior(new ButtonBehavior() {
            @Override
            public void onButtonClick() {
                // Reads the field rather than a local variable. The field still points to this
                // dialog because a new dialog is only created when none is showing.
                contact.setColoredSalesRoles(ContactInOpportunityFastLookupFragment.this.dialog.getCheckedItems());
                getDataModel().addChangedItem(contact);

                // The roles are stored on the changed item before the row is marked checked.
                onCheckChange(itemData, true);
            }
        });
        // Preselects the roles already on the contact before showing the dialog.
        dialog.updateCheckedState(contact.getColoredSalesRoles());
        dialog.show();
    }

    @Override
    protected Class<LookupModelContactInOppty> getModelClass() {
        return LookupModelContactInOppty.class;
    }
}
