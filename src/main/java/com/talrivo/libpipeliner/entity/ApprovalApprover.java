/*
 * One approver entry of an Approval, pairing a Client with that approver's own ApprovalStatusEnum,
 * which is separate from the overall status of the Approval.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.constants.ApprovalStatusEnum;
import com.talrivo.libpipeliner.orm.AbstractEntity;

public class ApprovalApprover extends AbstractEntity {

    protected ApprovalApprover(long cppPointerToCreate) {
		super(cppPointerToCreate);
	}
	
	public native Client getApprover();
	public native ApprovalStatusEnum getStatus();

}
