/*
 * Wraps a labeled single-line text field that keeps two views in step: an editable
 * AutoCompleteTextView and a read-only TextView mirror, and shows one of them depending on the
 * editable and calculated states inherited from Label. initializeElements looks up every child
 * view, so it has to run before setDeclaredAttributes, the listener setup and any setter, all of
 * which dereference those fields. Typed text flows through a TextWatcher that forwards to an
 * optional InputWatcher, raises the element's value-change event, copies the text into the read
 * view and leaves error mode. Showing or hiding the right icon or right text recomputes the right
 * text's end margin.
 */
package com.talrivo.mobile.Elements.Forms.Inputs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import com.talrivo.mobile.Elements.Common.InputEmojiFilter;
import com.talrivo.mobile.Elements.Forms.Label;
import com.talrivo.mobile.Elements.Forms.TextFormElement;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.Utility;

public class Input extends Label {

	private AutoCompleteTextView textInput;
	private TextView rightText;
	private ImageView rightIcon;
	private TextView leftText;
	private TextView textRead;
	private TextFormElement.InputWatcher listener;

	private Drawable inputBackground;
	private AppCompatImageButton rightButtonClickable;
	private ProgressBar progressBar;
	private LinearLayout rootInputLayout;

	public Input(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public void initializeElements() {
		super.initializeElements();
		
		textInput = findViewById(R.id.text_input);
		rightText = findViewById(R.id.right_text);
		rightIcon = findViewById(R.id.right_icon);

		// The stock EditText background is captured before any state changes restyle the field.
		inputBackground = textInput.getBackground();
		
		textRead = findViewById(R.id.text_read);
		textInput.setSingleLine(true);
	
		leftText = findViewById(R.id.left_text);
		rightButtonClickable = findViewById(R.id.button_text_delete);
		setHintText(null);

		progressBar = findViewById(R.id.progressBarForLocation);

		// setFilters replaces the whole filter array, so the InputEmojiFilter is the only filter
		// on the field.
		getTextInput().setFilters(new InputFilter[]{new InputEmojiFilter()});

		textRead.setSingleLine(true);

		rootInputLayout = findViewById(R.id.root_input_layout);
	}

	@Override
	public void setDeclaredAttributes() {
		super.setDeclaredAttributes();

		TypedArray layoutAttributes = getTypedArrayByStyleable(R.styleable.Input);

		try {
			// A fallback of 0 means an explicitly transparent color (0x00000000) is treated the
			// same as no attribute and leaves the default text color.
			int textColor = layoutAttributes.getColor(R.styleable.Input_textColor, 0);
			if (textColor != 0) {
				textInput.setTextColor(textColor);
			}

			boolean isRightTextVisible = layoutAttributes.getBoolean(R.styleable.Input_rightTextVisible, false);

			boolean isRightIconVisible = layoutAttributes.getBoolean(R.styleable.Input_rightIconVisible, false);

			int rightIconSource = layoutAttributes.getResourceId(R.styleable.Input_rightIconSrc, R.drawable.ic_face_black_24dp);

			String rightTextValue = layoutAttributes.getString(R.styleable.Input_rightText);

			rightIcon.setImageResource(rightIconSource);

			rightText.setText(rightTextValue);

			rightIcon.setVisibility(isRightIconVisible ? View.VISIBLE : View.GONE);

			rightText.setVisibility(isRightTextVisible ? View.VISIBLE : View.GONE);

			String hintText = layoutAttributes.getString(R.styleable.Input_hintText);

			textInput.setHint(hintText);

			String text = layoutAttributes.getString(R.styleable.Input_text);

			textInput.setText(text);

			if (isRightTextVisible) {
				int rightTextAppearance = layoutAttributes.getResourceId(R.styleable.Input_rightTextAppearance, android.R.attr.textAppearance);
				Utility.setTextAppearance(rightText, rightTextAppearance);
			}
		} finally {
			// The TypedArray is recycled in finally, so it is returned even if a lookup throws.
			layoutAttributes.recycle();
		}
	}
	
	@Override
	public void initializeElementsListeners() {
		super.initializeElementsListeners();
		textInput.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{
				if (listener != null) {
					listener.onTextChanged(s, start, before, count);
				}
				// The value-change event is raised before the read view is updated, so handlers
				// reading getText() in read-only mode still see the previous text at that point.
				raiseOnElementValueChange();
				textRead.setText(s);
				// Any edit clears a shown error, which restores the calculated icon or the
				// focus-based field line.
				if (errorModeOn) {
					setToDefaultMode();
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				if (listener != null) {
					listener.beforeTextChanged(s, start, count, after);
				}

			}
			
			@Override
			public void afterTextChanged(Editable editable) {
				if (listener != null) {
					listener.afterTextChanged(editable);
				}

			}
		});

		textInput.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (listener != null) {
					listener.onFocusChange(v, hasFocus);
				}

				// While an error is shown, focus changes leave the field line alone so the error
				// styling is not overwritten.
				if (!errorModeOn) {
					setFieldLineByFocus();
				}
			}
		});

		rightButtonClickable.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onButtonClickHandler();
			}
		});
	}

	@Override
	public int[] getViewResources() {
		return new int[] {
				R.layout.element_input
		};
	}
	
	/**
	 * Set's text to text box
	 * @param inputText The text that should be added as text
	 */
	public void setText(String inputText) {
		 textInput.setText(inputText);
		 textRead.setText(inputText);
	}
	
	public void setHintText(String hintText) {
		 textInput.setHint(hintText);
	}
	
	/**
	 * Returns from whichever view is visible for the current mode; the two normally match because
	 * onTextChanged and setText both write the read view.
	 */
	public String getText() {
		if (editableModeOn) {
			return textInput.getText().toString();
		} else {
			return textRead.getText().toString();
		}
	}
	
	public void setInputType(int type) {
		textInput.setInputType(type);
	}
	
	public void setAutoLinkMask(int mask) {
		textRead.setAutoLinkMask(mask);
	}
	
	@Override
	public void setIsEditable(boolean isEditable) {
		super.setIsEditable(isEditable);

		// A calculated field is never user-editable: editableModeOn is forced false whatever was
		// requested, and an editable request just re-applies the calculated icon and text layout.
		if (isCalculated) {
			editableModeOn = false;
			if (isEditable) {
				setIsCalculated(true);
			} else {
				textRead.setVisibility(VISIBLE);
				textInput.setVisibility(INVISIBLE);
				fieldLines.showHiddenState();
			}
		} else {
			if (isEditable) {
				textRead.setVisibility(INVISIBLE);
				textInput.setVisibility(VISIBLE);
			} else {
				textRead.setVisibility(VISIBLE);
				textInput.setVisibility(INVISIBLE);
			}

			textInput.setEnabled(true);

			if (isEditable) {
				setFieldLineByFocus();
			} else {
				fieldLines.showHiddenState();
			}
		}
	}

	@Override
	public void setToDefaultMode() {
		super.setToDefaultMode();
		// After an error is cleared, a calculated field gets its recalculate icon back, and an
		// editable one gets its focused or normal line depending on current focus.
		if (isCalculated) {
			setIsCalculated(true);
		} else if (editableModeOn) {
			setFieldLineByFocus();
		}
	}
	
	private void setFieldLineByFocus() {
		if (textInput.hasFocus()) {
			fieldLines.showFocusedState();
		} else {
			fieldLines.showNormalState();
		}
	}

	@Override
	public void setIsEnabled(boolean isEnabled) {
		super.setIsEnabled(isEnabled);
		textInput.setEnabled(isEnabled);
	}

	@Override
	public void setIsCalculated(boolean isCalculated) {
		super.setIsCalculated(isCalculated);
		// Resource id 0 clears the image, so a non-calculated field shows no right icon; right
		// icon and right text are made mutually exclusive here.
		rightIcon.setImageResource(isCalculated ? R.drawable.icon_field_recalculate : 0);
		setRightIconVisibility(isCalculated);
		setRightTextVisibility(!isCalculated);
	}

	@Override
	public boolean getIsEnabled() {
		return enabledModeOn;
	}
	
	public void setRightIcon(int resourceId) {
		rightIcon.setImageResource(resourceId);
	}
	
	public void setRightText(String value) {
		rightText.setText(value);
		// TextUtils.isEmpty already treats null as empty, so both null and "" hide the right text.
		setRightTextVisibility(value != null && !TextUtils.isEmpty(value));
	}
	
	public void setLeftText(String value) {
		 leftText.setText(value);
	}

	protected void setRightIconVisibility(boolean isVisible) {
		rightIcon.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		positionElements();
	}

	protected void setRightTextVisibility(boolean isVisible) {
		rightText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		positionElements();
	}

	public void setLeftTextVisibility(boolean isVisible) {
		leftText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	// count right padding of text depending on is icon visible or not
	private void positionElements() {
		boolean isRightIconVisible = rightButtonClickable.getVisibility() == View.VISIBLE || rightIcon.getVisibility() == View.VISIBLE;
		if (isRightIconVisible && rightText.getVisibility() == View.VISIBLE) {
			((RelativeLayout.LayoutParams) rightText.getLayoutParams()).setMarginEnd(60);
		} else {
			((RelativeLayout.LayoutParams) rightText.getLayoutParams()).setMarginEnd(6);
		}
	}

	@Override
	public void requestFocusWithKeyboard() {
		super.requestFocusWithKeyboard();
		// The field is made focusable, including in touch mode, before requestFocus, since
		// requestFocus does nothing on a view that cannot take focus.
		textInput.setFocusable(true);
		textInput.setFocusableInTouchMode(true);
		textInput.requestFocus();
		// The cursor goes to the start of any existing text rather than the end.
		textInput.setSelection(0);
		Utility.showKeyboard(textInput);
	}

	@Override
	public void inflateLayout(ViewGroup container) {
	    // 16dp padding on the left and right and 8dp at the bottom, all converted to pixels for
	    // the current screen density.
	    int sideMarginsPx = Utility.dpToPixels(16);
		rootInputLayout.setPadding(sideMarginsPx, 0, sideMarginsPx, Utility.dpToPixels(8));
		container.addView(this);
	}

	@Override
	public void setIsAutopopulated(boolean isAutopopulated) {
		// Autopopulated values get a light yellow background; otherwise the background is
		// transparent.
		rootInputLayout.setBackgroundColor(isAutopopulated ? ContextCompat.getColor(getContext(), R.color.colorYellow50) : Color.TRANSPARENT);
	}

	private AutoCompleteTextView getTextInput() {
		return textInput;
	}

	private void onButtonClickHandler(){
	}

	public void setInputTextWatcher(TextFormElement.InputWatcher inputTextWatcher) {
		// Only one watcher is kept: a new call replaces the previous one, and null stops
		// forwarding.
		listener = inputTextWatcher;
	}

}
