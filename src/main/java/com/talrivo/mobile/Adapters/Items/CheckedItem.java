/*
 * Checkable list row that also tracks deletion and whether the row should be added, plus favorite,
 * separator and access-level flags. shouldAdd is written by both setIsChecked and setIsDeleted, so
 * the later call decides it: setIsChecked(false) then setIsDeleted(false) leaves shouldAdd true.
 */
package com.talrivo.mobile.Adapters.Items;

import com.talrivo.libpipeliner.constants.AccessLevelFieldEnum;
import com.talrivo.libpipeliner.entity.DisplayableItem;

public class CheckedItem<T extends DisplayableItem> extends ListItem<T> implements Deletable {

    private boolean isChecked = false;
    /**
     * Null until set; the boxed getters fill it and isDeleted from the parent's deleted state on
     * first read.
     */
    private Boolean shouldAdd = null;
    private Boolean isDeleted = null;
    /**
     * Private and never reassigned, so always FullAccess.
     */
    private AccessLevelFieldEnum accessLevel = AccessLevelFieldEnum.FullAccess;
    protected boolean isFavorite = false;
    private boolean showSeparator = true;


    public CheckedItem(T entity) {
        super(entity);
    }

    public CheckedItem(String name, String value) {
        super(name, value);
        setIsChecked(false);
    }

    public CheckedItem(String name, String value, boolean isChecked) {
        super(name, value);
        setIsChecked(isChecked);
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
        setShouldAdd(isChecked);
    }

    /**
     * Copies the parent's deleted flag, which also sets shouldAdd to its negation.
     */
    private void initDeletedAndAdd() {
        setIsDeleted(super.getIsDeleted());
    }

    /**
     * Once setIsChecked has set shouldAdd, this no longer consults the deleted state.
     */
    public boolean getShouldAdd() {
        if (shouldAdd == null) {
            initDeletedAndAdd();
        }
        return shouldAdd;
    }

    private void setShouldAdd(boolean shouldAdd) {
        this.shouldAdd = shouldAdd;
    }

    @Override
    public boolean getIsDeleted() {
        if (isDeleted == null) {
            initDeletedAndAdd();
        }
        return isDeleted;
    }

    @Override
    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
        setShouldAdd(!isDeleted);
    }
    public AccessLevelFieldEnum getAccessLevel() {
        return accessLevel;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public boolean isShowSeparator() {
        return showSeparator;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setShowSeparator(boolean showSeparator) {
        this.showSeparator = showSeparator;
    }
}
