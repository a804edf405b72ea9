/*
 * Shows a client as a checkable row with picture, the email as secondary text and the client's
 * formatted name. A null client reads as unassigned. getForOwner also routes the unavailable-text
 * and state-based value paths to the unassigned string; the plain constructors leave those paths
 * to the parent.
 */
package com.talrivo.mobile.Adapters.Items;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.EntityUtilsKt;
import com.talrivo.mobile.Utils.FormatterUtils;
import com.talrivo.mobile.Utils.GetLang;

public class ClientItem extends CheckedItemWithPhoto<Client> {

    private static final int UNASSIGNED_TEXT = R.string.lng_owner_unassigned;
    private boolean unassignedIfNull;

    public ClientItem(Client client) {
        // getPhotoResourceId below picks its icon from whether a client is set rather than
        // returning this resource.
        super(client, false,
                EntityUtilsKt.isDeleted(client),
                client != null ? client.getPicture() : null, R.drawable.icon_edit_user_photo);
    }

    public ClientItem(Client client, boolean isForCheckList) {
        super(client,
                isForCheckList,
                EntityUtilsKt.isDeleted(client),
                client != null ? client.getPicture() : null, R.drawable.icon_edit_user_photo);
    }

    public static ClientItem getForOwner(Client client) {
        ClientItem item = new ClientItem(client);
        // Set after construction, so only items built here show unassigned through
        // getUnavailableText and getValueByEntityState.
        item.unassignedIfNull = true;
        // Also overwrites the stored value, so code reading the field sees the unassigned text.
        if (client == null) item.value = GetLang.strById(UNASSIGNED_TEXT);
        return item;
    }

    @Override
    protected int getUnavailableText() {
        if (unassignedIfNull && entity == null) return UNASSIGNED_TEXT;
        return super.getUnavailableText();
    }

    @Override
    protected String getValueByEntityState() {
        if (unassignedIfNull && entity == null) return GetLang.strById(getUnavailableText());
        return super.getValueByEntityState();
    }

    @Override
    public String getValue() {
        // Unlike the two overrides above, this checks only for a null entity, regardless of
        // unassignedIfNull.
        if (isUnassigned()) return GetLang.strById(UnassignedText());
        return FormatterUtils.formatClientName(getEntity());
    }

    protected boolean isUnassigned() {
        return entity == null;
    }

    public String getEmailAddress() {
        if (getEntity() != null) {
            return getEntity().getEmail();
        }

        return null;
    }

    @Override
    public String getSecondaryValue() {
        // Null when no client is set.
        return getEmailAddress();
    }

    @Override
    public int getPhotoResourceId() {
        if (isUnassigned()) return R.drawable.icon_unknown_item;
        return R.drawable.icon_contact_item;
    }

    @Override
    public int getDeletedText() {
        return R.string.lng_entity_inactive;
    }
    
    public static int UnassignedText() {
        return UNASSIGNED_TEXT;
    }
}
