/*
 * Wraps an account role as an initially unchecked list item whose id is the role's UUID and whose
 * text is its name.
 */
package com.talrivo.mobile.Adapters.Items;

import com.talrivo.libpipeliner.entity.AccountRole;

public class AccountRoleItem extends CheckedItem<AccountRole> {
    public AccountRoleItem(AccountRole role) {
        super(role.getId().uuid, role.getName(), false);
        setEntity(role);
    }
}
