/*
 * Turns a Spinner into a multi-select field. A click opens a CheckedItemsDialog over the items
 * list instead of a dropdown. The spinner's own adapter holds at most one entry: the comma-joined
 * values of the checked items, or a hint when none are checked. The text is rebuilt on setItems
 * and on the dialog's button. The listener is notified after the text is updated.
 */
package com.talrivo.mobile.Elements.Dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Elements.ButtonBehavior;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

import java.util.ArrayList;
import java.util.List;

public class MultiSelectionSpinnerDialog extends Spinner implements DialogInterface.OnMultiChoiceClickListener {


    private String labelText = "";
    private CheckedItemsDialog dialog;
    /**
     * -1 means no hint, so an empty selection shows nothing.
     */
    private int emptyHintResourse = -1;
    private ArrayAdapter simple_adapter;
    private List<CheckedItem> items;
    private DialogListener listener;


    public interface DialogListener {
        void OnOkButtonPressed();
    }

    public MultiSelectionSpinnerDialog(Context context, AttributeSet attrs) {
        super(context, attrs);


        // Both the closed view and the dropdown rows inflate a fresh layout and put the entry into
        // the text_read view.
        simple_adapter = new ArrayAdapter<String>(context, R.layout.element_spinner_item) {
            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                return getView(position, convertView, parent,
                        R.layout.element_spinner_list_item_simple, true);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return getView(position, convertView, parent, R.layout.element_spinner_item, false);
            }

            private View getView(int position, View convertView, ViewGroup parent, int resource, boolean isDropDownList) {
                LayoutInflater inflater = (LayoutInflater) getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                View view = inflater.inflate(resource, parent, false);


                TextView textView = ((TextView) view.findViewById(R.id.text_read));
                textView.setText(getItem(position));

                return view;
            }
        };

        // Calls the superclass directly, because this class's own setAdapter override throws.
        super.setAdapter(simple_adapter);
    }

    @Override
    public boolean performClick() {

        // A new dialog is built on each click from the current items list, so checks are read from
        // and written back through the CheckedItem objects.
        dialog = new CheckedItemsDialog<>(getContext(), items);
        dialog.setTitleText(labelText);
        dialog.setButtonBehavior(new ButtonBehavior() {
            @Override
            public void onButtonClick() {
                updateTextView();
                if (listener != null) {
                    listener.OnOkButtonPressed();
                }
            }
        });

        dialog.show();


        return true;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {

    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        // Blocks outside adapters, since the summary text depends on the internal one.
        throw new RuntimeException("setAdapter is not supported by MultiSelectSpinner.");
    }


    public void setItems(List<CheckedItem> items) {
        this.items = items;
        updateTextView();
    }

    /**
     * Returns null until the dialog has been opened at least once.
     */
    public List<CheckedItem> getSelectedItems() {
        if (dialog != null) {
            return dialog.getCheckedItems();
        }
        return null;
    }

    public void setDialogListener(DialogListener listener) {
        this.listener = listener;
    }

    private void updateTextView() {
        List items_list = new ArrayList<>();
        List<CheckedItem> some_items = getItems();
        // With null items the method returns before clearing, so the previous text stays.
        if (some_items == null) {
            return;
        }

        for (CheckedItem checkedItem : some_items) {
            if (checkedItem.isChecked()) {
                items_list.add(checkedItem.getValue());
            }
        }
        // For A checked, B unchecked and C checked, the single entry becomes "A, C".
        simple_adapter.clear();
        if (items_list.size() == 0) {
            if (getEmptyHintResource() != -1)
                simple_adapter.add(GetLang.strById(getEmptyHintResource()));
        } else {
            simple_adapter.add(TextUtils.join(", ", items_list));
        }
    }

    private int getEmptyHintResource() {

        return emptyHintResourse;
    }

    public void setEmptyHintResourse(int emptyHintResourse) {
        this.emptyHintResourse = emptyHintResourse;
    }

    public void setTitleText(String title) {
        this.labelText = title;
    }

    public List<CheckedItem> getItems() {
        return items;
    }
}
