/*
 * Contract for text form elements: setting and reading text, input type and hint. InputWatcher
 * combines the text-change callbacks with focus changes in one listener.
 */
package com.talrivo.mobile.Elements.Forms;

import android.text.Editable;
import android.view.View;

public interface TextFormElement extends FormElement {

	void setText(String value);

	void setInputType(int type);

	String getTextValue();

	void setHintText(String hintText);

	public static interface InputWatcher {

		public void afterTextChanged(Editable s);

		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after);

		public void onTextChanged(CharSequence s, int start, int before,
								  int count);

		public void onFocusChange(View v, boolean hasFocus);
	}
}
