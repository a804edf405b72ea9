/*
 * Switches a form field's underline between normal, focused, error, disabled and hidden looks by
 * changing the visibility of four line views and the container that holds them. All five views are
 * looked up once from the root view passed to the constructor. Each public show method goes
 * through one private setter. That setter first returns if any of the four lines was not found,
 * then uses the hidden look instead whenever the sticky gone-for-all-states flag is set. Hidden
 * collapses only the container; each other look shows the container and leaves exactly one of the
 * four lines visible.
 */
package com.talrivo.mobile.Elements.Forms;

import android.view.View;

import androidx.annotation.IntDef;

import com.talrivo.mobile.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FieldLines {
    private View field_lines_layout;
    private View field_line_error;
    private View field_line_focused;
    private View field_line_disabled;
    private View field_line;
    /**
     * Sticky flag: once setFieldLinesGoneForAllStates sets it, nothing in this class clears it, so
     * every later show call hides the container.
     */
    private boolean goneForAllStates;

    public FieldLines(View root_view) {
        field_line = root_view.findViewById(R.id.field_line);
        field_line_error = root_view.findViewById(R.id.field_line_error);
        field_line_focused = root_view.findViewById(R.id.field_line_focused);
        field_line_disabled = root_view.findViewById(R.id.field_line_disabled);
        field_lines_layout = root_view.findViewById(R.id.field_lines_layout);

    }

    /**
     * Sets the sticky flag and hides the lines at once; the guard turns repeated calls into
     * no-ops.
     */
    public void setFieldLinesGoneForAllStates() {
        if (!goneForAllStates) {
            goneForAllStates = true;
            showHiddenState();
        }
    }

    public void showErrorState() {
        setFieldLineByType(FieldLineError);
    }

    public void showNormalState() {
        setFieldLineByType(FieldLineNormal);
    }

    public void showHiddenState() {
        setFieldLineByType(FieldLineHidden);
    }

    public void showFocusedState() {
        setFieldLineByType(FieldLineFocused);
    }

    public void showDisabledState() {
        setFieldLineByType(FieldLineDisabled);
    }

    private void setFieldLineByType(@FieldLineType int fieldLineType) {

        // Returns without changing anything when any of the four lines is absent from the inflated
        // layout; the container is not part of this check.
        if (isMissingInView())
            return;

        // Replaces whatever look the caller asked for. For example, showErrorState after the flag
        // is set still collapses the container.
        if (goneForAllStates) {
            fieldLineType = FieldLines.FieldLineHidden;
        }

        if (fieldLineType == FieldLineHidden) {
            field_lines_layout.setVisibility(View.GONE);
            return;
        }

        // Restores the container, which an earlier hidden call may have set to GONE.
        field_lines_layout.setVisibility(View.VISIBLE);

        // Each branch sets all four lines, so exactly one stays visible no matter which look was
        // shown before.
        if (fieldLineType == FieldLineNormal) {
            field_line_focused.setVisibility(View.GONE);
            field_line_error.setVisibility(View.GONE);
            field_line.setVisibility(View.VISIBLE);
            field_line_disabled.setVisibility(View.GONE);

        } else if (fieldLineType == FieldLineError) {
            field_line_focused.setVisibility(View.GONE);
            field_line_error.setVisibility(View.VISIBLE);
            field_line.setVisibility(View.GONE);
            field_line_disabled.setVisibility(View.GONE);
        } else if (fieldLineType == FieldLineFocused) {
            field_line_focused.setVisibility(View.VISIBLE);
            field_line_error.setVisibility(View.GONE);
            field_line.setVisibility(View.GONE);
            field_line_disabled.setVisibility(View.GONE);
        } else if (fieldLineType == FieldLineDisabled) {
            field_line_focused.setVisibility(View.GONE);
            field_line_error.setVisibility(View.GONE);
            field_line.setVisibility(View.GONE);
            field_line_disabled.setVisibility(View.VISIBLE);
        }
    }

    private boolean isMissingInView() {
        return field_line_focused == null || field_line_error == null || field_line == null || field_line_disabled == null;
    }

    /**
     * Source-retained int enumeration, so tooling can check that setFieldLineByType receives only
     * one of the five constants below.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            FieldLineNormal,
            FieldLineFocused,
            FieldLineError,
            FieldLineDisabled,
            FieldLineHidden,
    })
    private @interface FieldLineType {
    }

    private static final int FieldLineNormal = 0;
    private static final int FieldLineFocused = 1;
    private static final int FieldLineError = 2;
    private static final int FieldLineDisabled = 3;
    private static final int FieldLineHidden = 4;
}
