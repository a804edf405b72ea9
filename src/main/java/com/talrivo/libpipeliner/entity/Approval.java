/*
 * Entity exposing a collection of ApprovalApprover entries and an overall ApprovalStatusEnum.
 * isApprover asks the native side whether a given Client is among those approvers.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.constants.ApprovalStatusEnum;
import com.talrivo.libpipeliner.metadata.Collection;
import com.talrivo.libpipeliner.orm.AbstractEntity;

public class Approval extends AbstractEntity {

    protected Approval(long cppPointerToCreate) {
		super(cppPointerToCreate);
	}

    public native Collection<ApprovalApprover> getApprovers();
    public native ApprovalStatusEnum getStatus();
    public native boolean isApprover(Client client);
}
