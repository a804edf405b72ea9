/*
 * An ArrayAdapter for a spinner of CheckedItem values, where each item's checked flag marks the
 * highlighted entry. Count, item lookup and row views all read through getItems(). That method
 * would drop the entry whose id equals getInvisibleItemId(), but since that returns null the full
 * list is used. Dropdown rows show an info image and a selected text style for checked items, and
 * report touches to the OnItemClickListener. selectOnlyOne and selectById change flags without
 * notifying the adapter.
 */
package com.talrivo.mobile.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class SpinnerAdapter<T extends CheckedItem> extends ArrayAdapter<T> {
    private LayoutInflater inflater;
    private List<T> items;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    public SpinnerAdapter(Context context, List<T> itemList) {
        super(context, 0, itemList);
        items = itemList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Positions used elsewhere in this class index this filtered list, so entries after a hidden
     * id would shift down by one.
     */
    private List<T> getItems() {
        String invisibleItemId = getInvisibleItemId();

        if (invisibleItemId == null)
            return items;

        List<T> result = new ArrayList<>();

        for (T item : items) {
            String id = item.getId();

            if (!id.equals(invisibleItemId))
                result.add(item);
        }

        return result;
    }

    @Override
    public int getCount() {
        return getItems().size();
    }

    @Override
    public T getItem(int position) {
        return getItems().get(position);
    }

    @Override
    public View getDropDownView(final int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent, R.layout.element_spinner_list_item, true);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent, R.layout.element_spinner_item, false);
    }

    private View getView(final int position, View convertView, ViewGroup parent,
                         int layout, final boolean isDropDown) {
        // convertView is ignored and a fresh row is inflated on each call, so unchecked rows can
        // rely on the layout defaults.
        View view = inflater.inflate(layout, parent, false);
        TextView textView = (TextView) view.findViewById(R.id.text_read);
        List<T> items = getItems();

        if (isDropDown) {
            if (items.get(position).isChecked() ) {
                view.findViewById(R.id.image_info).setVisibility(View.VISIBLE);
                Utility.setTextAppearance(textView, R.style.spinner_list_item_textview_selected);
            }
        }

        if (isDropDown) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (listener != null) {
                        // Every touch event on a dropdown row, not only a tap, calls the listener.
                        // Returning false leaves selection to the spinner.
                        listener.onItemClick(v);
                    }
                    return false;
                }
            });
        }

        String text = items.get(position).getValue();

        textView.setText(text);
        return view;
    }

    /**
     * Only the given index stays checked. For example, position 2 among four items leaves flags
     * false, false, true, false.
     */
    public void selectOnlyOne(int position) {
        for (int i = 0; i < getItems().size(); i++) {
            getItems().get(i).setIsChecked(position == i);
        }
    }

    /**
     * Returns the first checked index, or -1 when none is checked.
     */
    public int getSelectedPosition() {
        for (int i = 0; i < getItems().size(); i++) {
            if (getItems().get(i).isChecked())
                return i;
        }

        return -1;
    }

    /**
     * Checks every item whose id matches and unchecks the rest. Returns the last matching index,
     * or -1 if none matches.
     */
    public int selectById(String id) {
        int result = -1;

        for (int i = 0; i < getItems().size(); i++) {
            CheckedItem item = getItems().get(i);

            if (item.getId().equals(id)) {
                item.setIsChecked(true);
                result = i;
            } else
                item.setIsChecked(false);
        }

        return result;
    }

    private String getInvisibleItemId() {
        return null;
    }

    /**
     * Only the list read by getItems() is replaced, and no change notification is sent.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
