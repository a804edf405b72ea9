/*
 * Form version of the dropdown. After each refresh it loads items from a DropDownStrategy.
 * setItems preselects the first checked item without animation, or falls back to row 0 with its
 * text made transparent when no item is checked. Selections go through onInternalItemSelected,
 * which ignores them in internal mode, updates the adapter unless selectionLocked is set, and
 * shows the chosen value in the default text colour. Programmatic selection, row clicks and
 * invalid-item text all go through setSpinnerSelectedView, which either restores the default
 * colour or applies the deleted-item styling.
 */
package com.talrivo.mobile.Elements.Forms.Dropdowns;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.ListItem;
import com.talrivo.mobile.Adapters.SpinnerAdapter;
import com.talrivo.mobile.Elements.Forms.DropDownFormElement;
import com.talrivo.mobile.Elements.Forms.Strategies.DropDownStrategy;
import com.talrivo.mobile.R;

import java.util.List;

public class FormDropDown extends DropDown implements DropDownFormElement {

    /**
     * Read once in the constructor and used to restore visible text after the transparent
     * placeholder set in setItems.
     */
    private int defaultTextColor;

    public FormDropDown(Context context, AttributeSet attrs) {
        super(context, attrs);

        defaultTextColor = ContextCompat.getColor(context, R.color.colorBlack800);
    }

    @Override
    public void runAfterRefresh() {
        super.runAfterRefresh();

        // Items are reloaded from the strategy after each refresh, but only when that strategy is
        // a DropDownStrategy.
        if (getDataStrategy() != null && getDataStrategy() instanceof DropDownStrategy) {
            setItems(((DropDownStrategy) getDataStrategy()).getItems());
        }
    }

    @Override
    public String getSelectedItemID() {
        CheckedItem selItem = super.getSelectedItem();

        return selItem != null ? selItem.getId() : null;
    }

    @Override
    public AbstractEntity getSelectedEntity() {
        CheckedItem selItem = super.getSelectedItem();

        return selItem != null ? (AbstractEntity) selItem.getEntity() : null;
    }

    @Override
    public boolean selectItemById(String itemID) {
        if (super.selectItemById(itemID)) {
            // Passing null text leaves the row's label alone and only restores the default colour,
            // undoing the transparent placeholder.
            setSpinnerSelectedView(null, true);
            return true;
        }
        return false;
    }

    @Override
    public void selectItemAtPosition(int position) {
        super.selectItemAtPosition(position);

        setSpinnerSelectedView(null, true);
    }

    @Override
    protected void createListeners() {
        // The old callback is removed first, so only this one receives selections.
        spinner.setOnItemSelectedListener(null);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                if (skipSameSelect(position)) {
                    return;
                }
                // Unlike the base class, nothing selected here only notifies the listener and does
                // not move the spinner back.
                onInternalItemSelected(parent, view, position, id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

                if (listener != null) {
                    listener.onNothingSelected();
                }
            }
        });
    }

    @Override
    public void setItems(List<CheckedItem> items) {
        // Reset at the very start, so it is cleared even when items is null and the method returns
        // early.
        selectionLocked = false;

        if (items == null) {
            return;
        }

        if (adapter != null) {
            adapter.setOnItemClickListener(null);
        }
        if (spinner != null) {
            // With no callback attached, the adapter swap and the setSelection below report
            // nothing. createListeners attaches the callback again at the end.
            spinner.setOnItemSelectedListener(null);
        }

        adapter = new SpinnerAdapter<>(getContext(), items);
        // Tapping a row restores the default text colour even if the selection itself does not
        // change.
        adapter.setOnItemClickListener(new SpinnerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                setSpinnerSelectedView(null, true);
            }
        });

        spinner.setAdapter(null);
        spinner.setAdapter(adapter);

        int checkedItemIndex = -1;
        // Takes the first checked item. For example, with rows a, b checked and c checked, the
        // index is 1.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isChecked()) {
                checkedItemIndex = i;
                break;
            }
        }

        TextView spinnerSelectedView = (TextView) spinner.getSelectedView();

        if (spinnerSelectedView == null) {
            // Only when the spinner has no selected view yet: it jumps without animation to the
            // checked row, or to row 0, and then reads the view again.
            spinner.setSelection(checkedItemIndex != -1 ? checkedItemIndex : 0, false);
            spinnerSelectedView = (TextView) spinner.getSelectedView();
        }

        // Nothing is checked: hide the text of the default selected row
        if (spinnerSelectedView != null && checkedItemIndex == -1) {
            spinnerSelectedView.setTextColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        }

        createListeners();
    }

    @Override
    public void setInvalidItemText(String text) {
        // With the deleted sign off, the text is shown as active in the default colour. With it
        // on, the text gets the deleted-item binding and the colour is left alone.
        setSpinnerSelectedView(text, !useDeletedSign());
    }

    private void setSpinnerSelectedView(String itemText, boolean qualifyAsActive) {
        TextView selectedView = getSpinnerSelectedView();

        if (selectedView != null) {
            // Null text with qualifyAsActive false changes nothing. Null text with qualifyAsActive
            // true only resets the colour.
            if (qualifyAsActive || itemText == null) {
                if (itemText != null) {
                    selectedView.setText(itemText);
                }
            } else {
                ListItem.isDeletedTextOnlyBind(itemText, selectedView);
            }
            if (qualifyAsActive) {
                selectedView.setTextColor(defaultTextColor);
            }
        }
    }

    private TextView getSpinnerSelectedView() {
        return (TextView) spinner.getSelectedView();
    }

    private boolean selectionLocked;

    private void onInternalItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // skipSameSelect has already stored the position by this point, so a selection ignored in
        // internal mode still counts as the last one.
        if (internalModeOn) {
            return;
        }
        onInternalItemSelectedExt(parent, view, position, id);
    }

    @SuppressWarnings("unchecked")
    private void onInternalItemSelectedExt(AdapterView<?> parent, View view, int position, long id) {
        SpinnerAdapter<CheckedItem> adapter = (SpinnerAdapter<CheckedItem>) parent
                .getAdapter();

        if (!selectionLocked) {
            adapter.selectOnlyOne(position);
            // Runs after selectOnlyOne, so getSelectedItem returns the row just picked, and its
            // value is shown in the default colour.
            setSpinnerSelectedView(getSelectedItem().getValue(), true);
        }
        // Cleared after each selection, so a lock affects at most one selection.
        selectionLocked = false;

        if (listener != null) {
            // Unlike the base class, the listener is called after the adapter's checked state has
            // been updated.
            listener.onItemSelected(adapter.getItem(position), position);
        }
        raiseOnElementValueChange();
        setToDefaultMode();
    }

    private boolean showDeletedSign = false;

    @Override
    public void setShowDeletedSign(boolean value) {
        showDeletedSign = value;
    }

    private boolean useDeletedSign() {
        return showDeletedSign;
    }
}
