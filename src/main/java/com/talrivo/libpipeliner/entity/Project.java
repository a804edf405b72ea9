/*
 * Project record held in native memory as a FeedLinkedEntity, each method a JNI call on the object
 * named by the pointer. It links to one account, a type and a collection of contact relations.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.entity.features.SharingFeature;
import com.talrivo.libpipeliner.metadata.Collection;

public class Project extends FeedLinkedEntity {

    protected Project(long cppPointer) {
        super(cppPointer);
    }

    public native void setIsCompleted(boolean value);

    /**
     * The primary contact comes back as its ProjectContactRelation, not as a Contact, so callers
     * reach the person through getContact.
     */
    public native ProjectContactRelation getPrimaryContact();

    public native Account getAccount();
    public native void setAccount(Account account);

    public native Collection<ProjectContactRelation> getContactRelations();

    public native ProjectType getProjectType();

    public native String getName();

    public native int getIcon();

    @Override
    public native SharingFeature sharing();
}
