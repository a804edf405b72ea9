/*
 * A full-width section header built on a Label child, with an optional second label. Most state
 * calls go on to the header label and then re-apply the group text style, because the label's own
 * state methods set the element style. Layout attributes set the header's visibility, text and
 * description. Entering a read-only form swaps in a gray borderless background.
 */
package com.talrivo.mobile.Elements.Forms;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.talrivo.mobile.Elements.BaseElement;
import com.talrivo.mobile.Elements.FullWidthElement;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.Utility;

public class Group extends BaseElement implements FullWidthElement {
    protected Label groupLabel;
    protected Label secondLabel;
    private ConstraintLayout root_group_layout;

    public Group(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int[] getViewResources() {
        return new int[]{
                R.layout.element_group
        };
    }

    @Override
    public void initializeElements() {
        super.initializeElements();

        groupLabel = findViewById(R.id.group_label_text);
        secondLabel = findViewById(R.id.group_second_text);

        groupLabel.labelText.setPadding(0, 0, 0, 0);

        // The second label is optional in the layout, hence the null checks here and in
        // setSecondText.
        if (secondLabel != null) {
            secondLabel.labelText.setPadding(0, 0, 0, 0);

            Utility.setTextAppearance(secondLabel.labelText, R.style.label_group);
        }

        Utility.setTextAppearance(groupLabel.labelText, R.style.label_group);

        root_group_layout = findViewById(R.id.root_group_layout);
    }

    /**
     * Relies on groupLabel having been found in initializeElements. groupLabelVisible defaults to
     * true. A missing groupText becomes an empty label, and a missing description is passed as
     * null, which hides the info icon.
     */
    @Override
    public void setDeclaredAttributes() {
        super.setDeclaredAttributes();
        TypedArray a = getTypedArrayByStyleable(R.styleable.Group);
        try {
            boolean groupLabelVisible = a.getBoolean(R.styleable.Group_groupLabelVisible, true);
            groupLabel.setVisibility(groupLabelVisible ? View.VISIBLE : View.GONE);

            CharSequence groupText = a.getText(R.styleable.Group_groupText);
            CharSequence groupDescription = a.getText(R.styleable.Group_groupDescription);

            groupLabel.setLabel(groupText != null ? groupText.toString() : "");
            setDescription(groupDescription != null ? groupDescription.toString() : null);
        } finally {
            a.recycle();
        }
    }

    @Override
    public void setLabel(String labelValue) {
        setText(labelValue);
    }

    public void setText(String newText) {
        groupLabel.setLabel(newText);
    }

    /**
     * Sets the spans straight on the text view and bypasses Label.setLabel, so no required
     * asterisk is added and the stored label value is not updated.
     */
    public void setText(SpannableString spannableString) {
        groupLabel.labelText.setText(spannableString);
    }

    /**
     * Setting text also makes the second label visible; no method here hides it again.
     */
    public void setSecondText(String newText) {
        if (secondLabel != null) {
            secondLabel.labelText.setText(newText);
            secondLabel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setDescription(String docHint) {
        super.setDescription(docHint);

        groupLabel.setDescription(docHint);
    }

    @Override
    public void setIsEditable(boolean isEditable) {
        super.setIsEditable(isEditable);
        groupLabel.setIsEditable(isEditable);
    }

    /**
     * Only entering read-only mode changes the background; passing false leaves the current
     * background as it is.
     */
    @Override
    public void setIsInReadOnlyForm(boolean isInReadOnlyForm) {
        super.setIsInReadOnlyForm(isInReadOnlyForm);

        if (isInReadOnlyForm && root_group_layout != null) {
            root_group_layout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.group_background_gray_borderless));
        }
    }

    /**
     * The label's setIsError applies the element error style, so the group error style must come
     * after it to take effect.
     */
    @Override
    public void setIsError() {
        super.setIsError();
        groupLabel.setIsError();

        Utility.setTextAppearance(groupLabel.labelText, R.style.label_group_error);
    }

    /**
     * Not passed to the base element; only the header label adds or drops its required asterisk.
     */
    @Override
    public void isRequired(boolean isRequired) {
        groupLabel.isRequired(isRequired);
    }

    @Override
    public void setToDefaultMode() {
        super.setToDefaultMode();
        groupLabel.setDefaultModeOn();

        Utility.setTextAppearance(groupLabel.labelText, R.style.label_group);
    }

    @Override
    public void setIsEnabled(boolean enabled) {
        super.setIsEnabled(enabled);
        groupLabel.setIsEnabled(enabled);

        Utility.setTextAppearance(groupLabel.labelText, R.style.label_group);
    }

    /**
     * A null error resets to default mode. Otherwise the text is stored on the label before the
     * error state, so the label's error popup shows this text.
     */
    @Override
    public void setError(String errorText, boolean triggerCalculation, String calculationSourceId) {
        if (errorText == null) {
            setToDefaultMode();
        } else {
            groupLabel.setValidationErrorText(errorText);
            setIsError();
        }
    }
}
