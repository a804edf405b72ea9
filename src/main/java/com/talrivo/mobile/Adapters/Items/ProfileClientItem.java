/*
 * A client row for profile screens that shows empty text when the client is marked unassigned, and
 * otherwise the inherited client value.
 */
package com.talrivo.mobile.Adapters.Items;

import com.talrivo.libpipeliner.entity.Client;

public class ProfileClientItem extends ClientItem{

    public ProfileClientItem(Client obj) {
        super(obj);
    }

    public ProfileClientItem(Client obj, boolean unassigned) {
        super(obj, unassigned);
    }

    @Override
    public String getValue() {
        if (isUnassigned()) {
            return "";
        }

        return super.getValue();
    }
}
