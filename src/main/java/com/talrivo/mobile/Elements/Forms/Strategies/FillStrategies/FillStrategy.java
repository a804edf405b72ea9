/*
 * Binds one form element to one field of an entity. Typed values are read from
 * fieldData.entityData by globalId. Element changes are written back only when they differ from
 * what is stored, and then runAfterSave recalculates dependent fields, calls the change closure
 * and notifies child strategies. fillValueWithInternalMode wraps pull, doAfterPull and fill
 * between setInternalMode(true) and setInternalMode(false). Subclasses override the pull and fill
 * steps, which are empty here. Strategies form a tree through parent and childs: a child's
 * parentChanged refreshes its data, refills itself and runs its own runAfterSave, so a change
 * cascades down the tree.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivo.libpipeliner.SqliteSyncException;
import com.talrivo.libpipeliner.metadata.DataSetValue;
import com.talrivo.libpipeliner.metadata.FieldValue;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Core.RunnableArgT;
import com.talrivo.mobile.DataModels.DataModelBase;
import com.talrivo.mobile.DataModels.interfaces.EntityModel;
import com.talrivo.mobile.Elements.Forms.DoubleFormElement;
import com.talrivo.mobile.Elements.Forms.DropDownFormElement;
import com.talrivo.mobile.Elements.Forms.FormElement;
import com.talrivo.mobile.Elements.Forms.IntegerFormElement;
import com.talrivo.mobile.Elements.Forms.MultiSelectElement;
import com.talrivo.mobile.Elements.Forms.PictureFormElement;
import com.talrivo.mobile.Elements.Forms.Strategies.FormFieldData;
import com.talrivo.mobile.Elements.Forms.TextFormElement;
import com.talrivo.mobile.Fragments.EditForm.Parsers.ElementParser;
import com.talrivo.mobile.Utils.Logger;
import com.talrivo.mobile.Utils.TimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class FillStrategy implements ElementFillStrategy {
    protected FormElement element;
    protected FormFieldData fieldData;
    /**
     * Stays true until doAfterPull computes it, so isEmpty reports no data before the first pull.
     */
    protected boolean hasNoData = true;
    private SimpleFillStrategy parent;
    private ElementParser parser;
    /**
     * Created lazily by setChildStrategy; null means no children, and notifyChildren returns at
     * once.
     */
    private List<SimpleFillStrategy> childs;

    /**
     * Called from runAfterSave with this field's own globalId, even when the run was started with
     * a parent's id.
     */
    public RunnableArgT<String> onElementValueChangedClosure = null;

    protected Context getContext() {
        // May be null; Logger.log is then given a null context.
        return fieldData == null || fieldData.dataStrategy == null ? null : fieldData.dataStrategy.getContext();
    }

    protected void fillDataEmptiness() {
        FieldValue fieldValue = getFieldValue();
        // Empty when no FieldValue exists (no fieldData, blank globalId, no entity, or a failed
        // lookup) or when the value reports itself empty.
        hasNoData = fieldValue == null || fieldValue.isEmpty();
    }

    @Override
    public void doAfterPull() {
        fillDataEmptiness();
    }

    @Override
    public void onOffSwitchChange(boolean isOn) {
        //nothing to implement by default
    }

    @Override
    public void pullElementValue() {
        //nothing to implement by default
    }

    @Override
    public void fillElementValue() {
        //nothing to implement by default
    }

    @Override
    public String getStringValue() {
        // Unlike the typed getters below, a missing value is returned as null without logging an
        // error.
        FieldValue fieldValue = getFieldValue();
        if (fieldValue == null)
            return null;
        return fieldValue.asString();
    }

    @Override
    public byte[] getBlobValue() {
        FieldValue fieldValue = getFieldValue();
        if (fieldValue == null) {
            raiseError(Thread.currentThread().getStackTrace()[1].getMethodName());
            return null;
        }
        try {
            // A conversion failure is logged and yields an empty array, so null means only that
            // the field value was missing.
            return fieldValue.asBlob();
        } catch (SqliteSyncException e) {
            Logger.log(null,e);
            return new byte[0];
        }
    }

    @Override
    public Integer getIntegerValue() {
        FieldValue fieldValue = getFieldValue();
        if (fieldValue == null) {
            raiseError(Thread.currentThread().getStackTrace()[1].getMethodName());
            return null;
        }
        return fieldValue.asInt();
    }

    @Override
    public Date getDateValue() {
        FieldValue fieldValue = getFieldValue();

        if (fieldValue == null) {
            raiseError(Thread.currentThread().getStackTrace()[1].getMethodName());
            return null;
        }
        // An empty field returns null before conversion; otherwise the date-only value is turned
        // into a Date by TimeUtils.
        if (fieldValue.isEmpty()) {
            return null;
        }

        return TimeUtils.getDateFromDateNoTime(fieldValue.asDateNoTime());
    }

    @Override
    public Date getDateTimeValue() {
        FieldValue fieldValue = getFieldValue();

        if (fieldValue == null) {
            raiseError(Thread.currentThread().getStackTrace()[1].getMethodName());
            return null;
        }

        try {
            // Both an empty field and a failed conversion end in null; the failure is logged.
            if (!fieldValue.isEmpty()) {
                return fieldValue.asDateTime();
            }
        } catch (SqliteSyncException ex) {
            Logger.log(null, ex);
        }
        return null;
    }

    @Override
    public Double getDoubleValue() {
        FieldValue fieldValue = getFieldValue();

        if (fieldValue == null) {
            raiseError(Thread.currentThread().getStackTrace()[1].getMethodName());
            return null;
        }
        return fieldValue.asDouble();
    }

    @Override
    public DataSetValue getEnumValue() {
        FieldValue fieldValue = getFieldValue();
        if (fieldValue == null) {
            raiseError(Thread.currentThread().getStackTrace()[1].getMethodName());
            return null;
        }
        return fieldValue.asEnumItem();
    }

    @Override
    public Set<DataSetValue> getEnumSetValue() {
        FieldValue fieldValue = getFieldValue();
        if (fieldValue == null) {
            raiseError(Thread.currentThread().getStackTrace()[1].getMethodName());
            return null;
        }
        return fieldValue.asEnumItemSet();
    }

    @Override
    public void onElementValueChange() {
        // Without field data, element or globalId nothing is saved and runAfterSave is skipped
        // too.
        if (fieldData == null || element == null || fieldData.globalId == null) {
            return;
        }
        Log.i("FillStrategy", "onElementValueChange()");

        // Only the first matching instanceof branch runs; an element matching none still reaches
        // runAfterSave.
        if (element instanceof PictureFormElement) {
            saveValue(fieldData.globalId, ((PictureFormElement) element).getByteValue());
        } else if (element instanceof MultiSelectElement) {
            saveValue(fieldData.globalId, ((MultiSelectElement) element).getDataSetValues());
        } else if (element instanceof DropDownFormElement) {
            // Association fields store the selected entity itself; other drop-downs store the
            // selected item id as text.
            if (fieldData.fieldOrAssociationOrComposite != null && fieldData.fieldOrAssociationOrComposite.asAssociation() != null) {
                saveValue(fieldData.globalId, (AbstractEntity) ((DropDownFormElement) element).getSelectedEntity());
            } else {
                saveTextValue(((DropDownFormElement) element).getSelectedItemID());
            }
        } else if (element instanceof DoubleFormElement) {
            saveValue(fieldData.globalId, ((DoubleFormElement) element).getDoubleValue());
        } else if (element instanceof IntegerFormElement) {
            saveValue(fieldData.globalId, ((IntegerFormElement) element).getIntegerValue());
        } else if(element instanceof TextFormElement) {
            saveTextValue(((TextFormElement)element).getTextValue());
        }

        runAfterSave();
    }

    /**
     * Overridable hook for how text is stored; the base stores it as a string under this field's
     * globalId.
     */
    protected void saveTextValue(String stringValue) {
        saveValue(fieldData.globalId, stringValue);
    }

    @Override
    public void setChildStrategy(SimpleFillStrategy child) {
        // Duplicates are not checked, so a child added twice is notified twice.
        if (childs == null)
            childs = new ArrayList<>();
        childs.add(child);
    }

    @Override
    public Boolean hasParent() {
        return parent != null;
    }

    @Override
    public void parentChanged(String parentValueGlobalId) {
        // Internal mode is switched on before the refresh and error reset.
        // fillValueWithInternalMode switches it off only after the refill.
        startInternalFill();
        clearElementErrorState();

        if (fieldData != null && fieldData.dataStrategy != null) {
            // The data source is refreshed before the pull so the choices match the new parent
            // value.
            fieldData.dataStrategy.refreshData();
        }

        if (element != null) {
            element.runAfterRefresh();
        } else {
            Logger.log(getContext(), new Exception("FillStrategy.parentChanged() element is null."));
        }

        // Pulls and refills the value, since the parent change may have changed what the entity
        // holds.
        fillValueWithInternalMode(true);

        // Passing the parent's id on lets the cascade reach this strategy's own children.
        runAfterSave(parentValueGlobalId);
    }

    @Override
    public void startInternalFill() {
        if (element != null) {
            element.setInternalMode(true);
        } else {
            Logger.log(getContext(), new Exception("FillStrategy.startInternalFill() element is null."));
        }
    }

    @Override
    public void endInternalFill() {
        if (element != null) {
            element.setInternalMode(false);
        } else {
            Logger.log(getContext(), new Exception("FillStrategy.endInternalFill() element is null."));
        }
    }

    @Override
    public void fillValueWithInternalMode(boolean pullNeeded) {
        startInternalFill();

        //pull and fill
        if (pullNeeded) {
            // With pullNeeded false, the element is refilled from values pulled earlier.
            pullElementValue();
            doAfterPull();
        }
        fillElementValue();

        endInternalFill();
    }

    @Override
    public void runAfterSave() {
        // This field's own id becomes the source id that notifyChildren compares against.
        runAfterSave(fieldData.globalId);
    }

    @Override
    public void runAfterSave(String parentValueGlobalId) {
        // Recalculation runs before the closure and children, so they see the recalculated values.
        if (getParser() != null && getParser().isHasRecalcFields()) {
            getParser().recalcFieldsTree(parentValueGlobalId);
        }

        if (onElementValueChangedClosure != null) {
            onElementValueChangedClosure.run(fieldData.globalId);
        }

        // Children are notified last.
        notifyChildren(parentValueGlobalId);
    }


    //entity data methods
    private FieldValue getFieldValue() {
        // Null for a blank or missing globalId.
        if (fieldData != null && fieldData.globalId != null && !TextUtils.isEmpty(fieldData.globalId))
            return getFieldValue(fieldData.globalId);
        else return null;
    }

    protected FieldValue getFieldValue(String globalId) {
        // Null when there is no entity or the lookup throws; the exception is logged.
        if (fieldData == null || fieldData.entityData == null) {
            return null;
        }
        try {
            return fieldData.entityData.getValue(globalId);
        } catch (SqliteSyncException e) {
            Logger.log(null,e);
            return null;
        }
    }

    private void setNullValue(String globalId) {
        if (!(fieldData == null || fieldData.entityData == null))
            fieldData.entityData.setNullValue(globalId);
    }

    @Override
    public String getFieldValueFromAssociation(String key) {
        AbstractEntity entity = getAssociatedEntity(key);
        // The associated entity's uuid, or null when nothing is associated.
        return entity == null ? null : entity.getId().uuid;
    }

    @Override
    public AbstractEntity getAssociatedEntity(String key) {
        // A blank key or no entity gives null; lookup failures are logged and also give null.
        if (fieldData == null || fieldData.entityData == null || TextUtils.isEmpty(key))
            return null;
        try {
            return fieldData.entityData.getAssociatedEntity(key);
        } catch (SqliteSyncException e) {
            Logger.log(null,e);
            return null;
        }
    }


    // save value methods
    private boolean saveValue(String globalId, String value) {
        // Returns true whenever globalId is non-blank, even if no entity was there to write to.
        if (!TextUtils.isEmpty(globalId)) {
            FieldValue fieldValue = getFieldValue(globalId);
            String oldValue = fieldValue == null ? null : fieldValue.asString();
            // Null clears the field only if it currently holds text. A non-null value is written
            // only when it differs: stored "abc" with new "abc" writes nothing.
            if (value == null) {
                if (!TextUtils.isEmpty(oldValue)) {
                    setNullValue(globalId);
                }
            } else if (!value.equals(oldValue)) {
                if (!(fieldData == null || fieldData.entityData == null))
                    fieldData.entityData.setStringValue(globalId, value);
            }
            return true;
        } else return false;
    }

    private boolean saveValue(String globalId, Integer value) {
        if (!TextUtils.isEmpty(globalId)) {
            FieldValue fieldValue = getFieldValue(globalId);
            String oldValue = fieldValue == null ? null : fieldValue.asString();
            // The comparison is on text, e.g. 5 becomes "5" and matches a stored "5", so nothing
            // is written.
            String newValue = value == null ? "" : value.toString();
            if (value == null) {
                if (!TextUtils.isEmpty(oldValue)) {
                    setNullValue(globalId);
                }
            } else if (!newValue.equals(oldValue)) {
                if (!(fieldData == null || fieldData.entityData == null))
                    fieldData.entityData.setIntValue(globalId, value);
            }
            return true;
        } else return false;
    }

    protected boolean saveValue(String globalId, Date value) {
        return saveValue(globalId, value, false);
    }

    protected boolean saveValue(String globalId, Date value, boolean isDateTime) {
        // Unlike the other overloads, the blank-id check returns first.
        if (TextUtils.isEmpty(globalId)) {
            return false;
        }

        FieldValue fieldValue = getFieldValue(globalId);
        String oldValue = fieldValue == null ? null : fieldValue.asString();
        // Change is detected by comparing Date.toString() with the stored value's asString().
        String newValue = value == null ? "" : value.toString();
        if (value == null) {
            if (!TextUtils.isEmpty(oldValue)) {
                setNullValue(globalId);
            }
        } else if (!newValue.equals(oldValue) && fieldData != null && fieldData.entityData != null) {
            // Date-time keeps the full Date; otherwise TimeUtils reduces it to a date without time
            // before storing.
            if (isDateTime)
                fieldData.entityData.setDateValue(globalId, value);
            else
                fieldData.entityData.setDateNoTimeValue(globalId, TimeUtils.getDateNoTimeFromDate(value));
        }
        return true;
    }

    protected boolean saveValue(String globalId, Double value) {
        if (!TextUtils.isEmpty(globalId)) {
            FieldValue fieldValue = getFieldValue(globalId);
            String oldValue = fieldValue == null ? null : fieldValue.asString();
            String newValue = value == null ? "" : value.toString();
            // Double.equals matches NaN to NaN, so a NaN value is handled like null and clears a
            // non-empty field.
            if (value == null || value.equals(Double.NaN)) {
                if (!TextUtils.isEmpty(oldValue)) {
                    setNullValue(globalId);
                }
            } else if (!newValue.equals(oldValue)) {
                if (!(fieldData == null || fieldData.entityData == null))
                    fieldData.entityData.setDoubleValue(globalId, value);
            }
            return true;
        } else return false;
    }

    private boolean saveValue(String globalId, byte[] value) {
        if (!TextUtils.isEmpty(globalId)) {
            // No comparison with the old blob: a null or zero-length array always clears, and any
            // other array is always written.
            if (value == null || value.length == 0) {
                setNullValue(globalId);
            } else {
                if (!(fieldData == null || fieldData.entityData == null)) {
                    fieldData.entityData.setBlobValue(globalId, value);
                }
            }
            return true;
        } else return false;
    }

    protected boolean saveValue(String globalId, DataSetValue value) {
        if (!TextUtils.isEmpty(globalId)) {
            FieldValue fieldValue = getFieldValue(globalId);
            DataSetValue oldValue = fieldValue == null ? null : fieldValue.asEnumItem();
            // The enum item is compared by equals with the stored item, and is written only on a
            // difference.
            if (value == null) {
                if (oldValue != null) {
                    setNullValue(globalId);
                }
            } else if (!value.equals(oldValue)) {
                if (!(fieldData == null || fieldData.entityData == null)) {
                    fieldData.entityData.setEnumItemValue(globalId, value);
                }
            }
            return true;
        } else return false;
    }

    private boolean saveValue(String globalId, Set<DataSetValue> value) {
        if (!TextUtils.isEmpty(globalId)) {
            FieldValue fieldValue = getFieldValue(globalId);
            Set<DataSetValue> oldValues = fieldValue == null ? null : fieldValue.asMutableEnumItemSet();
            // An empty set is treated like null. A non-empty set is written every time, without
            // comparing it to the old one.
            if (value == null || value.isEmpty()) {
                if (oldValues != null && !oldValues.isEmpty()) {
                    setNullValue(globalId);
                }
            } else {
                if (!(fieldData == null || fieldData.entityData == null)) {
                    fieldData.entityData.setEnumItemSetValue(globalId, value);
                }
            }
            return true;
        } else return false;
    }

    protected boolean saveValue(String globalId, AbstractEntity value) {
        if (!TextUtils.isEmpty(globalId)) {
            AbstractEntity oldValue = getAssociatedEntity(globalId);
            Log.i("saveValue", " for globalId : " + globalId);
            // Null removes the association only if one exists; any entity is set every time.
            if (value == null) {
                if (oldValue != null) {
                    setNullValue(globalId);
                }
            } else {
                if (!(fieldData == null || fieldData.entityData == null)) {
                    try {
                        fieldData.entityData.setAssociatedEntity(globalId, value);
                    } catch (SqliteSyncException e) {
                        // A failed set is logged, and the method still returns true.
                        Logger.log(null,e);
                    }
                }
            }
            return true;
        } else return false;
    }


    //notify children elements to update values
    protected void notifyChildren(String parentValueGlobalId) {
        if (childs == null)
            return;
        // Children are skipped when their globalId or hardcodedCustomName equals the source id, so
        // a change is not sent back to its origin. A blank id notifies none. Example: source "A"
        // with a child whose globalId is "B" calls parentChanged("A"), which ends in
        // runAfterSave("A") for the grandchildren.
        for (SimpleFillStrategy child : childs) {
            if (!TextUtils.isEmpty(parentValueGlobalId) && !parentValueGlobalId.equals(child.getFieldData().globalId)
                    && !parentValueGlobalId.equals(child.getFieldData().hardcodedCustomName)) {
                child.parentChanged(parentValueGlobalId);
            }
        }
    }

    private void raiseError(String methodName) {
        // Logged, not thrown, so callers carry on with the null the getter returns.
        Logger.log(getContext(),new Exception("FillStrategy error " + methodName + ": fieldData or globalId of entityData can not be null"));
    }

    @Override
    public boolean isEmpty() {
        // Reflects the last doAfterPull.
        return hasNoData;
    }

    @Override
    public FormElement getElement() {
        return element;
    }

    @Override
    public void setElement(FormElement element) {
        this.element = element;
    }

    @Override
    public FormFieldData getFieldData() {
        return fieldData;
    }

    @Override
    public void setData(FormFieldData fieldData) {
        this.fieldData = fieldData;
    }

    @Override
    public void setParentStrategy(SimpleFillStrategy parentFillStrategy) {
        this.parent = parentFillStrategy;
    }

    @Override
    public SimpleFillStrategy getParent() {
        return parent;
    }

    @Override
    public ElementParser getParser() {
        return parser;
    }

    @Override
    public void setParser(ElementParser parser) {
        this.parser = parser;
    }


    @Override
    public EntityModel getEntityModel() {
        // Null unless the model implements EntityModel.
        if (fieldData == null || !(fieldData.entityModel instanceof EntityModel))
            return null;
        else return (EntityModel)fieldData.entityModel;
    }

    protected DataModelBase getDataModel() {
        if (fieldData == null)
            return null;
        // Returns the model whatever its type, unlike getEntityModel.
        return fieldData.entityModel;
    }

    private void clearElementErrorState() {
        // Used by parentChanged so an error shown for the old parent value does not stay on screen
        // after the refill.
        if (getElement() != null) {
            getElement().setError(null, false, "");
            getElement().setToDefaultMode();
        }
    }
}
