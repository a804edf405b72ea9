/*
 * Shows an activity's linked items without a label. Its add button opens the ACTIVITY_LOOKUP_LACO
 * lookup using the element's source class under request code 1021, which is also the only code
 * accepted back. Rows open their entity's detail only in read-only forms. Existing ids are
 * reported to the base class, except when the list holds just a "no linked item" placeholder.
 * Relation rows are identified by their relation's uuid.
 */
package com.talrivo.mobile.Elements.Lists;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.mobile.Adapters.Items.ActivityLinkedItem;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.RelationItem;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.Elements.Details.Overview.CardView.ActivityLinkedFormItem;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.ScreenParams.ScreenParams;
import com.talrivo.mobile.Utils.GetLang;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ActivityLinkedItemListElement extends EntityListElementBase {

    public ActivityLinkedItemListElement(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getLabelText() {
        return GetLang.strById(R.string.lng_custom_field_linked_items);
    }

    @Override
    protected Class<ActivityLinkedFormItem> getItemClass() {
        return ActivityLinkedFormItem.class;
    }

    @Override
    protected boolean isButtonVisible() {
        // With canHaveMoreItems returning true the button is always shown; an override returning
        // false limits the list to one item by showing the button only while the list is null or
        // empty.
        return canHaveMoreItems() || items == null || items.isEmpty();
    }

    /**
     * Hook for subclasses; returning false hides the add button once any item exists.
     */
    protected boolean canHaveMoreItems() {
        return true;
    }

    @Override
    protected String getButtonText() {
        return GetLang.strById(R.string.lng_activity_linked_add_button);
    }

    @Override
    protected WindowManager.LookupScreenType getScreen() {
        return WindowManager.LookupScreenType.ACTIVITY_LOOKUP_LACO;
    }

    @Override
    protected void onAddButtonClick(View view) {

        Log.i("Pipeliner.debug", "ActivityLinkedItemListElement.onAddButtonClick()");
        // sourceClass is inherited state; the lookup uses it as source and Account as target.
        ScreenParams screenParams = getLookupParams(sourceClass, Account.class);
        // The request code 1021 here must match the value checked in isRequestCodeAllowed, or the
        // lookup result is ignored.
        WindowManager.showLookupScreenWithCustomRequest(
            getContext(),
            getScreen(),
            screenParams,
            1021
        );
    }

    @Override
    protected void onItemClick(View view, CheckedItem item) {
        if (isInReadOnlyForm()) {
            openEntityDetail(item.getEntity());
        }
    }

    @Override
    protected void entityItemBaseNextPrimary() {
    }

    @Override
    protected boolean isLabelVisible() {
        return false;
    }

    @Override
    protected boolean isRequestCodeAllowed(int requestCode) {
        return 1021 == requestCode;
    }

    @Override
    protected List<String> getExistingIds() {
        List<String> existingItemIds = new ArrayList<>();
        // A list holding only the placeholder whose relation info has noLinkedItem set counts as
        // having no existing ids, so the placeholder's id is not reported. The first item is
        // assumed to be an ActivityLinkedItem.
        if (items != null && items.size() == 1 && ((ActivityLinkedItem)items.get(0)).getRelationInfo().noLinkedItem == true) {
            return existingItemIds;
        }
        return super.getExistingIds();
    }

    @Override
    protected Comparator getComparator() {
        // No comparator is supplied for this list.
        return null;
    }

    @Override
    protected String getItemId(CheckedItem item) {
        // Relation rows are keyed by the relation's uuid instead of the id the base class would
        // use.
        if (item instanceof RelationItem) {
            return ((RelationItem)item).getRelation().getId().uuid;
        }
        return super.getItemId(item);
    }
}
