/*
 * Fills the detail header for an account: its name as the big title, which is also passed along
 * with the photo, its stored picture bytes, the account type as tiny title, and a small title
 * joining a class label with the localized class value. bind pushes each value into the header
 * view and calls super.bind last, so alignment is decided after the titles are set.
 */
package com.talrivo.mobile.Elements.Details.Overview.Header;

import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.mobile.Adapters.Items.EntityTypeItem;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class AccountEntityDetailHeader extends EntityDetailHeaderBase<Account> {

    public AccountEntityDetailHeader(EntityDetailHeader entityDetailHeader, EntityModelBase model) {
        super(entityDetailHeader, model);
    }

    @Override
    protected void bind() {
        entityDetailHeader.setBigTitle(getBigTitle(), false);
        entityDetailHeader.fillPhoto(false, getSquarePhoto(), getBigTitle());
        entityDetailHeader.setSmallTitle(getSmallTitle());
        entityDetailHeader.setTinyTitle(getTinyTitle());
        super.bind();
    }

    @Override
    public String getTinyTitle() {
        if (getEntity() != null) {
            String typeName = EntityTypeItem.getValueByEntityState(getEntity().getAccountType());
            // A deleted model wraps the type name in the deleted template rather than showing it
            // bare.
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
        if (getEntity() != null) {
            return getEntity().getPicture();
        }
        return new byte[0];
    }

    @Override
    public String getBigTitle() {
        if (getEntity() != null) {
            return getEntity().getName();
        }
        return null;
    }

    @Override
    public String getSmallTitle() {
        if (getEntity() == null) {
            return null;
        }

        // The class value is passed as decimal text after a fixed key prefix; class 3 gives the
        // lookup "lng_account_class_value_" and "3", and the result follows the label after one
        // space.
        final int accountClass = getEntity().getAccountClass().getValue();
        return String.format("%s %s", GetLang.strById(R.string.lng_filter_account_class), getAccountClassString(accountClass));
    }

    private static String getAccountClassString(final int value) {
        return GetLang.strByName("lng_account_class_value_", "" + value);
    }
}
