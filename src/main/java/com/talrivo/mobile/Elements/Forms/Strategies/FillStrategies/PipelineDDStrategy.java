/*
 * Supplies the pipeline choices for a drop-down: the listed entities are the first component of
 * the value returned by getFLSAllowedPipelines, each is wrapped as a PipelineItem, and the
 * drop-down's value is handled by a PipelineFillStrategy.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Pipeline;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.PipelineItem;
import com.talrivo.mobile.Elements.Forms.Strategies.DropDownStrategyBase;
import com.talrivo.mobile.Utils.EntityUtilsKt;

import java.util.List;

public class PipelineDDStrategy extends DropDownStrategyBase {

    public PipelineDDStrategy( Context ctx ) {
        super( ctx );
    }

    @Override
    protected Class<Pipeline> getSystemEntity() {
        return Pipeline.class;
    }

    @Override
    protected void setFillStrategy() {
        setValueStrategy( new PipelineFillStrategy());
    }

    @Override
    public CheckedItem getItemInstance(AbstractEntity e) {
        return new PipelineItem((Pipeline)e);
    }

    @Override
    protected List<AbstractEntity> getEntities() {
        // The raw List cast lets that result be returned as a list of AbstractEntity;
        // getItemInstance later casts each one back to Pipeline.
        return (List) EntityUtilsKt.INSTANCE.getFLSAllowedPipelines().getFirst();
    }
}
