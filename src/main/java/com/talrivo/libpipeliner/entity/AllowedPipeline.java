/*
 * Read-only entity linking a Pipeline to a MasterRight, plus a native boolean flag for access to
 * step documents.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.orm.AbstractEntity;

public class AllowedPipeline extends AbstractEntity {

    protected AllowedPipeline(long cppPointerToCreate) {
		super(cppPointerToCreate);
	}

    public native boolean canAccessStepDocuments();
    public native Pipeline getPipeline();
    public native MasterRight getMasterRights();

}
