/*
 * Product line that links a Product to an Opportunity or a Quote. It holds a quantity, a price, a
 * comment and an OpptyProductRelationType, each with a native getter and setter.
 */
package com.talrivo.libpipeliner.entity;

public class OpptyProductRelation extends FormEditableEntity {

    protected OpptyProductRelation(long keyId) {
        super(keyId);
    }

    public native Opportunity getOpportunity();

    public native void setOpportunity(Opportunity opportunity);

    public native Quote getQuote();

    public native void setQuote(Quote quote);

    public native Product getProduct();

    public native void setProduct(Product product);

    public native OpptyProductRelationType getOpptyProductRelationType();

    public native void setOpptyProductRelationType(OpptyProductRelationType opptyProductRelationType);

    public native double getQuantity();

    public native void setQuantity(double quantity);

    public native double getPrice();

    public native void setPrice(double price);

    public native void setComment(String comment);

    public native String getComment();

    /**
     * Amount has a getter only, unlike quantity and price, so it cannot be written through this
     * class.
     */
    public native double getAmount();
}
