/*
 * Turns one displayable entity, or a bare id and text pair, into a list row and works out its
 * label text and color from the entity's state. The static getValueByEntityState builds a
 * CheckedItem through WrapperUtility and then checks these cases in order: no wrapper or no entity
 * gives unavailable text; a deleted entity gives the localized deleted format with the value
 * inserted; anything else gives the plain value. The bind methods write that text into a TextView,
 * make the view visible and set the deleted or unavailable color. In the normal case the view
 * keeps the color it already had.
 */
package com.talrivo.mobile.Adapters.Items;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.WrapperUtility;

public class ListItem<T extends DisplayableItem> implements CanBeDeleted {

    protected T entity = null;
    private String id = null;
    protected String value = null;
    protected String secondaryValue = null;
    protected boolean isDisabled = false;

    public ListItem(T obj) {
        entity = obj;

        // A null entity gets its unavailable text here, at construction. getUnavailableText is
        // overridable, but it runs from this constructor, before any subclass field initializers
        // have run.
        if(entity == null) {
            value = GetLang.strById(getUnavailableText());
        }
    }

    /**
     * This form never sets an entity, so isUnavailable reports true unless setEntity is called
     * later.
     */
    public ListItem(String _id, String _value) {
        id = _id;
        value = _value;
    }

    /**
     * Whenever an entity is set, its uuid wins and the stored id is ignored.
     */
    public String getId() {
        if (entity != null) {
            return entity.getId().uuid;
        } else {
            return id;
        }
    }

    public static int DeletedColor() {return R.color.colorRed700;}

    private static int UnavailableColor() {return R.color.colorBlack900;}

    public static int getDeletedColor(Context context) {
        return ContextCompat.getColor(context, DeletedColor());
    }

    private static int getUnavailableColor(Context context) {
        return ContextCompat.getColor(context, UnavailableColor());
    }

    /**
     * The text comes from a fresh wrapper of the entity, not from this item's own getValue. The
     * color is set only for the deleted and unavailable cases, checked in that order.
     */
    public void bindValueByEntityState(TextView valueTV) {
        valueTV.setVisibility(View.VISIBLE);
        valueTV.setText(getValueByEntityState());
        if (getIsDeleted()) {
            valueTV.setTextColor(getDeletedColor(valueTV.getContext()));
        } else if (isUnavailable()) {
            valueTV.setTextColor(getUnavailableColor(valueTV.getContext()));
        }
    }

    /**
     * The color checks follow the same order as the text checks. A missing wrapper and a missing
     * entity both take the unavailable color, and a deleted entity takes the deleted color.
     */
    public static <T extends AbstractEntity> void bindValueByEntityState(T _entity, TextView _field) {
        CheckedItem listItemWrapper = WrapperUtility.createItemWrapperInstance(_entity);

        _field.setVisibility(View.VISIBLE);
        _field.setText(getValueByEntityState(listItemWrapper));

        if (listItemWrapper == null) {
            _field.setTextColor(ContextCompat.getColor(_field.getContext(), UnavailableColor()));
        } else if (listItemWrapper.getEntity() == null) {
            _field.setTextColor(getUnavailableColor(_field.getContext()));
        } else if (listItemWrapper.getIsDeleted()) {
            _field.setTextColor(getDeletedColor(_field.getContext()));
        }
    }

    protected String getValueByEntityState() {
        return getValueByEntityState(entity);
    }

    public static <T extends DisplayableItem> String getValueByEntityState(T _entity) {
        CheckedItem listItemWrapper = WrapperUtility.createItemWrapperInstance(_entity);

        return getValueByEntityState(listItemWrapper);

    }

    /**
     * For example, a deleted entity whose wrapper value is "Acme" yields the deleted format string
     * with "Acme" put into its placeholder by String.format. A null wrapper falls back to the
     * shared unavailable string, not to a per-wrapper text.
     */
    public static String getValueByEntityState(CheckedItem wrapper) {
        if (wrapper == null) return GetLang.strById(R.string.lng_entity_unavailable);
        if (wrapper.getEntity() == null)
        {
            return GetLang.strById(wrapper.getUnavailableText());
        }

        if (wrapper.getIsDeleted()) {
            return String.format(GetLang.strById(wrapper.getDeletedText()), wrapper.getValue());
        }
        return wrapper.getValue();
    }

    /**
     * This needs no entity: it formats val into the shared deleted text and applies the deleted
     * color. A null field is ignored.
     */
    public static void isDeletedTextOnlyBind(String val, TextView field) {
        if (field == null) return;
        field.setText(String.format(GetLang.strById(DeletedText()), val));
        field.setTextColor(getDeletedColor(field.getContext()));
    }

    public static int DeletedText() {return R.string.lng_entity_deleted;}

    public int getDeletedText() {return DeletedText();}

    public static int UnavailableText() {return R.string.lng_entity_unavailable;}

    protected int getUnavailableText() {return UnavailableText();}

    /**
     * Only AbstractEntity instances can report deletion. Any other DisplayableItem, and a null
     * entity, counts as not deleted.
     */
    @Override
    public boolean getIsDeleted() {
        if (entity instanceof AbstractEntity) {
            return ((AbstractEntity)entity).isDeleted();
        }
        return false;
    }

    public T getEntity() {
        return entity;
    }

    public String getSecondaryValue() {
        return secondaryValue;
    }

    public String getValue() {
        return value;
    }

    public boolean isDisabled() {
        return isDisabled;
    }

    /**
     * In this class, unavailable simply means there is no entity. ParentAccountItem and
     * ProfileItem replace this test with their own rules.
     */
    public boolean isUnavailable() {
        return entity == null;
    }

    public void setDisabled(boolean isDisabled) {
        this.isDisabled = isDisabled;
    }

    public void setEntity(T entity) {
        this.entity = entity;
    }

    protected void setSecondaryValue(String secondaryValue) {
        this.secondaryValue = secondaryValue;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
