/*
 * Wraps a NoDefaultSpinner inside a Label form element, with a SpinnerAdapter of CheckedItem rows
 * as its data. setItems builds a new adapter, attaches it, and then installs the selection
 * listener. That listener skips a repeat of the last position, tells the OnChangeListener, marks
 * the picked row as the only checked one, raises the element value change and returns to default
 * mode. The selected item is read from the adapter's checked state, not from the spinner.
 * setIsEditable swaps the spinner's background and bottom margin, using the originals it captured
 * on its first call.
 */
package com.talrivo.mobile.Elements.Forms.Dropdowns;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;

import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.SpinnerAdapter;
import com.talrivo.mobile.Elements.Forms.Label;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.Utility;

import java.util.List;

public class DropDown extends Label {

    protected OnChangeListener listener;

    /**
     * Clearing the listener also detaches the spinner callback. A non-null listener is only read
     * by the callback that createListeners installs, so it has no effect until setItems has run.
     */
    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
        if (listener == null) {
            spinner.setOnItemSelectedListener(null);
        }
    }

    public interface OnChangeListener {
        void onItemSelected(CheckedItem selItem, int position);

        void onNothingSelected();
    }

    protected NoDefaultSpinner spinner;
    protected SpinnerAdapter<CheckedItem> adapter;

    /**
     * Starts at -1 so the first reported selection, at any position from 0 up, is never treated as
     * a repeat.
     */
    private int lastPosition = -1;

    @Override
    public int[] getViewResources() {
        return new int[]{R.layout.element_dropdown};
    }

    public DropDown(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initializeElements() {
        super.initializeElements();
        // Every later method dereferences spinner, so this lookup must run before
        // setDeclaredAttributes or any other use.
        spinner = (NoDefaultSpinner) findViewById(R.id.element_spinner);
    }

    @Override
    public void setDeclaredAttributes() {
        super.setDeclaredAttributes();

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs,
                    R.styleable.DropDown, 0, 0);
            try {
                // -1 is the sentinel for an absent attribute, so the spinner keeps its own
                // dropdown width unless dd_dropDownWidth is declared.
                int dropdownWidth = a.getDimensionPixelSize(
                        R.styleable.DropDown_dd_dropDownWidth, -1);

                if (dropdownWidth != -1) {
                    spinner.setDropDownWidth(dropdownWidth);
                }
            } finally {
                // Recycled in finally so the TypedArray is released even if reading the dimension
                // throws.
                a.recycle();
            }
        }
    }

    protected void createListeners() {
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                // The same position reported twice in a row is dropped. For example, selections 2
                // then 2 pass only once, while 2 then 3 pass both.
                if (skipSameSelect(position)) {
                    return;
                }

                SpinnerAdapter<CheckedItem> adapter = (SpinnerAdapter<CheckedItem>) parent
                        .getAdapter();

                // The listener is called before selectOnlyOne, so at that moment the adapter's
                // checked state still reflects the previous selection.
                if (listener != null) {
                    listener.onItemSelected(adapter.getItem(position), position);
                }
                adapter.selectOnlyOne(position);
                raiseOnElementValueChange();
                setToDefaultMode();
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

                if (listener != null) {
                    listener.onNothingSelected();
                }

                // Moves the spinner back to the row the adapter holds as selected, so the visible
                // row stays in step with the checked item.
                parent.setSelection(((SpinnerAdapter<CheckedItem>) parent
                        .getAdapter()).getSelectedPosition());
            }
        });
    }


    public void setItems(List<CheckedItem> items) {
        if (items == null) {
            return;
        }
        adapter = new SpinnerAdapter<>(getContext(), items);

        // Detaches the previous adapter before the new one is attached.
        spinner.setAdapter(null);
        spinner.setAdapter(adapter);

        // Reinstalls the selection callback on every items change, replacing any callback set
        // before.
        createListeners();
    }

    protected boolean skipSameSelect(int position) {
        boolean same = lastPosition == position;
        lastPosition = position;
        Log.d("xxx", "skipSameSelect > position:" + position);
        return same;
    }

    public CheckedItem getSelectedItem() {
        // getSelectedPosition is -1 when there is no adapter or when the adapter reports no
        // selection, and in both cases this returns null.
        return getSelectedPosition() >= 0 ? adapter.getItem(getSelectedPosition())
                : null;
    }

    protected void selectItemAtPosition(int position) {
        spinner.setSelection(position);
    }

    public boolean selectItemById(String id) {
        if (adapter == null) {
            return false;
        }
        // The adapter updates its own checked state by id first, and the spinner is then moved to
        // the returned position. A negative result means the id was not found, and nothing moves.
        int position = adapter.selectById(id);

        if (position >= 0) {
            selectItemAtPosition(position);
            return true;
        }
        return false;
    }

    private int getSelectedPosition() {
        return adapter == null ? -1 : adapter.getSelectedPosition();
    }

    @Override
    public void setIsEnabled(boolean isEnabled) {
        super.setIsEnabled(isEnabled);
        // setIsEditable also toggles the spinner's enabled state, so whichever of the two is
        // called last decides it.
        spinner.setEnabled(isEnabled);
    }

    private Drawable spinnerDrawable;

    /**
     * Boxed so that null means the margin has not been captured yet, which keeps that case apart
     * from a real margin of 0.
     */
    private Integer spinnerBottomMargin;

    @Override
    public void setIsEditable(boolean isEditable) {
        super.setIsEditable(isEditable);

        // Captured only on the first call, before any change, so switching back to editable
        // restores the original look.
        if (spinnerDrawable == null) {
            spinnerDrawable = spinner.getBackground();
        }

        ViewGroup.MarginLayoutParams spinnerParams = (ViewGroup.MarginLayoutParams) spinner.getLayoutParams();
        if (spinnerBottomMargin == null) {
            spinnerBottomMargin = spinnerParams.bottomMargin;
        }

        spinner.setEnabled(isEditable);

        if (isEditable) {
            spinner.setBackground(spinnerDrawable);
            spinnerParams.bottomMargin = spinnerBottomMargin;
        } else {
            spinner.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.white));
            // For example, an original margin of 8px becomes 8 plus one dp in pixels while
            // read-only, and goes back to exactly 8px when editable again, because the cached
            // value is never overwritten.
            spinnerParams.bottomMargin = spinnerBottomMargin + Utility.dpToPixels(1);
        }
    }
}
