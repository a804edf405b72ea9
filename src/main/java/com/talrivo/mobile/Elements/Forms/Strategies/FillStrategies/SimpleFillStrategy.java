/*
 * Declares the contract of a form field's fill strategy. A strategy is bound to a FormFieldData
 * and a FormElement and turns the entity's field into typed values (string, number, date, enum,
 * blob) for saving. It moves values between entity and element through pullElementValue and
 * fillElementValue. Strategies can be chained as parent and child, so that a parent's change
 * reaches the child through parentChanged, and as an OnElementChangeListener each also receives
 * element edits.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies;

import com.talrivo.libpipeliner.SqliteSyncException;
import com.talrivo.libpipeliner.metadata.DataSetValue;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.DataModels.interfaces.EntityModel;
import com.talrivo.mobile.Elements.Forms.FormElement;
import com.talrivo.mobile.Elements.Forms.Strategies.FormFieldData;
import com.talrivo.mobile.Elements.OnElementChangeListener;
import com.talrivo.mobile.Fragments.EditForm.Parsers.ElementParser;

import java.util.Date;
import java.util.Set;

public interface SimpleFillStrategy extends OnElementChangeListener {

    void setData(FormFieldData FormFieldData);

    FormFieldData getFieldData();

    EntityModel getEntityModel();

    String getStringValue();

    Integer getIntegerValue();
    Double getDoubleValue();

    DataSetValue getEnumValue() throws SqliteSyncException;
    byte[] getBlobValue() throws SqliteSyncException;

    Set<DataSetValue> getEnumSetValue() throws SqliteSyncException;

    void runAfterSave();

    /**
     * The no-argument runAfterSave in SharingRadioFillStrategy forwards its field's
     * hardcodedCustomName to this overload.
     */
    void runAfterSave(String hardCodedMapping);

    Date getDateValue();

    Date getDateTimeValue();

    void startInternalFill();

    void endInternalFill();

    void fillValueWithInternalMode(boolean fillElementValue);

    /**
     * In the implementations shown, pull reads the model into a held value and fill writes that
     * held value into the element, so a pull comes before a fill.
     */
    void fillElementValue();

    void pullElementValue();

    ElementParser getParser();

    SimpleFillStrategy getParent();

    void setParentStrategy(SimpleFillStrategy parentStrategy);

    void setParser(ElementParser parser);

    void setChildStrategy(SimpleFillStrategy childStrategy);

    void parentChanged(String parentModelId);

    void setElement(FormElement element);

    FormElement getElement();

    Boolean hasParent();

    void doAfterPull();

    AbstractEntity getAssociatedEntity(String fieldName);

    String getFieldValueFromAssociation(String fieldName);

    boolean isEmpty();
}
