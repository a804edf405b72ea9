/*
 * A compound login field built from a label, a LoginEditText, an underline, an info line and an
 * info button, whose colors follow the edit control's drawable state. init finds the child views,
 * applies XML attributes (icon, password mode, initial text, label) and registers this view as a
 * drawable-state listener; attaching re-registers it and detaching removes it. On each state
 * change one recognised state is picked from the edit control's array. Line, label, text and info
 * colors are then looked up for it from four selectors, and the leading icon is tinted with the
 * text color. Most setters simply forward to the edit control.
 */
package com.talrivo.mobile.Elements.Login;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talrivo.mobile.Elements.Common.InputEmojiFilter;
import com.talrivo.mobile.Elements.Dialogs.InfoDialog;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.FontIconHelper;
import com.talrivo.mobile.Utils.Utility;

/**
 * Listens to its own inner edit control, so the colors track the enabled, focused, pressed and
 * error states of the field, not of this layout.
 */
public class LoginInput extends LinearLayout implements LoginEditText.DrawableStateListener {
    protected Drawable icon;
    private View editLine;

    protected LoginEditText editControl;
    private TextView labelText;
    private TextView infoText;
    private TextView infoButton;
    private ColorStateList lineColorStateList;
    private ColorStateList labelColorStateList;
    private ColorStateList inputColorStateList;
    private ColorStateList infoColorStateList;

    /**
     * Text shown in InfoDialog when the info button is tapped; whether it is empty also decides if
     * the button is visible.
     */
    private String mDescription;

    /**
     * When true, onDrawableStateChanged leaves the edit control's compound drawable untouched even
     * if icon is set.
     */
    private boolean withoutIcon;

    public LoginInput(Context context) {
        super(context);
        init(null);
    }

    public LoginInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public LoginInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public LoginInput(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * Only the inner field changes; this layout's own enabled flag stays as it was. The field's
     * new enabled state feeds back into the colors through onDrawableStateChanged.
     */
    @Override
    public void setEnabled(boolean enabled) {
        editControl.setEnabled(enabled);
    }

    public void setText(String text) {
        editControl.setText(text);
    }

    public String getText() {
        return editControl.getText().toString();
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        editControl.setOnEditorActionListener(listener);
    }

    public void setErrorState(boolean error) {
        editControl.setErrorState(error);
    }

    public void setInfoText(CharSequence text) {
        infoText.setText(text);
        // LinkMovementMethod makes links in the info text tappable; null or empty text hides the
        // line entirely with GONE.
        infoText.setMovementMethod(LinkMovementMethod.getInstance());
        infoText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setDescription(String _description) {
        mDescription = _description;
        infoButton.setVisibility(TextUtils.isEmpty(_description) ? GONE : VISIBLE);
    }

    /**
     * Called from every constructor and overridden by PasswordLoginInput. Child views must be
     * found before attributes are applied to them, so the order below matters.
     */
    protected void init(final AttributeSet attrs) {
        // Inflates R.layout.login_input into this layout; every findViewById below depends on it.
        inflate(getContext(), R.layout.login_input, this);

        icon = null;
        lineColorStateList = ContextCompat.getColorStateList(getContext(), R.color.login_input_selector);
        labelColorStateList = ContextCompat.getColorStateList(getContext(), R.color.login_text_selector);
        inputColorStateList = ContextCompat.getColorStateList(getContext(), R.color.login_input_text_selector);
        infoColorStateList = ContextCompat.getColorStateList(getContext(), R.color.login_info_text_selector);

        editLine = findViewById(R.id.editLine);
        infoText = findViewById(R.id.infoText);

        labelText = findViewById(R.id.labelText);

        editControl = findViewById(R.id.editControl);

        infoButton = findViewById(R.id.infoButton);
        FontIconHelper.setMaterialDesignIcon(infoButton, R.string.icon_info, -1);

        infoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a click if setDescription has since emptied the text; the dialog title
                // is the label's current text.
                if (!TextUtils.isEmpty(mDescription))
                    new InfoDialog(getContext())
                            .show(labelText.getText().toString(), mDescription);
            }
        });

        // Default is an email-style text field. The li_password attribute or setCapWords can
        // replace it, and each replacement drops the other flags.
        editControl.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // setFilters replaces the whole filter array, so the emoji filter is the only one set
        // here.
        editControl.setFilters(new InputFilter[]{new InputEmojiFilter()});

        if (attrs != null) {
            // recycle in the finally block returns the TypedArray even if one of the reads throws.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LoginInput, 0, 0);
            try {
                icon = a.getDrawable(R.styleable.LoginInput_li_drawable);

                boolean asPassword = a.getBoolean(R.styleable.LoginInput_li_password, false);
                if (asPassword)
                    editControl.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                String text = a.getString(R.styleable.LoginInput_li_text);
                if (text != null)
                    editControl.setText(text);

                String label = a.getString(R.styleable.LoginInput_li_label);
                if (label != null)
                    labelText.setText(label);

            } finally {
                a.recycle();
            }
        }

        // Registered last, once every child view and the icon have been assigned.
        editControl.addDrawableStateListeners(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registers after a detach removed the listener; add rejects duplicates, so the
        // listener is never present twice.
        editControl.removeDrawableStateListeners(this);
        editControl.addDrawableStateListeners(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        editControl.removeDrawableStateListeners(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onDrawableStateChanged(int[] drawableState) {
        // Each color starts at its selector's default, which is used when none of the four
        // recognised states is in the array.
        int lineColor = lineColorStateList.getDefaultColor();
        int labelColor = labelColorStateList.getDefaultColor();
        int textColor = inputColorStateList.getDefaultColor();
        int infoTextColor = infoColorStateList.getDefaultColor();

        // The first of enabled, focused, pressed or error found in the array decides all four
        // colors. Each selector is then queried with that single state, so selector items that
        // combine several states cannot match here.
        for (int state : drawableState) {
            if (state == android.R.attr.state_enabled || state == android.R.attr.state_focused || state == android.R.attr.state_pressed || state == R.attr.state_error) {
                lineColor = lineColorStateList.getColorForState(new int[]{state}, lineColorStateList.getDefaultColor());
                labelColor = labelColorStateList.getColorForState(new int[]{state}, labelColorStateList.getDefaultColor());
                textColor = inputColorStateList.getColorForState(new int[]{state}, inputColorStateList.getDefaultColor());
                infoTextColor = infoColorStateList.getColorForState(new int[]{state}, infoColorStateList.getDefaultColor());
                break;
            }
        }

        // The icon is re-tinted with the chosen text color on every state change and placed at the
        // start of the field.
        if (icon != null && !withoutIcon) {
            Drawable tintedDrawable = Utility.createTintedDrawableCompatColor(icon, textColor);
            editControl.setCompoundDrawablesWithIntrinsicBounds(tintedDrawable, null, null, null);
        }

        infoText.setTextColor(infoTextColor);
        infoText.setLinkTextColor(infoTextColor);

        labelText.setTextColor(labelColor);
        editLine.setBackgroundColor(lineColor);
    }

    /**
     * Replaces the whole input type, so an email or password variation set earlier is lost.
     */
    public void setCapWords() {
        editControl.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
    }

    /**
     * Takes effect at the next drawable-state change; an icon already drawn stays until then.
     */
    public void setWithoutIcon(boolean withoutIcon) {
        this.withoutIcon = withoutIcon;
    }
}
