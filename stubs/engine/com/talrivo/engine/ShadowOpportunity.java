// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Currency;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.OpportunityActionResult;
import com.talrivo.libpipeliner.entity.OpptyProductRelation;
import com.talrivo.libpipeliner.entity.Pipeline;
import com.talrivo.libpipeliner.entity.Product;
import com.talrivo.libpipeliner.entity.ProductPriceList;
import com.talrivo.libpipeliner.entity.Step;
import com.talrivo.libpipeliner.forms.FormTemplate;
import com.talrivo.libpipeliner.metadata.FieldValue;
import com.talrivo.libpipeliner.metadata.composite.ForeignCurrencyValue;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.services.domain.recurrence.data.OpportunityRecurrenceData;
import com.talrivo.libpipeliner.util.date.DateNoTime;
import com.talrivo.libpipeliner.entity.features.SharingFeature;

import org.json.JSONObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.LocalDate;
import java.util.List;

/**
 * Opportunity: its stage (step_id) and so its pipeline; its value base_value in the base currency
 * and foreign_value (base_value when empty) in its own currency (currency_id, whose exchange_rate
 * gives its units per base unit); a recurrence, when it has one, is held in "recurrence", the stage
 * its next opportunity starts on in "recurrence_step_id".
 */
@Implements(value = Opportunity.class, callNativeMethodsByDefault = true)
public class ShadowOpportunity extends ShadowLeadOpportunityBase {
    @Implementation
    protected Step getStage() {
        return ref("step_id");
    }

    @Implementation
    protected Pipeline getPipeline() {
        Step step = getStage();
        return step == null ? null : step.getPipeline();
    }

    @Implementation
    protected boolean isOpen() {
        return status() == 1;
    }

    @Implementation
    protected DateNoTime getClosingDate() {
        return day("closing_date");
    }

    @Implementation
    protected void setClosingDate(DateNoTime closingDate) {
        setDay("closing_date", closingDate);
    }

    @Implementation
    protected boolean hasRecurrence() {
        return value("recurrence") != null;
    }

    @Implementation
    protected boolean canEditClosingDate() {
        return !hasRecurrence();
    }

    @Implementation
    protected Currency getForeignCurrency() {
        return ref("currency_id");
    }

    @Implementation
    protected void setForeignCurrency(Currency foreignCurrency) {
        setRef("currency_id", foreignCurrency);
        setForeignCurrencyValue(foreignCurrency == null ? dbl("base_value") : dbl("base_value") * foreignCurrency.getExchangeRate());
    }

    @Implementation
    protected void setForeignCurrencyValue(double value) {
        Currency currency = getForeignCurrency();
        set("foreign_value", currency == null ? null : value);
        set("base_value", currency == null ? value : value / currency.getExchangeRate());
    }

    /** The value's parts saved as fields (a form's currency, then its foreign value): base_value follows, as above. */
    @Implementation
    protected void setDoubleValue(String fieldName, double value) {
        super.setDoubleValue(fieldName, value);
        if ("foreign_value".equals(fieldName)) {
            setForeignCurrencyValue(value);
        }
    }

    @Implementation
    protected void setAssociatedEntity(String name, AbstractEntity value) {
        super.setAssociatedEntity(name, value);
        if ("currency_id".equals(field(name))) {
            setForeignCurrencyValue(dbl(valueField()));
        }
    }

    /** An empty foreign_value answers base_value (valueField). */
    @Implementation
    protected FieldValue getValue(String fieldName) {
        return super.getValue("foreign_value".equals(fieldName) ? valueField() : fieldName);
    }

    @Implementation
    protected ForeignCurrencyValue getOpportunityValue() {
        Currency currency = getForeignCurrency();
        return new ForeignCurrencyValue(dbl("base_value"), currency, dbl(valueField()));
    }

    /** The field that holds the value in its currency: foreign_value, or base_value while that is empty. */
    private String valueField() {
        return value("foreign_value") == null ? "base_value" : "foreign_value";
    }

