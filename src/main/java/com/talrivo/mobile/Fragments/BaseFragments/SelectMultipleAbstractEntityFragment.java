/*
 * Lookup-with-search base that allows several items to be checked at once by answering false to
 * onlyOneCanBeSelected.
 */
package com.talrivo.mobile.Fragments.BaseFragments;

import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.Fragments.Lookup.LookupFragmentWithSearch;

abstract public class SelectMultipleAbstractEntityFragment<D extends EntityModelBase> extends LookupFragmentWithSearch<D> {

    @Override
    protected boolean onlyOneCanBeSelected() {
        return false;
    }
}
