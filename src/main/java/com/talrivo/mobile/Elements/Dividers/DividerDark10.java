/*
 * Dark divider that resizes the inherited main view to 11 dp high and full parent width.
 */
package com.talrivo.mobile.Elements.Dividers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.talrivo.mobile.Utils.Utility;

public class DividerDark10 extends DividerDark {

    public DividerDark10(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initializeElements() {
        // super must run first, since it looks up mainView; without it the field would still be
        // null.
        super.initializeElements();
        ViewGroup.LayoutParams params = mainView.getLayoutParams();
        params.height = Utility.dpToPixels(11);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mainView.setLayoutParams(params);
    }
}
