/*
 * Base for decorators: holds the element class and the context used to build the element, and its
 * createInstance does nothing here.
 */
package com.talrivo.mobile.Elements.Details.Overview;

import android.content.Context;

import com.talrivo.mobile.Elements.Details.Overview.Strategies.OverviewElementDataStrategy;

public abstract class OverviewElementDecoratorBase<T, S extends OverviewElementDataStrategy> implements OverviewElement<S> {
    Class<T> clazz;
    Context context;

    public void createInstance() { }
}
