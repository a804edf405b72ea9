/*
 * Turns an entity's form template into an ordered list of form elements. Each visible field gets
 * an element class, a data strategy and a value strategy chosen by its form type. Sections become
 * group separators or containers of fields, and opportunities with stage fields also get a
 * numbered block per stage. The parser also recalculates calculated fields through the template
 * and refreshes the affected elements, turns validation results into per-field errors, and runs
 * contact autopopulate. The parser's shared state is elementList, nestedMap (links between
 * dependent elements), the canceled flag checked between steps, and a single reused element for
 * hardcoded fields.
 */
package com.talrivo.mobile.Fragments.EditForm.Parsers;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.ViewModelProvider;

import com.talrivo.libpipeliner.CannotUpdateEntityException;
import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.CustomEntity;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.FormEditableEntity;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.libpipeliner.entity.autopopulate.Autopopulate;
import com.talrivo.libpipeliner.entity.bases.AddressbookBase;
import com.talrivo.libpipeliner.forms.FieldOnForm;
import com.talrivo.libpipeliner.forms.FormColumn;
import com.talrivo.libpipeliner.forms.FormContainer;
import com.talrivo.libpipeliner.forms.FormSection;
import com.talrivo.libpipeliner.forms.FormSectionType;
import com.talrivo.libpipeliner.forms.FormTemplate;
import com.talrivo.libpipeliner.forms.RecalculationResult;
import com.talrivo.libpipeliner.forms.Separator;
import com.talrivo.libpipeliner.forms.StageSection;
import com.talrivo.libpipeliner.metadata.FieldType;
import com.talrivo.libpipeliner.metadata.field.ExtendedFieldMetadata;
import com.talrivo.libpipeliner.metadata.field.FieldMetadata;
import com.talrivo.libpipeliner.metadata.validation.ValidationError;
import com.talrivo.libpipeliner.metadata.validation.ValidationWithoutFormError;
import com.talrivo.libpipeliner.metadata.validation.Validator;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.services.domain.AutomationHubItem;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Core.RunnableArgT;
import com.talrivo.mobile.Core.RunnableEArgT;
import com.talrivo.mobile.DataModels.EntityDetail.AppointmentDetailModel;
import com.talrivo.mobile.DataModels.Rollup.RollupVModel;
import com.talrivo.mobile.DataModels.Rollup.SharedRollupViewModel;
import com.talrivo.mobile.Elements.AutocapitalizeSwitchElement;
import com.talrivo.mobile.Elements.Forms.AccountClassElement;
import com.talrivo.mobile.Elements.Forms.CurrencyUserDefined;
import com.talrivo.mobile.Elements.Forms.DatePicker;
import com.talrivo.mobile.Elements.Forms.Dropdowns.FormCurrencyDropDownEnhanced;
import com.talrivo.mobile.Elements.Forms.Dropdowns.FormDropdownEnhanced;
import com.talrivo.mobile.Elements.Forms.Dropdowns.FormPriceListDropDownEnhanced;
import com.talrivo.mobile.Elements.Forms.FormAppointmentReminder;
import com.talrivo.mobile.Elements.Forms.FormAutocompleteEnhanced;
import com.talrivo.mobile.Elements.Forms.FormDateDurationPicker;
import com.talrivo.mobile.Elements.Forms.FormDateTimePicker;
import com.talrivo.mobile.Elements.Forms.FormDateTimePickerNotDeletable;
import com.talrivo.mobile.Elements.Forms.FormGroup;
import com.talrivo.mobile.Elements.Forms.FormGroupLight;
import com.talrivo.mobile.Elements.Forms.FormMultiSelectEnhanced;
import com.talrivo.mobile.Elements.Forms.FormPicture;
import com.talrivo.mobile.Elements.Forms.FormReminder;
import com.talrivo.mobile.Elements.Forms.Inputs.AutocapitalizedInput;
import com.talrivo.mobile.Elements.Forms.Inputs.EnhancedCheckBox;
import com.talrivo.mobile.Elements.Forms.Inputs.EnhancedInput;
import com.talrivo.mobile.Elements.Forms.Inputs.FormCurrency;
import com.talrivo.mobile.Elements.Forms.Inputs.FormDateDurationInput;
import com.talrivo.mobile.Elements.Forms.Inputs.FormEmailInput;
import com.talrivo.mobile.Elements.Forms.Inputs.FormFloatInput;
import com.talrivo.mobile.Elements.Forms.Inputs.FormNumericInput;
import com.talrivo.mobile.Elements.Forms.Inputs.FormPhoneNumberInput;
import com.talrivo.mobile.Elements.Forms.Inputs.FormPrimaryKeyInput;
import com.talrivo.mobile.Elements.Forms.Inputs.FormUriInput;
import com.talrivo.mobile.Elements.Forms.Inputs.LocationFormInput;
import com.talrivo.mobile.Elements.Forms.Inputs.RichTextFormArea;
import com.talrivo.mobile.Elements.Forms.Inputs.RollupInput;
import com.talrivo.mobile.Elements.Forms.Ranking;
import com.talrivo.mobile.Elements.Forms.RecurrenceElement;
import com.talrivo.mobile.Elements.Forms.Strategies.ActivityLinkedEntityStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.CountryDDStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.CurrencyDDStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.DataDDStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.EntityTypeStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.AutocapitalizeSwitchFillStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.AutocapitalizeTextFillStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.CheckBoxFillStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.DateFillStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.DateTimeFillStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.DoubleFillStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.DurationDateFillStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.EntityTypeDDFillStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.FillStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.GroupFillStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.IntegerFillStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.LocationTextFillStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.PLIProductFillStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.PeriodEndDateFillStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.PeriodStartDateFillStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.PictureFillStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.PipelineDDStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.RecurrenceFillStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.RecurrentDateFillStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.RichTextAreaFillStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.TaskRecurrentDueDateFillStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.TaskStartDateFillStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.TextFillStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.FormFieldData;
import com.talrivo.mobile.Elements.Forms.Strategies.GenderDDStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.LookupFieldEntityStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.MultiselectDDStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.PLIPriceStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.PLIQuantityStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.ProductsAndServicesStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.ReminderStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.Rollup.VModelRollupStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.SalesUnitDDStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.SimpleStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.Strategy;
import com.talrivo.mobile.Elements.Forms.Strategies.TaskPriorityStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.TaskStatusStrategy;
import com.talrivo.mobile.Elements.Lists.ActivityFormDocumentListElement;
import com.talrivo.mobile.Elements.Lists.FormAccountListInContact;
import com.talrivo.mobile.Elements.Lists.FormAccountListInOppty;
import com.talrivo.mobile.Elements.Lists.FormActivityLinkedItemListElement;
import com.talrivo.mobile.Elements.Lists.FormContactListInOppty;
import com.talrivo.mobile.Elements.Lists.FormLookupFieldListElement;
import com.talrivo.mobile.Elements.Lists.FormParentAccount;
import com.talrivo.mobile.Elements.Lists.FormProductAndServiceListElement;
import com.talrivo.mobile.Elements.Lists.FormRecipientInviteElement;
import com.talrivo.mobile.Elements.Lists.Strategies.AccountInContactDDStrategy;
import com.talrivo.mobile.Elements.Lists.Strategies.AccountInOpptyDDStrategy;
import com.talrivo.mobile.Elements.Lists.Strategies.AppointmentRecipientDDStrategy;
import com.talrivo.mobile.Elements.Lists.Strategies.AttachmentsInActivityDDStrategy;
import com.talrivo.mobile.Elements.Lists.Strategies.ContactInOpptyDDStrategy;
import com.talrivo.mobile.Elements.Lists.Strategies.ParentAccountDDStrategy;
import com.talrivo.mobile.Fragments.EditForm.Extractor.ContactNameExtractor;
import com.talrivo.mobile.Fragments.EditForm.Extractor.DateRangeFieldExtractor;
import com.talrivo.mobile.Fragments.EditForm.Extractor.DefaultFieldDataExtractor;
import com.talrivo.mobile.Fragments.EditForm.Extractor.FieldExtractor;
import com.talrivo.mobile.Fragments.EditForm.Extractor.ProductsDDFieldExtractor;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.FormEntity;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Subclasses can change the result through the overridable hooks getElementIsToBeAdded,
 * elementsCleanupCondition, getFormSections, refreshInternal, setAdditionalProperties and
 * isQuickForm, without touching the large type switch in addElements.
 */
