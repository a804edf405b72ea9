/*
 * Native-backed link between one Quote and one Contact that also carries a primary flag, with one
 * query and two mutators for it.
 */
package com.talrivo.libpipeliner.entity;

public class QuoteContactRelation extends FormEditableEntityRelation {

    protected QuoteContactRelation(long cppPointer) {
        super(cppPointer);
    }

    public native Quote getQuote();

    public native void setQuote(Quote quote);

    public native Contact getContact();

    public native void setContact(Contact contact);

    public native boolean isPrimaryContact();

    public native void initializeIsPrimary();

    public native void setAsPrimaryContact();

}
