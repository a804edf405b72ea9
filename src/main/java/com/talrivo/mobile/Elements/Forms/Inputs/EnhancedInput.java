/*
 * A form text field built on an AutoCompleteTextView inside a TextInputLayoutEx. Around the field
 * it adds a fixed label, a "required" text, a second right-side text, an info/error icon, a delete
 * or recalculate icon, a dropdown arrow, stub-inflated extras, and an on/off switch header that
 * collapses the view to its own height. Callers set state through setters that store a field and
 * then call setupTextField, which rebuilds value, label, enabled mode, required text, icons, right
 * text, background and detail icon from those fields. Typing goes the other way: the TextWatcher
 * copies the text into inputTextValue, clears error and autopopulated state, raises a value change
 * and refreshes the affected parts. Many setup methods use view fields without null checks, so the
 * views found in initializeElements must exist before those methods run.
 */
package com.talrivo.mobile.Elements.Forms.Inputs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import com.talrivo.mobile.Elements.BaseElement;
import com.talrivo.mobile.Elements.Dialogs.InfoDialog;
import com.talrivo.mobile.Elements.Forms.SpannableFormElement;
import com.talrivo.mobile.Elements.Forms.TextFormElement;
import com.talrivo.mobile.Elements.FullWidthElement;
import com.talrivo.mobile.Elements.OnElementChangeListener;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.TextInputLayoutEx;
import com.talrivo.mobile.Utils.AnimatorHelper;
import com.talrivo.mobile.Utils.FontIconHelper;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Logger;
import com.talrivo.mobile.Utils.MethodInvoker;
import com.talrivo.mobile.Utils.Utility;

/**
 * Keeps the wanted state in plain fields, kept apart from the views, so state set before the views
 * exist can be reapplied later by the setup methods.
 */
