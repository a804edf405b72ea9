/*
 * Lookup for linking contacts to a lead or opportunity. Loading asks the contact repository for
 * suggested contacts for that entity, leaving out excluded ids and matching the search string.
 * Saving writes one contact relation per chosen item.
 */
package com.talrivo.mobile.DataModels.Lookups;

import android.content.Context;
import android.text.TextUtils;

import com.talrivo.libpipeliner.entity.bases.LeadOpportunityBase;
import com.talrivo.libpipeliner.profile.result.data.ProfileResultData;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.ContactItem;
import com.talrivo.mobile.DataModels.Relations.ContactInOpptyRelationSaveModel;

public class LookupModelContactInOppty extends LookupModelBase {

    public LookupModelContactInOppty(Context context) {
        super(context);
    }

    private void saveItem(ContactItem item) {
        LeadOpportunityBase entity = (LeadOpportunityBase) getEntityData();
        ContactInOpptyRelationSaveModel saveModel = new ContactInOpptyRelationSaveModel(getContext());
        saveModel.saveContactInOpptyRelation(entity, item);
    }

    @Override
    public void save() {
        for (CheckedItem item : chosenItemsMap.values()) {
            saveItem((ContactItem) item);
        }
    }

    @Override
    protected ProfileResultData loadProfileResultData() throws Exception {
        // Excluded ids are passed to the query as Uuids; the result may be null, and it is then
        // returned as is.
        ProfileResultData ret = getEM().getContactRepository().suggestContactsForLeadOppty(
            (LeadOpportunityBase) getEntityData(),
            transformListOfStringToUuids(getExcludedIds()),
            getActualSearchString()
        );
        // With a non-empty search string, groups and group names are rebuilt with
        // createEmptySections, sized to the item count.
        if (ret != null && !TextUtils.isEmpty(actualSearchString)) {
            ret.groups = createEmptySections(ret.items.size());
            ret.groupNames = createEmptySections(ret.items.size());
        }
        return ret;
    }
}
