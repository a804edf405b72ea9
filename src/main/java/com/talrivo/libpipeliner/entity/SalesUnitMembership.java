/*
 * Native-backed membership that ties one Client to one SalesUnit with a UnitRoleEnum role, exposed
 * through getters only.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.constants.UnitRoleEnum;
import com.talrivo.libpipeliner.orm.AbstractEntity;

public class SalesUnitMembership extends AbstractEntity {

    protected SalesUnitMembership(long cppPointer) {
        super(cppPointer);
    }

    public native SalesUnit getSalesUnit();

    public native Client getClient();

    public native UnitRoleEnum getRole();
}
