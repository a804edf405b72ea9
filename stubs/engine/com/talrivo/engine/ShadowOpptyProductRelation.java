// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.OpptyProductRelation;
import com.talrivo.libpipeliner.entity.Product;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** OpptyProductRelation: a product line of an opportunity (opportunity_id, product_id, quantity, price, comment). */
@Implements(value = OpptyProductRelation.class, callNativeMethodsByDefault = true)
public class ShadowOpptyProductRelation extends ShadowFormEditableEntity {
    @Implementation
    protected Opportunity getOpportunity() {
        return ref("opportunity_id");
    }

    @Implementation
    protected Product getProduct() {
        return ref("product_id");
    }

    @Implementation
    protected double getQuantity() {
        return dbl("quantity");
    }

    @Implementation
    protected void setQuantity(double quantity) {
        set("quantity", quantity);
    }

    @Implementation
    protected double getPrice() {
        return dbl("price");
    }

    @Implementation
    protected void setPrice(double price) {
        set("price", price);
    }

    @Implementation
    protected String getComment() {
        return str("comment");
    }

    @Implementation
    protected void setComment(String comment) {
        set("comment", comment);
    }

    /** A quantity or price typed on the line's form: the opportunity's value follows when it follows its lines. */
    @Override
    @Implementation
    protected void setDoubleValue(String fieldName, double value) {
        super.setDoubleValue(fieldName, value);
        ShadowOpportunity.followProducts(getOpportunity());
    }

    /** The line's total: quantity times price. */
    @Implementation
    protected double getAmount() {
        return getQuantity() * getPrice();
    }
}
