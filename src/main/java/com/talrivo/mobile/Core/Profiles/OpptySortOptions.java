/*
 * Builds the eight sort choices for opportunities as CheckedItems: name, owner, contact, account
 * and sales unit, then closing date, ranking and value. Keys are the integer values of the sort
 * constants as decimal strings. Labels are opportunity field captions from FieldNames, except
 * contact and account, which use localized strings from GetLang.
 */
package com.talrivo.mobile.Core.Profiles;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.profile.LeadSort;
import com.talrivo.libpipeliner.profile.OpportunitySort;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.FieldNames;
import com.talrivo.mobile.Utils.GetLang;

import java.util.ArrayList;
import java.util.List;

public class OpptySortOptions extends SortOptionsBase {

    public OpptySortOptions(Context context) {
        super(context);
    }

    @Override
    public List<CheckedItem> getSortOptions() {
        List<CheckedItem> result = new ArrayList<>();

        result.add(new CheckedItem(Integer.toString(LeadSort.Name.getValue()), FieldNames.getEntityFieldLabel(Opportunity.class, "name")));
        result.add(new CheckedItem(Integer.toString(LeadSort.Owner.getValue()), FieldNames.getEntityFieldLabel(Opportunity.class, "owner_id")));
        // Contact and account use the same localized labels as the lead sort list.
        result.add(new CheckedItem(Integer.toString(LeadSort.Contact.getValue()), GetLang.strById(R.string.lng_custom_field_contact_label)));
        result.add(new CheckedItem(Integer.toString(LeadSort.Account.getValue()), GetLang.strById(R.string.lng_custom_field_account_label)));
        result.add(new CheckedItem(Integer.toString(LeadSort.SalesUnit.getValue()), FieldNames.getEntityFieldLabel(Opportunity.class, "unit_id")));

        // The remaining choices are keyed by OpportunitySort constants, and the value choice is
        // labelled with the base_value field's caption.
        result.add(new CheckedItem(Integer.toString(OpportunitySort.ClosingDate.getValue()), FieldNames.getEntityFieldLabel(Opportunity.class, "closing_date")));
        result.add(new CheckedItem(Integer.toString(OpportunitySort.Ranking.getValue()), FieldNames.getEntityFieldLabel(Opportunity.class, "ranking")));
        result.add(new CheckedItem(Integer.toString(OpportunitySort.Value.getValue()), FieldNames.getEntityFieldLabel(Opportunity.class, "base_value")));

        return result;
    }
}
