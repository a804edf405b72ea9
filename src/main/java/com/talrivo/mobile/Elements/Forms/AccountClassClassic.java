/*
 * A Label-based form element that shows toggle buttons as a single-choice picker for an account
 * class from 1 to 5. beforeInit creates the button list. initializeElements then finds each button
 * by the ids from getImgResIds, gives it a click handler and appends it, so list index i stands
 * for class value i + 1. A click checks the tapped button, raises the element's value-change event
 * and returns the element to default mode if error mode was on. The editable, enabled and
 * default-mode overrides push their state onto every button in the list.
 */
package com.talrivo.mobile.Elements.Forms;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class AccountClassClassic extends Label {

    public LinearLayout toggleButtons;

    private List<ToggleButton> tgButtons;

    @Override
    public void beforeInit() {
        super.beforeInit();
        // Capacity 5 matches the five default ids. The list must exist before initializeElements
        // fills it.
        tgButtons = new ArrayList<>(5);
    }

    public AccountClassClassic(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int[] getViewResources() {
        return new int[]{R.layout.element_account_class};
    }

    @Override
    public void initializeElements() {
        super.initializeElements();
        toggleButtons = (LinearLayout) findViewById(R.id.toggle_buttons);

        int[] imgResIds = getImgResIds();

        // The iteration order sets the list order. With the default ids, index 0 is im_button_0
        // and index 4 is im_button_d, and both the setter and the getter of the class value depend
        // on that.
        for (int i : imgResIds) {
            ToggleButton button = (ToggleButton) findViewById(i);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkItem(view);
                    raiseOnElementValueChange();
                    if (errorModeOn) {
                        setToDefaultMode();
                    }
                }
            });
            tgButtons.add(button);
        }
    }

    /**
     * Subclasses can override this to supply other ids, and their order fixes the value mapping.
     * setAccountClassValue indexes up to position 4, so it assumes at least five entries.
     */
    protected int[] getImgResIds() {
        return new int[]{
                R.id.im_button_0,
                R.id.im_button_a,
                R.id.im_button_b,
                R.id.im_button_c,
                R.id.im_button_d};
    }

    /**
     * null checks the first button, the same as class 1. Values outside 1..5 leave the current
     * selection untouched. Example: 3 checks the button at index 2.
     */
    protected void setAccountClassValue(Integer accountClass) {
        if (accountClass == null) {
            checkItem(tgButtons.get(0));
            return;
        }
        if (accountClass >= 1 && accountClass <= 5) {
            checkItem(tgButtons.get(accountClass - 1));
        }
    }

    /**
     * Returns the 1-based position of the first checked button, or null when none is checked. For
     * example, index 2 checked gives 3.
     */
    protected Integer getAccountClassValue() {
        Integer itemId = null;
        for (int i = 0; i < tgButtons.size(); ++i) {
            if (tgButtons.get(i).isChecked()) {
                itemId = i;
                break;
            }
        }
        return itemId != null ? itemId + 1 : null;
    }

    /**
     * Matches by view id, so the button with the clicked id is checked and all others are
     * unchecked. This gives the list radio-group behaviour.
     */
    private void checkItem(View view) {
        for (ToggleButton button : tgButtons) {
            button.setChecked(button.getId() == view.getId());
        }
    }

    @Override
    public void setIsEditable(boolean isEditable) {
        super.setIsEditable(isEditable);
        // Editable buttons are 30dp square and read-only ones 20dp. The existing layout params are
        // changed in place.
        int pixels = Utility.dpToPixels(isEditable ? 30 : 20);
        for (ToggleButton button : tgButtons) {
            button.setEnabled(isEditable);
            button.getLayoutParams().height = pixels;
            button.getLayoutParams().width = pixels;
        }
    }

    @Override
    public void setToDefaultMode() {
        super.setToDefaultMode();

        for (ToggleButton button : tgButtons) {
            // Default mode enables every button, whatever the earlier editable or enabled state
            // was.
            button.setEnabled(true);
        }
    }

    @Override
    public void setIsEnabled(boolean isEnabled) {
        super.setIsEnabled(isEnabled);
        for (ToggleButton button : tgButtons) {
            button.setEnabled(isEnabled);
        }
    }
}
