package com.talrivo.mobile.Elements.Forms;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Elements.ButtonBehavior;
import com.talrivo.mobile.Elements.Dialogs.CheckedItemsDialog;
import com.talrivo.mobile.Elements.Forms.Inputs.EnhancedInput;
import com.talrivo.mobile.Elements.OnElementChangeListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Input showing the checked items of a list, joined by ", ". It is not typed into: a click opens
 * a dialog with one checkbox per item, and OK writes the checks back and raises a value change.
 * Subclasses replace the dialog through onViewClicked, as the dropdowns do with a popup list.
 */
public class MultiSelectEnhanced extends EnhancedInput {
    private List<CheckedItem<?>> allItems = new ArrayList<>();
    /**
     * Shown while no item is checked, e.g. the name of a value that is no longer among the items.
     */
    private String valueIfEmpty;
    private String dialogTitle;
    /**
     * Dismisses the dialog or popup opened last. Runs when the view is detached.
     */
    private Function0<Unit> destroyDialogClosure;

    public MultiSelectEnhanced(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initializeElementsListeners() {
        super.initializeElementsListeners();
        editTextInput.setKeyListener(null);
        editTextInput.setFocusable(false);
        editTextInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked();
            }
        });
        setHasDropdownArrow(true);
    }

    protected void onViewClicked() {
        final CheckedItemsDialog<CheckedItem<?>> dialog = new CheckedItemsDialog<>(getContext(), allItems);
        dialog.setTitleText(dialogTitle != null ? dialogTitle : labelTextValue);
        // The dialog has already written the checks into the items when OK calls back.
        dialog.setButtonBehavior(new ButtonBehavior() {
            @Override
            public void onButtonClick() {
                updateValue();
            }
        });
        dialog.show();
        destroyDialogClosure = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                dialog.dismiss();
                return Unit.INSTANCE;
            }
        };
    }

    /**
     * Replaces the items, keeping their checked state, and shows the checked ones without raising
     * a value change. T only lets Kotlin callers build the items inline.
     */
    public <T extends DisplayableItem> void setSelectableItems(List<? extends CheckedItem<? extends T>> items) {
        allItems = new ArrayList<CheckedItem<?>>(items);
        updateTextView();
    }

    public List<CheckedItem<?>> getAllItems() {
        return allItems;
    }

    public List<CheckedItem<?>> getSelectedItems() {
        List<CheckedItem<?>> selected = new ArrayList<>();
        for (CheckedItem<?> item : allItems) {
            if (item.isChecked()) {
                selected.add(item);
            }
        }
        return selected;
    }

    protected void updateTextView() {
        List<String> values = new ArrayList<>();
        for (CheckedItem<?> item : getSelectedItems()) {
            values.add(item.getValue());
        }
        setText(values.isEmpty() ? valueIfEmpty : TextUtils.join(", ", values));
    }

    /**
     * Shows the checked items and notifies the listeners, unless internal mode is on.
     */
    protected void updateValue() {
        updateTextView();
        raiseOnElementValueChange();
    }

    protected void setValueIfEmpty(String value) {
        valueIfEmpty = value;
    }

    public String getDialogTitle() {
        return dialogTitle;
    }

    /**
     * Null titles the dialog with the label.
     */
    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    public String getHintText() {
        return hintValue;
    }

    public String getDescription() {
        return descriptionTextValue;
    }

    /**
     * The listener added last.
     */
    public OnElementChangeListener getOnElementChangeListener() {
        List<OnElementChangeListener> listeners = getListeners();
        return listeners.isEmpty() ? null : listeners.get(listeners.size() - 1);
    }

    public Function0<Unit> getDestroyDialogClosure() {
        return destroyDialogClosure;
    }

    public void setDestroyDialogClosure(Function0<Unit> destroyDialogClosure) {
        this.destroyDialogClosure = destroyDialogClosure;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (destroyDialogClosure != null) {
            destroyDialogClosure.invoke();
            destroyDialogClosure = null;
        }
    }
}
