/*
 * Header element for a group of form fields. It shows a title, a second label used as the required
 * tag, an icon that opens an info or error dialog, and an optional switch row that replaces the
 * label row. Each setter stores its text or flag in a field, then redraws through setupField
 * (title and required tag) or setupInfoAndErrorIcon (icon and tag style). Every change therefore
 * redraws from the full stored state. Most view uses are null-checked, so layouts that lack some
 * of these views still work.
 */
package com.talrivo.mobile.Elements.Forms;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.talrivo.mobile.Elements.BaseElement;
import com.talrivo.mobile.Elements.Dialogs.InfoDialog;
import com.talrivo.mobile.Elements.FullWidthElement;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Utility;

public class FormGroup extends BaseElement implements FullWidthElement {

    private ConstraintLayout root_group_layout;
    private ConstraintLayout label_layout;

    @Override
    public int[] getViewResources() {
        return new int[]{R.layout.element_enhanced_group};
    }

    protected Label groupLabel;
    private Label secondLabel;
    private ImageView iconDescrError;

    private Switch switchElement;
    private FrameLayout switchElementContainer;
    private TextView switchElementLabel;

    /**
     * Stored texts that the two setup methods redraw from; each setter stores its value first and
     * then redraws.
     */
    private String labelTextValue;
    private String descriptionTextValue;
    private String errorTextValue;

    /**
     * Starts as editable; getIsEditable combines it with the read-only form flag.
     */
    private boolean isEnabled = true;
    private boolean isRequired;

    public FormGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initializeElements() {
        super.initializeElements();

        this.root_group_layout = (ConstraintLayout) findViewById(R.id.root_group_layout);
        this.label_layout = (ConstraintLayout) findViewById(R.id.label_layout);

        this.groupLabel = (Label) findViewById(R.id.group_label_text);
        this.secondLabel = (Label) findViewById(R.id.group_second_text);
        this.iconDescrError = (ImageView) findViewById(R.id.right_icon);

        this.switchElement = findViewById(R.id.switchElement);
        this.switchElementContainer = findViewById(R.id.switchElementLayout);
        this.switchElementLabel = findViewById(R.id.switch_label_text);

        // The switch row starts hidden and is shown again only through setIsSwitchElementVisible.
        if (this.switchElementContainer != null) {
            switchElementContainer.setVisibility(View.GONE);
        }

        if (groupLabel != null) {
            Utility.setTextAppearance(groupLabel.labelText, R.style.label_group);
            groupLabel.labelText.setPadding(0, 0, 0, 0);
        }

        if (secondLabel != null) {
            secondLabel.labelText.setPadding(0, 0, 0, 0);
            Utility.setTextAppearance(secondLabel.labelText, R.style.label_group_reguired);
        }
    }

    @Override
    public void setDeclaredAttributes() {
        super.setDeclaredAttributes();

        // Reads the Group styleable. The label defaults to visible, a missing text becomes an
        // empty title, and a missing description stays null, so no info icon appears.
        TypedArray ta = getTypedArrayByStyleable(R.styleable.Group);
        try {
            boolean isLabelVisible = ta.getBoolean(R.styleable.Group_groupLabelVisible, true);
            if (groupLabel != null) {
                groupLabel.setVisibility(isLabelVisible ? View.VISIBLE : View.GONE);
            }

            CharSequence groupText = ta.getText(R.styleable.Group_groupText);
            CharSequence groupDescr = ta.getText(R.styleable.Group_groupDescription);

            this.setLabel(groupText != null ? groupText.toString() : "");
            this.setDescription(groupDescr != null ? groupDescr.toString() : null);


        } finally {
            // Recycled in finally, so the TypedArray is released even if a setter throws.
            ta.recycle();
        }
    }

    @Override
    public void setLabel(String txt) {
        setText(txt);
    }

    public void setText(String text) {
        this.labelTextValue = text;
        setupField();
    }

    @Override
    public void setDescription(String value) {
        this.descriptionTextValue = value;
        setupInfoAndErrorIcon();
    }