public class FormElementParser
        extends FormParserBase {
    /**
     * The parser uses these four constants both as hardcodedCustomName values on field data and as
     * keys or targets in nestedMap, so elements that have no form global ID can still be linked to
     * each other.
     */
    private static final String LINKED_ITEMS = "LINKED_ITEMS";
    private static final String RECURRENCE = "RECURRENCE";
    private static final String RECURRENCE_DATE = "RECURRENCE_DATE";
    private static final String REMINDER = "REMINDER";
    /**
     * Holds the first element built for a field marked isHardcodedElement (only EntityType sets
     * this flag here). Later hardcoded fields add this same instance to elementList again instead
     * of creating a new one.
     */
    private FormEntity hardcodedElement;

    /**
     * Passed to EntityTypeStrategy when an EntityType field is parsed, so it must be set before
     * construction starts.
     */
    protected boolean isNew = false;

    public FormElementParser(Context context) {
        super(context);
    }

    /**
     * Builds a new filtered list instead of removing items while iterating, which would throw a
     * ConcurrentModificationException on ArrayList. When the condition is false, or there is no
     * list, elementList is left as it is.
     */
    @Override
    protected void elementsCleanup() {
        if (elementList != null && elementsCleanupCondition()) {
            List<FormEntity> elemList = new ArrayList<>();
            for (FormEntity e : elementList) {
                // Each element is judged by the overridable getElementIsToBeAdded, so a subclass
                // can keep elements that this class would drop.
                if (getElementIsToBeAdded(e))
                    elemList.add(e);
            }
            elementList = elemList;
        }
    }

    /**
     * Keeps an element only when it is non-null, has a fill strategy, and that strategy does not
     * report isEmpty. For example, on a read-only form a field whose value strategy is empty is
     * removed.
     */
    protected boolean getElementIsToBeAdded(FormEntity e) {
        return e != null
                && e.getFillStrategy() != null
                && !e.getFillStrategy().isEmpty();
    }

    /**
     * Cleanup runs only for forms that are not editable, so editable forms keep empty fields where
     * the user can type.
     */
    protected boolean elementsCleanupCondition() {
        return !formEditable;
    }

    /**
     * Asks the template to recalculate only the given global IDs against the current entity. It
     * returns null when the form, the entity model or its data is missing, so callers must either
     * check for that first (as recalcFieldsTree does) or ignore the result (as notifyFields does).
     */
    public RecalculationResult recalculationResultOf(List<String> globalIdList) {
        FormTemplate form = getForm();
        if (form != null && entityModel != null
                && entityModel.getEntityData() != null)
            return form.recalculateFields(
                    (AbstractEntity) entityModel.getEntityData(),
                    globalIdList);

        return null;
    }

    /**
     * Recalculates the dependency tree of a single field. The null checks come before
     * recalculationResultOf because that method returns null in those cases and the result is
     * dereferenced below. It returns false when it cannot run, and otherwise the result of
     * distributeChanges.
     */
    @Override
    public boolean recalcFieldsTree(String globalId) {
        Log.i("FormElementParser", "running recalcFieldsTree with globalId " + globalId);
        final FormTemplate form = getForm();
        if (globalId == null || form == null
                || entityModel == null || entityModel.getEntityData() == null) {
            Logger.logDebug(context, "recalcFieldsTree error: could not run as something is null: "
                    + globalId + " "
                    + form + " "
                    + entityModel + " "
                    + (entityModel != null ? entityModel.getEntityData() : null)
            );
            return false;
        }
        // The single ID is wrapped in a list because the template's recalculation takes a list of
        // global IDs.
        final RecalculationResult recalculationResult = recalculationResultOf(Collections.singletonList(globalId));

        // Validation errors are converted to per-field errors and sent with the flag false,
        // whereas recalcAllFields passes true.
        if (!recalculationResult.validationErrors.isEmpty())
            distributeErrors(getListFromErrors(recalculationResult.validationErrors), false);

        return distributeChanges(recalculationResult.changedFields);
    }

    /**
     * Every field is first put back into default mode. If the entity has an autopopulate object
     * and it is already on, its data is reset and the method returns true. Otherwise its data is
     * copied in, the highlighted fields are refilled and marked as populated, and the method
     * returns false. Entities that are not contacts just get the mode reset and false.
     */
    @Override
    public boolean autopopulateOrResetData() {
        setAllToDefaultMode();
        if (getAutopopulate() != null) {
            // The cast is valid because getAutopopulate returns non-null only when the entity data
            // is a Contact.
            Autopopulate a = ((Contact) entityModel.getEntityData()).getAutopopulate();
            if (a.isAutoPopulateOn()) {
                a.resetData();
                return true;
            }
            a.copyData();
            distributePopulateChanges(a.getHighlitedFieldIDs());
        }
        return false;
    }

    /**
     * Each name is looked up as a global ID. Names with no matching element, or whose element has
     * no fill strategy, are skipped, and a null array does nothing. Each match is refilled in
     * internal mode and flagged as populated so the view can show the change.
     */
    @Override
    public void distributePopulateChanges(String[] apiNames) {
        if (apiNames != null) {
            for (String apiName : apiNames) {
                FormEntity element = getElementByGlobalId(apiName);
                if (element != null && element.getFillStrategy() != null) {
                    element.getFillStrategy().fillValueWithInternalMode(true);
                    setFieldPopulated(true, element.getElement());
                }
            }
        }
    }

    /**
     * Only Contact entities carry autopopulate data. Any other entity type, or a missing model or
     * entity, yields null, and autopopulateOrResetData treats null as "nothing to do".
     */
    @Override
    public Autopopulate getAutopopulate() {
        if (entityModel != null && entityModel.getEntityData() != null) {
            DisplayableItem entity = entityModel.getEntityData();
            if (entity instanceof Contact)
                return ((Contact) entity).getAutopopulate();
        }
        return null;
    }

    /**
     * Recalculates every field of the template in one pass, not a single field's tree. Errors are
     * distributed with the flag true, and the return value follows the same rules as
     * recalcFieldsTree.
     */
    @Override
    public boolean recalcAllFields() {
        Log.i("FormElementParser", "running recalcAllFields");
        final FormTemplate form = getForm();
        if (form == null || entityModel == null || entityModel.getEntityData() == null) {
            Logger.logDebug(context, "recalcAllFields error: could not run as something is null:  "
                    + form + " "
                    + entityModel + " "
                    + (entityModel != null ? entityModel.getEntityData() : null)
            );
            return false;
        }
        // Unlike recalcFieldsTree, this calls the template directly with no ID list rather than
        // going through recalculationResultOf.
        final RecalculationResult recalculationResult = form.recalculateFields((AbstractEntity) entityModel.getEntityData());

        if (!recalculationResult.validationErrors.isEmpty())
            distributeErrors(getListFromErrors(recalculationResult.validationErrors), true);

        return distributeChanges(recalculationResult.changedFields);
    }

    /**
     * Each changed field is mapped to its element by global ID and refilled. The result is true
     * whenever the list is non-null, even if it is empty, and false only for null. Changed fields
     * that have no element on this form are passed as null to refreshInternal, which ignores them.
     */
    private boolean distributeChanges(List<FieldOnForm> changedFields) {
        if (changedFields != null) {
            for (FieldOnForm changedField : changedFields) {
                FieldMetadata fieldOnForm = changedField.getFieldAssociationComposite();
                refreshInternal(getElementByGlobalId(fieldOnForm.getGlobalId()));
            }
            return true;
        } else return false;
    }

    /**
     * Refills the element from the entity in internal mode. A null element or a missing fill
     * strategy is ignored, which lets callers pass lookup results directly.
     */
    protected void refreshInternal(FormEntity element) {
        if (element != null && element.getFillStrategy() != null)
            element.getFillStrategy().fillValueWithInternalMode(true);
    }

    /**
     * Picks the reduced hardcoded section list when only hardcoded fields should be shown, and the
     * full section list otherwise. Subclasses can override this to supply other sections.
     */
    protected FormSection[] getFormSections(FormTemplate form) {
        return showHardcodedFieldsOnly() ? form.getHardcodedSections() : form.getSections();
    }

    /**
     * Builds elementList from the template. It returns false when canceled at any checkpoint, when
     * the entity is not a FormEditableEntity, when there is no form, or when addElements stops for
     * a cancel. The map of nested elements is recreated on every run, so links from an earlier
     * build do not survive.
     */
    @Override
    protected boolean constructFormInternal() {
        nestedMap = new HashMap<>();

        if (canceled)
            return false;

        FormTemplate form = getForm();

        final DisplayableItem entityData = entityModel.getEntityData();

        if (!(entityData instanceof FormEditableEntity))
            return false;

        if (form == null)
            return false;

        for (FormSection formSection : getFormSections(form)) {
            // Separators become group elements only when marked for mobile; their title is looked
            // up as a translation with the "lng_field_" prefix when the separator asks for that.
            // Containers are expanded field by field.
            if (formSection.getSectionType().equals(FormSectionType.Separator)) {
                Separator separator = (Separator) formSection;
                if (separator.isShowOnMobile())
                    elementList.add(
                            getSeparatorElement(getContext(),
                                    separator.isTranslateTitle()
                                            ? GetLang.strByName("lng_field_", separator.getTitle())
                                            : separator.getTitle(),
                                    separator.getDescription(),
                                    separator.isLight()));
            } else if (formSection.getSectionType().equals(FormSectionType.FormContainer)) {
                // addElements returns false only when canceled was set part-way through, so the
                // whole build stops at that point.
                if (!addElements((FormContainer) formSection, (AbstractEntity) entityData))
                    return false;
            }
            if (canceled)
                return false;
        }

        if (entityData instanceof Opportunity && form.hasStageFields()) {  // for opportunities only
            // The stage block opens with a separator titled from the form's stage label,
            // translated the same way as section separators.
            String title = form.shouldTranslateStageFieldsLabel()
                    ? GetLang.strByName("lng_field_", form.getStageFieldsLabel())
                    : form.getStageFieldsLabel();
            elementList.add(getSeparatorElement(title, ""));

            if (canceled)
                return false;

            StageSection[] stageSections = form.getStageFields();
            // Stages are numbered from 1 in iteration order. For example, the second stage named
            // "Proposal" gets the heading "2. Proposal".
            int i = 0;
            for (StageSection stageSection : stageSections) {
                i++;
                elementList.add(getSeparatorElement(i + ". " + stageSection.getStage().getName(), null));
                if (canceled)
                    return false;
                FormContainer[] formContainers = stageSection.getContainerSections();
                for (FormContainer formContainer : formContainers) {
                    // The return value is not checked here; a cancel is caught instead by the
                    // check that follows.
                    addElements(formContainer, (AbstractEntity) entityData);

                    if (canceled)
                        return false;
                }
            }
        }
        // Runs only after every section and stage has been added, so post-construction work sees
        // the complete list.
        runAfterConstruct();

        // Loading happens last because every rollup element was created against this same shared
        // view model, which the provider returns for the same owner, and all of them must exist
        // before the data arrives.
        new ViewModelProvider(storeOwner).get(SharedRollupViewModel.class).load();
        return true;
    }

    /**
     * Builds the callback that fill strategies run after their value changes. Given the changed
     * element's global ID, it collects every other element whose field metadata matches the
     * predicate, recalculates those IDs through the template, and then refills each of them. The
     * element list is read when the callback runs, so elements added after it was built are
     * included.
     */
    private RunnableArgT<String> notifyFields(RunnableEArgT<Boolean, FieldMetadata> predicate) {
        return globalId -> {
            List<String> idList = new LinkedList<>();
            List<FormEntity> formEntityList = new LinkedList<>();
            for (FormEntity elem : getElementList()) {
                // Elements with no global ID are skipped, and so is the element that triggered the
                // change, so a field never recalculates or refreshes itself through its own
                // callback.
                if (elem.getGlobalId() != null && !elem.getGlobalId().equals(globalId)) {
                    FieldMetadata field = elem.getFieldData().fieldOrAssociationOrComposite;
                    if (field != null && predicate.run(field)) {
                        formEntityList.add(elem);
                        idList.add(elem.getGlobalId());
                    }
                }
            }
            // The recalculation result is not used; the refresh below reads the updated values
            // back from the entity.
            if (!idList.isEmpty())
                recalculationResultOf(idList);
            for (FormEntity elem : formEntityList) {
                refreshInternal(elem);
            }
        };
    }


    /**
     * Parses every visible field of every column in one container into elements appended to
     * elementList. Most types produce one element, added at the end of each iteration. Some types
     * also add sibling elements straight away: ContactName adds name parts, Daterange adds a start
     * date, ProductServices adds price list and currency dropdowns, and ClosingDate and DueDate
     * add a date picker. The method returns false only when canceled is seen, and true otherwise.
     */
    private boolean addElements(FormContainer container, AbstractEntity entityData) {
        FieldExtractor extractor = new DefaultFieldDataExtractor(getContext());
        // The provider returns the same SharedRollupViewModel for the same owner, so each
        // container sets the entity on the shared instance that the rollup elements and the final
        // load use.
        SharedRollupViewModel model = new ViewModelProvider(storeOwner).get(SharedRollupViewModel.class);
        model.setEntity(entityData);
        for (FormColumn column : container.getColumns()) {

            if (canceled) return false;

            for (FieldOnForm fof : column.getFields()) {

                if (canceled) return false;

                if (!fof.isShowOnMobile()) {
                    continue;
                }

                //region parsing variables

                FieldMetadata field = fof.getFieldAssociationComposite();
                // The same extractor is reused for every field, so any data left from the previous
                // field is cleared before extracting this one.
                extractor.setFieldData(null);
                FormFieldData data = extractor.extractData(fof);

                // The flag is only ever set here, never cleared; one calculated field anywhere is
                // enough to mark the form as having recalculated fields.
                if (data.isCalculated)
                    hasRecalcFields = true;

                if (canceled) return false;

                String fieldApiName = field.getApiName();
                FieldType fieldType = field.getFormType();
                // If a type leaves this null, the common tail after the switch adds nothing for
                // the field.
                Class _elementClass = null;
                AbstractEntity entityData1 = entityData;
                //endregion

                switch (fieldType) {
                    case Input:
                        // Default values are bound into address-book entities only when the field
                        // is editable, so read-only fields never receive defaults.
                        if (entityData1 instanceof AddressbookBase && data.isEditable)
                            FormParserDefaultValuesBinder.bindAddress((AddressbookBase) entityData1, defaultValues);
                        data.dataStrategy.setValueStrategy(new TextFillStrategy());
                        _elementClass = EnhancedInput.class;
                        break;

                    case Country:
                        if (entityData1 instanceof AddressbookBase && data.isEditable)
                            FormParserDefaultValuesBinder.bindAddress((AddressbookBase) entityData1, defaultValues);
                        data.dataStrategy = new CountryDDStrategy(getContext());
                        _elementClass = FormAutocompleteEnhanced.class;
                        break;

                    // Handled the same as a plain Input, except that no address defaults are
                    // bound.
                    case EntityName:  // entityname
                        data.dataStrategy.setValueStrategy(new TextFillStrategy());
                        _elementClass = EnhancedInput.class;
                        break;

                    // The contact name is split into title, first, middle and last name elements,
                    // in that order. The first three are added immediately and made optional; the
                    // last name keeps the required flag it was extracted with. Weak references to
                    // all four value strategies are collected for the autocapitalize switch. The
                    // cast in the binder requires the entity to be a Contact whenever an editable
                    // ContactName field appears.
                    case ContactName:
                        if (data.isEditable) {
                            FormParserDefaultValuesBinder.bindName((Contact) entityData1, defaultValues);
                        }
                        List<WeakReference<AutocapitalizeTextFillStrategy>> synList = new ArrayList<>();
                        ContactNameExtractor contactNameExtractor = new ContactNameExtractor(getContext());
                        AutocapitalizeTextFillStrategy valueStrategyTitle = new AutocapitalizeTextFillStrategy();
                        contactNameExtractor.setCurField("title");
                        // The title part is extracted into the field's original data object. Each
                        // later part gets a new FormFieldData so that it does not overwrite data
                        // already attached to an element.
                        contactNameExtractor.setFieldData(data);
                        FormFieldData data1 = contactNameExtractor.extractData(fof);
                        data1.isRequired = false;
                        data1.dataStrategy.setValueStrategy(valueStrategyTitle);
                        data1 = setAdditionalProperties(data1);
                        elementList.add(new FormEntity(AutocapitalizedInput.class, data1.dataStrategy));
                        synList.add(new WeakReference<>(valueStrategyTitle));
                        AutocapitalizeTextFillStrategy valueStrategyFirstName = new AutocapitalizeTextFillStrategy();
                        contactNameExtractor.setFieldData(new FormFieldData());
                        contactNameExtractor.setCurField("first_name");
                        data1 = contactNameExtractor.extractData(fof);
                        data1.isRequired = false;
                        data1.entityData = entityData1;
                        data1.dataStrategy.setValueStrategy(valueStrategyFirstName);
                        data1 = setAdditionalProperties(data1);
                        elementList.add(new FormEntity(AutocapitalizedInput.class, data1.dataStrategy));
                        synList.add(new WeakReference<>(valueStrategyFirstName));
                        AutocapitalizeTextFillStrategy valueStrategyMiddleName = new AutocapitalizeTextFillStrategy();
                        contactNameExtractor.setFieldData(new FormFieldData());
                        contactNameExtractor.setCurField("middle_name");
                        data1 = contactNameExtractor.extractData(fof);
                        data1.isRequired = false;
                        data1.entityData = entityData1;
                        data1.dataStrategy.setValueStrategy(valueStrategyMiddleName);
                        data1 = setAdditionalProperties(data1);
                        elementList.add(new FormEntity(AutocapitalizedInput.class, data1.dataStrategy));
                        synList.add(new WeakReference<>(valueStrategyMiddleName));
                        AutocapitalizeTextFillStrategy valueStrategyLastName = new AutocapitalizeTextFillStrategy();
                        contactNameExtractor.setFieldData(new FormFieldData());
                        contactNameExtractor.setCurField("last_name");
                        data = contactNameExtractor.extractData(fof);
                        data.entityData = entityData1;
                        data.dataStrategy.setValueStrategy(valueStrategyLastName);
                        synList.add(new WeakReference<>(valueStrategyLastName));
                        // When the automation hub feature is enabled, the last name is added here
                        // and the field's main element becomes the switch, so the order ends with
                        // the switch. Otherwise the last name is the main element and is appended
                        // by the common tail.
                        if (Initializer.getInstance().getGlobalModel().getServiceContainer().getScreenAccessManager().hasAutomationHubEnabled(AutomationHubItem.ContactNameAutocapitalization)) {
                            data1 = setAdditionalProperties(data);
                            elementList.add(new FormEntity(AutocapitalizedInput.class, data1.dataStrategy));
                            // The switch's data is built from nothing rather than extracted: it is
                            // always editable, and its simple strategy is pointed back at its own
                            // data before the switch fill strategy receives the synchronized list.
                            data = new FormFieldData();
                            data.isEditable = true;
                            data.dataStrategy = new SimpleStrategy(context);
                            data.dataStrategy.setFieldData(data);
                            data.dataStrategy.setValueStrategy(new AutocapitalizeSwitchFillStrategy(
                                    synList));
                            _elementClass = AutocapitalizeSwitchElement.class;
                        } else {
                            _elementClass = AutocapitalizedInput.class;
                        }
                        break;
                    // A change to the duration recalculates any other field whose API name is
                    // start_date, due_date or end_date. Tasks get an input element, and every
                    // other entity gets a picker.
                    case DurationDate:
                    case DurationDatetime:
                        List<String> durationGlobalIds = Arrays.asList(
                                "start_date",
                                "due_date",
                                "end_date");
                        FillStrategy vs;
                        vs = new DurationDateFillStrategy();
                        vs.onElementValueChangedClosure = notifyFields(predicate -> durationGlobalIds.contains(predicate.getApiName()));
                        data.dataStrategy.setValueStrategy(vs);
                        if (entityData1 instanceof Task)
                            _elementClass = FormDateDurationInput.class;
                        else _elementClass = FormDateDurationPicker.class;
                        break;
                    // The element is named REMINDER so that Daterange end dates, task status and
                    // recurrence dates can link to it in nestedMap. The element class depends on
                    // whether the entity is a Task.
                    case HardCodedReminder:
                        data.dataStrategy = new ReminderStrategy(getContext());
                        data.hardcodedCustomName = REMINDER;
                        _elementClass = isTaskForm()
                                ? FormReminder.class
                                : FormAppointmentReminder.class;
                        break;
                    case Datetime:
                        data.dataStrategy.setValueStrategy(new DateTimeFillStrategy());
                        _elementClass = FormDateTimePicker.class;
                        break;

                    // On editable address-book fields, only a text area whose type and API name
                    // match the binder's address key or comments key receives default values. Any
                    // other text area is bound to nothing.
                    case TextArea:
                        RichTextAreaFillStrategy valueStrategy = new RichTextAreaFillStrategy();
                        if (entityData1 instanceof AddressbookBase && data.isEditable) {
                            AddressbookBase entityAb = (AddressbookBase) entityData1;
                            FormBuilderDefValuesKey fieldKey = new FormBuilderDefValuesKey(fieldType, fieldApiName);
                            if (fieldKey.equals(FormParserDefaultValuesBinder.getAddressKey())) {
                                FormParserDefaultValuesBinder.bindAddress(entityAb, defaultValues);
                            } else if (fieldKey.equals(FormParserDefaultValuesBinder.getCommentsKey())) {
                                FormParserDefaultValuesBinder.bindComments(entityAb, defaultValues);
                            }
                        }
                        data.dataStrategy.setValueStrategy(valueStrategy);
                        _elementClass = RichTextFormArea.class;
                        break;


                    case Float:
                        data.dataStrategy.setValueStrategy(new DoubleFillStrategy());
                        _elementClass = FormFloatInput.class;
                        break;
                    case Integer:
                        data.dataStrategy.setValueStrategy(new IntegerFillStrategy());
                        _elementClass = FormNumericInput.class;
                        break;
                    case AccountCard:
                        data.dataStrategy = new AccountInOpptyDDStrategy(getContext());
                        _elementClass = FormAccountListInOppty.class;
                        break;
                    case ContactCard:
                        data.dataStrategy = new ContactInOpptyDDStrategy(getContext());
                        _elementClass = FormContactListInOppty.class;
                        break;
                    // Forced read-only whatever the extractor decided, and filled from the product
                    // line item.
                    case ProductCard:
                        data.isEditable = false;
                        data.dataStrategy.setValueStrategy(new PLIProductFillStrategy());
                        _elementClass = EnhancedInput.class;
                        break;
                    // The quantity strategy is combined with a double-valued fill, so quantities
                    // accept fractions.
                    case ProductQuantity:
                        data.dataStrategy = new PLIQuantityStrategy(getContext());
                        data.dataStrategy.setValueStrategy(new DoubleFillStrategy());
                        _elementClass = FormFloatInput.class;
                        break;
                    // Price and amount share one strategy and show as currency inputs holding
                    // double values.
                    case ProductPrice:
                    case ProductAmount:
                        data.dataStrategy = new PLIPriceStrategy(getContext());
                        data.dataStrategy.setValueStrategy(new DoubleFillStrategy());
                        _elementClass = FormCurrency.class;
                        break;

                    case Location:
                        data.dataStrategy.setValueStrategy(new LocationTextFillStrategy());
                        _elementClass = LocationFormInput.class;
                        break;
                    // One date range field becomes two elements that share one change callback.
                    // The start date is added immediately, and the end date is appended by the
                    // common tail. A change to either recalculates any other field whose API name
                    // is start_date, due_date, end_date or duration.
                    case Daterange:
                        List<String> apiNames = Arrays.asList(
                                "start_date",
                                "due_date",
                                "end_date",
                                "duration");
                        RunnableArgT<String> closeClosure = notifyFields(
                                predicate -> apiNames.contains(predicate.getApiName()));
                        DateRangeFieldExtractor dateRangeExtractor = new DateRangeFieldExtractor(getContext());
                        // The same extractor yields the start part when startDateMode is true and
                        // the end part when it is false; it is switched before each extraction.
                        dateRangeExtractor.startDateMode = true;
                        dateRangeExtractor.setFieldData(data);
                        data = dateRangeExtractor.extractData(fof);
                        vs = new PeriodStartDateFillStrategy();
                        vs.onElementValueChangedClosure = closeClosure;
                        data.dataStrategy.setValueStrategy(vs);
                        data = setAdditionalProperties(data);
                        Log.v("FormElementParser", FormDateTimePickerNotDeletable.class + " parsed out");
                        elementList.add(new FormEntity(FormDateTimePickerNotDeletable.class, data.dataStrategy));
                        String startDateHardcodedCustomName = data.globalId;
                        // A new data object is given to the extractor for the end date, so the
                        // start element's data is not overwritten.
                        dateRangeExtractor.setFieldData(new FormFieldData());
                        dateRangeExtractor.startDateMode = false;
                        data = dateRangeExtractor.extractData(fof);
                        data.entityData = entityData1;
                        vs = new PeriodEndDateFillStrategy();
                        vs.onElementValueChangedClosure = closeClosure;
                        data.dataStrategy.setValueStrategy(vs);
                        _elementClass = FormDateTimePickerNotDeletable.class;
                        // Only the end date's global ID is linked to the reminder element.
                        addToNestedMap(data.globalId, REMINDER);
                        break;
                    case CloudPicture:
                        data.dataStrategy.setValueStrategy(new PictureFillStrategy());
                        _elementClass = FormPicture.class;
                        break;
                    // Both types share one element and the LINKED_ITEMS name; the attendees
                    // element links to that name.
                    case LinkedItems:
                    case RelationGroup:
                        data.hardcodedCustomName = LINKED_ITEMS;
                        data.dataStrategy = new ActivityLinkedEntityStrategy(getContext());
                        _elementClass = FormActivityLinkedItemListElement.class;
                        break;

                    case Lookup:
                        // The lookup strategy receives the owning entity's name along with the
                        // context.
                        data.dataStrategy = new LookupFieldEntityStrategy(getContext(), entityData.getEntityName());
                        _elementClass = FormLookupFieldListElement.class;
                        break;
                    case Rollup:
                        // Each rollup element wraps the field metadata together with the shared
                        // rollup view model, which is loaded only after the whole form is built.
                        data.dataStrategy = new VModelRollupStrategy(
                                new RollupVModel(data.fieldOrAssociationOrComposite, model)
                        );
                        _elementClass = RollupInput.class;
                        break;
                    case EntityType:
                        // The entity type dropdown depends on isNew for its strategy and on
                        // formEditable for its fill, and it is marked hardcoded, so only one such
                        // element instance is ever created per parser.
                        data.dataStrategy = new EntityTypeStrategy(getContext(), isNew);
                        data.dataStrategy.setValueStrategy(new EntityTypeDDFillStrategy(formEditable));
                        _elementClass = FormDropdownEnhanced.class;
                        data.isHardcodedElement = true;
                        break;

                    case Dropdown:
                        data.dataStrategy = new DataDDStrategy(getContext());
                        _elementClass = FormDropdownEnhanced.class;
                        // Registers this dropdown as a dependent of its parent dropdown, if it has
                        // one. Radio fields use the same strategy but skip this step.
                        checkForNesting(field.asField());
                        break;
                    case Radio:
                        data.dataStrategy = new DataDDStrategy(getContext());
                        _elementClass = FormDropdownEnhanced.class;
                        break;
                    case MultiselectCheckbox:
                        data.dataStrategy = new MultiselectDDStrategy(getContext());
                        _elementClass = FormMultiSelectEnhanced.class;
                        break;

                    case Checkbox:
                        data.dataStrategy.setValueStrategy(new CheckBoxFillStrategy());
                        _elementClass = EnhancedCheckBox.class;
                        break;

                    case Priority:
                        data.dataStrategy = new TaskPriorityStrategy(getContext());
                        _elementClass = FormDropdownEnhanced.class;
                        break;

                    case TaskStatus:
                        data.dataStrategy = new TaskStatusStrategy(getContext());
                        _elementClass = FormDropdownEnhanced.class;
                        // Links the task status element to the reminder element in nestedMap.
                        addToNestedMap(data.globalId, REMINDER);
                        break;
                    case Gender:
                        data.dataStrategy = new GenderDDStrategy(getContext());
                        _elementClass = FormDropdownEnhanced.class;
                        break;

                    case SalesUnit:
                        data.dataStrategy = new SalesUnitDDStrategy(getContext());
                        _elementClass = FormDropdownEnhanced.class;
                        break;

                    case Pipeline:
                        // The extracted global ID is replaced with a fixed one, so the pipeline
                        // element is found under that ID whatever the field's metadata says.
                        data.globalId = "Opportunity_Pipeline";
                        data.dataStrategy = new PipelineDDStrategy(getContext());
                        _elementClass = FormDropdownEnhanced.class;
                        break;

                    // One products field becomes three elements: a price list dropdown and a
                    // currency dropdown, both added immediately, and the product list appended by
                    // the common tail.
                    case ProductServices:
                        ProductsDDFieldExtractor productsDDFieldExtractor = new ProductsDDFieldExtractor(getContext());

                        productsDDFieldExtractor.priceListMode = true; // price list
                        FormFieldData priceListData = productsDDFieldExtractor.extractData(fof);
                        priceListData = setAdditionalProperties(priceListData);

                        // The flag is true when the opportunity's product component is read-only
                        // or the custom entity's type is read-only. When it is true, each of the
                        // three elements is set to not editable.
                        boolean isEditable =
                                (entityData1 instanceof Opportunity && ((Opportunity) entityData1).isProductComponentReadonly()) ||
                                        (entityData1 instanceof CustomEntity && ((CustomEntity) entityData1).getEntityType().isReadOnly());

                        if (isEditable)
                            priceListData.isEditable = false;

                        elementList.add(new FormEntity(FormPriceListDropDownEnhanced.class, priceListData.dataStrategy));
                        String priceListRef = priceListData.hardcodedCustomName;

                        // A new data object keeps the currency dropdown from overwriting the price
                        // list data that is already attached to its element.
                        productsDDFieldExtractor.setFieldData(new FormFieldData()); // currency dropdown

                        productsDDFieldExtractor.priceListMode = false;
                        FormFieldData currencyData = productsDDFieldExtractor.extractData(fof);
                        currencyData = setAdditionalProperties(currencyData);

                        if (isEditable)
                            currencyData.isEditable = false;
                        elementList.add(new FormEntity(FormCurrencyDropDownEnhanced.class, currencyData.dataStrategy));
                        String currencyRef = currencyData.hardcodedCustomName;

                        data.dataStrategy = new ProductsAndServicesStrategy(getContext());

                        data.hardcodedCustomName = "PRODUCTS_APINAME";
                        data.label = GetLang.strById(R.string.lng_products_header);

                        if (isEditable)
                            data.isEditable = false;

                        _elementClass = FormProductAndServiceListElement.class;

                        // These four links form a cycle: price list to currency, currency to the
                        // product list, the product list to a fixed identifier, and that
                        // identifier back to the price list.
                        addToNestedMap(priceListRef, currencyRef);
                        addToNestedMap(currencyRef, "PRODUCTS_APINAME");
                        addToNestedMap("PRODUCTS_APINAME", "6da56d81-0d6b-0c3c-301e-6dded539d3b9");
                        addToNestedMap("6da56d81-0d6b-0c3c-301e-6dded539d3b9", priceListRef);

                        break;

                    // For tasks, a change to this date recalculates any other field whose API name
                    // is due_date, end_date or duration. Other entities get a plain date fill with
                    // no callback.
                    case Date: {
                        FillStrategy valueStrategy1;
                        if (entityData1 instanceof Task) {
                            List<String> taskGlobalIds = Arrays.asList(
                                    "due_date",
                                    "end_date",
                                    "duration");
                            valueStrategy1 = new TaskStartDateFillStrategy();
                            valueStrategy1.onElementValueChangedClosure = notifyFields(predicate -> taskGlobalIds.contains(predicate.getApiName()));
                        } else {
                            valueStrategy1 = new DateFillStrategy();
                        }
                        data.dataStrategy.setValueStrategy(valueStrategy1);
                        _elementClass = DatePicker.class;
                        break;
                    }

                    case ContactAccountCard:
                        data.dataStrategy = new AccountInContactDDStrategy(getContext());
                        _elementClass = FormAccountListInContact.class;
                        break;

                    case Url:
                        data.dataStrategy.setValueStrategy(new TextFillStrategy());
                        _elementClass = FormUriInput.class;
                        break;
                    // Editable account names receive default name values. The cast requires the
                    // entity to be an Account whenever an editable AccountName field appears.
                    case AccountName:
                        if (data.isEditable)
                            FormParserDefaultValuesBinder.bindName((Account) entityData1, defaultValues);
                        data.dataStrategy.setValueStrategy(new TextFillStrategy());
                        _elementClass = EnhancedInput.class;
                        break;
                    case AccountClass:
                        data.dataStrategy.setValueStrategy(new IntegerFillStrategy());
                        _elementClass = AccountClassElement.class;
                        break;
                    case Currency:
                        data.dataStrategy.setValueStrategy(new DoubleFillStrategy());
                        _elementClass = FormCurrency.class;
                        break;
                    case ParentAccountCard:
                        data.dataStrategy = new ParentAccountDDStrategy(getContext());
                        _elementClass = FormParentAccount.class;
                        break;
                    case Attachments:
                        data.dataStrategy = new AttachmentsInActivityDDStrategy(getContext());
                        _elementClass = ActivityFormDocumentListElement.class;
                        break;
                    // Both key-like types are shown as text in a primary key input.
                    case PrimaryKeyUuid:
                    case Sequence:
                        data.dataStrategy.setValueStrategy(new TextFillStrategy());
                        _elementClass = FormPrimaryKeyInput.class;
                        break;
                    case Phone:
                        // Phone and email fields bind their defaults only on editable address-book
                        // entities, the same way address fields do.
                        if (entityData1 instanceof AddressbookBase && data.isEditable) {
                            FormParserDefaultValuesBinder.bindPhones((AddressbookBase) entityData1, defaultValues);
                        }
                        data.dataStrategy.setValueStrategy(new TextFillStrategy());
                        _elementClass = FormPhoneNumberInput.class;
                        break;
                    case CurrencyForeign:
                        data.dataStrategy = new CurrencyDDStrategy(getContext());
                        _elementClass = CurrencyUserDefined.class;
                        break;
                    case Email:
                        if (entityData1 instanceof AddressbookBase && data.isEditable) {
                            FormParserDefaultValuesBinder.bindEmails((AddressbookBase) entityData1, defaultValues);
                        }
                        data.dataStrategy.setValueStrategy(new TextFillStrategy());
                        _elementClass = FormEmailInput.class;
                        break;
                    // The date picker is completed and added immediately under the name
                    // RECURRENCE_DATE and linked to the reminder element. A closing date change
                    // recalculates fields whose form type is CurrencyForeign. A due date change
                    // recalculates fields whose API name is start_date or duration.
                    case ClosingDate:
                    case DueDate: {
                        FillStrategy valueStrategy1;
                        if (fieldType == FieldType.ClosingDate) {
                            valueStrategy1 = new RecurrentDateFillStrategy();
                            valueStrategy1.onElementValueChangedClosure = notifyFields(predicate -> predicate.getFormType() == FieldType.CurrencyForeign);
                        } else {
                            List<String> switchIds = Arrays.asList(
                                    "start_date",
                                    "duration");
                            valueStrategy1 = new TaskRecurrentDueDateFillStrategy();
                            valueStrategy1.onElementValueChangedClosure = notifyFields(predicate -> switchIds.contains(predicate.getApiName()));
                        }
                        data.dataStrategy.setValueStrategy(valueStrategy1);
                        // Must run before the picker is added, because the common tail below will
                        // handle a different data object: the recurrence element's.
                        data = setAdditionalProperties(data);
                        data.hardcodedCustomName = RECURRENCE_DATE;
                        elementList.add(new FormEntity(DatePicker.class, data.dataStrategy));
                        addToNestedMap(RECURRENCE_DATE, REMINDER);

                        // quick forms show the date picker only, without the recurrence element
                        if (!isQuickForm()) {
                            // The field is extracted again into fresh data for the recurrence
                            // element. Its global ID is blanked, it gets a localized label, and it
                            // has no description, value label or required flag. The two elements
                            // are then linked to each other in both directions. On quick forms
                            // _elementClass stays null, so only the picker exists.
                            extractor.setFieldData(null);
                            data = extractor.extractData(fof);
                            data.globalId = "";
                            data.label = GetLang.strById(R.string.lng_recurrence);
                            data.description = null;
                            data.valueLabel = null;
                            data.isRequired = false;
                            data.hardcodedCustomName = RECURRENCE;
                            data.dataStrategy.setValueStrategy(new RecurrenceFillStrategy());
                            _elementClass = RecurrenceElement.class;

                            addToNestedMap(RECURRENCE, RECURRENCE_DATE);
                            addToNestedMap(RECURRENCE_DATE, RECURRENCE);
                        }
                        break;
                    }
                    case HardCodedAttendees:
                        // The cast requires the entity model to be an AppointmentDetailModel
                        // whenever this type appears. The element is linked under LINKED_ITEMS.
                        data.dataStrategy = new AppointmentRecipientDDStrategy(
                                getContext(),
                                (AppointmentDetailModel) entityModel);
                        _elementClass = FormRecipientInviteElement.class;
                        addToNestedMap("LINKED_ITEMS", data.globalId);
                        break;
                    case Ranking:
                        data.dataStrategy.setValueStrategy(new IntegerFillStrategy());
                        _elementClass = Ranking.class;
                        break;
                    // Unsupported form types produce no element at all.
                    default:
                        _elementClass = null;
                        break;
                }

                // Any type that set an element class is completed and appended here. For hardcoded
                // fields, the element built first is reused: a later hardcoded field adds the same
                // instance again, and its own strategy is not used.
                if (_elementClass != null) {
                    data = setAdditionalProperties(data);
                    if (data.isHardcodedElement) {
                        if (hardcodedElement == null) {
                            hardcodedElement = new FormEntity(_elementClass, data.dataStrategy);
                        }
                        elementList.add(hardcodedElement);
                    } else {
                        elementList.add(new FormEntity(_elementClass, data.dataStrategy));
                    }
                }

            }

        }
        return true;
    }

    /**
     * Wires the data object in both directions: it receives the model and the current entity, the
     * data strategy and its value strategy point back at it, and the value strategy gets this
     * parser for callbacks. The strategy must have a non-null value strategy when this runs, or
     * the chained call throws.
     */
    protected FormFieldData setAdditionalProperties(FormFieldData data) {
        data.entityModel = model;
        data.entityData = entityModel != null ? (AbstractEntity) entityModel.getEntityData() : null;
        data.dataStrategy.setFieldData(data);
        data.dataStrategy.getValueStrategy().setData(data);
        data.dataStrategy.getValueStrategy().setParser(this);

        return data;
    }

    /**
     * A dropdown with a parent is recorded as the parent's global ID mapping to its own; top-level
     * dropdowns add nothing.
     */
    private void checkForNesting(ExtendedFieldMetadata field) {
        ExtendedFieldMetadata parent = field.getParentDropdown();
        if (parent != null)
            addToNestedMap(parent.getGlobalId(), field.getGlobalId());
    }

    /**
     * Builds a group header element with the given label and description; light selects the
     * lighter group element class. It is static so subclasses and other callers can build headers
     * without an instance.
     */
    protected static FormEntity getSeparatorElement(Context context, String title, String details, boolean light) {
        FormFieldData data = new FormFieldData();
        data.label = title;
        data.description = details;
        Strategy dataStrategy = new SimpleStrategy(context);
        dataStrategy.setValueStrategy(new GroupFillStrategy());
        dataStrategy.setFieldData(data);
        return new FormEntity(light ? FormGroupLight.class : FormGroup.class, dataStrategy);
    }

    /**
     * Shortcut for a normal-weight header using this parser's context, used for the stage
     * headings.
     */
    private FormEntity getSeparatorElement(String title, String details) {
        return getSeparatorElement(getContext(), title, details, false);
    }

    /**
     * Reads the edit form from the entity if it is a FormEditableEntity. A missing current entity
     * is only logged. The method returns null when there is no form or when the build has been
     * canceled, even if a form exists. Each successful call also reconfigures the show-all-fields
     * button, including calls made from recalculation.
     */
    @Override
    public FormTemplate getForm() {
        if (entityModel.curEntity() == null)
            Logger.logDebug(getContext(), "PipelinerError: FormElementParser.getForm() curEntity is null ");

        FormTemplate form = entityModel.getEntityData() instanceof FormEditableEntity
                ? ((FormEditableEntity) entityModel.getEntityData()).getEditForm()
                : null;
        if (form != null && !canceled) {
            setupShowAllFieldsButton(form);
        } else {
            Logger.logDebug(null, "PipelinerError: FormElementParser.getForm() form is null or canceled. "
                    + "CurEntity: " + entityModel.curEntity());
            return null;
        }

        return form;
    }

    /**
     * Only when hardcoded display is enabled, the toggle is offered if the hardcoded sections
     * differ from the normal ones; otherwise switching would show the same fields.
     */
    private void setupShowAllFieldsButton(FormTemplate form) {
        if (showHardcoded)
            setShowHardcodedFields(!form.getHardcodedIsSameAsNormal());
    }

    /**
     * Any default value forces the full section list, even if the base class would show hardcoded
     * fields only.
     */
    @Override
    protected boolean showHardcodedFieldsOnly() {
        return defaultValues.isEmpty() && super.showHardcodedFieldsOnly();
    }

    /**
     * Runs the validator's checkFLSForEntity for form-editable entities, then validates the entity
     * against the form. A CannotUpdateEntityException from either step is rethrown wrapped
     * together with the entity class. Any other exception is logged and produces an empty list.
     * Only a missing model or entity yields null.
     */
    @Override
    protected List<CustomValidationError> getCustomValidationResults() throws CannotUpdateEntityExceptionEx {
        if (entityModel != null && entityModel.getEntityData() != null) {
            AbstractEntity entity = (AbstractEntity) entityModel.getEntityData();
            ValidationError[] errorsVal = null;

            try {
                FormTemplate form = getForm();
                Validator validator = Initializer.getInstance()
                        .getGlobalModel()
                        .getServiceContainer()
                        .getValidator();
                // The check runs before validateEntity, so a CannotUpdateEntityException from it
                // means validation never runs.
                if (entity instanceof FormEditableEntity)
                    validator.checkFLSForEntity((FormEditableEntity) entity);
                errorsVal = validator.validateEntity(entity, form);
            } catch (CannotUpdateEntityException ex) {
                throw new CannotUpdateEntityExceptionEx(entity.getClass(), ex);
            } catch (Exception ex) {
                Logger.log(context, ex);
            }

            return getListFromErrors(errorsVal != null
                    ? Arrays.asList(errorsVal)
                    : null);
        } else {
            Logger.logDebug(getContext(), "FormElementParser.validateForm: entity model or entityData is null");
            return null;
        }
    }

    /**
     * Turns each validation error into a custom error keyed by its field's global ID. A null input
     * gives an empty list, never null.
     */
    public List<CustomValidationError> getListFromErrors(List<ValidationError> listVal) {
        List<CustomValidationError> listCF = new ArrayList<>();
        if (listVal != null)
            for (ValidationError er : listVal)
                listCF.add(getError(er.fieldMetadata.getGlobalId(), er.errorMessage));
        return listCF;
    }

    /**
     * Same conversion for errors that carry a field rather than field metadata, with the same
     * empty-list result for null.
     */
    protected List<CustomValidationError> getListFromErrorsWithoutForm(List<ValidationWithoutFormError> listVal) {
        List<CustomValidationError> listCF = new ArrayList<>();
        if (listVal != null)
            for (ValidationWithoutFormError er : listVal)
                listCF.add(getError(er.field.getGlobalId(), er.errorMessage));
        return listCF;
    }

    /**
     * Decides the reminder element class for HardCodedReminder fields.
     */
    protected boolean isTaskForm() {
        return entityModel != null && entityModel.getEntityData() instanceof Task;
    }

    /**
     * Always false here, so due and closing dates also get a recurrence element; a subclass
     * returning true keeps only the date picker.
     */
    protected boolean isQuickForm() {
        return false;
    }
}
