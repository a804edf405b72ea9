/*
 * Checked list row with photo bytes and a drawable resource id; the photo getter runs a one-time
 * initialization hook that subclasses override to load data lazily. Constructors set checked state
 * before deleted state, so deleted decides shouldAdd. Entity-based rows choose the avatar letter
 * and circled display from the entity type.
 */
package com.talrivo.mobile.Adapters.Items;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.bases.AddressbookBase;
import com.talrivo.mobile.R;

public class CheckedItemWithPhoto<T extends DisplayableItem> extends CheckedItem<T> implements ItemWithPicture {

    private byte[] Photo = null;
    private int photoResId = 0;
    /**
     * Guards initializeInternal so it runs at most once per item.
     */
    private boolean isInitialized = false;

    public CheckedItemWithPhoto(T entity) {
        super(entity);
    }

    public CheckedItemWithPhoto(String id, String value, boolean forChecked, boolean isDeleted, byte[] photo) {
        super(id, value, forChecked);
        setIsDeleted(isDeleted);
        setPhoto(photo);
    }

    public CheckedItemWithPhoto(T entity,
                                boolean forChecked,
                                boolean isDeleted,
                                byte[] photo,
                                int photoResId) {
        super(entity);
        setIsChecked(forChecked);
        setIsDeleted(isDeleted);
        setPhoto(photo);
        this.photoResId = photoResId;
    }

    public CheckedItemWithPhoto(String id, String value, boolean forChecked, int photoResId) {
        super(id, value, forChecked);
        setIsDeleted(false);
        setPhoto(null);
        this.photoResId = photoResId;
    }

    public CheckedItemWithPhoto(String id, String value, boolean forChecked, int photoResId, String secondaryValue) {
        super(id, value, forChecked);
        setIsDeleted(false);
        setPhoto(null);
        this.photoResId = photoResId;
        setSecondaryValue(secondaryValue);
    }

    private void initialize() {
        if (!isInitialized) {
            // Set before the hook runs, so a getPhoto call from inside the hook does not re-enter
            // it.
            isInitialized = true;
            initializeInternal();
        }
    }

    protected void initializeInternal() {}

    @Override
    public byte[] getPhoto() {
        initialize();
        return Photo;
    }

    /**
     * Plain assignment; it does not trigger initialization.
     */
    protected void setPhoto(byte[] photo) {
        Photo = photo;
    }

    @Override
    public boolean showAvatarChar() {
        // Client and any address-book entity show an avatar letter; other types, or a null entity,
        // do not.
        return getEntity() instanceof Client || getEntity() instanceof AddressbookBase;
    }

    @Override
    public boolean showCircledPhoto() {
        // Only Client and Contact get a circled photo.
        return getEntity() instanceof Client ||  getEntity() instanceof Contact;
    }

    public static int UnavailablePhotoRes() {
        return R.drawable.icon_unknown_item;
    }

    /**
     * 0 unless a constructor or setPhotoResourceId stored one.
     */
    @Override
    public int getPhotoResourceId() {
        return photoResId;
    }

    public void setPhotoResourceId(int resId) {
        photoResId = resId;
    }

}
