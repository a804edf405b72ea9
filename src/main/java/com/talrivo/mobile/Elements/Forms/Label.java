/*
 * A form label row that shows text, an optional required asterisk, and an info or error icon;
 * clicking the row opens a dialog with the description or the validation text. It can also show an
 * on/off switch in place of the text. Toggling the switch animates the view's height between the
 * switch row alone and the full measured content, then notifies element listeners. revertBehaviour
 * inverts which switch state counts as expanded, both in the animation and in the initial collapse
 * done on attach. Description, error text and required state are kept in fields so the caption and
 * click handler can be rebuilt after state changes.
 */
package com.talrivo.mobile.Elements.Forms;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.talrivo.mobile.Elements.BaseElement;
import com.talrivo.mobile.Elements.Dialogs.InfoDialog;
import com.talrivo.mobile.Elements.OnElementChangeListener;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.AnimatorHelper;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Logger;
import com.talrivo.mobile.Utils.MethodInvoker;
import com.talrivo.mobile.Utils.Utility;

public class Label extends BaseElement {

    public ConstraintLayout mainLayout;

    public TextView labelText;

    private ImageView imageInfo;

    /**
     * labelValue keeps the unformatted text, so refreshLabelText can add or drop the asterisk when
     * the required state changes.
     */
    private String labelValue;
    private String descriptionText;
    private boolean labelHidden;
    private boolean isRequired;

    private FrameLayout switchElementContainer;
    protected Switch switchElementVisibility;
    /**
     * When true, an unchecked switch means expanded and a checked one means collapsed.
     */
    private boolean revertBehaviour = false;

    /**
     * Shown only in the error popup, and read when the row is tapped.
     */
    private String errorText = "";
    protected FieldLines fieldLines;

