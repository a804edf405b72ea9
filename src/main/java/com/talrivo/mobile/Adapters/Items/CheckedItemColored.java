/*
 * Adds a mutable primary color, used through the Colored interface, to a checked item, along with
 * a secondary color kept only by its own getter and setter.
 */
package com.talrivo.mobile.Adapters.Items;

import com.talrivo.libpipeliner.orm.AbstractEntity;

/**
 * Checked item carrying a primary color and a secondary color; both may be null.
 */
public class CheckedItemColored<T extends AbstractEntity> extends CheckedItem<T> implements Colored {

    protected Integer color = null;
    protected Integer secondaryColor = null;

    /**
     * Chains to the two-string constructor, so the item starts unchecked before the color is
     * stored.
     */
    public CheckedItemColored(String name, String value, Integer color) {
        this(name, value);
        this.color = color;
    }

    /**
     * name and id go to CheckedItem's name and value parameters in that order.
     */
    public CheckedItemColored(String name, String id, boolean isChecked, Integer color) {
        super(name, id, isChecked);
        this.color = color;
    }

    public CheckedItemColored(T entity) {
        super(entity);
    }


    public CheckedItemColored(String id, String value) {
        super(id, value, false);
    }

    @Override
    public Integer getColor() {
        // getColor and setColor both work on color.
        return color;
    }

    public Integer getSecondaryColor() {return secondaryColor;}

    @Override
    public void setColor(Integer color) {
        this.color = color;
    }

    public void setSecondaryColor(Integer secondaryColor) {this.secondaryColor = secondaryColor;}
}
