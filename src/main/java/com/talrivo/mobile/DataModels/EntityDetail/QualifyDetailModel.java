/*
 * Stage-moving opportunity model whose entity type comes from the inherited curEntity field rather
 * than a fixed class.
 */
package com.talrivo.mobile.DataModels.EntityDetail;

import android.content.Context;

import com.talrivo.libpipeliner.entity.DisplayableItem;

public class QualifyDetailModel
    extends OpptyMoveDetailModel
{
    public QualifyDetailModel(Context context)
    {
        super(context);
    }

    @Override
    public Class<? extends DisplayableItem> curEntity()
    {
        return curEntity;
    }
}
