/*
 * Lets the user pick sales units for a profile whose content type depends on the preview screen.
 * Lead, opportunity, account, contact, calendar/task and home-screen previews each map to their
 * own ProfileContent subclass, and every method repeats the same switch to reach that content.
 * getItems both builds the candidate list from the space's sales units and registers the saved
 * selection as chosen, so loadChosenItems is empty.
 */
package com.talrivo.mobile.DataModels.Lookups.Filters;

import android.content.Context;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.SalesUnit;
import com.talrivo.libpipeliner.profile.editing.content.AccountProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.ActivityProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.ContactProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.LeadProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.NavigatorProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.PipelineProfileContent;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.SalesUnitItem;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.Utils.Utility;
import com.talrivo.mobile.Utils.UtilityKt;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SalesUnitFilterLookupModel extends FilterLookupModel {
    public SalesUnitFilterLookupModel(Context context) {
        super(context);
    }

    @Override
    public void loadChosenItems() {
        //nothing here. it occurs in getItems
    }

    @Override
    public CheckedItem createItem(DisplayableItem item) {
        return new SalesUnitItem((SalesUnit)item);
    }

    @Override
    public List<CheckedItem> getItems() {
        List<SalesUnit> salesUnits = Arrays.asList(getGm().getSpace().getSalesUnits());
        List<String> chosenItemsIds = getSavedIdsFromFilter();
        // The saved ids are passed to the flattening helper too; its result is used through a raw
        // List cast as CheckedItem entries.
        List<CheckedItem> checkedItems = (List) UtilityKt.INSTANCE.getSalesUnitItemsFlat(salesUnits, chosenItemsIds);

        // A HashSet makes each membership test constant time, so matching n items against k saved
        // ids costs about n + k steps instead of n × k.
        Set<String> chosenSet = new HashSet<>();
        for (String id : chosenItemsIds) {
            chosenSet.add(id);
        }

        // Matching uses the CheckedItem id; for example, saved ids [u2] with items u1, u2 and u3
        // add only u2 as chosen, while all three are still returned.
        for(CheckedItem item : checkedItems) {
            if(chosenSet.contains(item.getId())) {
                addChosenItem(item);
            }
        }

        return checkedItems;
    }

    @Override
    public void save() {
        // save writes what is in the chosen-items map, whereas saveFilter writes the currently
        // checked items.
        Collection<CheckedItem> chosenItems = getChosenItemsMap().values();
        List<SalesUnit> salesUnits = Utility.transformListOfItemsToEntities(Arrays.asList(chosenItems.toArray(new CheckedItem[0])));
        WindowManager.PreviewScreenType preview = getPreview();
        // Calendar and task previews share ActivityProfileContent; a preview not listed leaves the
        // content untouched.
        switch (preview) {
            case PREVIEW_LEAD:
                ((LeadProfileContent) getContent()).setSalesUnits(salesUnits);
                break;
            case PREVIEW_OPPTY:
                ((PipelineProfileContent) getContent()).setSalesUnits(salesUnits);
                break;
            case PREVIEW_ACCOUNT:
                ((AccountProfileContent) getContent()).setSalesUnits(salesUnits);
                break;
            case PREVIEW_CONTACT:
                ((ContactProfileContent) getContent()).setSalesUnits(salesUnits);
                break;
            case PREVIEW_CALENDAR:
            case PREVIEW_TASK:
                ((ActivityProfileContent) getContent()).setSalesUnits(salesUnits);
                break;
            case PREVIEW_HOMESCREEN:
                ((NavigatorProfileContent) getContent()).setSalesUnits(salesUnits);
                break;
        }
    }

    @Override
    public List<String> getSavedIdsFromFilter() {
        SalesUnit[] salesUnits = null;
        WindowManager.PreviewScreenType preview = getPreview();
        // Reads from the same content type that save and saveFilter write, chosen by the preview.
        switch (preview) {
            case PREVIEW_LEAD:
                salesUnits = ((LeadProfileContent) getContent()).getSalesUnits();
                break;
            case PREVIEW_OPPTY:
                salesUnits = ((PipelineProfileContent) getContent()).getSalesUnits();
                break;
            case PREVIEW_ACCOUNT:
                salesUnits = ((AccountProfileContent) getContent()).getSalesUnits();
                break;
            case PREVIEW_CONTACT:
                salesUnits = ((ContactProfileContent) getContent()).getSalesUnits();
                break;
            case PREVIEW_CALENDAR:
            case PREVIEW_TASK:
                salesUnits = ((ActivityProfileContent) getContent()).getSalesUnits();
                break;
            case PREVIEW_HOMESCREEN:
                salesUnits = ((NavigatorProfileContent) getContent()).getSalesUnits();
                break;
        }
        // Entities are reduced to string ids, the form getItems matches against.
        return Utility.transformListOfEntitiesToStringIds(Arrays.asList(salesUnits));
    }

    @Override
    public void saveFilter() {
        List<SalesUnit> salesUnits = (List) getCheckedItemsEntities();
        // Rebuilds the list as a fixed-size list backed by a new array holding the same SalesUnit
        // entities.
        salesUnits = Arrays.asList(salesUnits.toArray(new SalesUnit[salesUnits.size()]));
        WindowManager.PreviewScreenType preview = getPreview();
        switch (preview) {
            case PREVIEW_LEAD:
                ((LeadProfileContent) getContent()).setSalesUnits(salesUnits);
                break;
            case PREVIEW_OPPTY:
                ((PipelineProfileContent) getContent()).setSalesUnits(salesUnits);
                break;
            case PREVIEW_ACCOUNT:
                ((AccountProfileContent) getContent()).setSalesUnits(salesUnits);
                break;
            case PREVIEW_CONTACT:
                ((ContactProfileContent) getContent()).setSalesUnits(salesUnits);
                break;
            case PREVIEW_CALENDAR:
            case PREVIEW_TASK:
                ((ActivityProfileContent) getContent()).setSalesUnits(salesUnits);
                break;
            case PREVIEW_HOMESCREEN:
                ((NavigatorProfileContent) getContent()).setSalesUnits(salesUnits);
                break;
        }
    }
}
