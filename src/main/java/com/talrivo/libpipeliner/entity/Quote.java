/*
 * Quote record held in native memory as a FeedLinkedEntity, linked to an opportunity and a step
 * and holding account, contact and product relation collections. Its total is read as a
 * ForeignCurrencyValue, while the product amount comes back as a plain double.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.entity.features.SharingFeature;
import com.talrivo.libpipeliner.metadata.Collection;
import com.talrivo.libpipeliner.metadata.composite.ForeignCurrencyValue;

public class Quote extends FeedLinkedEntity {

    protected Quote(long cppPointer) {
        super(cppPointer);
    }

    public native String getName();

    public native ForeignCurrencyValue getTotalValue();

    public native Opportunity getOpportunity();

    public native void setOpportunity(Opportunity opportunity);

    public native Step getStep();

    public native Collection<QuoteAccountRelation> getAccountRelations();

    public native Collection<QuoteContactRelation> getContactRelations();

    /**
     * Product lines are typed OpptyProductRelation rather than a quote-specific relation class.
     */
    public native Collection<OpptyProductRelation> getProductRelations();

    public native QuoteType getQuoteType();

    public native double getTotalProductAmount();

    /**
     * The foreign currency and its amount are set by two separate calls.
     */
    public native void setForeignCurrency(Currency currency);

    public native void setForeignCurrencyValue(double newCurrency);



    @Override
    public native SharingFeature sharing();
}
