/*
 * Generic base holder that pairs a displayable item with a row view of type V. Constructors either
 * take a view or inflate a layout into the parent without attaching it, and may record a binding
 * type that subclasses use to pick a binding. Checked state, checkbox removal and a listener are
 * set before binding for subclasses to read.
 */
package com.talrivo.mobile.Adapters.ViewHolders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.ItemBinding;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.TimeUtils;

import java.util.Date;
import java.util.TimeZone;

public class PreviewViewHolder<A extends DisplayableItem, V extends View> extends BaseViewHolder<V> {

    /**
     * Row interaction callbacks; the shown subclasses call onItemClick and onCheckChange.
     */
    public interface OnLookupItemInteractionListener {
        void onItemClick(DisplayableItem item);
        void onCheckChange(DisplayableItem item, boolean isChecked);
        boolean onLongItemClick(DisplayableItem item);
        void onLongItemClickCanceled(DisplayableItem item);
    }

    public A item;
    private int bindingType;
    private String entityId;
    protected boolean isChecked = false;
    protected boolean removeCheckBox = false;
    protected OnLookupItemInteractionListener listener;

    public PreviewViewHolder(V v) {
        super(v);
    }

    public PreviewViewHolder(V v, int bindingType) {
        super(v);
        setBindingType(bindingType);
    }

    public PreviewViewHolder(Class<V> v, ViewGroup parent) {
        super(v, parent);
    }

    public PreviewViewHolder(int layoutResourceId, ViewGroup parent) {
        this((V) LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent, false));
    }

    public PreviewViewHolder(int layoutResourceId, ViewGroup parent, int bindingType) {
        this((V) LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent, false));
        setBindingType(bindingType);
    }

    public void setItem(A item) {
        this.item = item;
        // The uuid is cached when the item is set. A null item gives a null id, while a non-null
        // item must return a non-null id.
        this.entityId = item != null ? item.getId().uuid : null;
    }

    @Override
    public void clear() {
        super.clear();
        // Only the item is reset, so entityId keeps the previous item's uuid until the next
        // setItem.
        this.item = null;
    }

    protected String formatDiffDaysFromNow(int stringRes, Date date) {
        if (date == null) return "";
        // Both dates are cut to midnight UTC before the day difference is taken, so the time of
        // day does not count; a null date returns an empty string.
        long dayDiff = TimeUtils.getDateDiffInDays(
                TimeUtils.getDateWithoutTime(date, TimeZone.getTimeZone("UTC")),
                TimeUtils.getDateWithoutTime(new Date(), TimeZone.getTimeZone("UTC"))
        );
        // The difference, narrowed to int, both selects the plural form and fills the format
        // argument.
        return GetLang.strByQuantity(stringRes, (int) dayDiff, new Object[]{(int) dayDiff});
    }

    public ItemBinding getBinding() {
        // Default of null, which bindView implementations that check for it treat as nothing to
        // bind.
        return null;
    }

    protected int getBindingType() {
        return bindingType;
    }

    public String getEntityId() {
        return entityId;
    }

    public A getItem() {
        return item;
    }

    protected void setBindingType(int bindingType) {
        this.bindingType = bindingType;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setOnItemClickListener(OnLookupItemInteractionListener listener) {
        this.listener = listener;
    }

    public void setRemoveCheckBox(boolean removeCheckBox) {
        this.removeCheckBox = removeCheckBox;
    }
}
