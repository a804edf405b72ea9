/*
 * Opportunity record covering its lifecycle and its money. The lifecycle calls are win, lose, move
 * between Steps, reactivate and archive. The money side covers foreign currency, price list,
 * product lines and value, and the record also holds a closing date and a recurrence. Every method
 * is native. The win, lose and move calls return an OpportunityActionResult, which carries a
 * success flag, a filtered form and any posted Memo.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.CannotUpdateEntityException;
import com.talrivo.libpipeliner.DomainException;
import com.talrivo.libpipeliner.entity.bases.LeadOpportunityBase;
import com.talrivo.libpipeliner.entity.features.SharingFeature;
import com.talrivo.libpipeliner.forms.FormTemplate;
import com.talrivo.libpipeliner.metadata.DataSetValue;
import com.talrivo.libpipeliner.metadata.composite.ForeignCurrencyValue;
import com.talrivo.libpipeliner.services.domain.recurrence.data.OpportunityRecurrenceData;
import com.talrivo.libpipeliner.util.date.DateNoTime;

public class Opportunity extends LeadOpportunityBase {

    protected Opportunity(long keyId) {
        super(keyId);
    }

    public native boolean isOpen();

    public native void archiveWonOpportunity();

    public native void setCurrencyForProductPriceList(Currency currency, boolean recalculateProductPrices);

    public native Currency getForeignCurrency();

    public native void setForeignCurrency(Currency foreignCurrency);

    public native void setForeignCurrencyValue(double value);

    public native double getTotalProductAmount();

    public native void updateValueFromProducts();

    public native boolean canUpdateOpptyValueFromProducts();

    public native void setOpptyValueAutoUpdate(boolean autoUpdate);

    public native boolean getOpptyValueAutoUpdate();

    public native void setPriceList(ProductPriceList priceList, boolean currencyChange);

    public native boolean isProductComponentReadonly();

    public native Pipeline getPipeline();

    public native Step getStage();

    public native boolean wasClosingDateChanged();

    public native boolean wasQualified();

    public native boolean wasStepChanged();

    /**
     * The value comes back as a ForeignCurrencyValue composite, while setForeignCurrencyValue
     * takes a plain double.
     */
    public native ForeignCurrencyValue getOpportunityValue();

    public native FormTemplate getWinForm();

    /**
     * There are three win overloads, from full to bare, and only this one takes a note. Each one
     * declares the checked CannotUpdateEntityException, so callers must catch it or rethrow it.
     */
    public native OpportunityActionResult win(boolean postMessage, String winNote) throws CannotUpdateEntityException;

    public native OpportunityActionResult win(boolean postMessage) throws CannotUpdateEntityException;

    public native OpportunityActionResult win() throws CannotUpdateEntityException;

    public native FormTemplate getLostForm();

    /**
     * The lose overloads mirror win, but they take a reason id first and declare no checked
     * exception.
     */
    public native OpportunityActionResult lose(String reasonId, boolean postMessage, String lostNote);

    public native OpportunityActionResult lose(String reasonId, boolean postMessage);

    public native OpportunityActionResult lose(String reasonId);

    public native void setReasonOfClose(DataSetValue reason);

    public native DataSetValue getReasonOfClose();

    public native String getReasonOfCloseDescription();

    public native OpportunityType getOpportunityType();

    public native void setOpportunityType(OpportunityType opportunityType);

    public native ProductPriceList getPriceList();

    /**
     * Returns the new OpptyProductRelation. Pass that same object to updateProduct or
     * removeProduct later.
     */
    public native OpptyProductRelation addProduct(Product product, double amount, double price, String comment);

    public native void updateProduct(OpptyProductRelation productRelation, double amount, double price, String comment);

    public native void removeProduct(OpptyProductRelation opptyProduct);

    public native ProductSection[] getProductSections();

    public native OpptyProductRelation[] getProducts();

    public native boolean hasRecurrence();

    public native OpportunityRecurrenceData getDefaultRecurrenceData();

    public native void setRecurrence(OpportunityRecurrenceData recurrenceData);

    public native void clearRecurrence();

    /**
     * Unlike the other recurrence calls, this one declares the checked DomainException.
     */
    public native OpportunityRecurrenceData getRecurrenceData() throws DomainException;

    public native boolean canSkipRecurrence();

    public native void skipRecurrence();

    @Override
    public native SharingFeature sharing();

    public native DateNoTime getClosingDate();

    public native boolean canEditClosingDate();

    /**
     * Reactivation takes a DateNoTime, the same date-only type that the closing date uses.
     */
    public native void reactivate(DateNoTime date);

    public native Currency getProductCurrency();

    /**
     * Moving to a Step returns the same result type as win and lose, and it can also throw
     * CannotUpdateEntityException.
     */
    public native OpportunityActionResult move(Step step) throws CannotUpdateEntityException;

    public native void setClosingDate(DateNoTime closingDate);

    public native Quote getActiveQuote();
}
