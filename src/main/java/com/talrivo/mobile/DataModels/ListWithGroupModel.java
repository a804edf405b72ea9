/*
 * Abstract detail model whose subclasses must supply a list of checkable items through
 * getListData.
 */
package com.talrivo.mobile.DataModels;

import android.content.Context;

import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.DataModels.EntityDetail.DetailModelBase;

import java.util.List;

public abstract class  ListWithGroupModel extends DetailModelBase {
    public ListWithGroupModel(Context initContext) {
        super(initContext);

    }

    public abstract List<? extends CheckedItem> getListData();
}