    /**
     * A new listener is built each time one is attached. The subclass hook runs first, then the
     * height animation with the effective expanded state, then listener notification.
     */
    private CompoundButton.OnCheckedChangeListener getSwitchOnCheckedChangeListener() {
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton switchButton, boolean isChecked) {
                Label.this.onCheckChanged(switchButton, isChecked);
                animateItemContainerHeight(revertBehaviour ? !isChecked : isChecked);
                raiseOnOffSwitchChange(isChecked);
            }
        };
    }

    public Label(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setDeclaredAttributes() {
        super.setDeclaredAttributes();
        TypedArray a = getTypedArrayByStyleable(R.styleable.Label);
        try {
            // 0 counts as no colour set and leaves the layout's text colour in place.
            int labelColor = a.getColor(R.styleable.Label_labelColor, 0);
            if (labelColor != 0) {
                labelText.setTextColor(labelColor);
            }

            labelText.setText(a.getString(R.styleable.Label_labelText));
            setValidationErrorText(a.getString(R.styleable.Label_errorText));

            labelHidden = a.getBoolean(R.styleable.Label_labelHidden, false);
            // A styled text attribute is read as its plain string.
            descriptionText = a.getString(R.styleable.Label_descriptionText);

            // labelHidden hides the whole text row, including the icon and click target, not just
            // the text view.
            if (labelHidden){
                mainLayout.setVisibility(GONE);
            }

            setDescription(descriptionText);
        } catch (Exception ex) {
            Logger.log(getContext(), ex);
        } finally {
            a.recycle();
        }
    }

    @Override
    public int[] getViewResources() {
        return new int[]{
                R.layout.element_label
        };
    }

    @Override
    public void initializeElements() {
        super.initializeElements();

        labelText = findViewById(R.id.label_text);
        mainLayout = findViewById(R.id.layout_label_text);
        imageInfo = findViewById(R.id.image_info);
        switchElementVisibility = findViewById(R.id.switchElementVisibility);
        switchElementContainer = findViewById(R.id.switchElementContainer);
        // FieldLines gets its state changes from setIsError, setIsEnabled and setIsEditable.
        fieldLines = new FieldLines(this);
    }

    @Override
    public void initializeElementsListeners(){
        super.initializeElementsListeners();
        initSwitchElementListeners();
    }

    private void initSwitchElementListeners() {
        switchElementVisibility.setOnCheckedChangeListener(getSwitchOnCheckedChangeListener());
    }

    @Override
    public void setIsError() {
        super.setIsError();
        fieldLines.showErrorState();

        if (imageInfo != null) {
            imageInfo.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_form_field_error));
            imageInfo.setVisibility(View.VISIBLE);
        }

        if (labelText != null) {
            Utility.setTextAppearance(labelText, getErrorStyle());
        }

        // Replaces any info click handler, so tapping the row now opens the error popup.
        addOnClickListener(PopupType.Error);
    }

    private int getErrorStyle() {
        return R.style.label_element_error;
    }

    private int getDefaultStyle() {
        return R.style.label_element;
    }

    /**
     * The same text feeds the switch, so the row shows one caption whichever of the two is
     * visible.
     */
    @Override
    public void setLabel(String labelValue) {
        this.labelValue = labelValue;
        setSwitchElementVisibilityText(labelValue);
        refreshLabelText();
    }

    private void refreshLabelText() {
        if (labelText != null) {
            String labelValue = TextUtils.isEmpty(this.labelValue) ? "" : this.labelValue;
            // For example, a required "Name" becomes "Name *", an empty required label becomes
            // just "*", and a null value is shown as empty.
            labelText.setText(isRequired? String.format(labelValue.isEmpty()? "%s*" : "%s *", labelValue) : labelValue);
        }
    }

    @Override
    public void setToDefaultMode() {
        // Removes the error click handler and icon, then setDescription brings back the info icon
        // and click handler if a description is stored.
        super.setToDefaultMode();
        mainLayout.setOnClickListener(null);

        if (imageInfo != null) {
            imageInfo.setVisibility(View.GONE);
        }
        if (labelText != null) {
            Utility.setTextAppearance(labelText, getDefaultStyle());
        }

        setDescription(descriptionText);
    }

    @Override
    public void setIsEnabled(boolean enabled) {
        // Unlike setToDefaultMode, this leaves the info icon and click handler off even when a
        // description exists, until setDescription or setToDefaultMode runs again. Field lines
        // change only when disabling.
        super.setIsEnabled(enabled);

        if (!enabled) {
            fieldLines.showDisabledState();
        }

        mainLayout.setOnClickListener(null);

        if (imageInfo != null) {
            imageInfo.setVisibility(View.GONE);
        }

        if (labelText != null) {
            Utility.setTextAppearance(labelText, getDefaultStyle());
        }
    }

    @Override
    public void setDescription(String docHint) {
        // Storing the hint lets setToDefaultMode restore it after an error. A null or empty hint
        // removes the click handler and the icon, including any error handler.
        this.descriptionText = docHint;

        if (docHint != null && !docHint.isEmpty()) {
            if (imageInfo != null) {
                imageInfo.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_form_field_info));
                imageInfo.setVisibility(View.VISIBLE);
            }

            addOnClickListener(PopupType.Info);
        } else {
            mainLayout.setOnClickListener(null);
            if (imageInfo != null) {
                imageInfo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The popup type is fixed when the listener is made; the dialog text is read only when the row
     * is tapped.
     */
    private void addOnClickListener(final PopupType popupType) {
        mainLayout.setOnClickListener(null);

        mainLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(popupType);
            }
        });
    }

    private void showPopup(PopupType popupType) {
        switch (popupType) {
            case Error:
                new InfoDialog(getContext()).show(
                        GetLang.strById(R.string.lng_default_element_error_title),
                        errorText
                );
                break;
            case Info:
                new InfoDialog(getContext()).show(
                        GetLang.strById(R.string.lng_default_element_info_title),
                        descriptionText
                );
                break;
        }
    }

    @Override
    public void setError(
            String errorText,
            boolean triggerCalculation,
            String calculationSourceId
    ) {
        // A null text resets to default mode; otherwise the text is stored before setIsError
        // installs the error popup.
        if (errorText == null) {
            setToDefaultMode();
        } else {
            setValidationErrorText(errorText);
            setIsError();
        }
    }

    public void setLabelVisibility(boolean isVisible) {
        if (labelText != null){
            labelText.setVisibility(isVisible? VISIBLE : GONE);
        }
    }

    @Override
    public void isRequired(boolean isRequired) {
        this.isRequired = isRequired;
        refreshLabelText();
    }

    /**
     * Empty hook for subclasses, called before the height animation and the listener notification.
     */
    protected void onCheckChanged(CompoundButton buttonView, boolean isChecked) {
    }

    @Override
    public void setIsInReadOnlyForm(boolean isInReadOnlyForm) {
        super.setIsInReadOnlyForm(isInReadOnlyForm);
        // Read-only forms never show the asterisk; leaving read-only does not bring it back.
        if(isInReadOnlyForm){
            isRequired(false);
        }
    }

    /**
     * Returns the displayed text, including any asterisk.
     */
    public CharSequence publicGetLabelText() {
        return labelText.getText();
    }

    @Override
    public void setIsSwitchElementVisible(boolean isVisible) {
        // The switch carries the caption, so the text view is hidden while the switch shows and
        // shown while it is hidden.
        switchElementContainer.setVisibility(isVisible ? VISIBLE : GONE);
        setLabelVisibility(!isVisible);
    }

    private int getSwitchElementHeight() {
        int height = switchElementContainer.getHeight();
        // Before layout the container height is 0, so 56 dp serves as the collapsed height.
        return height == 0 ? Utility.dpToPixels(56) : height;
    }

    private void animateItemContainerHeight(final boolean isChecked){
        // measure(0, 0) passes unspecified specs in both dimensions, giving the full content
        // height. Expanding animates from the switch height to that height over 300 ms, and
        // collapsing runs the other way. Only after expanding is the height reset to WRAP_CONTENT.
        measure(0, 0);
        int normalHeight = getMeasuredHeight();
        int reducedHeight = getSwitchElementHeight();

        AnimatorHelper.animateHeightDecelerate(this, isChecked ? reducedHeight : normalHeight, !isChecked ? reducedHeight : normalHeight, 300,
                        new MethodInvoker() {
                            @Override
                            public void invokeMethod() {
                                if (isChecked && getLayoutParams() != null){
                                    getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                }
                                requestLayout();
                            }
                        }
        );
    }

    private void setSwitchElementVisibilityText(String text) {
        switchElementVisibility.setText(text);
    }

    @Override
    public void raiseOnOffSwitchChange(boolean isActive) {
        // Listeners are not told while internalModeOn is set or the form is read-only.
        if (!internalModeOn && !isInReadOnlyForm()){
            for (OnElementChangeListener listener : getListeners()) {
                listener.onOffSwitchChange(isActive);
            }
        }
    }

    @Override
    public void setSwitchChecked(boolean isChecked){
        // The listener is detached while the state is set, so this change neither animates nor
        // notifies; a fresh listener is attached afterwards.
        switchElementVisibility.setOnCheckedChangeListener(null);
        switchElementVisibility.setChecked(isChecked);
        switchElementVisibility.setOnCheckedChangeListener(getSwitchOnCheckedChangeListener());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applies the initial collapsed height once the view is attached and has layout params.
        changeHeight();
    }

    private void changeHeight() {
        // True when the effective state is collapsed: checked with revertBehaviour, or unchecked
        // without it. An expanded view keeps its layout height.
        if (revertBehaviour && switchElementVisibility.isChecked() || !revertBehaviour && !switchElementVisibility.isChecked()){
            getLayoutParams().height = getSwitchElementHeight();
            requestLayout();
        }
    }

    public void setMaxLines(int maxLines) {
        labelText.setMaxLines(maxLines);
    }

    /**
     * changeHeight reads this on attach, so it must be set before the view is attached for the
     * initial height to match.
     */
    public void setRevertedBehaviour(boolean revertBehaviour) {
        this.revertBehaviour = revertBehaviour;
    }

    @Override
    public void setIsEditable(boolean isEditable) {
        super.setIsEditable(isEditable);

        // A non-editable label hides its field lines rather than showing a disabled state.
        if (isEditable) {
            fieldLines.showNormalState();
        } else {
            fieldLines.showHiddenState();
        }
    }

    /**
     * Only stores the text for the error popup; setIsError shows the error state.
     */
    public void setValidationErrorText(String validationErrorText) {
        this.errorText = validationErrorText;
    }

    private enum PopupType {
        Error,
        Info
    }
}
