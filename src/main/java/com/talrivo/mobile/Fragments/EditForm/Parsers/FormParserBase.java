/*
 * Shared base for edit-form parsers. constructForm clears the element list, resets the cancel flag
 * and calls the subclass's constructFormInternal. runAfterConstruct then links parent and child
 * fill strategies recorded in nestedMap and refreshes and pulls each element's value. validateForm
 * resets every element, asks the subclass for CustomValidationError entries and distributeErrors
 * hands them to the matching elements, scrolling to and focusing the first one. The scroll,
 * error-focus and refresh listeners are optional and are checked for null before each use.
 */
package com.talrivo.mobile.Fragments.EditForm.Parsers;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelStoreOwner;

import com.talrivo.libpipeliner.entity.autopopulate.Autopopulate;
import com.talrivo.mobile.DataModels.DataModelBase;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.DataModels.interfaces.EntityModel;
import com.talrivo.mobile.Elements.BaseElement;
import com.talrivo.mobile.Elements.Dialogs.CannotUpdateInfoDialog;
import com.talrivo.mobile.Elements.Dialogs.ExceptionType;
import com.talrivo.mobile.Elements.Dialogs.InfoDialog;
import com.talrivo.mobile.Elements.Forms.FormElement;
import com.talrivo.mobile.Elements.Forms.FormShowAllButton;
import com.talrivo.mobile.Elements.Forms.Inputs.RichTextFormArea;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.ElementFillStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.RichTextAreaFillStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.FormFieldData;
import com.talrivo.mobile.Elements.Forms.Strategies.ShowAllFieldsButtonStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.SimpleStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.Strategy;
import com.talrivo.mobile.Fragments.EditForm.ErrorValidatorListener;
import com.talrivo.mobile.Fragments.EditForm.ScrollListener;
import com.talrivo.mobile.Fragments.EntityContentInfluencerListener;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.FormEntity;
import com.talrivo.mobile.Utils.GetLang;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class FormParserBase implements ElementParser {
    /**
     * Set only by setModel, and only for models that are EntityModelBase instances.
     */
    protected EntityModel entityModel;
    protected DataModelBase model;

    protected Context context;
    protected List<FormEntity> elementList;

    /**
     * Maps a parent element's global id to its children's ids. It stays null until a subclass
     * creates it, and addToNestedMap needs it to be non-null.
     */
    protected HashMap<String, List<String>> nestedMap;

    // when 'true' shows only hardcoded fields
    protected boolean showHardcoded = true;
    protected ViewModelStoreOwner storeOwner = null;

    // default field values
    protected Map<FormBuilderDefValuesKey, String> defaultValues;
    protected boolean formEditable = true;


    /**
     * Volatile so a cancel set on one thread is seen by isHasRecalcFields on another.
     * constructForm clears it before each build.
     */
    protected volatile boolean canceled;

    /**
     * isHasRecalcFields reports this value only while the form is not canceled.
     */
    protected boolean hasRecalcFields;
    private EntityContentInfluencerListener contentInfluencer;
    private ErrorValidatorListener errorValidatorListener;
    private ScrollListener scrollListener;
    private RefreshListener refreshListener;
    /**
     * Holds the open hidden-field error dialog so that only one is shown at a time. It is set back
     * to null when the dialog is confirmed or dismissed.
     */
    private AlertDialog hiddenFieldErrorDialog;

    /**
     * Both collections are created here, so getDefaultValues and getElementList return non-null
     * values before any setter runs.
     */
    public FormParserBase(Context context) {
        defaultValues =  new HashMap<>();
        elementList = new ArrayList<>();
        this.context = context;
    }

    @Override
    public void setDefaultValues(Map<FormBuilderDefValuesKey, String> defaultValues) {
        // A null map is replaced with an empty one, so callers can read defaultValues without a
        // null check.
        if(defaultValues == null){
            this.defaultValues =  new HashMap<>();
        }else {
            this.defaultValues = defaultValues;
        }
    }

    public void setModel(DataModelBase model) {
        this.model = model;

        // A model that is not an EntityModelBase leaves entityModel with whatever value it already
        // had.
        if (model instanceof EntityModelBase) {
            this.entityModel = (EntityModel) model;
        }
    }

    /**
     * Actions performed after end of constructForm()
     */
    protected void runAfterConstruct(){
        // The show-all button is added last, after the subclass's elements, and only for editable
        // forms limited to hardcoded fields.
        if (showHardcodedFieldsOnly()) {
            elementList.add(getShowAllButton());
        }

        // add callbacks to parent fill strategies
        parseNestedFields();

        // The nested links are made before this loop, so each strategy already has its parent and
        // child links when it refreshes and pulls its value.
        if (elementList != null) {
            for (FormEntity formEntity : elementList) {
                Strategy strategy = formEntity.strategy;
                if (strategy != null) {
                    strategy.refreshData();
                }

                // After the strategy refresh, the fill strategy pulls the element's value and then
                // runs its post-pull step, in that order.
                ElementFillStrategy fillStrategy = formEntity.getFillStrategy();
                if (fillStrategy != null) {
                    fillStrategy.pullElementValue();
                    fillStrategy.doAfterPull();
                }
            }
        }

        elementsCleanup();
    }

    /**
     * Builds the show-all button from a SimpleStrategy with a ShowAllFieldsButtonStrategy value
     * strategy. Its value strategy gets a reference to this parser.
     */
    private FormEntity getShowAllButton() {
        FormFieldData fieldData = new FormFieldData();

        fieldData.isEditable = true;
        fieldData.label = GetLang.strById(R.string.lng_form_show_all_fields);
        Strategy strategy = new SimpleStrategy(getContext());
        strategy.setValueStrategy(new ShowAllFieldsButtonStrategy());
        strategy.setFieldData(fieldData);
        strategy.getValueStrategy().setParser(this);

        return new FormEntity(FormShowAllButton.class, strategy);
    }

    @Override
    public void clearElementList() {
        elementList.clear();
    }

    /**
     * The first child creates a growable list, because Arrays.asList alone is fixed-size and the
     * later add would fail. Duplicates are kept. For example, adding ("A","B") then ("A","C")
     * gives A → [B, C].
     */
    protected void addToNestedMap(String keyId, String childId) {
        if (nestedMap.get(keyId) == null) {
            nestedMap.put(keyId, new ArrayList<>(Arrays.asList(childId)));
        } else {
            nestedMap.get(keyId).add(childId);
        }
    }

    /**
     * Links fill strategies in both directions: the parent records each child and each child
     * records the parent. A missing parent entry, element or fill strategy is logged and skipped.
     * A missing child is skipped without a log.
     */
    private void parseNestedFields() {
        if (nestedMap == null || nestedMap.isEmpty()) {
            return;
        }

        for (String parentId : nestedMap.keySet()) {
            List<String> children = nestedMap.get(parentId);
            if(children == null){
                Log.d("FormParserBase","children is null: " + parentId);
                continue;
            }

            FormEntity parentElement = getElementByGlobalId(parentId);
            if(parentElement == null){
                Log.d("FormParserBase","parentElement is null: " + parentId);
                continue;
            }

            ElementFillStrategy parentFillStrategy = parentElement.getFillStrategy();
            if(parentFillStrategy == null){
                Log.d("FormParserBase","parentFillStrategy is null: " + parentId);
                continue;
            }

            for (String childId : children) {
                FormEntity childElement = getElementByGlobalId(childId);
                if(childElement == null || childElement.getFillStrategy() == null){
                    continue;
                }
                parentElement.getFillStrategy().setChildStrategy(childElement.getFillStrategy());
                childElement.getFillStrategy().setParentStrategy(parentFillStrategy);
            }
        }
    }

    @Override
    public boolean constructForm() {
        // Elements from an earlier build are dropped and any earlier cancel is cleared before the
        // subclass rebuilds the form.
        clearElementList();

        setCanceled(false);

        return constructFormInternal();
    }

    protected void elementsCleanup() {
    }

    @Override
    public void commitChangesFromElements() {
        // Only entries whose class is exactly RichTextFormArea are saved. The cast assumes such an
        // entry's value strategy is a RichTextAreaFillStrategy.
        for (FormEntity formEntity : getElementList()) {
            if (formEntity.clazz != RichTextFormArea.class) {
                continue;
            }

            RichTextAreaFillStrategy valueStrategy = (RichTextAreaFillStrategy) formEntity.strategy.getValueStrategy();
            if (valueStrategy != null) {
                valueStrategy.saveContent();
            }
        }
    }

    /**
     * Linear search in which the first entry whose field data matches the id wins. Entries with no
     * field data are skipped, and null is returned when nothing matches.
     */
    @Override
    public FormEntity getElementByGlobalId(String elementId) {
        if(elementList.isEmpty()){
            return null;
        }

        for (FormEntity formEntity : elementList) {
            FormFieldData fieldData = formEntity.getFieldData();
            if (fieldData != null && fieldData.finGlobalId(elementId)) {
                return formEntity;
            }
        }

        return null;
    }

    @Override
    public FormElement getFieldElement(String elementId) {
        FormEntity formEntity = getElementByGlobalId(elementId);

        return formEntity != null ? formEntity.getElement() : null;
    }

    /**
     * Clears each built element's error and autopopulated marker before a new validation pass.
     * Entities with no element are skipped.
     */
    protected void setAllToDefaultMode() {
        if(elementList.isEmpty()){
            return;
        }

        for (FormEntity formEntity : elementList) {
            if(formEntity.getElement() == null){
                continue;
            }

            setFieldErrorMsg(null, formEntity.getElement(), false, "");
            setFieldPopulated(false, formEntity.getElement());
        }
    }

    protected void setFieldErrorMsg(String Msg, FormElement element, boolean isFirst, String elementId) {
        if (element != null) {
            element.setError(Msg,isFirst,elementId);
        }
    }

    protected void setFieldPopulated( boolean autopopulated, FormElement element) {
        if (element != null) {
            element.setIsAutopopulated(autopopulated);
        }
    }

    public void notifyErrorElementOffset(FormElement elem) {
        // The element must be a BaseElement; its top position is the scroll target.
        scrollToOffset(((BaseElement) elem).getTop());
    }

    @Override
    public void scrollDown(int y) {
        if(scrollListener != null){
            scrollListener.scrollDown(y);
        }
    }

    @Override
    public void scrollToOffset(int y) {
        Log.d("parser", "scrollToOffset:" + y);

        if(scrollListener != null){
            scrollListener.scrollToOffset(y);
        }
    }

    private void notifyErrorElementFocus(FormElement elem) {
        if(errorValidatorListener != null){
            errorValidatorListener.notifyErrorElementFocus(elem);
        }
    }

    @Override
    public boolean validateForm() {
        setAllToDefaultMode();

        // A CannotUpdateEntityExceptionEx from the subclass is turned into a dialog about the
        // failed update, and the form is reported as invalid.
        try {
            return distributeErrors(getCustomValidationResults(), true);
        } catch (CannotUpdateEntityExceptionEx e) {
            ExceptionType.Update exceptionType = new ExceptionType.Update(e.getEntityType());
            new CannotUpdateInfoDialog(getContext(), exceptionType, e.getWrappedException()).show();
            return false;
        }
    }

    protected abstract List<CustomValidationError> getCustomValidationResults() throws CannotUpdateEntityExceptionEx;

    /**
     * A null or empty list returns true. Otherwise, each error whose element exists marks the form
     * invalid, and only the first such element is scrolled to and focused. An error whose element
     * is missing opens the hidden-field dialog unless validateOnlyPresentFields is true. With the
     * default false, any non-empty list returns false. For example, with one visible and one
     * missing field: the visible one is flagged and focused, the dialog appears, and the result is
     * false.
     */
    @Override
    public boolean distributeErrors(List<CustomValidationError> customValidationErrors, boolean focusToErrorField) {
        Log.d("parser", "distributeErrors");

        boolean isFirst = true;
        boolean formValid = true;
        if (customValidationErrors != null && !customValidationErrors.isEmpty()) {
            for (CustomValidationError customValidationError : customValidationErrors) {
                boolean notHiddenElem = setErrorToElement(customValidationError.elementId, customValidationError.errorMsg,
                        focusToErrorField, isFirst);
                if (notHiddenElem) {
                    isFirst = false;
                    Log.d("parser", "setErrorToElement:isFirst:false");
                    formValid = false;
                }else if (!validateOnlyPresentFields()) {
                    showHiddenFieldError();
                }
            }

            return validateOnlyPresentFields() && formValid;
        }

        return true;
    }

    private void showHiddenFieldError() {
        // An early return when a dialog is already showing means several hidden-field errors in
        // one pass produce a single dialog.
        if (hiddenFieldErrorDialog != null) {
            return;
        }

        hiddenFieldErrorDialog = new InfoDialog(getContext()).show(R.string.lng_form_hidden_field_has_error_title,
                R.string.lng_form_hidden_field_has_error_text,
                R.string.lng_action_ok, (d, w) -> {
                    hiddenFieldErrorDialog.dismiss();
                    hiddenFieldErrorDialog = null;
                }, 0, null, d -> hiddenFieldErrorDialog = null);
    }

    /**
     * Hook, false by default. When a subclass returns true, errors for fields not on the form are
     * ignored and only errors on present fields decide the result.
     */
    protected boolean validateOnlyPresentFields() {
        return false;
    }

    protected CustomValidationError getError(String elementId, String errorMsg) {
        return new CustomValidationError(elementId, errorMsg);
    }

    /**
     * Returns whether the element was found. The error is set either way, but scrolling and focus
     * happen only for the first error, with scrollIt on and a non-empty message.
     */
    public boolean setErrorToElement(String elementId, String errorMsg, boolean scrollIt, boolean isFirst) {
        Log.i("FormElementParser", "validateForm() searching for field: " + elementId);
        FormElement elem = getFieldElement(elementId);
        if (elem != null) {
            if (scrollIt && isFirst && !TextUtils.isEmpty(errorMsg)) {
                notifyErrorElementOffset(elem);
                notifyErrorElementFocus(elem);
            }
            setFieldErrorMsg(errorMsg, elem, isFirst, elementId);
            return true;
        }
        return false;
    }

    @Override
    public void fireRefresh() {
        if(refreshListener != null){
            refreshListener.doRefresh();
        }
    }

    protected abstract boolean constructFormInternal();

    /**
     * By default no autopopulate or reset happens, so this reports no change.
     */
    @Override
    public boolean autopopulateOrResetData() {
        return false;
    }

    @Override
    public Autopopulate getAutopopulate() {
        return null;
    }

    @Override
    public EntityContentInfluencerListener getContentInfluencer() {
        return contentInfluencer;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public Map<FormBuilderDefValuesKey, String> getDefaultValues() {
        return defaultValues;
    }

    @Override
    public List<FormEntity> getElementList() {
        return elementList;
    }

    @Override
    public boolean isHasRecalcFields() {
        // A canceled form reports no recalculated fields, whatever hasRecalcFields holds.
        return !canceled && hasRecalcFields;
    }

    @Override
    public boolean recalcAllFields() {
        // By default no field is recalculated, so this reports that nothing changed.
        return false;
    }

    @Override
    public boolean recalcFieldsTree(String fieldId) {
        return false;
    }

    @Override
    public void setCanceled(boolean b) {
        canceled = b;
    }

    @Override
    public void setContentInfluencer(EntityContentInfluencerListener contentInfluencer) {
        this.contentInfluencer = contentInfluencer;
    }

    @Override
    public void setErrorValidatorListener(ErrorValidatorListener errorValidatorListener) {
        this.errorValidatorListener = errorValidatorListener;
    }

    @Override
    public void setFormEditable(boolean formEditable) {
        this.formEditable = formEditable;
    }

    @Override
    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void setShowHardcodedFields(boolean b) {
        showHardcoded = b;
    }

    @Override
    public void setViewModelOwner(ViewModelStoreOwner storeOwner) {
        this.storeOwner = storeOwner;
    }

    /**
     * Both flags must be true, so a read-only form never gets the show-all button.
     */
    protected boolean showHardcodedFieldsOnly() {
        return showHardcoded && formEditable;
    }
}
