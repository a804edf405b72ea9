/*
 * A non-typing field that shows a period. setPeriodValues stores the type and the from/to dates,
 * then shows either the formatted range for custom periods or the localized type name. The editor
 * can't take focus, and a touch or click raises a value-change event instead of typing. After a
 * refresh, or an activity result with code 1, the data strategy fills the value again in internal
 * mode.
 */
package com.talrivo.mobile.Elements.Forms.Inputs;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrivo.libpipeliner.util.date.DateNoTime;
import com.talrivo.libpipeliner.util.date.PeriodType;
import com.talrivo.mobile.Utils.TimeUtils;
import com.talrivo.mobile.Utils.localization.GetLangKt;

public class FormPeriodInput extends EnhancedInput {
    private PeriodType type;
    private DateNoTime periodFrom;
    private DateNoTime periodTo;

    public FormPeriodInput(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPeriodValues(PeriodType type, DateNoTime from, DateNoTime to) {
        this.type = type;
        this.periodFrom = from;
        this.periodTo = to;

        // type must be non-null, because getPeriodTypeName calls type.getValue().
        setText(getPeriodTypeName());
    }

    @Override
    protected void setupEnabled() {
        if (editTextInput != null) {
            // Without focus the keyboard never opens, and being clickable lets taps still reach
            // the listeners.
            editTextInput.setFocusable(false);
            editTextInput.setClickable(true);
            editTextInput.setLongClickable(false);
        }
    }

    private String getPeriodTypeName() {
        // Compares numeric values rather than instances; only the custom type shows the date
        // range.
        if (type.getValue() == PeriodType.Custom.getValue()) {
            return TimeUtils.getFormattedFromToSimple(periodFrom, periodTo);
        } else {
            return GetLangKt.getPeriodType(type);
        }
    }

    @Override
    public void runAfterRefresh() {
        super.runAfterRefresh();
        // The data strategy and its value strategy must both be set here, or this call throws.
        getDataStrategy().getValueStrategy().fillValueWithInternalMode(true);
    }

    @Override
    public boolean onActivityResult_2(int requestCode, int resultCode, Intent data) {
        // Other result codes skip the refresh but are still passed to the parent.
        if (resultCode == 1) {
            runAfterRefresh();
        }
        return super.onActivityResult_2(requestCode, resultCode, data);
    }

    @Override
    public void initializeElementsListeners() {
        editTextInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    openPeriodSetup();
                }

                // Returning true consumes every touch, so the EditText never handles touches
                // itself; only ACTION_DOWN opens the setup.
                return true;
            }
        });

        // This catches clicks on the whole view, outside the edit text as well.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPeriodSetup();
            }
        });
    }

    private void openPeriodSetup() {
        // Opening the period setup is left to whatever handles the value-change event.
        raiseOnElementValueChange();
    }
}
