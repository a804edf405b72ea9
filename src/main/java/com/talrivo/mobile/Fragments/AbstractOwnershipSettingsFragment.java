/*
 * Lets the user pick one new owner for an entity from a searchable list of clients, then save it.
 * onCreateView finds the toolbar, the keep-owner checkbox, the sales-unit dropdown and the list.
 * setupView then wires an OwnershipCreator adapter over filteredItems, plus the dropdown listener
 * and the checkbox, and postSetupView queues the first client load. Clients come from the
 * OwnershipModel into originalItems, and ClientFilter copies the matching ones into filteredItems,
 * which is the list the adapter shows. Checking a row clears every other check, writes that client
 * to the model as owner and shows Done, whose click saves the model and finishes the host
 * activity.
 */
package com.talrivo.mobile.Fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.libpipeliner.entity.SalesUnit;
import com.talrivo.libpipeliner.entity.bases.Activity;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Adapters.Common.CommonRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.ClientItem;
import com.talrivo.mobile.Adapters.Items.ItemWithPicture;
import com.talrivo.mobile.Adapters.Items.SalesUnitItem;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.DataModels.interfaces.OwnershipModel;
import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.Elements.Forms.CheckBox;
import com.talrivo.mobile.Elements.Forms.Dropdowns.DropDown;
import com.talrivo.mobile.Elements.Forms.Dropdowns.FormDropDown;
import com.talrivo.mobile.Fragments.BaseFragments.BaseFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.CustomToolbar;
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper;
import com.talrivo.mobile.Utils.ComparatorUtility;
import com.talrivo.mobile.Utils.GetLang;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class AbstractOwnershipSettingsFragment<D extends EntityModelBase> extends BaseFragment<D> implements CustomToolbar.ToolbarListener {

    protected CustomToolbar toolbar;
    protected TextView doneButton;
    protected CheckBox checkBox;
    protected FormDropDown dropDown;
    private LinearLayout empty_list_layout;
    private ImageView image_empty_list;
    private TextView text_empty_list;

    /**
     * Full client list for the current sales unit. loadItems replaces and sorts it, and filtering
     * reads it without changing it.
     */
    protected List<? extends CheckedItem> originalItems = new ArrayList<>();
    /**
     * Final because the adapter is built over this same list instance, so its contents are swapped
     * in place and the field is never reassigned.
     */
    protected final List<CheckedItem> filteredItems = new ArrayList<>();
    protected RecyclerView recyclerView;
    /**
     * Taken from the adapter creator in setupView and null until then, so search text that arrives
     * earlier is ignored.
     */
    private Filter filter;

    /**
     * Clears and then copies, so the instance the adapter holds stays the same. A null argument
     * throws in addAll.
     */
    protected void setFilteredItems(List<CheckedItem> filteredItems) {
        this.filteredItems.clear();
        this.filteredItems.addAll(filteredItems);
    }

    /**
     * The view argument is not used here.
     */
    protected void unselectAllItems(View view) {
        for (CheckedItem ci : originalItems)
            ci.setIsChecked(false);
        for (CheckedItem ci : filteredItems)
            ci.setIsChecked(false);
    }

    /**
     * Keeps the selection to one row. Every item is unchecked first, then only this one takes
     * isChecked, so checking B after A leaves only B checked. Unchecking the selected row leaves
     * nothing checked and hides Done. notifyDataSetChanged rebinds the rows so the other boxes
     * show the cleared state.
     */
    protected void onItemCheckChanged(View view, CheckedItem item, boolean isChecked) {
        unselectAllItems(view);

        item.setIsChecked(isChecked);
        saveToModel(item);
        checkDoneButtonVisibility(item);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    protected void checkDoneButtonVisibility(CheckedItem item) {
        if (doneButton != null) {
            doneButton.setVisibility(doneButtonVisible(item) ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Overridable rule. By default Done shows only for a non-null item that is checked.
     */
    protected boolean doneButtonVisible(CheckedItem item) {
        return item != null && item.isChecked();
    }

    /**
     * Only a checked item updates the owner. An unchecked call leaves the model's owner as it was.
     */
    protected void saveToModel(CheckedItem item) {
        if (item.isChecked()) {
            @SuppressWarnings("unchecked")
            Client owner = (Client) item.getEntity();
            getModel().setOwner(owner);
        }
    }

    /**
     * Casts the data model, so any model that does not implement OwnershipModel makes each caller
     * of this throw ClassCastException.
     */
    private OwnershipModel getModel() {
        return (OwnershipModel) getDataModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ownership_settings, container, false);
        toolbar = view.findViewById(R.id.custom_toolbar);
        toolbar.setSearchHint(R.string.lng_search);
        toolbar.setToolbarListener(this);
        toolbar.asPersistedSearch();
        toolbar.setSearchMode(true);

        checkBox = view.findViewById(R.id.keepOwnerAsEditor);
        dropDown = view.findViewById(R.id.spaceUnitDropdown);
        recyclerView = view.findViewById(R.id.userList);

        empty_list_layout = (LinearLayout) view.findViewById(R.id.empty_list_layout);
        image_empty_list = (ImageView) view.findViewById(R.id.image_empty_list);
        text_empty_list = (TextView) view.findViewById(R.id.text_empty_list);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Detaching the listener stops the toolbar from calling the search callbacks on this
        // fragment after its views are gone.
        if (toolbar != null) {
            toolbar.setToolbarListener(null);
        }
        super.onDestroyView();
    }

    @Override
    public String getDefaultTitle() {
        return GetLang.strById(R.string.lng_ownership_settings_title);
    }

    @Override
    public void setMenuItems(ToolbarHelper toolbarHelper) {
        super.setMenuItems(toolbarHelper);

        // doneButton stays null until the toolbar menu is built, which is why the visibility code
        // checks it for null.
        doneButton = toolbarHelper.addDoneButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveChanges();
            }
        });
    }

    /**
     * The item's entity must be a SalesUnit. The model gets the unit before loadItems asks it for
     * that unit's clients.
     */
    protected void onDropDownItemSelected(CheckedItem item, int position) {
        SalesUnit salesUnit = (SalesUnit) item.getEntity();
        getModel().setSalesUnit(salesUnit);
        // load new items for selected sales unit
        loadItems(salesUnit);
    }

    /**
     * A tap anywhere on the row flips the check box, which fires the listener set in bind, so row
     * taps and box taps take the same path.
     */
    private View onCreateItemView(View view) {
        view.findViewById(R.id.main_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppCompatCheckBox itemCheck = v.findViewById(R.id.itemCheck);
                itemCheck.setChecked(!itemCheck.isChecked());
            }
        });
        return view;
    }

    /**
     * Empty hook, called at the end of OwnershipCreator.bind so a subclass can adjust a row after
     * the standard binding.
     */
    protected void onItemBind(View view, CheckedItem item, int position, int itemType) {

    }

    /**
     * Builds and binds the checkable client rows for CommonRecyclerViewAdapter. newInstance
     * returns a fresh creator whose view fields start null, and bind works on the views found by
     * the last createItem of that instance, so its null checks skip views it never found.
     */
    protected final class OwnershipCreator extends CommonRecyclerViewAdapter.AdapterCreator<CheckedItem> {

        private TextView itemName;
        private AppCompatCheckBox itemCheck;
        private CompoundButton.OnCheckedChangeListener checkedChangeListener;
        private AvatarPhoto itemPhoto;

        /**
         * Each call makes a new filter through getRecyclerFilter, and setupView keeps the one it
         * gets.
         */
        @Override
        public Filter getFilter() {
            return getRecyclerFilter();
        }

        @Override
        public int getItemViewType(CheckedItem item, int position, int itemsCount) {
            return onGetItemViewType(position, itemsCount);
        }

        @Override
        public View createItem(LayoutInflater inflater, ViewGroup parent, int viewType) {
            View view = inflater.inflate(getItemLayoutRes(), parent, false);
            itemName = view.findViewById(R.id.itemName);
            itemCheck = view.findViewById(R.id.itemCheck);
            itemPhoto = view.findViewById(R.id.itemPhoto);
            // To make the divider line under the lists full-width
            View divider = view.findViewById(R.id.divider);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) divider.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            divider.setLayoutParams(layoutParams);
            return onCreateItemView(view);
        }

        @Override
        public CommonRecyclerViewAdapter.AdapterCreator<CheckedItem> newInstance() {
            return new OwnershipCreator();
        }

        @Override
        public void bind(final View view, final CheckedItem item, int position, int itemType) {
            // The display value is later passed to the avatar together with the entity and the
            // photo.
            String value = item.getValue();
            if (itemName != null) {
                item.bindValueByEntityState(itemName);
            }

            // retrieve selected owner if any
            if (item.isChecked()) {
                // Binding a checked client row writes that client to the model as owner and shows
                // Done, so a preselected owner is taken up when its row is first bound.
                if (getDataModel() instanceof OwnershipModel) {
                    if (item instanceof ClientItem) {
                        @SuppressWarnings("unchecked")
                        Client owner = (Client) item.getEntity();
                        getModel().setOwner(owner);
                    }
                }
                if (doneButton != null) {
                    doneButton.setVisibility(View.VISIBLE);
                }
            }

            if (itemCheck != null) {
                itemCheck.setOnCheckedChangeListener(null); // remove old listener
                itemCheck.setVisibility(View.VISIBLE);
                // The old listener must be off before setChecked. Otherwise, restoring a reused
                // box's state would run onItemCheckChanged for the item it showed before.
                itemCheck.setChecked(item.isChecked());

                CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        onItemCheckChanged(view, item, isChecked);
                    }
                };

                checkedChangeListener = listener;
                itemCheck.setOnCheckedChangeListener(listener);
            }

            if (itemPhoto != null) {
                // Only items that carry a picture fill the avatar. For other items the photo view
                // is left untouched.
                if (item instanceof ItemWithPicture) {
                    byte[] photo = ((ItemWithPicture) item).getPhoto();
                    itemPhoto.fill(item.getEntity(), photo, 0, value);
                }
            }
            onItemBind(view, item, position, itemType);
        }
    }

    /**
     * Every row uses view type 0, so a single item layout serves the whole list.
     */
    private int onGetItemViewType(int adapterPosition, int itemsCount) {
        return 0;
    }

    protected Filter getRecyclerFilter() {
        return new ClientFilter();
    }

    /**
     * Matches rows against the search text. performFiltering works on originalItems, and
     * publishResults swaps the result into filteredItems.
     */
    public class ClientFilter extends Filter {
        protected ClientFilter() {
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<CheckedItem> filteredData = new ArrayList<>();
            // Empty or null text copies every item in its current order, which loadItems has
            // already sorted.
            if (TextUtils.isEmpty(constraint)) {
                filteredData = new ArrayList<>(originalItems);
            } else {
                for (CheckedItem ci : originalItems) {
                    // Case-insensitive substring match on the display value. For example, the text
                    // "an" keeps "Anna" and "Dan" but not "Bob". Each item's getValue must be
                    // non-null here.
                    if (ci.getValue().toLowerCase().contains(constraint.toString().toLowerCase()))
                        filteredData.add(ci);
                }
                // Only a narrowed list is re-sorted, using the same comparator that loadItems
                // uses.
                Collections.sort(filteredData, ComparatorUtility.getCheckedItemComparator());
            }

            results.values = filteredData;
            results.count = filteredData.size();

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Within this class this is the only place filteredItems is refilled, so items from
            // loadItems reach the list through a filter pass.
            setFilteredItems((List<CheckedItem>) results.values);
            recyclerView.getAdapter().notifyDataSetChanged();
            // The empty screen follows the filtered list, so a search with no match shows it even
            // when clients exist.
            setEmptyListVisibility(filteredItems);
        }
    }

    @Override
    public void onToolbarProfileClick(CustomToolbar toolbar) {
        //do nothing
    }

    @Override
    public void onToolbarSearchModeChanged(CustomToolbar toolbar, boolean searchMode) {
        //do nothing
    }

    @Override
    public void onToolbarSearchTextChanged(CustomToolbar toolbar, CharSequence text) {
        if (filter != null) {
            filter.filter(text);
        }
    }

    protected int getEmptyScreenImageRes() {
        return R.drawable.icon_contact_emptyscreen_placeholder;
    }

    /**
     * Formats the generic empty-list string with the sharing label as its argument. Subclasses can
     * override this text and the image.
     */
    protected String getEmptyScreenText() {
        return String.format(GetLang.strById(R.string.lng_empty_list), GetLang.strById(R.string.lng_empty_list_Sharing));
    }

    protected void setEmptyListVisibility(List<? extends CheckedItem> items) {
        // VISIBLE for an empty list and GONE otherwise, so the empty screen takes no layout space
        // while rows exist.
        empty_list_layout.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Only a Lead marked unassigned hides the keep-owner option. Every other entity shows it.
     */
    protected boolean isCheckBoxVisible() {
        DisplayableItem entity = getModel().getEntity();
        if (entity instanceof Lead) {
            return !((Lead) entity).isUnassigned();
        } else {
            return true;
        }
    }

    /**
     * When the box is shown, it starts checked and its listener mirrors each change into the
     * model's keep-original-owner flag. Because the listener is attached before setIsChecked, the
     * model also receives true if that call notifies listeners. For an Appointment, the label
     * speaks of keeping the organizer as attendee. When the box is hidden, the flag is forced to
     * false.
     */
    protected void setupCheckBox() {
        if (isCheckBoxVisible()) {
            checkBox.setOnChangeListener(new CheckBox.OnChangeListener() {
                @Override
                public void onSelectionChange(CheckBox checkBox, boolean isChecked) {
                    getModel().setKeepOrigOwnerAsEditor(isChecked);
                }
            });
            checkBox.setIsChecked(true);
            if (getModel().getEntity() instanceof Appointment) {
                checkBox.setText(GetLang.strById(R.string.lng_ownership_keep_organizer_as_attendee));
            }
        } else {
            checkBox.setVisibility(View.GONE);
            getModel().setKeepOrigOwnerAsEditor(false);
        }
    }

    /**
     * Saves through the model, then ends the host activity with result code 1. The lifecycle
     * activity must be a BaseActivity or the cast throws.
     */
    protected void saveChanges() {
        getModel().save();
        ((BaseActivity) getLifecycleActivity()).finishWithResult(1);
    }

    @Override
    protected void setupView(View view) {
        super.setupView(view);

        // These views come from onCreateView, so setupView must run after it.
        image_empty_list.setImageResource(getEmptyScreenImageRes());
        text_empty_list.setText(getEmptyScreenText());

        OwnershipCreator adapterCreator = new OwnershipCreator();
        // The filter is kept so that toolbar search text can drive it.
        filter = adapterCreator.getFilter();
        CommonRecyclerViewAdapter adapter = new CommonRecyclerViewAdapter(getContext(), adapterCreator, filteredItems);
        recyclerView.setAdapter(adapter);

        dropDown.setOnChangeListener(new DropDown.OnChangeListener() {
            @Override
            public void onItemSelected(CheckedItem checkedItem, int i) {
                onDropDownItemSelected(checkedItem, i);
            }

            @Override
            public void onNothingSelected() {
            }
        });

        setupCheckBox();
        postSetupView();
    }

    /**
     * Entities that are not an Activity pick clients by sales unit. The dropdown lists the model's
     * units, and the first checked unit is stored and loaded; any later checked units are skipped
     * by the return. If no unit is checked, the dropdown shows the entity's own sales unit as
     * invalid-item text and no clients load. An Activity entity hides the dropdown and loads
     * clients with a null unit.
     */
    protected void postSetupView() {
        if (!isActivity()) {
            List<CheckedItem> sharingUnits = getModel().getSalesUnits();
            dropDown.setItems(sharingUnits);
            for (int i = 0; i < sharingUnits.size(); ++i) {
                final CheckedItem unit = sharingUnits.get(i);
                if (unit.isChecked()) {
                    // Posting to the list's queue runs the load later on the UI thread, after the
                    // current setup has returned.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            SalesUnit salesUnit = (SalesUnit) unit.getEntity();
                            getModel().setSalesUnit(salesUnit);
                            loadItems(salesUnit);
                        }
                    });
                    return;
                }
            }
            SalesUnitItem salesUnitItem = getModel().getEntitySalesUnit();
            dropDown.setInvalidItemText(salesUnitItem.getValue());
        } else {
            dropDown.setVisibility(View.GONE);
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    loadItems(null);
                }
            });
        }

    }

    /**
     * Activity here is the entity base class from the imported entity package, not the Android
     * class.
     */
    private boolean isActivity() {
        return getModel().getEntity() instanceof Activity;
    }

    /**
     * Replaces the list, sorts it, hides Done until a new choice is made and clears the search.
     * filteredItems is not touched here. doneButton must already be set by setMenuItems before
     * this runs.
     */
    private void loadItems(SalesUnit salesUnit) {
        originalItems = getModel().getClients(salesUnit);
        // Sorting in place needs getClients to return a mutable list.
        Collections.sort(originalItems, ComparatorUtility.getCheckedItemComparator());
        doneButton.setVisibility(View.INVISIBLE);
        toolbar.clearSearch();
        setEmptyListVisibility(originalItems);
    }

    /**
     * Default row layout, which a subclass can override.
     */
    protected int getItemLayoutRes() {
        return R.layout.photo_list_item_checked_or_labeled;
    }

}
