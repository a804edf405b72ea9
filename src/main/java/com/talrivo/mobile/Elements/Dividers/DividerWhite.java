/*
 * Full-width white divider with no behaviour beyond inflating its own layout; the FullWidthElement
 * interface marks it for full-width placement.
 */
package com.talrivo.mobile.Elements.Dividers;

import android.content.Context;
import android.util.AttributeSet;

import com.talrivo.mobile.Elements.BaseElement;
import com.talrivo.mobile.Elements.FullWidthElement;
import com.talrivo.mobile.R;

public class DividerWhite extends BaseElement implements FullWidthElement {

    public DividerWhite(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int[] getViewResources() {
        return new int[] {R.layout.element_divider_white};
    }
}
