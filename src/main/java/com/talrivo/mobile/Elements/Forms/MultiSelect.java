/*
 * Shows a multi-choice field through MultiSelectionSpinnerDialog when editable. When not editable,
 * it shows a read-only text listing the values of the checked items, one per line. Items are
 * passed to the dialog, and the read-only text is rebuilt from the dialog's items whenever items
 * are set or the dialog's OK button is pressed. The OK press also raises the element's
 * value-change event. Selection state is held by the dialog, so getSelectedItems reads it back
 * from there.
 */
package com.talrivo.mobile.Elements.Forms;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Elements.Dialogs.MultiSelectionSpinnerDialog;
import com.talrivo.mobile.R;

import java.util.ArrayList;
import java.util.List;

public class MultiSelect extends Label {

    private MultiSelectionSpinnerDialog spinner;
    private TextView textViewRead;

    public MultiSelect(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int[] getViewResources() {
        return new int[]{R.layout.element_multiselect};
    }

    @Override
    public void initializeElements() {
        super.initializeElements();
        spinner = findViewById(R.id.element_multiselect_spinner);
        textViewRead = findViewById(R.id.text_items_read);
    }

    @Override
    public void setDeclaredAttributes() {
        super.setDeclaredAttributes();
        // The title comes from the titleText XML attribute. The array is recycled in finally so it
        // is released even if setting the title throws. This step uses spinner, so
        // initializeElements must already have found it.
        TypedArray a = getTypedArrayByStyleable(R.styleable.MultiSelect);
        try {
            spinner.setTitleText(a.getString(R.styleable.MultiSelect_titleText));
        } finally {
            a.recycle();
        }
    }

    @Override
    public void initializeElementsListeners() {
        super.initializeElementsListeners();
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Confirming the dialog is where a new selection is committed. The read-only text is
        // refreshed first, so it already matches when listeners are told of the change.
        spinner.setDialogListener(new MultiSelectionSpinnerDialog.DialogListener() {
            @Override
            public void OnOkButtonPressed() {
                updateTextView();
                raiseOnElementValueChange();
            }
        });

    }

    public void setItems(List<CheckedItem> items) {
        spinner.setItems(items);
        updateTextView();
    }

    public List<CheckedItem> getSelectedItems() {
        return spinner.getSelectedItems();
    }

    @Override
    public void setIsEnabled(boolean isEnabled) {
        super.setIsEnabled(isEnabled);
        spinner.setEnabled(isEnabled);
    }

    @Override
    public void setIsEditable(boolean isEditable) {
        super.setIsEditable(isEditable);
        // Exactly one of the two views is shown: the spinner for editing, the text for reading.
        spinner.setVisibility(isEditable ? VISIBLE : GONE);
        textViewRead.setVisibility(isEditable ? GONE : VISIBLE);
    }

    public void setTitleText(String title) {
        spinner.setTitleText(title);
    }

    private void updateTextView() {
        List<String> values = new ArrayList<>();
        List<CheckedItem> items = spinner.getItems();
        // With no items, the previous read-only text is left unchanged.
        if (items == null) return;

        for (CheckedItem item : items) {
            if (item.isChecked())
                values.add(item.getValue());
        }

        // For items A (checked), B (unchecked) and C (checked), the text becomes "A" and "C" on
        // separate lines, joined with the platform line separator.
        final String separator = System.getProperty("line.separator");
        textViewRead.setText(TextUtils.join(separator, values));
    }

    public void setEmptyHintResourse(final int resId){
        spinner.setEmptyHintResourse(resId);
    }
}