    /** The products are priced in the opportunity's currency, else in the base currency (from its price list too). */
    @Implementation
    protected Currency getProductCurrency() {
        Currency currency = getForeignCurrency();
        return currency != null ? currency : ShadowCurrencyRepository.base();
    }

    @Implementation
    protected SharingFeature sharing() {
        return ShadowSharingFeature.of(real);
    }

    @Implementation
    protected FormTemplate getWinForm() {
        return ShadowFormTemplate.of(type, "win_form");
    }

    @Implementation
    protected FormTemplate getLostForm() {
        return ShadowFormTemplate.of(type, "lost_form");
    }

    /** Moves it to a stage; a stage that asks fields it leaves empty refuses, with the form of those fields. */
    @Implementation
    protected OpportunityActionResult move(Step stage) {
        List<String> unfilled = ShadowStep.unfilled(real, stage);
        if (!unfilled.isEmpty()) {
            return new OpportunityActionResult(false, FormPart.make(FormTemplate.class, type, unfilled), null);
        }
        setRef("step_id", stage);
        return new OpportunityActionResult(true, null, null);
    }

    /** Won: status 3 on its pipeline's final stage. No message is posted to the team feed here. */
    @Implementation
    protected OpportunityActionResult win(boolean postMessage, String winNote) {
        set("status", 3);
        setRef("step_id", getPipeline().getFinalStage());
        return new OpportunityActionResult(true, getWinForm(), null);
    }

    @Implementation
    protected OpportunityActionResult win() {
        return win(false, null);
    }

    /** Lost: status 2, with the reason's text in reason_of_close_description. */
    @Implementation
    protected OpportunityActionResult lose(String reasonId, boolean postMessage, String lostNote) {
        set("status", 2);
        set("reason_of_close_description", reasonId);
        return new OpportunityActionResult(true, getLostForm(), null);
    }

    /** A won or lost opportunity reopens (status 1) with its new closing date. */
    @Implementation
    protected void reactivate(DateNoTime closingDate) {
        set("status", 1);
        set("is_archived", false);
        setDay("closing_date", closingDate);
    }

    /** A won opportunity is archived. */
    @Implementation
    protected void archiveWonOpportunity() {
        set("is_archived", isWon());
    }

    @Implementation
    protected String getReasonOfCloseDescription() {
        return str("reason_of_close_description");
    }

    @Implementation
    protected OpportunityActionResult lose(String reasonId) {
        return lose(reasonId, false, null);
    }

    /** Its product lines: the OpptyProductRelation records of opportunity_id. */
    @Implementation
    protected OpptyProductRelation[] getProducts() {
        return array(children("OpptyProductRelation", "opportunity_id"), OpptyProductRelation.class);
    }

    /** A new product line, one of its lines at once (the caller persists it); the app passes the price before the quantity. */
    @Implementation
    protected OpptyProductRelation addProduct(Product product, double amount, double price, String comment) {
        AbstractEntity line = ShadowNewEntityFactory.create("OpptyProductRelation", "opportunity_id", id,
                "product_id", ShadowAbstractEntity.of(product).id, "price", amount, "quantity", price, "comment", comment);
        Engine.store().put(line);
        followProducts((Opportunity) real);
        return (OpptyProductRelation) line;
    }

    /** As addProduct, the price before the quantity. */
    @Implementation
    protected void updateProduct(OpptyProductRelation line, double amount, double price, String comment) {
        line.setPrice(amount);
        line.setQuantity(price);
        line.setComment(comment);
        followProducts((Opportunity) real);
    }

    @Implementation
    protected void removeProduct(OpptyProductRelation line) {
        ShadowAbstractEntity.of(line).delete();
        followProducts((Opportunity) real);
    }

    /** Its price list (price_list_id), which prices the products. */
    @Implementation
    protected ProductPriceList getPriceList() {
        return ref("price_list_id");
    }

