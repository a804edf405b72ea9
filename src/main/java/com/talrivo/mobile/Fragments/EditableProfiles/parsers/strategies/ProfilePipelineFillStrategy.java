/*
 * Keeps a profile's pipeline choice in step with a dropdown of pipeline items and, on the home
 * screen preview, with an on/off switch. pullElementValue reads the pipeline from the profile
 * content into curSelectedPipeline, onElementValueChange writes the changed item back into the
 * content, and switchElementOnOff clears or restores the pipeline on the home screen. These paths
 * then call updateValueOnItems to mark the matching item checked. The switch and the dropdown
 * share the two pipeline fields, and lastSelectedPipeline holds the pipeline to bring back when
 * the switch is turned off again.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies;

import android.util.Log;

import com.talrivo.libpipeliner.entity.Pipeline;
import com.talrivo.libpipeliner.profile.editing.content.NavigatorProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.PipelineProfileContent;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.EntityDetail.ProfileDetailModel;
import com.talrivo.mobile.Elements.Forms.RelationElement;
import com.talrivo.mobile.Elements.Forms.Strategies.DropDownStrategyBase;
import com.talrivo.mobile.Elements.Forms.SwitchGroupElement;
import com.talrivo.mobile.Fragments.EditableProfiles.ProfileTabFragment;

public class ProfilePipelineFillStrategy extends ProfileFillStrategyBase {

    /**
     * Pipeline to restore when the home screen switch turns off. It is seeded from the first
     * dropdown item when nothing has been selected yet.
     */
    private Pipeline lastSelectedPipeline;
    /**
     * Pipeline currently written to or read from the content. On the home screen, null means no
     * pipeline is set and the switch is on.
     */
    private Pipeline curSelectedPipeline;

    /**
     * On the home screen preview, toggles between no pipeline (switch on) and a remembered one
     * (switch off). On other previews only the change flag is set.
     */
    @Override
    protected void switchElementOnOff(boolean visible) {
        ProfileDetailModel model = getModel();
        if (model != null && getContent() != null && model.getPreview() == WindowManager.PreviewScreenType.PREVIEW_HOMESCREEN) {
            // Worked trace: with cur = A, switching on sets last = A and cur = null. Switching off
            // later finds cur null, so default = last = A, and cur becomes A again.
            Pipeline defaultPipeline = curSelectedPipeline == null ? lastSelectedPipeline : curSelectedPipeline;
            lastSelectedPipeline = defaultPipeline;
            curSelectedPipeline = visible ? null : defaultPipeline;
            ((NavigatorProfileContent)getContent()).setPipeline(curSelectedPipeline);
            updateValueOnItems();
        }
        // Set on every call, even when the guard skips the update.
        ProfileTabFragment.hasChanges = true;
    }

    @Override
    public void fillElementValue() {
        super.fillElementValue();
        ProfileDetailModel model = getModel();
        // Only a SwitchGroupElement on the home screen gets setRevertedBehaviour(true).
        if (model != null && model.getPreview() == WindowManager.PreviewScreenType.PREVIEW_HOMESCREEN && element instanceof SwitchGroupElement) {
            ((SwitchGroupElement)element).setRevertedBehaviour(true);
        }
    }

    @Override
    public void pullElementValue() {
        super.pullElementValue();
        // Cleared first, so a missing model or content, or a preview other than home screen or
        // opportunity, leaves no pipeline from an earlier pull.
        curSelectedPipeline = null;
        ProfileDetailModel model = getModel();
        if (model != null && getContent() != null) {
            if (model.getPreview() == WindowManager.PreviewScreenType.PREVIEW_HOMESCREEN) {
                curSelectedPipeline = ((NavigatorProfileContent)getContent()).getPipeline();
                // On the home screen the switch is on exactly when the content holds no pipeline.
                isSwitchOn = curSelectedPipeline == null;
            } else if (model.getPreview() == WindowManager.PreviewScreenType.PREVIEW_OPPTY) {
                curSelectedPipeline = ((PipelineProfileContent)getContent()).getPipeline();
                // On the opportunity screen the switch is always reported as on.
                isSwitchOn = true;
            }
        }
        // Runs even when nothing was read. With a null selection the items keep their checked
        // state, and only lastSelectedPipeline may be seeded.
        updateValueOnItems();
    }

    @Override
    public void onElementValueChange() {
        ProfileTabFragment.hasChanges = true;
        if (element instanceof RelationElement && getModel() != null) {
            Log.i("SalesUnitFillStrategy", "onElementValueChange");
            CheckedItem checkedItem = ((RelationElement)element).getChangedItem();
            ProfileDetailModel model = getModel();
            if (model != null && getContent() != null) {
                // A null changed item keeps the previous selection, which is then written to the
                // content again.
                if (checkedItem != null)
                    curSelectedPipeline = (Pipeline)checkedItem.getEntity();

                if (model.getPreview() == WindowManager.PreviewScreenType.PREVIEW_HOMESCREEN) {
                    ((NavigatorProfileContent) getContent()).setPipeline(curSelectedPipeline);
                } else if (model.getPreview() == WindowManager.PreviewScreenType.PREVIEW_OPPTY) {
                    ((PipelineProfileContent)getContent()).setPipeline(curSelectedPipeline);
                }
            }
            updateValueOnItems();
        }
    }

    /**
     * Marks the item whose id equals the selected pipeline's uuid as checked and every other item
     * unchecked. With no selection the items are left unchanged. The field's data strategy must be
     * a DropDownStrategyBase. Internal mode stays on for the loop, and runAfterRefresh is called
     * before it is turned off.
     */
    private void updateValueOnItems() {
        if (element != null) { element.setInternalMode(true); }
        for (CheckedItem item : ((DropDownStrategyBase)fieldData.dataStrategy).getItems()) {
            // Позначення checkedItem як Checked, якщо він відповідає вибраному пайплайну
            if (curSelectedPipeline != null) item.setIsChecked(curSelectedPipeline.getId().uuid.equals(item.getId()));
            if (curSelectedPipeline == null && lastSelectedPipeline == null) lastSelectedPipeline = (Pipeline) item.getEntity();
        }
        if (element != null) { element.runAfterRefresh(); element.setInternalMode(false); }
    }

}
