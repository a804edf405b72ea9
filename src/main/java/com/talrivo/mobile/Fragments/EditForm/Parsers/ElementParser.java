package com.talrivo.mobile.Fragments.EditForm.Parsers;

import androidx.lifecycle.ViewModelStoreOwner;

import com.talrivo.libpipeliner.entity.autopopulate.Autopopulate;
import com.talrivo.libpipeliner.forms.FormTemplate;
import com.talrivo.mobile.DataModels.DataModelBase;
import com.talrivo.mobile.Elements.Forms.FormElement;
import com.talrivo.mobile.Fragments.EditForm.ErrorValidatorListener;
import com.talrivo.mobile.Fragments.EditForm.ScrollListener;
import com.talrivo.mobile.Fragments.EntityContentInfluencerListener;
import com.talrivo.mobile.Utils.FormEntity;

import java.util.List;
import java.util.Map;

/**
 * Builds, validates and scrolls a form made of FormEntity items. Callers call setModel before
 * constructForm, since builders read the entity model while building.
 */
public interface ElementParser extends Validatable, Refreshable {
    void setDefaultValues(Map<FormBuilderDefValuesKey, String> defaultValues);

    void setScrollListener(ScrollListener scrollListener);

    void setContentInfluencer(EntityContentInfluencerListener contentInfluencer);

    void setModel(DataModelBase model);

    /**
     * Rebuilds the element list from scratch and returns whether building succeeded.
     */
    boolean constructForm();

    boolean autopopulateOrResetData();

    void clearElementList();

    List<FormEntity> getElementList();

    Autopopulate getAutopopulate();

    /**
     * In FormParserBase this returns the first element whose field data matches, or null when none
     * matches or the list is empty.
     */
    FormEntity getElementByGlobalId(String globalId);

    FormElement getFieldElement(String globalId);

    FormTemplate getForm();

    EntityContentInfluencerListener getContentInfluencer();

    /**
     * @return - true, if any of the fields has 'Populate Value' or 'Reset Value'
     */
    boolean isHasRecalcFields();

    /**
     * recalculate data for all fields
     *
     * @return - true, if at least one field's data has been changed
     */
    boolean recalcAllFields();

    /**
     * recalculate data for child ElementFillStrategy-strategies (including itself)
     *
     * @return - true, if at least one field's data has been changed
     */
    boolean recalcFieldsTree(String changedFieldId);

    /**
     * In FormParserBase this is never null, because setDefaultValues swaps a null argument for an
     * empty map.
     */
    Map<FormBuilderDefValuesKey, String> getDefaultValues();

    /**
     * applies autopopulate and default data
     */
    void distributePopulateChanges(String[] autopopulate_RequestFieldNames);

    void setErrorValidatorListener(ErrorValidatorListener errorValidatorListener);

    void scrollDown(int scrollAmmount);

    void scrollToOffset(int offset);

    /**
     * when False, all elements shows theirs data, but can't be changed
     */
    void setFormEditable(boolean formEditable);

    void setShowHardcodedFields(boolean b);

    void setViewModelOwner(ViewModelStoreOwner activity);

    void commitChangesFromElements();

    /**
     * In FormParserBase a canceled parser reports no recalc fields until constructForm resets the
     * flag.
     */
    void setCanceled(boolean b);
}
