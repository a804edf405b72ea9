/*
 * Shows a flat list of CheckedItem rows under an optional group header, built from the list data
 * of the fragment's ListWithGroupModel. onCreateView inflates the shared layout and keeps the
 * recycler, header and separator views, which setupView then fills and uses to attach a
 * CommonRecyclerViewAdapter, so onCreateView must run first. Each row is made by CommonCreator,
 * which finds its views using the layout ids supplied by the subclass and binds name, picture,
 * checkbox or radio button, and separator from the item. Row taps and check changes go through
 * onItemClick, which forwards them to the subclass's itemClickHandler only while the activity has
 * not exited.
 */
package com.talrivo.mobile.Fragments.BaseFragments;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.talrivo.mobile.Adapters.Common.CommonRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.DataModels.DataModelBase;
import com.talrivo.mobile.DataModels.ListWithGroupModel;
import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.Elements.Forms.Group;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Utility;

import java.util.List;

public abstract class ListWithGroupFragment<D extends DataModelBase> extends BaseFragment<D> {

    protected RecyclerView recyclerView;
    private Group groupName;
    private View recyclerViewSeparator;
    /**
     * Read only in setupView. When true, the list separator view is shown and the last item's own
     * separator is turned off.
     */
    public boolean showListSeparator = false;

    protected abstract int getLayout();

    protected abstract boolean getIsCheckBoxVisible();

    protected boolean getIsRadioButtonVisible() {
        return false;
    }

    protected abstract int getGroupNameRes();

    protected abstract int getNameLayout();

    protected abstract int getPictureLayout();

    protected abstract int getCheckBoxId();

    @Override
    public abstract String getDefaultTitle();

    protected abstract String getNameText(CheckedItem item);

    protected abstract void setPicture(CheckedItem item, AvatarPhoto itemPhoto);

    protected abstract void itemClickHandler(CheckedItem<?> item, int position);

    protected boolean showPictureLayout() {
        return true;
    }

    protected boolean getIsGroupVisible() {
        return true;
    }

    protected boolean isDisabled(CheckedItem item) {
        return false;
    }

    protected int getSeparatorId() {
        return 0;
    }

