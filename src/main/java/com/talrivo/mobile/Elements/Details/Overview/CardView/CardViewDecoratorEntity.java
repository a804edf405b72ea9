/*
 * Plain value holder for what one overview card row displays: texts, photo, colours and state
 * flags. Two getters substitute placeholders when the row is marked unavailable, so callers can
 * read the primary text and photo resource without checking that flag themselves.
 */
package com.talrivo.mobile.Elements.Details.Overview.CardView;

import android.graphics.Bitmap;

import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.CheckedItemColored;
import com.talrivo.mobile.Adapters.Items.CheckedItemWithPhoto;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class CardViewDecoratorEntity {
    private List<String> entityData;
    private List<? extends CheckedItemColored> secondaryTexts;
    private boolean isEmpty;
    private boolean isPrimary;
    private String primaryText;
    private int primaryTextColor;
    private Bitmap photo;
    private int photoResource;
    private boolean isClickable;
    private boolean isDeleted;
    private boolean isUnavailable;
    /**
     * May be null; AddressBookCardView stores the item's entity here, and that entity is null for
     * unavailable rows.
     */
    private AbstractEntity entityItemData;
    /**
     * Defaults to circular photos unless a card view turns them off through setUseCirclePhoto.
     */
    private boolean useCirclePhoto = true;

    /**
     * Starts as an empty list, so getSecondaryTexts returns non-null until setSecondaryTexts is
     * called, and that setter accepts null.
     */
    public CardViewDecoratorEntity() {
        secondaryTexts = new ArrayList<>();
    }

    /**
     * Decodes the bytes into a bitmap only when there is at least one byte; null or empty input
     * leaves any earlier bitmap in place.
     */
    public void setPhoto(byte[] photoAsBytes) {
        if (photoAsBytes != null && photoAsBytes.length > 0) {
            this.photo = Utility.byteArrayToBitmap(photoAsBytes);
        }
    }

    /**
     * The unavailable flag takes precedence over any stored resource, so a resource set on an
     * unavailable row is never returned.
     */
    public int getPhotoResource() {
        if (isUnavailable) {
            return CheckedItemWithPhoto.UnavailablePhotoRes();
        }

        return photoResource;
    }

    /**
     * Same precedence as the photo: an unavailable row always reports the localized unavailable
     * text, whatever primaryText holds.
     */
    public String getPrimaryText() {
        if (isUnavailable) {
            return GetLang.strById(CheckedItem.UnavailableText());
        }

        return primaryText;
    }

    public List<String> getEntityData() {
        return entityData;
    }

    public AbstractEntity getEntityItemData() {
        return entityItemData;
    }

    public Bitmap getPhoto() {
        return photo;
    }

    public int getPrimaryTextColor() {
        return primaryTextColor;
    }

    public List<? extends CheckedItemColored> getSecondaryTexts() {
        return secondaryTexts;
    }

    public boolean isClickable() {
        return isClickable;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public boolean isPrimary() {
        return isPrimary;
    }

    public boolean isUnavailable() {
        return isUnavailable;
    }

    public void setEntityData(List<String> entityData) {
        this.entityData = entityData;
    }

    public void setEntityItemData(AbstractEntity entityItemData) {
        this.entityItemData = entityItemData;
    }

    public void setIsClickable(boolean isClickable) {
        this.isClickable = isClickable;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setIsEmpty(boolean isEmpty) {
        this.isEmpty = isEmpty;
    }

    public void setIsPrimary(boolean isPrimary) {
        this.isPrimary = isPrimary;
    }

    public void setIsUnavailable(boolean isUnavailable) {
        this.isUnavailable = isUnavailable;
    }

    public void setPhotoResource(int photoResource) {
        this.photoResource = photoResource;
    }

    public void setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
    }

    public void setPrimaryTextColor(int primaryTextColor) {
        this.primaryTextColor = primaryTextColor;
    }

    public void setSecondaryTexts(List<? extends CheckedItemColored> secondaryTexts) {
        this.secondaryTexts = secondaryTexts;
    }

    public void setUseCirclePhoto(boolean useCirclePhoto) {
        this.useCirclePhoto = useCirclePhoto;
    }

    public boolean useCirclePhoto() {
        return useCirclePhoto;
    }
}
