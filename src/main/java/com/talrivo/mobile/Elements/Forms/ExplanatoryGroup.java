/*
 * A Group whose only change is supplying the explanatory group layout as its view resource.
 */
package com.talrivo.mobile.Elements.Forms;

import android.content.Context;
import android.util.AttributeSet;

import com.talrivo.mobile.R;

public class ExplanatoryGroup extends Group {
    public ExplanatoryGroup(Context context, AttributeSet set) {
        super(context, set);
    }

    @Override
    public int[] getViewResources() {
        return new int[]{R.layout.element_explanatory_group};
    }
}