    @Override
    public void setIsInReadOnlyForm(boolean value) {
        // Only switches to the gray borderless background when set; clearing the flag later does
        // not restore the earlier background.
        this.isInReadOnlyForm = value;
        if (this.isInReadOnlyForm) {
            if (root_group_layout != null) {
                root_group_layout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.group_background_gray_borderless));
            }
        }
    }

    @Override
    public void isRequired(boolean value) {
        this.isRequired = value;
        setupField();
    }

    @Override
    public void setIsEditable(boolean isEnabled) {
        // Editability affects both the required tag and the icon state, so both are redrawn.
        this.isEnabled = isEnabled;
        setupField();
        setupInfoAndErrorIcon();
    }

    @Override
    public void setError(String errorText, boolean isRuntimeError, String fieldName) {
        this.errorTextValue = errorText;
        setupInfoAndErrorIcon();
    }

    /**
     * An error counts only while the group is editable. For example, with an error text set in a
     * read-only form, the icon falls back to the info icon or stays hidden.
     */
    private boolean isErrorState() {
        return !TextUtils.isEmpty(errorTextValue) && getIsEditable();
    }

    @Override
    public boolean getIsEditable() {
        return isEnabled && !isInReadOnlyForm();
    }

    private void setupField() {

        if (groupLabel != null) {
            groupLabel.setLabel(labelTextValue);
        }

        if (secondLabel != null) {
            // The required tag's text is written only when required; otherwise the label is simply
            // hidden.
            secondLabel.setVisibility(isRequired ? View.VISIBLE : View.GONE);

            if (isRequired) {
                secondLabel.labelText.setText(R.string.lng_form_required);
            }
        }
    }

    /**
     * Error wins over description. With error "X" and description "Y" on an editable group, the
     * red error icon and error style show; make it non-editable and the blue info icon shows with
     * the required style instead. Without a second label, nothing is shown and the icon is hidden.
     */
    private void setupInfoAndErrorIcon() {
        boolean show = false;
        int imageResId = -1;

        if (secondLabel != null) {
            if (isErrorState()) {
                imageResId = R.drawable.icon_error_red;
                show = true;
                Utility.setTextAppearance(secondLabel.labelText, R.style.label_group_error);
            } else {
                Utility.setTextAppearance(secondLabel.labelText, R.style.label_group_reguired);

                if (!TextUtils.isEmpty(descriptionTextValue)) {
                    show = true;
                    imageResId = R.drawable.icon_info_outline_blue;
                }
            }
        }

        if (iconDescrError != null) {
            iconDescrError.setVisibility(show ? View.VISIBLE : View.GONE);
            // The click listener is attached only while the icon is visible and is removed
            // otherwise.
            if (show && imageResId != -1) {
                iconDescrError.setImageDrawable(ContextCompat.getDrawable(getContext(), imageResId));
                iconDescrError.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onDescrErrorClickHandler();
                    }
                });
            } else {
                iconDescrError.setOnClickListener(null);
            }
        }

    }

    /**
     * Checks the state again at click time, with the same error-over-description order as the
     * icon, and opens a dialog only when both caption and message are non-empty.
     */
    private void onDescrErrorClickHandler() {

        String captionTxt = null;
        String mesageTxt = null;

        if (isErrorState()) {
            captionTxt = GetLang.strById(R.string.lng_default_element_error_title);
            mesageTxt = errorTextValue;
        } else if (!TextUtils.isEmpty(descriptionTextValue)) {
            captionTxt = GetLang.strById(R.string.lng_default_element_info_title);
            mesageTxt = descriptionTextValue;
        }

        if (!TextUtils.isEmpty(captionTxt) && !TextUtils.isEmpty(mesageTxt)) {
            new InfoDialog(getContext()).show(captionTxt, mesageTxt);
        }
    }

    public void setLabelColors() {
        if (root_group_layout != null) {
            root_group_layout.setBackgroundColor(getResources().getColor(R.color.colorCustomI));
        }
    }

    public void setSwitchElementText(String text) {
        if (switchElement != null) {
            switchElement.setText(text);
        }

        if (switchElementLabel != null) {
            switchElementLabel.setText(text);
        }
    }

    @Override
    public void setSwitchChecked(boolean value) {
        if (switchElement != null) {
            switchElement.setChecked(value);
        }
    }

    /**
     * Falls back to 56dp when the container is missing or not yet measured (height 0).
     */
    public int getSwitchElementHeight() {
        int result = switchElementContainer == null ? 0 : switchElementContainer.getHeight();
        return result == 0 ? Utility.dpToPixels(56) : result;
    }

    public boolean isSwitchVisible() {
        return switchElementContainer != null && switchElementContainer.getVisibility() == View.VISIBLE;
    }

    public boolean isSwitchChecked() {
        return switchElement != null ? switchElement.isChecked() : false;
    }

    /**
     * The switch row and the label row exclude each other: showing one hides the other.
     */
    @Override
    public void setIsSwitchElementVisible(boolean value) {
        if (switchElementContainer != null) {
            switchElementContainer.setVisibility(value ? View.VISIBLE : View.GONE);
        }

        if (label_layout != null) {
            label_layout.setVisibility(value ? View.GONE : View.VISIBLE);
        }
    }

    public void setSwitchOnChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        if (switchElement != null) {
            switchElement.setOnCheckedChangeListener(listener);
        }
    }

    /**
     * Shrinks the group to the switch row height while the switch is shown but unchecked; this
     * method never makes it taller again.
     */
    private void changeHeight() {
        if (isSwitchVisible() && !isSwitchChecked()) {
            getLayoutParams().height = getSwitchElementHeight();
            requestLayout();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on attach, when layout params are available for getLayoutParams.
        changeHeight();
    }

    /**
     * Reuses the switch row as a bold label: the row is shown, the toggle is hidden, only its text
     * stays, and the height shrinks to the row height. Needs both switch views in the layout and
     * layout params already set.
     */
    public void setLabelBoldStyle() {
        this.setIsSwitchElementVisible(true);
        switchElement.setVisibility(View.GONE);
        switchElementLabel.setVisibility(View.VISIBLE);

        getLayoutParams().height = getSwitchElementHeight();
        requestLayout();
    }

    /**
     * Left empty: for this group, enabling, the error flag and default mode change nothing;
     * editability goes through setIsEditable.
     */
    @Override
    public void setIsEnabled(boolean isEnabled) {
    }

    @Override
    public void setIsError() {
    }

    @Override
    public void setToDefaultMode() {
    }

}
