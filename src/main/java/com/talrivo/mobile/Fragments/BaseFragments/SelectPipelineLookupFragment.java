/*
 * Runs a multiple-selection pipeline lookup over PipelineDashboardLookupModel, with no toolbar and
 * a select-all checkbox. Rows show the pipeline item's entity as the avatar and the item's value
 * as its name, and an empty list shows the pipeline icon with blank text. The model is disposed
 * when the fragment is destroyed.
 */
package com.talrivo.mobile.Fragments.BaseFragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.PipelineItem;
import com.talrivo.mobile.DataModels.Lookups.DashboardLookupModelBase;
import com.talrivo.mobile.DataModels.Lookups.PipelineDashboardLookupModel;
import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.R;

public class SelectPipelineLookupFragment extends SelectMultipleAbstractEntityFragment<PipelineDashboardLookupModel> {

    @Override
    public boolean hideToolbar() {
        return true;
    }

    @Override
    protected Class<PipelineDashboardLookupModel> getModelClass() {
        return PipelineDashboardLookupModel.class;
    }

    @Override
    protected boolean showSelectAllCheckbox() {
        return true;
    }

    @Override
    protected void setEntityPicture(AvatarPhoto avatarPhoto, CheckedItem<?> entity) {
        // Items other than PipelineItem leave the avatar untouched; the base method is not called.
        if (entity instanceof PipelineItem) {
            avatarPhoto.fill(((PipelineItem)entity).getEntity());
        }
    }

    @Override
    protected Drawable getEmptyListDrawable() {
        return ContextCompat.getDrawable(getContext(), R.drawable.icon_pipeline_item);
    }

    @Override
    protected String getEmptyListText() {
        return "";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base setup so the padding it gives the list is cleared.
        recyclerView.setPadding(0, 0, 0, 0);
    }

    @Override
    protected void setEntityName(TextView name, CheckedItem entity) {
        // The base styling runs first, then the text is replaced with the item's value.
        super.setEntityName(name, entity);
        name.setText(entity.getValue());
    }

    @Override
    protected int getTitleResource() {
        return R.string.lng_qualify_lead_pipeline;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The model can be null if it was never created, so disposal is skipped then.
        DashboardLookupModelBase model = getDataModel();
        if (null == model) {
            return;
        }

        model.dispose();
    }
}
