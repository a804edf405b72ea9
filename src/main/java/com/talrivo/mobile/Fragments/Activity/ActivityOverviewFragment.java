/*
 * Abstract base for activity overview tabs that by default has no overview elements; subclasses
 * override getElementsStructure to supply their own.
 */
package com.talrivo.mobile.Fragments.Activity;

import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.Elements.Details.Overview.OverviewElementDecorator;
import com.talrivo.mobile.Fragments.BaseFragments.OverviewFragment;

public abstract class ActivityOverviewFragment<D extends EntityModelBase> extends OverviewFragment<D> {


    	@Override
    	protected OverviewElementDecorator[] getElementsStructure() {
    	    return new OverviewElementDecorator[0];
    	}
}
