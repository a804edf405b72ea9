/*
 * A form element showing a single button from element_list_button. Clicking the button raises the
 * element's value-change event, and the label is shown as the button's text.
 */
package com.talrivo.mobile.Elements.Forms;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.talrivo.mobile.Elements.BaseElement;
import com.talrivo.mobile.R;

public class ButtonElement extends BaseElement {
    protected Button button;

    public ButtonElement(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int[] getViewResources() {
        return new int[]{R.layout.element_list_button};
    }

    @Override
    public void initializeElements() {
        super.initializeElements();
        button = (Button) findViewById(R.id.button_element);
    }

    @Override
    public void initializeElementsListeners() {
        super.initializeElementsListeners();
        // Wiring is skipped if the layout has no button_element.
        if (button != null) {
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    raiseOnElementValueChange();
                }
            });
        }
    }

    @Override
    public void setLabel(String label) {
        setText(label);
    }

    private void setText(String text) {
        button.setText(text);
    }
    /**
     * Public overload for styled text. The String overload is private and reached only through
     * setLabel.
     */
    public void setText(SpannableString text) {
        button.setText(text);
    }
}
