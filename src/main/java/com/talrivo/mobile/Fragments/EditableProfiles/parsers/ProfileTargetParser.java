/*
 * Builds the target section of a profile form, choosing fields by the preview screen type.
 * Opportunity previews get an optional forecast target definition dropdown, then target type,
 * calculation and period fields. There the calculation dropdown is editable only while a custom
 * target is in use. Home screen previews get a currency goal field followed by the same three
 * fields, all editable. Other preview types produce no elements.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers;

import android.content.Context;

import com.talrivo.libpipeliner.profile.editing.content.PipelineProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.TargetDefinitionEntity;
import com.talrivo.mobile.Adapters.Items.TargetDefinitionItem;
import com.talrivo.mobile.Core.RunnableArgT;
import com.talrivo.mobile.Core.RunnableT;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.EntityDetail.ProfileDetailModel;
import com.talrivo.mobile.Elements.Forms.Dropdowns.AccessLevelDropdownEnhanced;
import com.talrivo.mobile.Elements.Forms.Inputs.FormCurrency;
import com.talrivo.mobile.Elements.Forms.Inputs.FormPeriodInput;
import com.talrivo.mobile.Elements.Forms.Strategies.ClosureDropdownStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.ClosureDropdownFillStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.SimpleStrategy;
import com.talrivo.mobile.Fragments.EditableProfiles.ProfileTabFragment;
import com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies.ProfilePeriodFillStrategy;
import com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies.ProfileSimpleStrategy;
import com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies.ProfileTargetCalculationDDStrategy;
import com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies.ProfileTargetGoalFillStrategy;
import com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies.ProfileTargetTypeDDStrategy;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.FormEntity;
import com.talrivo.mobile.Utils.GetLang;

import java.util.Collections;
import java.util.LinkedList;

public class ProfileTargetParser extends ProfileParserBase {

    public ProfileTargetParser(Context context) {
        super(context);
    }

    /**
     * Same wiring as getDDElement but with AccessLevelDropdownEnhanced, so the calculation field
     * can be made read-only.
     */
    protected FormEntity getProfileDDElement(String label, SimpleStrategy dataStrategy, String customName) {
        return getElement(AccessLevelDropdownEnhanced.class, label, dataStrategy, customName);
    }

    @Override
    protected void fillElementsToList() {

        ProfileDetailModel model = getModel();
        if (model == null) return;

        WindowManager.PreviewScreenType type = model.getPreview();
        // Shared builder for the three common fields; the flag is applied after getElement because
        // setAdditionalProps marks every field editable.
        RunnableArgT<Boolean> targetElements = (RunnableArgT<Boolean>) editable -> {
            elementList.add(getDDElement(GetLang.strById(R.string.lng_ep_target_type),new ProfileTargetTypeDDStrategy(getContext()), "TARGET_TYPE"));
            FormEntity basedOn = getProfileDDElement(GetLang.strById(R.string.lng_ep_target_calculation), new ProfileTargetCalculationDDStrategy(getContext()), "TARGET_CALC");
            basedOn.getFieldData().isEditable = editable;
            elementList.add(basedOn);
            elementList.add(getElement(FormPeriodInput.class,GetLang.strById(R.string.lng_ep_target_period),new ProfileSimpleStrategy(getContext(), new ProfilePeriodFillStrategy()), "TARGET_PERIOD"));
        };
        if (type == WindowManager.PreviewScreenType.PREVIEW_OPPTY) {
            final PipelineProfileContent content = (PipelineProfileContent)getModel().getContent();
            // Evaluated on each call, so it reflects the content as it is then: available only
            // when no forecast is linked and the content enables the target field.
            RunnableT<Boolean> targetFieldAvailable = () -> (content.getTargetDefinition().forecast == null && content.isTargetFieldEnabled());
            // Lists only non-deleted forecasts, sorted, with the custom entry added after sorting
            // so it always comes first.
            ClosureDropdownStrategy strategy = new ClosureDropdownStrategy(getContext(), () -> {
                LinkedList<TargetDefinitionItem> items = new LinkedList<>();
                for(TargetDefinitionEntity tdEntity: content.getAvailableForecasts())
                    if (!tdEntity.isDeleted())
                        items.add(new TargetDefinitionItem(tdEntity));
                Collections.sort(items);
                items.addFirst(TargetDefinitionItem.custom);
                return items;
            });
            strategy.setValueStrategy(new ClosureDropdownFillStrategy(GetLang.strById(R.string.lng_entity_unavailable), () -> {
                // Picks the selected id: custom when the target field is available, else the
                // linked forecast's uuid. With no forecast and the field disabled it falls back to
                // unavailable.
                if (targetFieldAvailable.run())
                    return TargetDefinitionItem.custom.getId();
                else if (content.getTargetDefinition().forecast != null)
                    return content.getTargetDefinition().forecast.getId().uuid;
                return TargetDefinitionItem.unavailable.getId();
            }, element -> {
                // Marks the tab as changed and stores the chosen entity as the target definition.
                // It then refreshes, since the availability check and calculation editability
                // depend on this choice.
                ProfileTabFragment.hasChanges = true;
                content.setTargetDefinition((TargetDefinitionEntity) element.getSelectedEntity());
                fireRefresh();
                return null;
            }));
            // Items are loaded now so their count can be checked before the dropdown is added.
            strategy.refreshData();
            // The custom entry is always present, so two or more items means at least one
            // non-deleted forecast exists; with none, the dropdown is left out.
            if (strategy.getItems().size() >= 2)
                elementList.add(getDDElement(GetLang.strById(R.string.lng_forecast_target_definition), strategy, "TARGET_DEFINITION"));
            // A linked forecast makes targetFieldAvailable false, so the calculation dropdown is
            // then read-only.
            targetElements.run(targetFieldAvailable.run());
        } else if (type == WindowManager.PreviewScreenType.PREVIEW_HOMESCREEN) {
            elementList.add(getElement(FormCurrency.class, GetLang.strById(R.string.lng_ep_target_goal), new ProfileSimpleStrategy(getContext(), new ProfileTargetGoalFillStrategy()), "TARGET_GOAL"));
            targetElements.run(true);
        }
    }
}
