/*
 * Base for form elements that builds itself in a fixed hook order from its constructor, then
 * connects to a data Strategy. Its value strategy is bound to the element and registered as a
 * change listener once initStrategy has filled it. Value changes reach listeners through
 * raiseOnElementValueChange, unless the activity is finishing, internal mode is on or the form is
 * read-only. Read-only and calculated flags decide editability in setIsInReadOnlyForm.
 */
package com.talrivo.mobile.Elements;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.talrivo.libpipeliner.SqliteSyncException;
import com.talrivo.mobile.DataModels.interfaces.EntityModel;
import com.talrivo.mobile.Elements.Forms.FormElement;
import com.talrivo.mobile.Elements.Forms.Strategies.Strategy;
import com.talrivo.mobile.Utils.Logger;
import com.talrivo.mobile.Utils.Utility;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseElement extends ConditionalLayout implements FormElement {

    private Strategy dataStrategy;

    private List<OnElementChangeListener> listeners;

    public BaseElement(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAll();
    }

    public void beforeInit() {
    }

    public void afterInit() {
        if (errorModeOn) {
            setIsError();
        }
        setIsEditable(editableModeOn);
    }

    /**
     * Runs from the constructor, so subclass overrides of these hooks execute before the
     * subclass's own field initializers. Any exception is logged and swallowed, which skips the
     * remaining steps, including afterInit.
     */
    private void initAll() {
        try {
            beforeInit();
            initializeLayouts();
            initializeElements();
            initializeElementsListeners();
            setDeclaredAttributes();
            afterInit();
        } catch (Exception ex) {
            Logger.log(getContext(), ex);
        }
    }

    public void initializeElementsListeners() {
    }

    protected int getIconResource() {
        return getDataStrategy() != null && getDataStrategy().getFieldData() != null ? getDataStrategy().getFieldData().getIconResource() : 0;
    }

    /**
     * Created lazily so hooks that run during construction can register listeners.
     */
    protected List<OnElementChangeListener> getListeners() {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        return listeners;
    }

    /**
     * Duplicates are ignored, as judged by contains (equals).
     */
    public void setOnElementChangeListener(OnElementChangeListener listener) {
        if (!getListeners().contains(listener))
            getListeners().add(listener);
    }

    @Override
    public boolean onActivityResult_2(int requestCode, int resultCode, Intent intent) {
        return false;
    }

    protected void raiseOnElementValueChange() {
        // The context must resolve to an Activity, since the result is dereferenced without a null
        // check.
        Activity activity = Utility.scanForContextActivity(getContext());
        if ((!activity.isFinishing())
                && (!internalModeOn)
                && (!isInReadOnlyForm())) {
            Iterator<OnElementChangeListener> it = getListeners().iterator();
            while (it.hasNext()) {
                it.next().onElementValueChange();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing here means a re-attached element has no listeners until they are added again,
        // for example by initStrategy.
        getListeners().clear();
    }

    @Override
    public EntityModel getEntityModel() {
        if (getDataStrategy() != null && getDataStrategy().getValueStrategy() != null) {
            return getDataStrategy().getValueStrategy().getEntityModel();
        }
        return null;
    }

    @Override
    public Strategy getDataStrategy() {
        return dataStrategy;
    }

    @Override
    public void setDataStrategy(Strategy strategy) {
        dataStrategy = strategy;
        fillStrategyInit();
    }

    private void fillStrategyInit() {
        // Binds the value strategy to this element; a non-null strategy must have a non-null value
        // strategy.
        if (dataStrategy != null) dataStrategy.getValueStrategy().setElement(this);
    }

    @Override
    public void initStrategy() {
        if (this.dataStrategy != null) {
            try {
                // Internal mode is turned on before initFill, and raiseOnElementValueChange is
                // silent while it is set. The value strategy is added as a listener only after the
                // initial fill, so that fill does not notify it. Only SqliteSyncException is
                // caught.
                setInternalMode(true);
                runAfterRefresh();
                dataStrategy.initFill(this);
                setOnElementChangeListener(dataStrategy.getValueStrategy());
            } catch (SqliteSyncException e) {
                Logger.log(getContext(), e);
            }
        }
    }

    public void initializeElements() {
    }

    @Override
    public void runAfterRefresh() {
    }

    @Override
    public void setLabel(String label) {
    }

    @Override
    public void setDescription(String description) {
    }

    @Override
    public void setError(String message, boolean showIcon, String hint) {}

    @Override
    public void setSwitchChecked(boolean checked) {
    }

    @Override
    public void setIsAutopopulated(boolean autopopulated) {
    }

    @Override
    public void setIsSwitchElementVisible(boolean visible) {
    }

    @Override
    public void raiseOnOffSwitchChange(boolean newValue) {
    }

    public void requestFocusWithKeyboard() {
    }

    @Override
    public void isRequired(boolean isRequiredNow) {
    }

    @Override
    public void setIsInReadOnlyForm(boolean isInReadOnlyForm) {
        super.setIsInReadOnlyForm(isInReadOnlyForm);
        // For a calculated field in a read-only form, the calculated flag is cleared and editing
        // is locked. Otherwise the element is editable only when editableModeOn is set and the
        // form is not read-only. For example, editableModeOn false with a writable form gives
        // false.
        if (isCalculated && isInReadOnlyForm) {
            setIsCalculated(false);
            setIsEditable(false);
        } else if (editableModeOn || isInReadOnlyForm) {
            setIsEditable(!isInReadOnlyForm);
        } else {
            setIsEditable(false);
        }
    }
}
