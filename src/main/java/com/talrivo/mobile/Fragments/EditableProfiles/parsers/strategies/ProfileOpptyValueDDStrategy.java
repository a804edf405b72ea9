/*
 * Builds the fixed list of comparison operators for the opportunity value field with Is
 * pre-checked, and rebuilds it from scratch on each refresh. ProfileOpptyValueOperatorFillStrategy
 * reads and stores the chosen operator.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies;

import android.content.Context;

import com.talrivo.libpipeliner.profile.filter.Operator;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.EnumItem;
import com.talrivo.mobile.Utils.GetLang;

import java.util.ArrayList;
import java.util.List;

public class ProfileOpptyValueDDStrategy extends ProfileDDStrategyBase {

    public ProfileOpptyValueDDStrategy(Context context) {
        super(context);
    }

    @Override
    public boolean refreshData() {
        // Cleared first so repeated refreshes do not add duplicate items.
        items.clear();

        Operator defaultOperator = Operator.Is;


        // Sets the display order; operators not listed here cannot be chosen.
        Operator[] types = new Operator[] {
                Operator.Less,
                Operator.More,
                Operator.Is,
                Operator.LessEqual,
                Operator.MoreEqual,
        };

        List<CheckedItem> itemsList = new ArrayList<>();
        for (int i = 0; i < types.length; i++) {
            Operator item = types[i];

            // The id is the operator's value as text and the ordinal is the same value, which the
            // fill strategy turns back into an Operator. The label is localized, and an item is
            // checked only when its value equals the value of Is.
            CheckedItem typeItem =
                    new EnumItem(item.getValue()+"",
                            GetLang.getOpptyOperator(item),
                            defaultOperator.getValue() == item.getValue(),
                            item.getValue());

            itemsList.add(typeItem);
        }
        items.addAll(itemsList);

        return true;
    }

    @Override
    protected void setFillStrategy() {
        setValueStrategy(new ProfileOpptyValueOperatorFillStrategy());
    }
}
