/*
 * Native-backed link between one Quote and one Account that also carries a primary flag, with one
 * query and two mutators for it.
 */
package com.talrivo.libpipeliner.entity;

public class QuoteAccountRelation extends FormEditableEntityRelation {

    protected QuoteAccountRelation(long cppPointer) {
        super(cppPointer);
    }


    public native Quote getQuote();

    public native void setQuote(Quote quote);

    public native Account getAccount();

    public native void setAccount(Account account);

    public native boolean isPrimarAccount();

    public native void initializeIsPrimary();

    public native void setAsPrimaryAccount();
}