    /** The app passes whether the lines keep their prices; if not, each line takes its product's price from the new list. */
    @Implementation
    protected void setPriceList(ProductPriceList priceList, boolean keepPrices) {
        setRef("price_list_id", priceList);
        for (OpptyProductRelation line : keepPrices ? new OpptyProductRelation[0] : getProducts()) {
            line.setPrice(ShadowProductRepository.price((Opportunity) real, line.getProduct()));
        }
        followProducts((Opportunity) real);
    }

    /** The products' currency becomes the opportunity's; unless the lines keep their prices (as setPriceList), each takes its product's price in it. */
    @Implementation
    protected void setCurrencyForProductPriceList(Currency currency, boolean keepPrices) {
        setForeignCurrency(currency);
        for (OpptyProductRelation line : keepPrices ? new OpptyProductRelation[0] : getProducts()) {
            line.setPrice(ShadowProductRepository.price((Opportunity) real, line.getProduct()));
        }
        followProducts((Opportunity) real);
    }

    /** The value becomes the lines' total, in the products' currency. */
    @Implementation
    protected void updateValueFromProducts() {
        double total = 0;
        for (OpptyProductRelation line : getProducts()) {
            total += line.getAmount();
        }
        setForeignCurrencyValue(total);
    }

    /** While on (value_auto_update), the value follows the lines: at once and after each change of one. */
    @Implementation
    protected void setOpptyValueAutoUpdate(boolean autoUpdate) {
        set("value_auto_update", autoUpdate);
        followProducts((Opportunity) real);
    }

    static void followProducts(Opportunity opportunity) {
        if (opportunity != null && opportunity.getOpptyValueAutoUpdate()) {
            opportunity.updateValueFromProducts();
        }
    }

    @Implementation
    protected boolean isProductComponentReadonly() {
        return false;
    }

    @Implementation
    protected boolean getOpptyValueAutoUpdate() {
        return bool("value_auto_update");
    }

    /** Only an open opportunity that recurs has a next occurrence to skip. */
    @Implementation
    protected boolean canSkipRecurrence() {
        return hasRecurrence() && isOpen();
    }

    @Implementation
    protected OpportunityRecurrenceData getRecurrenceData() {
        if (!hasRecurrence()) {
            return null;
        }
        OpportunityRecurrenceData data = Recurrences.fromJson((JSONObject) value("recurrence"), OpportunityRecurrenceData.class);
        data.step = ref("recurrence_step_id");
        return data;
    }

    /** Weekly on the closing date's weekday (today's without one), from that day on; again when won or lost, on its stage. */
    @Implementation
    protected OpportunityRecurrenceData getDefaultRecurrenceData() {
        DateNoTime closing = getClosingDate();
        OpportunityRecurrenceData data = Recurrences.fromJson(Recurrences.defaults(closing == null ? LocalDate.now()
                : Recurrences.local(closing)), OpportunityRecurrenceData.class);
        data.recurAfterWon = true;
        data.recurAfterLost = true;
        data.step = getStage();
        return data;
    }

    /** The closing date moves to the recurrence's first occurrence. */
    @Implementation
    protected void setRecurrence(OpportunityRecurrenceData data) {
        JSONObject recurrence = Recurrences.toJson(data);
        set("recurrence", recurrence);
        setRef("recurrence_step_id", data.step);
        setDay("closing_date", Recurrences.day(Recurrences.next(recurrence, Recurrences.local(data.startDate).minusDays(1))));
    }

    @Implementation
    protected void clearRecurrence() {
        set("recurrence", null);
        set("recurrence_step_id", null);
    }

    /** The closing date moves to the next occurrence after it. */
    @Implementation
    protected void skipRecurrence() {
        LocalDate next = canSkipRecurrence() && getClosingDate() != null
                ? Recurrences.next((JSONObject) value("recurrence"), Recurrences.local(getClosingDate())) : null;
        if (next != null) {
            setDay("closing_date", Recurrences.day(next));
        }
    }
}
