/*
 * Fills the detail header for a contact: a formatted name as big title, also passed with the
 * photo, the picture bytes, the contact type as tiny title, and a small title built from the
 * primary account relation. bind first looks up that relation and stores it in a field, and
 * getSmallTitle reads the field, so the lookup must come before it. The small title is set only
 * when a primary relation exists; otherwise the small title view is not touched.
 */
package com.talrivo.mobile.Elements.Details.Overview.Header;

import android.text.TextUtils;

import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.ContactAccountRelation;
import com.talrivo.mobile.Adapters.Items.AccountItem;
import com.talrivo.mobile.Adapters.Items.EntityTypeItem;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.FormatterUtils;
import com.talrivo.mobile.Utils.GetLang;

public class ContactEntityDetailHeader extends EntityDetailHeaderBase<Contact> {

    /**
     * Set by findPrimaryAccount during bind; it has no initializer, so the value assigned while
     * the base constructor runs bind is not overwritten afterwards.
     */
    private ContactAccountRelation primaryAccountRelation;

    public ContactEntityDetailHeader(EntityDetailHeader entityDetailHeaderJava, EntityModelBase model) {
        super(entityDetailHeaderJava, model);
    }

    @Override
    protected void bind() {
        entityDetailHeader.setBigTitle(getBigTitle(), false);
        final byte[] image = getSquarePhoto();
        entityDetailHeader.fillPhoto(true, image, getBigTitle());

        findPrimaryAccount();
        if (primaryAccountRelation != null) {
            entityDetailHeader.setSmallTitle(getSmallTitle());
        }
        entityDetailHeader.setTinyTitle(getTinyTitle());

        super.bind();
    }

    @Override
    public String getTinyTitle() {
        if (getEntity() != null) {
            String typeName = EntityTypeItem.getValueByEntityState(getEntity().getContactType());
            if (model.isDeleted()) {
                return GetLang.strById(R.string.lng_entity_type_deleted, typeName);
            }
            return typeName;
        }
        return null;
    }

    // Image
    @Override
    public byte[] getSquarePhoto() {
        return getEntity().getPicture();
    }

    @Override
    public String getBigTitle() {
        if (getEntity() != null) {
            return FormatterUtils.formatContactName(getEntity());
        }
        return null;
    }

    @Override
    public String getSmallTitle() {
        if (getEntity() != null) {
            if (primaryAccountRelation != null) {
                // Without a position only the account name is shown; otherwise both go into the
                // "at" template, position first.
                String accountName = AccountItem.getValueByEntityState(primaryAccountRelation);
                String positionName = primaryAccountRelation.getPosition();
                if (TextUtils.isEmpty(positionName)) {
                    return accountName;
                }
                return GetLang.strById(R.string.lng_at, positionName, accountName);
            }
        }
        return null;
    }

    /**
     * Keeps the first relation flagged as primary. If none is flagged, the field is null.
     */
    private void findPrimaryAccount() {
        // Cleared first so a rebind without a primary relation does not keep an earlier one.
        primaryAccountRelation = null;
        for (ContactAccountRelation relation : getEntity().getAccountRelations()) {
            if (relation.isPrimaryAccount()) {
                primaryAccountRelation = relation;
                break;
            }
        }
    }
}
