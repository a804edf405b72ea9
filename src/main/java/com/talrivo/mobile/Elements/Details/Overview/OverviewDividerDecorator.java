package com.talrivo.mobile.Elements.Details.Overview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.talrivo.mobile.Elements.BaseElement;
import com.talrivo.mobile.Utils.Logger;

/**
 * Holds a single divider instance created from the given class, so the same view can be referred to wherever it is needed.
 */
public class OverviewDividerDecorator<T extends BaseElement> {

    private Class<T> clazz;
    private final Context context;
    private BaseElement divider;

    public OverviewDividerDecorator(Context context, Class<T> clazz) {
        this.context = context;
        this.clazz = clazz;
    }

    /**
     * T needs a public (Context, AttributeSet) constructor, called with null attrs. A failure is
     * only logged and the divider is left as it was.
     */
    public void createInstance() {
        try {
            divider = clazz.getConstructor(Context.class, AttributeSet.class).newInstance(context, null);
        } catch (Exception e) {
            Logger.log(context, e);
        }
    }

    /**
     * Returns null until createInstance succeeds.
     */
    public View getView() {
        return divider;
    }
}
