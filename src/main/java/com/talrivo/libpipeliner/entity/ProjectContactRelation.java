/*
 * Native-backed link between one Project and one Contact that also carries a primary flag, with
 * one query and two mutators for it.
 */
package com.talrivo.libpipeliner.entity;

public class ProjectContactRelation extends FormEditableEntityRelation {

    protected ProjectContactRelation(long cppPointer) {
        super(cppPointer);
    }

    public native Project getProject();

    public native void setProject(Project project);

    public native Contact getContact();

    public native void setContact(Contact contact);

    public native boolean isPrimaryContact();

    public native void initializeIsPrimary();

    public native void setAsPrimaryContact();


}