    protected int getRadioButtonId() {
        return View.NO_ID;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview_layout, container, false);
        recyclerViewSeparator = view.findViewById(R.id.separator);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        groupName = (Group) view.findViewById(R.id.groupName);
        return view;
    }

    @Override
    protected void setupView(View view) {
        super.setupView(view);
        // A resource id of 0 means no header text is set, so the layout's own text stays.
        if (getGroupNameRes() != 0)
            groupName.setText(GetLang.strById(getGroupNameRes()));
        groupName.setVisibility(getIsGroupVisible() ? View.VISIBLE : View.GONE);
        List<? extends CheckedItem> list = getItems();
        int size = list.size();
        // The separator is made INVISIBLE rather than GONE, so it keeps its space in the layout.
        recyclerViewSeparator.setVisibility(showListSeparator ? View.VISIBLE : View.INVISIBLE);
        // Changes the model's own item. With 3 items, the item at index 2 gets
        // setShowSeparator(false), so the list separator stands in for the last row's separator.
        if(size > 0 && showListSeparator) {
            list.get(size - 1).setShowSeparator(false);
        }
        CommonRecyclerViewAdapter adapter = new CommonRecyclerViewAdapter<>(getContext(), getCreator(), list);
        recyclerView.setAdapter(adapter);
    }

    protected CommonRecyclerViewAdapter.AdapterCreator getCreator() {
        return new CommonCreator();
    }

    protected String getIsActualString() {
        // The move-actual template is filled with an empty string. bind appends the result to the
        // names of disabled items.
        return String.format(GetLang.strById(R.string.lng_move_actual), "");
    }

    /**
     * Holds the views and the current item for one inflated row. newInstance returns a new
     * CommonCreator, so each instance made that way has its own view and item fields.
     */
    protected class CommonCreator extends CommonRecyclerViewAdapter.AdapterCreator<CheckedItem> {
        protected AvatarPhoto itemPhoto;
        protected TextView itemName;
        protected AppCompatCheckBox itemCheck;
        protected RadioButton radioCheck;
        protected View separator;
        protected CheckedItem item;
        protected boolean withPhoto;
        private ColorStateList defaultNameColors;
        private float defaultNameSize;
        private Typeface defaultNameTypeface;

        @Override
        public View createItem(LayoutInflater inflater, ViewGroup parent, int viewType) {
            View view = inflater.inflate(getLayout(), parent, false);
            itemName = (TextView) view.findViewById(getNameLayout());
            // The name's original colors, size and typeface are saved before any bind, so that an
            // enabled row can be restored after the same view was styled as disabled.
            defaultNameColors = itemName.getTextColors();
            defaultNameSize = itemName.getTextSize();
            defaultNameTypeface = itemName.getTypeface();
            // A separator id of 0 means there is no separator, and the null reference makes bind
            // skip it.
            separator = getSeparatorId() != 0 ? view.findViewById(getSeparatorId()) : null;
            // A checkbox id of 0 means there is no checkbox. If the id is set, its visibility
            // follows getIsCheckBoxVisible for every row.
            itemCheck = getCheckBoxId() != 0 ? (AppCompatCheckBox) view.findViewById(getCheckBoxId()) : null;
            if (itemCheck != null) {
                itemCheck.setVisibility(getIsCheckBoxVisible() ? View.VISIBLE : View.GONE);
            }
            // The radio button uses View.NO_ID as its "none" marker, unlike the checkbox and
            // separator, which use 0.
            radioCheck = getRadioButtonId() != View.NO_ID ? (RadioButton) view.findViewById(getRadioButtonId()) : null;
            if (radioCheck != null) {
                radioCheck.setVisibility(getIsRadioButtonVisible() ? View.VISIBLE : View.GONE);
            }

            // A row tap first checks whichever selector is visible. It then reports the item bound
            // to this creator, passing the row's top pixel coordinate, not its adapter position,
            // as the position argument.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if((itemCheck != null) && (itemCheck.getVisibility() == View.VISIBLE)){
                        itemCheck.setChecked(true);
                    }
                    if((radioCheck != null) && (radioCheck.getVisibility() == View.VISIBLE)){
                        radioCheck.setChecked(true);
                    }
                    onItemClick(item, view.getTop());
                }
            });

            // withPhoto is only set when a picture id is given. Otherwise it stays false and
            // itemPhoto stays null, so bind skips the picture entirely.
            if (getPictureLayout() != 0) {
                withPhoto = showPictureLayout();
                itemPhoto = (AvatarPhoto) view.findViewById(getPictureLayout());
            }
            return view;
        }

        @Override
        public void bind(View view, CheckedItem item, int position, int viewType) {
            this.item = item;
            // If the picture is switched off but the view exists, it is hidden instead of being
            // filled.
            if (withPhoto) {
                setPicture(this.item, itemPhoto);
            } else {
                if (itemPhoto != null)
                    itemPhoto.setVisibility(View.GONE);
            }
            // Disabled items get the "actual" suffix, are greyed out and use a different text
            // style. Enabled items get the name's original state and style back on rebind.
            if (isDisabled(this.item)) {
                itemName.setText(getNameText(this.item) + getIsActualString());
                itemName.setEnabled(false);
                setItemTextAppearance(itemName, R.style.text_black400_16);
            } else {
                itemName.setText(getNameText(this.item));
                itemName.setEnabled(true);
                // Colors, size (in raw pixels, matching getTextSize) and typeface are restored one
                // by one, because the disabled style may have changed all three.
                itemName.setTextColor(defaultNameColors);
                itemName.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultNameSize);
                itemName.setTypeface(defaultNameTypeface);
            }
            if (itemCheck != null && getIsCheckBoxVisible()) {
                // The old listener is removed before setChecked, so that restoring the item's
                // saved state during bind does not report a click.
                itemCheck.setOnCheckedChangeListener(null);
                itemCheck.setChecked(this.item.isChecked());
                itemCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Only checking reports a click. Unchecking the box does nothing here.
                        if (isChecked) {
                            // Uses the creator's current item field, which holds the latest item
                            // bound to this creator.
                            onItemClick(CommonCreator.this.item, buttonView.getTop());
                        }
                    }
                });
            }
            if (radioCheck != null && getIsRadioButtonVisible()) {
                radioCheck.setOnCheckedChangeListener(null);
                radioCheck.setChecked(this.item.isChecked());
                radioCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            onItemClick(CommonCreator.this.item, buttonView.getTop());
                        }
                    }
                });
            }
            if (separator != null) {
                // The item's flag decides the separator, and a hidden separator is INVISIBLE so
                // the row height stays the same.
                separator.setVisibility(!(item.isShowSeparator()) ? View.INVISIBLE : View.VISIBLE);
            }
        }

        protected final void onItemClick(CheckedItem item, int position) {
            // Skipped once the activity has exited, so handlers never run against a finished
            // screen.
            if (!isActivityExited()) {
                itemClickHandler(item, position);
            }
        }

        @Override
        public Filter getFilter() {
            // getFilterInternal returns null, so the adapter is given no filter.
            return getFilterInternal();
        }

        @Override
        public CommonRecyclerViewAdapter.AdapterCreator newInstance() {
            return new CommonCreator();
        }
    }

    private void setItemTextAppearance(TextView itemName, int resourceId) {
        Utility.setTextAppearance(itemName, resourceId);
    }

    private Filter getFilterInternal() {
        return null;
    }

    protected List<? extends CheckedItem> getItems() {
        // The data model is cast to ListWithGroupModel, so a fragment whose model is of another
        // type fails here with a ClassCastException.
        ListWithGroupModel model = getModel();
        return model.getListData();
    }

    protected ListWithGroupModel getModel() {
        return (ListWithGroupModel) getDataModel();
    }
}
