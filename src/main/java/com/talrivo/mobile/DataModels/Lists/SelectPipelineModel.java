/*
 * Supplies the pipeline picker list: every pipeline of the current space, read through the global
 * model, wrapped in a PipelineItem and kept in the space's order with no sorting.
 */
package com.talrivo.mobile.DataModels.Lists;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Pipeline;
import com.talrivo.mobile.Adapters.Items.PipelineItem;
import com.talrivo.mobile.DataModels.ListWithGroupModel;

import java.util.ArrayList;
import java.util.List;

public class SelectPipelineModel extends ListWithGroupModel {

    public SelectPipelineModel(Context context) {
        super(context);
    }

    @Override
    public List<PipelineItem> getListData() {
        List<PipelineItem> ret = new ArrayList<>();
        for (Pipeline pipeline : getGm().getSpace().getPipelineList()) {
            ret.add(new PipelineItem(pipeline));
        }
        return ret;
    }

}