public class EnhancedInput extends BaseElement
        implements TextFormElement, FullWidthElement, SpannableFormElement {
    /**
     * An optional outside watcher. Each text and focus callback is passed to it first, but only
     * when it is not null.
     */
    protected TextFormElement.InputWatcher textChangeListener;
    private LinearLayout rootInputLayout;
    protected TextInputLayoutEx editTextLayout;
    protected RelativeLayout innerInputLayout;
    protected LinearLayout outerInputLayout;
    protected AutoCompleteTextView editTextInput;
    protected TextView hardcodedLabel;
    private TextView rightText;
    protected TextView rightText2;
    protected String labelTextValue;
    protected String hintValue;
    protected String descriptionTextValue;
    protected String errorTextValue;
    /**
     * The value of the element. setupFieldValue writes it into editTextInput only when the two
     * differ, and the TextWatcher copies typed text back, which keeps the two in step.
     */
    protected String inputTextValue;
    protected String rightTextValue;
    /**
     * Set only by setText(SpannableString) and cleared by setText(String). When it is not null,
     * setupFieldValue writes it to the view instead of the plain string.
     */
    protected SpannableString spannableTextValue;
    /**
     * Drives the yellow background in setupBackground. Any change of the field text resets it to
     * false.
     */
    protected boolean isPopulated;
    protected ImageView iconDescrError;
    protected CheckBox checkBox;
    private TextView dropdownArrow;
    protected Switch switchElement;
    protected TextView switchElementLabel;
    private FrameLayout switchElementContainer;
    private LinearLayout account_class_buttons;
    protected LinearLayout ranking_buttons;
    private ImageView detailIconView;
    protected AppCompatImageButton icon2;
    private View separator;
    /**
     * Copied from the focus listener. Read by positionElements and by the hint colour.
     */
    private boolean hasInputFocus;
    private boolean showDeleteButton = false;
    private boolean isRequired;
    private boolean isEnabled = true;
    private boolean isSwitchVisible;
    /**
     * Applied to the view only while switchValueChanged is true. That flag is set by
     * setSwitchChecked and cleared when changeHeightWithoutAnimation collapses the view.
     */
    private boolean isSwitchChecked;
    private boolean switchValueChanged;

    public EnhancedInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflates the ranking ViewStub on the first call and caches the result. ViewStub.inflate
     * takes the stub out of the view tree, so a second findViewById for the stub would return
     * null; the cache is what lets repeated calls work.
     */
    protected LinearLayout getRankingButtons() {
        if (ranking_buttons != null)
            return ranking_buttons;
        else {
            ranking_buttons = (LinearLayout) ((ViewStub)findViewById(R.id.ranking_stub)).inflate();
            return ranking_buttons;
        }
    }

    protected LinearLayout getAccountClassButtons() {
        if (account_class_buttons != null)
            return account_class_buttons;
        else {
            account_class_buttons = (LinearLayout) ((ViewStub)findViewById(R.id.account_class_stub)).inflate();
            return account_class_buttons;
        }
    }


    /**
     * Same lazy pattern as the button stubs. The layout resource is set just before inflate,
     * because a ViewStub takes its layout only before it is inflated.
     */
    private ImageView getDetailIconView() {

        if (detailIconView != null)
            return detailIconView;
        else {
            ViewStub imageStub = (ViewStub) findViewById(R.id.image_view_stub);
            imageStub.setLayoutResource(R.layout.image_view_layout);
            detailIconView = (ImageView) imageStub.inflate();
            return detailIconView;
        }
    }

    @Override
    public int[] getViewResources() {
        return new int[]{R.layout.element_enhanced_input};
    }

    /**
     * The layout swapped into input_text_stub. A subclass can return another layout, but it must
     * still hold the view ids looked up in initializeElements.
     */
    protected int getInputTextLayout() {
        return R.layout.element_input_text;
    }

    @Override
    public void initializeElements() {
        super.initializeElements();

        // The stub is null once it has been inflated, so a second run skips inflation and only
        // looks the views up again.
        ViewStub stub = (ViewStub) findViewById(R.id.input_text_stub);
        if (stub != null) {
            stub.setLayoutResource(getInputTextLayout());
            stub.inflate();
        }

        this.rootInputLayout = (LinearLayout) this.findViewById(R.id.root_input_layout);
        this.innerInputLayout = (RelativeLayout) this.findViewById(R.id.inner_input_layout);
        this.outerInputLayout = (LinearLayout) this.findViewById(R.id.outer_input_layout);
        this.hardcodedLabel = (TextView) this.findViewById(R.id.hardcoded_label);
        this.editTextInput = (AutoCompleteTextView) this.findViewById(R.id.input_text);
        this.editTextLayout = (TextInputLayoutEx) this.findViewById(R.id.input_layout);
        separator = findViewById(R.id.input_separator_line);
        this.iconDescrError = (ImageView) this.findViewById(R.id.right_icon);
        this.icon2 = (AppCompatImageButton) this.findViewById(R.id.right_icon_2);
        this.rightText = this.findViewById(R.id.right_text);
        this.rightText2 = this.findViewById(R.id.right_text_2);
        this.checkBox = this.findViewById(R.id.element_checkbox);
        this.dropdownArrow = this.findViewById(R.id.dropdown_arrow);
        this.switchElement = this.findViewById(R.id.switchElement);
        this.switchElementLabel = this.findViewById(R.id.switch_label_text);
        this.switchElementContainer = this.findViewById(R.id.switchContainer);

        // Runs after the lookups because it reads hardcodedLabel and pads editTextLayout and
        // editTextInput.
        this.positionElements();

        // Reapplies a checked state stored by setSwitchChecked before the switch view had been
        // found.
        setupSwitchChecked();
    }

    @Override
    public void initializeElementsListeners() {
        this.initTextChangeListener();
        // On each focus change this passes the event on, stores the focus, re-pads and recolours
        // the field, and on gaining focus shows the keyboard. setupEnabled removes this listener
        // in read-only forms.
        this.editTextInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, boolean hasFocus) {
                if (EnhancedInput.this.textChangeListener != null) {
                    EnhancedInput.this.textChangeListener.onFocusChange(v, hasFocus);
                }

                EnhancedInput.this.setHasInputFocus(hasFocus);
                EnhancedInput.this.positionElements();
                EnhancedInput.this.setTextColors();
                if (hasFocus) {
                    // The keyboard is shown 250 ms later instead of straight away; it is still
                    // skipped in read-only forms.
                    EnhancedInput.this.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EnhancedInput.this.showKeyboardOnFocusChange(v);
                        }
                    }, 250);
                }
            }
        });
    }

    protected void initTextChangeListener() {
        this.editTextInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (EnhancedInput.this.textChangeListener != null) {
                    EnhancedInput.this.textChangeListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (EnhancedInput.this.textChangeListener != null) {
                    EnhancedInput.this.textChangeListener.onTextChanged(s, start, before, count);
                }

                // The order matters. inputTextValue is set before setupRequiredText, which reads
                // it. The error is cleared before setupInfoAndErrorIcon, so the red icon goes away
                // once the user edits. isPopulated is cleared before setupBackground, which drops
                // the yellow. setupFieldValue also writes through editTextInput.setText, so values
                // set in code pass through here too; setIsAutopopulated(true) therefore only keeps
                // its yellow if it is called after the value is set.
                EnhancedInput.this.inputTextValue = s.toString();
                EnhancedInput.this.errorTextValue = "";
                EnhancedInput.this.isPopulated = false;
                EnhancedInput.this.raiseOnElementValueChange();
                EnhancedInput.this.setupRequiredText();
                setupInfoAndErrorIcon();
                EnhancedInput.this.setupBackground();
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (EnhancedInput.this.textChangeListener != null) {
                    EnhancedInput.this.textChangeListener.afterTextChanged(s);
                }
            }
        });
    }

    /**
     * In a read-only form the field can take focus for text selection, but no keyboard is shown.
     */
    protected void showKeyboardOnFocusChange(View v) {
        if (!isInReadOnlyForm()) {
            Utility.showKeyboard(v);
        }
    }

    /**
     * Chooses one of four padding layouts. With no hint and an empty label, the label is hidden
     * and only the input gets vertical padding. With a hint, the fixed label sits above with a top
     * padding of two units, or 1.5 units with the label hidden if its text is empty. With a label
     * but no hint, the layout depends on focus and value. For example, if spToPixels(8) returns
     * 16, the hint-only case gets 16*3/2 = 24 px of top padding; the integer division rounds an
     * odd product down.
     */
    protected void positionElements() {
        int padding8 = Utility.spToPixels(8);

        if (!hasHint() && TextUtils.isEmpty(hardcodedLabel.getText())) {
            hardcodedLabel.setVisibility(View.GONE);
            editTextLayout.setPadding(0, 0, 0, 0);
            editTextInput.setPadding(0, padding8, 0, padding8);
        } else if (hasHint()) {
            // This padding is replaced just below when the label text is empty.
            editTextLayout.setPadding(0, padding8 * 2, 0, 0);
            hardcodedLabel.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(hardcodedLabel.getText())) {
                editTextLayout.setPadding(0, padding8 * 3/2, 0, 0);
                hardcodedLabel.setVisibility(View.GONE);
            }
        } else if (!isHasInputFocus() && !hasTextValue()) {
            editTextLayout.setPadding(0, 0, 0, 0);
            editTextInput.setPadding(0, padding8, 0, padding8);
        } else {
            editTextLayout.setPadding(0, padding8, 0, padding8);
            editTextInput.setPadding(0, padding8, 0, 0);
        }
    }

    /**
     * Reads the XML attributes labelValue and stringValue. An exception is logged and leaves
     * whatever was read so far. The TypedArray is recycled in finally in both cases.
     */
    @Override
    public void setDeclaredAttributes() {
        super.setDeclaredAttributes();
        TypedArray ta = getTypedArrayByStyleable(R.styleable.EnhancedInput);
        try {
            this.labelTextValue = ta.getString(R.styleable.EnhancedInput_labelValue);
            this.inputTextValue = ta.getString(R.styleable.EnhancedInput_stringValue);
        } catch (Exception e) {
            Logger.log(getContext(), e);
        } finally {
            ta.recycle();
        }
    }

    /**
     * Clears the spannable value so that setupFieldValue writes the plain string. Setting a new
     * value also clears any error.
     */
    @Override
    public void setText(String inputValue) {
        this.spannableTextValue = null;
        this.inputTextValue = inputValue;
        this.errorTextValue = "";
        this.setupTextField();
    }

    /**
     * inputValue must not be null, since toString is called on it. The plain copy lets comparisons
     * and getTextValue work on characters only.
     */
    @Override
    public void setText(SpannableString inputValue) {
        this.spannableTextValue = inputValue;
        this.inputTextValue = inputValue.toString();
        this.errorTextValue = "";
        this.setupTextField();
    }

    /**
     * A non-empty hint turns off the floating hint of the layout, shows the hint inside the field
     * in the fixed hint colour, and shows the fixed label above it. An empty or null hint does not
     * turn the floating hint back on.
     */
    @Override
    public void setHintText(String value) {
        this.hintValue = value;
        if (hasHint()) {
            this.editTextInput.setHintTextColor(getRealHintColor());
            editTextLayout.setHintAnimationEnabled(false);
            editTextLayout.setHintEnabled(false);
            this.hardcodedLabel.setVisibility(View.VISIBLE);
        }
        this.setupTextField();
        this.positionElements();
    }

    protected boolean hasHint() {
        return !TextUtils.isEmpty(hintValue);
    }

    @Override
    public void setLabel(String value) {
        this.labelTextValue = value;
        setupLabelAndHint();
    }

    public void setRightText(String value) {
        this.rightTextValue = value;
        setupRightText();
    }

    /**
     * Stores the flag in isEnabled, which decides the colours, and then reapplies the field.
     */
    @Override
    public void setIsEditable(boolean value) {
        super.setIsEditable(value);
        this.isEnabled = value;
        this.setupTextField();
    }

    /**
     * Editable only when enabled, not calculated and not in a read-only form. So a calculated
     * field is never editable, whatever isEnabled says.
     */
    @Override
    public boolean getIsEditable() {
        return isEnabled && !isCalculated && !isInReadOnlyForm();
    }

    /**
     * A non-empty message puts the element in error state, with a red icon and red colours. An
     * empty or null message clears it.
     */
    @Override
    public void setError(String errorValue, boolean isNewPage, String field) {
        this.errorTextValue = errorValue;
        this.setupTextField();
    }

    @Override
    public void setDescription(String description) {
        this.descriptionTextValue = description;
        this.setupTextField();
    }

    @Override
    public void setIsCalculated(boolean value) {
        this.isCalculated = value;
        this.setupTextField();
    }

    @Override
    public void isRequired(boolean value) {
        this.isRequired = value;
        this.setupTextField();
    }

    /**
     * setupFieldValue runs first. Writing to the view fires the TextWatcher, which refreshes the
     * required text, icon and background partway through; the calls after it then rebuild
     * everything from the final state.
     */
    protected void setupTextField() {
        setupFieldValue();
        setupLabelAndHint();
        setupEnabled();
        setupRequiredText();
        setupInfoAndErrorIcon();
        setupSecondIcon();
        setupRightText();
        setupBackground();
        setupDetailIcon();
    }

    /**
     * In a read-only form a non-editable field stays enabled, but it has no key listener and its
     * text can be selected, so it can be copied but not typed into. Its focus and click listeners
     * are removed, and the layout counts as enabled only when there is text. These removals are
     * not undone in the other branch, where enabled simply follows getIsEditable.
     */
    protected void setupEnabled() {
        if (editTextInput == null)
            return;

        boolean editable = getIsEditable();
        if (!editable && isInReadOnlyForm) {
            editTextInput.setEnabled(true);
            editTextInput.setKeyListener(null);
            editTextInput.setTextIsSelectable(true);
            editTextInput.setOnFocusChangeListener(null);
            editTextInput.setOnClickListener(null);
            editTextLayout.setEnabled(editTextInput.getText().length() != 0);
            editTextLayout.setHintAnimationEnabled(false);
        } else {
            editTextInput.setEnabled(editable);
            editTextLayout.setHintAnimationEnabled(true);
        }
    }

    /**
     * Only in a read-only form with a non-zero icon resource. The image stub is inflated on first
     * use.
     */
    protected void setupDetailIcon() {
        if (isInReadOnlyForm() && getIconResource() != 0) {
            getDetailIconView().setImageDrawable(getResources().getDrawable(getIconResource()));
        }
    }

    /**
     * Calls getDetailIconView first, so the stub is inflated even when iconResource is 0; a zero
     * resource just leaves the image unset.
     */
    public void setDetailIconDrawable(int iconResource) {
        ImageView image = getDetailIconView();
        if (image != null && iconResource != 0) {
            image.setImageDrawable(getResources().getDrawable(iconResource));
        }
    }

    /**
     * Compares the stored value with the shown text. If both are "abc", nothing is written, so the
     * cursor stays put and the TextWatcher does not fire. A null value with text on screen clears
     * the view, because setText(null) shows an empty string. Because setText(SpannableString)
     * stores its string form, a spannable with the same characters as the shown text is not
     * written again.
     */
    protected void setupFieldValue() {
        if(editTextInput != null) {
            boolean textChanged = false;
            if (this.inputTextValue != null && !this.inputTextValue.equals(editTextInput.getText().toString())) {
                textChanged = true;
            } else if (this.inputTextValue == null &&
                    !TextUtils.isEmpty(editTextInput.getText().toString())) {
                textChanged = true;
            }

            if (textChanged) {
                if (this.spannableTextValue != null)
                    this.editTextInput.setText(this.spannableTextValue);
                else
                    this.editTextInput.setText(this.inputTextValue);

                positionElements();
            }
        }
    }

    /**
     * A non-null label goes to the floating hint of the layout, the fixed label, the switch text
     * and the switch label; a null label leaves them as they are. positionElements runs last
     * because the case it picks depends on the label text just set.
     */
    protected void setupLabelAndHint() {
        if (this.editTextInput != null && editTextLayout != null) {
            if (hasHint()) {
                this.editTextInput.setHint(hintValue);
            }

            if (this.labelTextValue != null) {
                editTextLayout.setHint(this.labelTextValue);
                if (hardcodedLabel != null)
                    hardcodedLabel.setText(this.labelTextValue);

                if (this.switchElement != null) {
                    this.switchElement.setText(this.labelTextValue);
                }

                if (this.switchElementLabel != null) {
                    this.switchElementLabel.setText(this.labelTextValue);
                }
            }
        }

        positionElements();
    }

    /**
     * True when a hint is set and the value is empty, so the hint text is what the user sees.
     */
    private boolean showHintAsValue() {
        return !TextUtils.isEmpty(this.hintValue) && !hasTextValue();
    }

    protected void setupBackground() {
        // 0 is a transparent colour, which removes the autopopulated highlight.
        rootInputLayout.setBackgroundColor(isPopulated ?
                ContextCompat.getColor(getContext(), R.color.colorYellow50) : 0);
    }

    /**
     * Returns -1 to mean "no icon". An error wins over a description.
     */
    protected int getDescrIconResource() {
        if (isErrorState()) {
            return R.drawable.icon_error_red;
        } else if (!TextUtils.isEmpty(descriptionTextValue)){
            return R.drawable.icon_info_outline_blue;
        } else {
            return -1;
        }
    }

    /**
     * The shown icon opens a dialog on tap; with no icon the click handler is removed. The colours
     * are refreshed at the end because error state also changes text colours.
     */
    protected void setupInfoAndErrorIcon() {
        int icon = this.getDescrIconResource();
        boolean showIcon = icon != -1;
        this.iconDescrError.setVisibility(showIcon ? View.VISIBLE : View.GONE);

        if (showIcon) {
            this.iconDescrError.setImageDrawable(ContextCompat.getDrawable(getContext(), icon));
            this.iconDescrError.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EnhancedInput.this.onDescrErrorClickHandler();
                }
            });
        } else {
            this.iconDescrError.setOnClickListener(null);
        }

        this.setTextColors();
    }

    /**
     * Uses rightText, which getRequiredColorByState colours red in error state.
     */
    protected void setupRequiredText() {
        if (isRequired && showRequiredText()) {
            rightText.setVisibility(View.VISIBLE);
            this.rightText.setText(R.string.lng_form_required);
        } else {
            rightText.setVisibility(View.GONE);
        }
    }

    /**
     * Hidden in read-only forms and as soon as the value is not empty. For example, after the user
     * types "a", the required text disappears.
     */
    protected boolean showRequiredText() {
        return !isInReadOnlyForm && TextUtils.isEmpty(inputTextValue);
    }

    /**
     * Uses rightText2, a separate view, so caller text can show next to the required text.
     */
    protected void setupRightText() {
        if (!TextUtils.isEmpty(rightTextValue)) {
            rightText2.setVisibility(View.VISIBLE);
            this.rightText2.setText(this.rightTextValue);
        } else {
            rightText2.setVisibility(View.GONE);
        }
    }

    protected boolean isErrorState(){
        return !TextUtils.isEmpty(this.errorTextValue);
    }

    protected boolean isDescriptionState() {
        return !TextUtils.isEmpty(this.descriptionTextValue);
    }

    /**
     * Counts either the plain or the spannable value, so a spannable set without a plain copy
     * still counts as filled.
     */
    protected boolean hasTextValue() {
        return !TextUtils.isEmpty(this.inputTextValue) || !TextUtils.isEmpty(this.spannableTextValue);
    }

    protected void setTextColors() {
        editTextInput.setTextColor(getValueColorByState());
        editTextLayout.setHintTextColor(getHintColorByState());
        rightText.setTextColor(getRequiredColorByState());
    }

    private int getRequiredColorByState() {
        return ContextCompat.getColor(getContext(), isErrorState() ? R.color.colorRed600 : R.color.colorBlack500);
    }

    /**
     * A hint shown as the value is drawn in the lighter colours. Otherwise red wins in error
     * state, then dark for enabled and mid-grey for disabled. This reads isEnabled, not
     * getIsEditable, so a calculated but enabled field keeps the dark colour.
     */
    private int getValueColorByState() {
        if (showHintAsValue())
            return ContextCompat.getColor(getContext(), isEnabled ? R.color.colorBlack500 : R.color.colorBlack400);
        else
            return
                    ContextCompat.getColor(getContext(),
                            isErrorState() ? R.color.colorRed600 :
                                    (isEnabled ? R.color.colorBlack900 : R.color.colorBlack500));
    }

    private int getRealHintColor(){
        return ContextCompat.getColor(getContext(), R.color.colorBlack500);
    }

    /**
     * The checks go in order: error red, then the primary colour while focused outside a read-only
     * form, then a darker grey when there is text and a lighter one when empty, each lighter again
     * when disabled.
     */
    private int getHintColorByState() {
        return ContextCompat.getColor(getContext(),
                (isErrorState() ? R.color.colorRed600 :
                        (isHasInputFocus() && !isInReadOnlyForm() ? R.color.colorPrimary600 :
                                (hasTextValue() ? (isEnabled ? R.color.colorBlack600 : R.color.colorBlack400) :
                                        (isEnabled ? R.color.colorBlack500 : R.color.colorBlack300))))
        );
    }

    /**
     * The error has priority over the description. If the chosen title or message is empty, no
     * dialog is shown.
     */
    protected void onDescrErrorClickHandler() {
        String title = null;
        String description = null;

        if (isErrorState()) {
            title = GetLang.strById(R.string.lng_default_element_error_title);
            description = errorTextValue;
        } else if (!TextUtils.isEmpty(this.descriptionTextValue)) {
            title = GetLang.strById(R.string.lng_default_element_info_title);
            description = this.descriptionTextValue;
        }

        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(description)) {
            return;
        }

        InfoDialog dialog = new InfoDialog(getContext());
        dialog.show(title, description);
    }

    @Override
    public void setInputType(int type) {
        this.editTextInput.setInputType(type);
    }

    /**
     * Applied only while the field is not enabled. On an enabled field the call is ignored.
     */
    protected void setAutoLinkMask(int mask) {
        if (!this.isEnabled) {
            this.editTextInput.setAutoLinkMask(mask);
        }
    }

    public void setInputFocusable(boolean value) {
        if (this.editTextInput != null) {
            this.editTextInput.setFocusable(value);
        } else {
            Log.e("EnhancedInput", "editTextInput is null");
        }
    }

    /**
     * Both focusable flags are turned back on before requestFocus, because
     * setInputFocusable(false) may have cleared them. The cursor goes to the start and the
     * keyboard opens at once; the focus listener may still call showKeyboardOnFocusChange 250 ms
     * later.
     */
    @Override
    public void requestFocusWithKeyboard() {
        super.requestFocusWithKeyboard();

        editTextInput.setFocusable(true);
        editTextInput.setFocusableInTouchMode(true);
        editTextInput.requestFocus();

        setSelection(0);

        Utility.showKeyboard(editTextInput);
    }

    /**
     * The value must be within the current text length, or EditText.setSelection throws
     * IndexOutOfBoundsException.
     */
    public void setSelection(int value) {
        this.editTextInput.setSelection(value);
    }

    /**
     * Reapplying the field paints or clears the yellow background. A later text change clears it
     * again.
     */
    @Override
    public void setIsAutopopulated(boolean value) {
        this.isPopulated = value;
        setupTextField();
    }

    @Override
    public void setIsInReadOnlyForm(boolean value) {
        this.isInReadOnlyForm = value;
        setupTextField();
    }

    /**
     * The Material Design typeface makes the arrow text draw as an icon glyph.
     */
    protected void setHasDropdownArrow(boolean hasDropdownArrow) {
        this.dropdownArrow.setVisibility(hasDropdownArrow ? View.VISIBLE : View.GONE);
        if (hasDropdownArrow) {
            Typeface iconTypeface = FontIconHelper.getMaterialDesignTypeFace(getContext());
            this.dropdownArrow.setTypeface(iconTypeface);
        }
    }

    public void setInputFilters(InputFilter[] filters) {
        editTextInput.setFilters(filters);
    }

    /**
     * In a read-only form setupEnabled later sets the key listener to null, replacing this one.
     */
    protected void setInputKeyListener(DigitsKeyListener keyListener) {
        this.editTextInput.setKeyListener(keyListener);
    }

    /**
     * Has no effect for this element.
     */
    @Override
    public void setToDefaultMode() {

    }

    public void setShowDeleteButton(boolean value) {
        this.showDeleteButton = value;
        this.setupSecondIcon();
    }

    /**
     * The delete icon needs the flag, a non-empty value and an editable field. A calculated field
     * is never editable, so the two cases cannot both apply; the recalculate icon then shows with
     * no click handler. When neither applies, the icon is hidden, but a handler set earlier is
     * left on it.
     */
    protected void setupSecondIcon() {
        boolean showIcon = this.showDeleteButton && !TextUtils.isEmpty(inputTextValue) && getIsEditable();
        icon2.setVisibility(showIcon || isCalculated ? View.VISIBLE : View.GONE);
        if (showIcon) {
            icon2.setImageResource(R.drawable.icon_remove_list_item);
            icon2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteButtonClickHandler();
                }
            });
        }
        if (isCalculated) {
            icon2.setImageResource(R.drawable.icon_field_recalculate);
            icon2.setOnClickListener(null);
        }
    }

    @Override
    public void setIsSwitchElementVisible(boolean value) {
        this.isSwitchVisible = value;
        setupSwitchVisibility();
    }

    @Override
    public void setNewLayoutParams() {

    }

    /**
     * The change listener is attached only when the switch is shown.
     */
    private void setupSwitchVisibility() {
        this.switchElementContainer.setVisibility(isSwitchVisible ? VISIBLE : GONE);
        if (isSwitchVisible) {
            this.switchElement.setOnCheckedChangeListener(getSwitchOnCheckedChangeListener());
        }
    }

    /**
     * Creates a new listener on each call. It animates the height and tells the listeners about
     * the new state.
     */
    private CompoundButton.OnCheckedChangeListener getSwitchOnCheckedChangeListener() {
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                animateItemContainerHeight(isChecked);
                raiseOnOffSwitchChange(isChecked);
            }
        };
    }

    /**
     * measure(0, 0) uses UNSPECIFIED specs in both directions, so getMeasuredHeight gives the full
     * content height. Checking the switch grows the view from the switch height to that height in
     * 300 ms; unchecking shrinks it back. For example, with a 112 px switch and 400 px of content,
     * checking runs 112 to 400. At the end a checked view is set to WRAP_CONTENT so it can grow
     * later, while an unchecked one keeps the fixed collapsed height.
     */
    private void animateItemContainerHeight(final boolean isChecked) {
        this.measure(0, 0);
        int measuredHeight = this.getMeasuredHeight();
        int switchHeight = getSwitchElementHeight();
        AnimatorHelper.animateHeightDecelerate(this,
                isChecked ? switchHeight : measuredHeight,
                !isChecked ? switchHeight : measuredHeight,
                300,
                new MethodInvoker() {
                    @Override
                    public void invokeMethod() {
                        if (isChecked && getLayoutParams() != null) {
                            getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        }
                        requestLayout();
                    }
                });
    }

    /**
     * Unchecked, the view collapses to the switch height and the pending flag is cleared. Checked,
     * it goes back to WRAP_CONTENT and the flag stays set. Without layout params it does nothing.
     */
    private void changeHeightWithoutAnimation() {
        if (getLayoutParams() != null && !isSwitchChecked) {
            getLayoutParams().height = getSwitchElementHeight();
            this.switchValueChanged = false;
            requestLayout();
        } else if (getLayoutParams() != null) {
            getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            requestLayout();
        }
    }

    /**
     * Layout params may be missing before the view is attached, which makes
     * changeHeightWithoutAnimation do nothing. Applying the stored state again here sets the
     * height once they exist.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setupSwitchChecked();
    }

    @Override
    public void setSwitchChecked(boolean checked) {
        this.switchValueChanged = true;
        this.isSwitchChecked = checked;
        setupSwitchChecked();
    }

    /**
     * The listener is removed around setChecked so that a change made in code neither animates nor
     * raises onOffSwitchChange. It is put back afterwards.
     */
    private void setupSwitchChecked() {
        if (this.switchElement != null && this.isSwitchVisible && this.switchValueChanged) {
            this.switchElement.setOnCheckedChangeListener(null);
            this.switchElement.setChecked(this.isSwitchChecked);
            this.switchElement.setOnCheckedChangeListener(getSwitchOnCheckedChangeListener());
            this.changeHeightWithoutAnimation();
        }
    }

    /**
     * The container reports a height of 0 before its first layout, so 56 dp is used instead.
     */
    private int getSwitchElementHeight() {
        int switchElementHeight = this.switchElementContainer.getHeight();
        if (switchElementHeight == 0) {
            switchElementHeight = Utility.dpToPixels(56);
        }
        return switchElementHeight;
    }

    @Override
    public void raiseOnOffSwitchChange(boolean isChecked) {
        // Silent in internal mode and in read-only forms.
        if(!this.internalModeOn && !this.isInReadOnlyForm()) {
            for (OnElementChangeListener listener : this.getListeners()) {
                listener.onOffSwitchChange(isChecked);
            }
        }
    }

    /**
     * Shows the header label without the switch. isSwitchVisible is unchanged, so
     * setupSwitchChecked still does nothing.
     */
    public void showHeaderWithoutSwitch() {
        this.switchElementContainer.setVisibility(VISIBLE);
        this.switchElement.setVisibility(GONE);
        this.switchElementLabel.setVisibility(VISIBLE);
    }

    /**
     * Runs when the delete icon is tapped. It does nothing here.
     */
    protected void deleteButtonClickHandler() {}


    public View getSeparator() {
        return separator;
    }

    /**
     * Returns the stored value, which is null if nothing was set and nothing was typed.
     */
    @Override
    public String getTextValue() {
        return inputTextValue;
    }

    public boolean isHasInputFocus() {
        return hasInputFocus;
    }

    public void setHasInputFocus(boolean hasInputFocus) {
        this.hasInputFocus = hasInputFocus;
    }

    /**
     * Holds one watcher; setting another replaces it, and null turns forwarding off.
     */
    public void setInputTextWatcher(TextFormElement.InputWatcher inputTextWatcher) {
        this.textChangeListener = inputTextWatcher;
    }

    /**
     * Has no effect; the editable state comes from setIsEditable.
     */
    @Override
    public void setIsEnabled(boolean value) {}
}
