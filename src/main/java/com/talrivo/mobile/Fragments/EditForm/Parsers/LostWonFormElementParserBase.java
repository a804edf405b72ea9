/*
 * Base for the won/lost form parsers of leads and opportunities. getForm fetches the template from
 * the subclass once and caches it, and constructFormInternal turns off hardcoded fields before the
 * inherited construction. runAfterConstruct appends a complete-tasks switch to elementList. When
 * the subclass allows it, runAfterConstruct also appends a post-message switch and a required
 * message text area, and nests the text area under the switch. validateForm requires message text
 * only while that switch is checked, then runs the inherited checks.
 */
package com.talrivo.mobile.Fragments.EditForm.Parsers;

import android.content.Context;
import android.text.TextUtils;

import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.bases.LeadOpportunityBase;
import com.talrivo.libpipeliner.forms.FormTemplate;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Elements.Forms.FormElement;
import com.talrivo.mobile.Elements.Forms.FormLostWonSwitchElement;
import com.talrivo.mobile.Elements.Forms.FormSwitch;
import com.talrivo.mobile.Elements.Forms.Inputs.FormTextArea;
import com.talrivo.mobile.Elements.Forms.Strategies.FormFieldData;
import com.talrivo.mobile.Elements.Forms.Strategies.LostWonCompleteTasksFillStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.SimpleStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.WinPostMessageFillStrategy;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.FormEntity;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Logger;

@SuppressWarnings("ConstantConditions")
public abstract class LostWonFormElementParserBase extends FormElementParser {

    /**
     * Cached template. It stays null until getForm loads one, so a failed lookup is tried again on
     * the next call.
     */
    private FormTemplate form;

    public LostWonFormElementParserBase(Context context) {
        super(context);
    }

    /**
     * Public global name of the post-message switch; validateForm and the nested map both key on
     * it.
     */
    public static final String switchName = "post_message_to_team_checkbox";
    private final String finishTasksName = "finish_tasks_switch";
    private final String messageName = "post_message_to_team_text";


    // overridden

    @Override
    public FormTemplate getForm() {
        if (form == null) {
            // Only logged; execution continues even with no current entity.
            if (entityModel.curEntity() == null) {
                Logger.logDebug(getContext(), "LostWonFormElementParserBase: curEntity is null ");
            }

            if (entityModel.getEntityData() instanceof LeadOpportunityBase) {
                // An opportunity without a pipeline id gets no form and nothing is cached. A lead
                // skips this check.
                if (entityModel.getEntityData() instanceof Opportunity && entityModel.getPipelineId() == null) {
                    Logger.logDebug(getContext(), "LostWonFormElementParserBase: getPipelineId() is null ");
                    return null;
                }
                // The subclass picks the template; for example, the win parser returns the
                // opportunity's win form.
                form = getLeadOpptyFormTemplate();
            }
        }

        return form;
    }


    @Override
    protected boolean constructFormInternal() {
        // Set before delegating, so the inherited construction runs with the flag off for this
        // form.
        showHardcoded = false;

        return super.constructFormInternal();
    }

    protected abstract FormTemplate getLeadOpptyFormTemplate();

    protected abstract boolean showPostMessageToSalesTeam();

    @Override
    public boolean validateForm() {
        boolean validated;

        FormEntity et = getElementByGlobalId(switchName);
        if (et != null) {
            FormSwitch sw = (FormSwitch)et.getElement();

            if (sw != null && sw.getIsChecked()){
                FormElement messageEl = getFieldElement(messageName);
                // The instanceof test also covers a null result when the message field was never
                // built, as when showPostMessageToSalesTeam returns false.
                if (messageEl instanceof FormTextArea) {
                    FormTextArea message = (FormTextArea)messageEl;
                    // Returning false here skips super.validateForm, so no other field errors are
                    // reported until the message is filled in.
                    if (TextUtils.isEmpty(message.getTextValue())) {
                        setFieldErrorMsg(GetLang.strById(R.string.lng_error_required_field), message, true, messageName);
                        return false;
                    }
                }
            }
        }

        validated = super.validateForm();

        return validated;
    }

    @Override
    protected void runAfterConstruct() {

        // These elements are appended after the template fields and before super.runAfterConstruct
        // is called.
        FormFieldData finishTasksFieldData = new FormFieldData();
        finishTasksFieldData.entityData = (AbstractEntity) entityModel.getEntityData();
        finishTasksFieldData.valueLabel = GetLang.strById(R.string.lng_won_lost_complete_tasks);
        finishTasksFieldData.isEditable = true;
        finishTasksFieldData.hardcodedCustomName = finishTasksName;

        finishTasksFieldData.dataStrategy = new SimpleStrategy(getContext());
        finishTasksFieldData.dataStrategy.setValueStrategy(new LostWonCompleteTasksFillStrategy());
        // Reassigned because setAdditionalProperties returns the data object that is then used.
        finishTasksFieldData = setAdditionalProperties(finishTasksFieldData);
        elementList.add(new FormEntity(FormLostWonSwitchElement.class, finishTasksFieldData.dataStrategy));

        if (showPostMessageToSalesTeam()) {
            FormFieldData switchFieldData = new FormFieldData();
            switchFieldData.entityData = (AbstractEntity) entityModel.getEntityData();
            switchFieldData.valueLabel = GetLang.strById(R.string.lng_opportunity_wonlost_checkbox_title);
            switchFieldData.isEditable = true;
            switchFieldData.hardcodedCustomName = switchName;

            switchFieldData.dataStrategy = new SimpleStrategy(getContext());
            switchFieldData.dataStrategy.setValueStrategy(new WinPostMessageFillStrategy());
            switchFieldData = setAdditionalProperties(switchFieldData);
            elementList.add(new FormEntity(FormSwitch.class, switchFieldData.dataStrategy));


            FormFieldData messageFieldData = new FormFieldData();
            // validateForm separately rejects an empty message while the switch is checked.
            messageFieldData.isRequired = true;
            messageFieldData.entityData = (AbstractEntity) entityModel.getEntityData();
            messageFieldData.isEditable = true;
            messageFieldData.hardcodedCustomName = messageName;
            messageFieldData.label = GetLang.strById(R.string.lng_message);
            messageFieldData.dataStrategy = new SimpleStrategy(getContext());
            messageFieldData.dataStrategy.setValueStrategy(new WinPostMessageFillStrategy());
            messageFieldData = setAdditionalProperties(messageFieldData);
            elementList.add(new FormEntity(FormTextArea.class, messageFieldData.dataStrategy));

            // Registers the message field as nested under the switch, using the two global names.
            addToNestedMap(switchName, messageName);
        }

        super.runAfterConstruct();
    }
}
