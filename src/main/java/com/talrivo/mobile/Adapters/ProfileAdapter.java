/*
 * ListView adapter for profiles that shows a filtered subset of the sorted profile list, followed
 * by one extra toggle-button row. ItemFilter builds filtered_items from a snapshot of
 * original_items. With a query it matches names case-insensitively; with no query it keeps
 * favorites and "all" items, or everything when showAll is set. publishResults then swaps the list
 * in and refreshes the view. Profile rows write back into their ProfileItem and report to
 * ProfileItemListener, and the trailing button flips showAll and runs the filter again.
 */
package com.talrivo.mobile.Adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.RadioButton;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.ProfileItem;
import com.talrivo.mobile.App;
import com.talrivo.mobile.Fragments.ProfileItemListener;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.ComparatorUtility;
import com.talrivo.mobile.Utils.GetLang;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProfileAdapter extends ArrayAdapter<ProfileItem> {
    private enum eItemType {
        Profile,
        Button
    }

    /**
     * This is the same list object given to the ArrayAdapter superclass; it is sorted in place and
     * also serves as the lock for sorting and snapshotting.
     */
    private final List<ProfileItem> original_items;
    /**
     * These are the rows actually shown; publishResults replaces the whole list, and no code
     * changes it in place.
     */
    private List<ProfileItem> filtered_items;
    private ItemFilter filter = new ItemFilter();
    private LayoutInflater inflater;
    private final ProfileItemListener listener;


    private static final class ProfileViewHolder {
        protected View parentLinear;
        protected AppCompatTextView profileTitle;
        protected AppCompatTextView profileDescr;
        protected RadioButton profileChooser;
        protected ToggleButton favoriteButton;
        protected View divider;
        protected AppCompatButton infoButton;

        private ProfileViewHolder(View view) {
            parentLinear = view.findViewById(R.id.profileLinear);
            profileTitle = view.findViewById(R.id.profileName);
            profileDescr = view.findViewById(R.id.profileSettings);
            profileChooser = view.findViewById(R.id.profileChooseButton);
            favoriteButton = view.findViewById(R.id.favoriteButton);
            divider = view.findViewById(R.id.divider);
            infoButton = view.findViewById(R.id.infoButton);
        }
    }

    private static final class ButtonViewHolder {
        protected AppCompatButton button;

        private ButtonViewHolder(View view) {
            button = view.findViewById(R.id.itemButton);
        }
    }

    /**
     * Posting defers the work until after layout, when getHitRect returns the button's real
     * bounds. Example: a hit rect from (100,10) to (140,50) grown by 30 becomes 70..170
     * horizontally and -20..80 vertically.
     */
    private void addTouchDelegate(final View parentView, final View buttonView, final int touchDelegateSize) {
        // expand the button's touch area once the parent view is laid out
        parentView.post(new Runnable() {
            @Override
            public void run() {
                // increase button rect size
                Rect delegateArea = new Rect();
                buttonView.getHitRect(delegateArea);
                delegateArea.top -= touchDelegateSize;
                delegateArea.bottom += touchDelegateSize;
                delegateArea.left -= touchDelegateSize;
                delegateArea.right += touchDelegateSize;

                // set touch delegate for info button
                TouchDelegate touchDelegate = new TouchDelegate(delegateArea, buttonView);

                // The delegate is set on the button's direct parent and replaces any delegate that
                // parent already had; a parent that is not a View gets none.
                if (View.class.isInstance(buttonView.getParent())) {
                    ((View) buttonView.getParent()).setTouchDelegate(touchDelegate);
                }
            }
        });
    }

    public ProfileAdapter(Context context, List<ProfileItem> items, ProfileItemListener listener) {
        super(context, 0, items);
        this.listener = listener;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        original_items = items;
        // Sorting comes before the first filter, so the filtered list keeps the comparator's
        // order.
        sortItems();
        // The list starts empty, so getCount returns 1 (only the button row) until the
        // asynchronous filter publishes.
        filtered_items = new ArrayList<>();

        // An empty query takes the favorites and showAll branch of performFiltering.
        filter.filter("");
    }

    private void sortItems() {
        synchronized (original_items) {
            Collections.sort(original_items, ComparatorUtility.getProfileComparator());
        }
    }

    public int getCountOfFilteredProfiles() {
        return filtered_items.size();
    }

    @Override
    public int getCount() {
        // The extra row is the toggle button placed after the profiles.
        return filtered_items.size() + 1;
    }

    @Override
    public int getViewTypeCount() {
        return eItemType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to the filtered size is the button row; with 3 profiles, positions 0
        // to 2 are profiles and position 3 is the button.
        return (filtered_items.size() == position) ? eItemType.Button.ordinal() : eItemType.Profile.ordinal();
    }

    @Override
    public ProfileItem getItem(int position) {
        // Returns null for the button row, so callers of getItem must handle null.
        return (filtered_items.size() == position) ? null : filtered_items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The ordinal maps back into eItemType, and getViewTypeCount reports both values so that
        // ListView only passes in a convertView of the matching type.
        final eItemType itemType = eItemType.values()[getItemViewType(position)];
        View view = convertView;

        if (view == null) {
            if (itemType == eItemType.Profile) {
                view = inflater.inflate(R.layout.fragment_profiles_item, parent, false);
                view.setTag(new ProfileViewHolder(view));
            } else {
                view = inflater.inflate(R.layout.action_button, parent, false);
                view.setTag(new ButtonViewHolder(view));
            }
        }

        if (itemType == eItemType.Profile) {
            ProfileItem item;
            // The filtered item is found again in original_items by equals; if it is no longer
            // there, the view is returned without binding.
            final int index = original_items.indexOf(filtered_items.get(position));

            if (index >= 0)
                item = original_items.get(index);
            else
                return view;

            ProfileViewHolder holder = (ProfileViewHolder) view.getTag();
            boolean isShowAll = item.isAll();
            holder.divider.setVisibility(isShowAll ? View.GONE : View.VISIBLE);
            holder.favoriteButton.setVisibility(isShowAll ? View.GONE : View.VISIBLE);

            // disable event's listener to prevent any incorrect checking of its value
            holder.favoriteButton.setOnCheckedChangeListener(null);
            // The value is set while no listener is attached, then the listener is attached, so
            // setting the value does not fire a callback.
            holder.favoriteButton.setChecked(item.isFavorite());
            holder.favoriteButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    item.setIsFavorite(isChecked);
                    // A favorite toggle reports with justChecking true and redraws the list
                    // without filtering again, so the favorites-only subset stays as it was until
                    // the next filter run.
                    newProfileSelected(item, true);
                    notifyDataSetChanged();
                }
            });

            holder.profileChooser.setOnCheckedChangeListener(null);
            holder.profileChooser.setChecked(item.isChecked());
            holder.profileChooser.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    item.setIsChecked(isChecked);
                    // The radio button reports with justChecking false, like a tap on the title or
                    // description.
                    newProfileSelected(item, false);
                }
            });

            holder.profileTitle.setText(item.getValue());
            holder.profileTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the title or the description can only check the item, never uncheck
                    // it.
                    item.setIsChecked(true);
                    newProfileSelected(item, false);
                }
            });
            holder.profileDescr.setText(item.getSecondaryValue());
            holder.profileDescr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setIsChecked(true);
                    newProfileSelected(item, false);
                }
            });

            // Owners see an edit icon and other users a view icon; the icon does not change which
            // click handler is set below.
            int infoButtonIcon = item.currentUserIsOwner() ? R.drawable.icon_edit_blue : R.drawable.icon_view_blue;
            Drawable infoButtonIconDrawable = App.getAppContext().getResources().getDrawable(infoButtonIcon);
            holder.infoButton.setBackgroundDrawable(infoButtonIconDrawable);

            boolean currentUserHasEditProfilePermission = item
                    .getCurClient()
                    .getMasterRights()
                    .canEditProfile();

            boolean isProfileReadable = item
                    .getEntity()
                    .isReadable();

            // Without the edit-profile right the button is drawn at 40% opacity.
            float buttonAlpha = currentUserHasEditProfilePermission ? 1f : .4f;
            holder.infoButton.setAlpha(buttonAlpha);

            // if profile can't read then hang an option to click this button
            if (!isProfileReadable) {
                // The readability test comes before the permission test, so an unreadable profile
                // shows the dialog even when the user may edit profiles.
                holder.infoButton.setOnClickListener((view1) ->
                        new AlertDialog.Builder(getContext())
                                .setMessage(R.string.lng_profile_settings_cannot_edited)
                                .setNeutralButton(R.string.lng_profile_settings_ok, null)
                                .show());

            } else if (currentUserHasEditProfilePermission) {
                holder.infoButton.setOnClickListener((View.OnClickListener)
                        view1 -> listener.onItemInfoClick(item));
            } else {
                // drop a listener left over from a recycled row
                holder.infoButton.setOnClickListener(null);
            }

            holder.infoButton.setVisibility(isShowAll ? View.GONE : View.VISIBLE);

            // This runs on every bind, so each recycled row posts a new delegate; the size of 30
            // is in pixels, the unit the Rect hit area uses.
            addTouchDelegate(holder.parentLinear, holder.infoButton, 30);
        } else {
            // When every profile that is not an "all" item is a favorite, showAll is forced on and
            // the button is hidden, because both modes would list the same rows.
            final boolean enable = hasAllFavorites();
            ButtonViewHolder holder = (ButtonViewHolder) view.getTag();

            if (enable)
                filter.setShowAll(true);

            // INVISIBLE keeps the row's space; the button is hidden during a search or when every
            // profile is a favorite.
            view.setVisibility((filter.isNeedSearch() || enable) ? View.INVISIBLE : View.VISIBLE);
            // The label names the mode that a click switches to.
            String buttonValue = filter.isShowAll() ? GetLang.strById(R.string.lng_profiles_show_favorites) : GetLang.strById(R.string.lng_profiles_show_all);
            holder.button.setText(buttonValue);
            holder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switching to show-all sorts first, so newly included non-favorites appear in
                    // order. The empty query then also clears needSearch.
                    filter.setShowAll(!filter.isShowAll());
                    if (filter.isShowAll())
                        sortItems();
                    filter.filter("");
                }
            });
        }

        return view;
    }

    /**
     * Returns true for an empty list or for a list that holds only "all" items.
     */
    private boolean hasAllFavorites() {
        for (ProfileItem item : original_items) {
            if (!item.isAll() && !item.isFavorite())
                return false;
        }

        return true;
    }

    private void newProfileSelected(CheckedItem item, final Boolean justChecking) {
        listener.onItemClick(item, justChecking);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * Filter runs performFiltering on a worker thread, so needSearch is written there and read by
     * getView on the UI thread.
     */
    private final class ItemFilter extends Filter {
        private boolean needSearch;
        private boolean showAll;

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();
            List<ProfileItem> filtred_item = new ArrayList<>();
            // TextUtils.isEmpty treats null and "" alike, so both mean no search.
            needSearch = !TextUtils.isEmpty(constraint);

            List<ProfileItem> snapshot;
            synchronized (original_items) {
                // The copy is made under the lock so that the loop cannot race with sortItems on
                // the UI thread.
                snapshot = new ArrayList<>(original_items);
            }

            for (ProfileItem item : snapshot)
                if (needSearch) {
                    // "All" items always pass a search; the query "sal" matches both "Sales Q1"
                    // and "SALES".
                    if (item.getValue().toLowerCase().contains(constraint.toString().toLowerCase()) || item.isAll()) {
                        filtred_item.add(item);
                    }
                } else if (showAll || item.isFavorite() || item.isAll())
                    filtred_item.add(item);

            results.values = filtred_item;
            results.count = filtred_item.size();
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The published list replaces filtered_items on the UI thread before the refresh.
            filtered_items = (List<ProfileItem>) results.values;
            notifyDataSetChanged();
        }

        protected boolean isNeedSearch() {
            return needSearch;
        }

        protected boolean isShowAll() {
            return showAll;
        }

        protected void setShowAll(boolean showAll) {
            this.showAll = showAll;
        }
    }
}
