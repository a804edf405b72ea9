/*
 * Builds the seven sort choices for leads as CheckedItems whose keys are LeadSort values rendered
 * as decimal strings. Labels for lead fields (name, owner, sales unit, ranking) come from
 * FieldNames. Contact, account and time in queue use fixed localized strings from GetLang instead.
 */
package com.talrivo.mobile.Core.Profiles;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.libpipeliner.profile.LeadSort;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.FieldNames;
import com.talrivo.mobile.Utils.GetLang;

import java.util.ArrayList;
import java.util.List;

public class LeadSortOptions extends SortOptionsBase {

    public LeadSortOptions(Context context) {
        super(context);
    }

    @Override
    public List<CheckedItem> getSortOptions() {
        List<CheckedItem> result = new ArrayList<>();

        result.add(new CheckedItem(Integer.toString(LeadSort.Name.getValue()), FieldNames.getEntityFieldLabel(Lead.class, "name")));
        result.add(new CheckedItem(Integer.toString(LeadSort.Owner.getValue()), FieldNames.getEntityFieldLabel(Lead.class, "owner_id")));
        // Contact and account labels come from shared custom-field strings rather than lead field
        // captions.
        result.add(new CheckedItem(Integer.toString(LeadSort.Contact.getValue()), GetLang.strById(R.string.lng_custom_field_contact_label)));
        result.add(new CheckedItem(Integer.toString(LeadSort.Account.getValue()), GetLang.strById(R.string.lng_custom_field_account_label)));
        result.add(new CheckedItem(Integer.toString(LeadSort.SalesUnit.getValue()), FieldNames.getEntityFieldLabel(Lead.class, "unit_id")));
        result.add(new CheckedItem(Integer.toString(LeadSort.Ranking.getValue()), FieldNames.getEntityFieldLabel(Lead.class, "ranking")));
        // Time in queue is labelled as the lead's age in days.
        result.add(new CheckedItem(Integer.toString(LeadSort.TimeInQueue.getValue()), GetLang.strById(R.string.lng_lead_age_days)));

        return result;
    }
}
