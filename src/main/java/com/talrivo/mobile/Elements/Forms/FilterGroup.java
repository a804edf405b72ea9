/*
 * Group variant that inflates the filter group layout and, after the parent has bound its labels,
 * gives the main label and the right-hand label the filter text appearances.
 */
package com.talrivo.mobile.Elements.Forms;

import android.content.Context;
import android.util.AttributeSet;

import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.Utility;

public class FilterGroup extends Group {

    public FilterGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initializeElements() {
        super.initializeElements();
        Utility.setTextAppearance(groupLabel.labelText, R.style.label_group_filter);
        Utility.setTextAppearance(secondLabel.labelText, R.style.label_group_filter_right);
    }

    @Override
    public int[] getViewResources() {
        return new int[]{R.layout.element_group_filter};
    }

}
