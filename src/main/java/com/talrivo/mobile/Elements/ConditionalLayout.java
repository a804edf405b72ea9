/*
 * Base LinearLayout for form elements that keeps an element's state as boolean flags (editable,
 * enabled, error, calculated, locked) and can inflate layouts supplied by subclasses into itself.
 * Subclasses list resources in getViewResources, which initializeLayouts inflates in array order,
 * and setDeclaredAttributes reads the XML flags. The public state setters funnel into the mode
 * methods at the end, which only flip fields here. setIsEnabled(true) and setToDefaultMode reapply
 * the stored editable flag, so disabling and then re-enabling keeps it. While locked, the dispatch
 * overrides swallow all touch and key input.
 */
package com.talrivo.mobile.Elements;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talrivo.mobile.R;

public abstract class ConditionalLayout extends LinearLayout implements ViewStates, PrimaryElementStates {
    public boolean editableModeOn;
    protected boolean enabledModeOn;
    protected boolean errorModeOn;
    protected LayoutInflater inflater;
    protected boolean internalModeOn;
    protected boolean isCalculated;
    protected boolean isInReadOnlyForm;
    protected boolean isLocked = false;
    /**
     * Kept from the constructor so getTypedArrayByStyleable can resolve styled attributes later;
     * null when the view is built from code.
     */
    protected AttributeSet attrs;

    public ConditionalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;
    }

    public ConditionalLayout(Context context) {
        this(context, null);
    }

    protected void initializeLayouts() {
        // Must run before inflateLayout(int), which uses this inflater and throws
        // NullPointerException while it is still null.
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        int[] viewResources = getViewResources();

        for (int res : viewResources) {
            inflateLayout(res);
        }
    }

    public void setDeclaredAttributes() {
        // Defaults are not editable, no error and enabled; the TypedArray is recycled in finally
        // even if a read throws.
        TypedArray a = getTypedArrayByStyleable(R.styleable.BaseElement);
        try {
            editableModeOn = a.getBoolean(R.styleable.BaseElement_editableMode, false);
            errorModeOn = a.getBoolean(R.styleable.BaseElement_errorMode, false);
            enabledModeOn = a.getBoolean(R.styleable.BaseElement_enabledMode, true);
        } finally {
            a.recycle();
        }
    }

    protected void inflateLayout(int resource) {
        inflater.inflate(resource, this);
    }

    protected TypedArray getTypedArrayByStyleable(int[] styleable) {
        return getContext().obtainStyledAttributes(attrs, styleable);
    }

    public void setIsCalculated(boolean isCalculated) {
        // A calculated value is shown disabled; clearing the flag runs setIsEnabled(true), which
        // restores default mode with the stored editable flag.
        this.isCalculated = isCalculated;
        setIsEnabled(!isCalculated);
    }

    public void setIsHidden(boolean isHidden) {
        this.setVisibility(isHidden ? View.GONE : View.VISIBLE);
    }

    public void setIsEditable(boolean isEditable) {
        if (isEditable) {
            setEditableModeOn();
        } else {
            setReadModeOn();
        }
    }

    public void setIsError() {
        // Order matters: setErrorModeOn sets the error flag and setIsEditable(true) leaves it set,
        // whereas the read path would clear it.
        setErrorModeOn();
        setIsEditable(true);
    }

    public void setToDefaultMode() {
        setDefaultModeOn();
        // Reapplies the current editableModeOn: true goes through setEditableModeOn, false through
        // setReadModeOn.
        setIsEditable(editableModeOn);
    }

    public void setIsEnabled(boolean isEnabled) {
        if (isEnabled) {
            setToDefaultMode();
        } else {
            setDisabledModeOn();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            // While locked, the event is reported as handled and never reaches super, so children
            // get no input; an IllegalArgumentException from dispatch is logged and the event also
            // counts as handled.
            return isLocked || super.dispatchTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return true;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        try {
            return isLocked || super.dispatchKeyEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return true;
        }
    }

    public boolean getIsHidden() {
        // INVISIBLE counts as hidden as well, though setIsHidden(true) uses GONE.
        return getVisibility() != View.VISIBLE;
    }

    public void inflateLayout(ViewGroup parent) {
        setNewLayoutParams();

        parent.addView(this);
    }

    protected void setNewLayoutParams() {
        // Elements that implement FullWidthElement keep their existing layout params and get no
        // side margins.
        if (this instanceof FullWidthElement) {
            return;
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // getDimension returns pixels as a float; the cast drops the fraction, e.g. 16.5 becomes
        // 16.
        params.setMargins((int) getResources().getDimension(R.dimen.element_layout_margin_left), 0,
                (int) getResources().getDimension(R.dimen.element_layout_margin_right), 0);
        this.setLayoutParams(params);
    }

    public boolean getIsEditable() {
        return editableModeOn;
    }

    public boolean getIsEnabled() {
        return enabledModeOn;
    }

    public boolean getIsError() {
        return errorModeOn;
    }

    protected int[] getViewResources() {
        // Empty by default, so initializeLayouts inflates nothing unless a subclass overrides
        // this.
        return new int[]{};
    }

    public boolean isInReadOnlyForm() {
        return isInReadOnlyForm;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setDefaultModeOn() {
        errorModeOn = false;
        enabledModeOn = true;
    }

    public void setDisabledModeOn() {
        // The editable flag is left untouched so it survives a later re-enable.
        errorModeOn = false;
        enabledModeOn = false;
    }

    public void setEditableModeOn() {
        enabledModeOn = true;
        editableModeOn = true;
    }

    public void setErrorModeOn() {
        errorModeOn = true;
        enabledModeOn = true;
        editableModeOn = true;
    }

    @Override
    public void setInternalMode(boolean internalMode) {
        internalModeOn = internalMode;
    }

    public void setIsInReadOnlyForm(boolean isInReadOnlyForm) {
        this.isInReadOnlyForm = isInReadOnlyForm;
    }

    public void setIsLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    public void setReadModeOn() {
        errorModeOn = false;
        enabledModeOn = true;
        editableModeOn = false;
    }
}
