/*
 * A Label-based element that creates a configurable number of CheckBoxGrouped children inside a
 * LinearLayout and forwards editable, error, default and enabled state to each of them.
 * setDeclaredAttributes reads numberOfCheckBoxes, empties the container and adds that many
 * children built from this element's own attributes. That relies on beforeInit having created the
 * list and initializeElements having bound the container. getItems returns the items field as it
 * stands.
 */
package com.talrivo.mobile.Elements.Forms;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.R;

import java.util.ArrayList;
import java.util.List;

public class CheckBoxGroup extends Label {
    private LinearLayout group;
    private List<CheckBoxGrouped> checkBoxes;
    private List<CheckedItem> items;

    public CheckBoxGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void beforeInit() {
        super.beforeInit();
        checkBoxes = new ArrayList<>();
    }

    @Override
    public void initializeElements() {
        super.initializeElements();
        group = (LinearLayout) findViewById(R.id.checkbox_group);
    }

    @Override
    public int[] getViewResources() {
        return new int[]{R.layout.element_checkbox_group};
    }

    @Override
    public void setDeclaredAttributes() {
        super.setDeclaredAttributes();
        TypedArray ta = getTypedArrayByStyleable(R.styleable.CheckBoxGroup);
        try {
            // Defaults to 0, which leaves the group empty when the attribute is absent.
            int number_of_check_boxes = ta.getInteger(R.styleable.CheckBoxGroup_numberOfCheckBoxes, 0);
            // Removes any views already in the container before the new children are added.
            group.removeAllViews();
            for(int i = 0; i < number_of_check_boxes; i++){
                // Each child is built from this group's AttributeSet.
                CheckBoxGrouped ch = new CheckBoxGrouped(getContext(), attrs);
                checkBoxes.add(ch);
                group.addView(ch);
            }
        } finally{
            // Recycled in finally, so the TypedArray is released even if building the children
            // throws.
            ta.recycle();
        }
    }

    @Override
    public void setIsEditable(boolean isEditable) {
        super.setIsEditable(isEditable);
        for (CheckBoxGrouped checkBox : checkBoxes) {
            checkBox.setIsEditable(isEditable);
        }
    }

    @Override
    public void setIsError() {
        super.setIsError();
        // Iterates through the CheckBox supertype, and each child switches to its own error text
        // style.
        for (CheckBox checkBox : checkBoxes) {
            checkBox.setIsError();
        }
    }

    @Override
    public void setToDefaultMode() {
        super.setToDefaultMode();
        for (CheckBox checkBox : checkBoxes) {
            checkBox.setToDefaultMode();
        }
    }

    @Override
    public void setIsEnabled(boolean isEnabled) {
        super.setIsEnabled(isEnabled);
        for (CheckBox checkBox : checkBoxes) {
            checkBox.setIsEnabled(isEnabled);
        }
    }

    public List<CheckedItem> getItems() {
        return this.items;
    }
}
