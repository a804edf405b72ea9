/*
 * ArrayAdapter for an autocomplete field. It keeps the full item list and a separately filtered
 * list, and getCount, getItem and getView all read the filtered one. ItemFilter builds matches
 * either by case-insensitive prefix on each item's value or by delegating to a supplied
 * CustomFilter. publishResults then swaps in the new list and notifies the view. The constructor
 * starts with the filtered list holding a copy of every item.
 */
package com.talrivo.mobile.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talrivo.mobile.Adapters.Items.ListItem;
import com.talrivo.mobile.R;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteAdapter extends ArrayAdapter<ListItem> {

    /**
     * The list passed to the constructor; this class only reads it, as the source for default
     * filtering and for getItems.
     */
    private List<ListItem> original_items;
    /**
     * Replaced as a whole by each filter pass; it starts as a copy of every item.
     */
    private List<ListItem> filtered_items;
    private Context context;
    private ItemFilter mFilter = new ItemFilter();
    private LayoutInflater inflater;
    private CustomFilter customFilter;

    public AutoCompleteAdapter(Context context, List<ListItem> items, CustomFilter customFilter) {
        super(context, 0, items);
        this.original_items = items;
        this.filtered_items = new ArrayList<ListItem>(items);
        this.context = context;
        this.customFilter = customFilter;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return filtered_items.size();
    }

    @Override
    public ListItem getItem(int position) {
        // A position past the filtered list returns null, and the row then shows no text.
        return position < filtered_items.size() ? filtered_items.get(position) : null;
    }

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return getView(position, convertView, parent, R.layout.element_spinner_list_item);
    }

    private View getView(int position, View convertView, @NonNull ViewGroup parent, int layout) {
        // A new row is inflated on every call, and convertView is not reused.
        View view = this.inflater.inflate(layout, parent, false);
        TextView text_read = (TextView) view.findViewById(R.id.text_read);
        ListItem item = getItem(position);
        text_read.setText(item == null ? null : item.getValue());
        return view;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<ListItem> result = new ArrayList<ListItem>();
            FilterResults filterResults = new FilterResults();
            // Default matching is a case-insensitive prefix test: "ab" matches "Abbey" but not
            // "Cab". A null constraint matches nothing, and items with a null value are skipped.
            if (customFilter == null) {
                for (ListItem li : original_items) {
                    if (li.getValue() != null && constraint != null && li.getValue().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                        result.add(li);
                    }
                }
            } else {
                // A null constraint is passed to the custom filter as an empty string. The filter
                // must return a non-null list, which is copied into the result.
                String value = (constraint != null) ? constraint.toString() : "";
                List<ListItem> filtered = customFilter.getFiltered(value);
                result.addAll(filtered);
            }
            filterResults.values = result;
            filterResults.count = result.size();
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence contraint, FilterResults results) {
            // Per the Filter contract, this runs on the UI thread after performFiltering has run
            // in the background. Zero matches invalidate the data set instead of just notifying a
            // change.
            filtered_items = (List<ListItem>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }

        }

    }

    /**
     * Returns the unfiltered list given to the constructor, not the current matches.
     */
    public List<ListItem> getItems() {
        return original_items;
    }

    /**
     * Supplies the matches for a query in place of the default prefix matching.
     */
    public interface CustomFilter {
        List<ListItem> getFiltered(String query);
    }

}
