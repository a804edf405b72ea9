/*
 * Carries the outcome of a products check: three independent flags for the required, currency and
 * price list checks, plus a list of OpptyProductRelation items flagged as invalid. The constructor
 * stores the list reference as given, without copying it.
 */
package com.talrivo.libpipeliner.metadata.validation;

import com.talrivo.libpipeliner.entity.OpptyProductRelation;

import java.util.List;

public class ProductsValidationResult {

    public boolean isRequiredValid;
    public boolean isCurrencyValid;
    public boolean isPriceListValid;
    public List<OpptyProductRelation> invalidProducts;

    public ProductsValidationResult(boolean isRequiredValid, boolean isCurrencyValid, boolean isPriceListValid, List<OpptyProductRelation> invalidProducts) {
        this.isRequiredValid = isRequiredValid;
        this.isCurrencyValid = isCurrencyValid;
        this.isPriceListValid = isPriceListValid;
        this.invalidProducts = invalidProducts;
    }
}
