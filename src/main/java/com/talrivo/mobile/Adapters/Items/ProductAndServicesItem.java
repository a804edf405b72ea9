/*
 * Represents a product line in one of two forms: a catalog pick built from a ProductWrapper, or a
 * product already linked to an opportunity, built from an OpptyProductRelation. In the linked form
 * the relation supplies quantity, price and comment, and edits go through the opportunity given to
 * setOppty. In the catalog form the item keeps its own quantity (1 by default), price and comment.
 * The opportunity also supplies the currency symbol and decides whether a price list applies, so
 * setOppty has to be called before those values mean anything. The four text getters give a row's
 * name, quantity with unit, total price and comment.
 */
package com.talrivo.mobile.Adapters.Items;

import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.OpptyProductRelation;
import com.talrivo.libpipeliner.entity.Product;
import com.talrivo.libpipeliner.entity.ProductCategory;
import com.talrivo.libpipeliner.entity.repository.ProductWrapper;
import com.talrivo.mobile.Utils.FormatterUtils;

public class ProductAndServicesItem extends CheckedItem<Product> implements Deletable {

    /**
     * A null local price means getPrice falls back to the wrapper's price.
     */
    private Double price;
    private double quantity = 1;
    private String comment = "";
    private OpptyProductRelation relation;
    private Opportunity oppty;
    private ProductWrapper productWrapper;

    public ProductAndServicesItem(ProductWrapper productWrapper) {
        super(productWrapper.product);
        this.productWrapper = productWrapper;
    }

    public ProductAndServicesItem(OpptyProductRelation relation) {
        super(relation.getProduct());
        this.relation = relation;
    }

    @Override
    public String getValue() {
        return getProductServiceName();
    }

    public String getFirstText() {
        return getProductServiceName();
    }

    public String getSecondText() {
        // Quantity is a double, so a quantity of 2 shows as "2.0" before the unit symbol.
        return String.format("%s %s", getQuantity(), getQuantitySymbol());
    }

    public String getThirdText() {
        // This is the line total: price 10.0 times quantity 3.0 gives 30.0, formatted with the
        // currency symbol, which is empty when no opportunity is set.
        return FormatterUtils.getLocalizedCurrencyValueString(getPrice() * getQuantity(), getCurrencySymbol());
    }

    public String getFourthText() {
        return getComment();
    }

    private String getProductServiceName() {
        return getEntity() != null ? getEntity().getName():null;
    }

    public String getComment() {
        return (relation != null) ? relation.getComment() : comment;
    }

    public double getQuantity() {
        return (relation != null) ? relation.getQuantity(): quantity;
    }

    /**
     * With a relation, the change goes through the opportunity and is skipped if none is set.
     * Without one, quantity, price and comment are stored locally.
     */
    public void setData(double quantity, Double price, String comment) {
        if (relation != null) {
            if (oppty != null) {
                oppty.updateProduct(relation, price, quantity, comment);
            }
        }
        else {
            this.quantity = quantity;
            this.price = price;
            this.comment = comment;
        }
    }

    /**
     * Order of precedence: relation price, then local price, then wrapper price, then 0. With a
     * relation present, a price passed to setData never reaches the local field.
     */
    public Double getPrice() {
        if (relation != null) {
            return relation.getPrice();
        }
        if (price != null) {
            return price;
        }
        if (productWrapper != null) {
            return productWrapper.price;
        }
        return 0D;
    }

    public String getCurrencySymbol() {
        return oppty != null ? oppty.getProductCurrency().getSymbol() : "";
    }


    public String getQuantitySymbol() {
        // This expects a product entity; there is no null check here.
        return getEntity().getUnitSymbol();
    }

    /**
     * Walks up from the product's category, putting each parent in front with " › ". A category
     * Hardware under Goods under Root gives "Root › Goods › Hardware"; no category gives an empty
     * string.
     */
    public String getProductGroupHierarchy() {
        ProductCategory category = getEntity().getProductCategory();
        String result = "";

        if (category != null) {
            result += category.getName();

            while (category.getParentCategory() != null) {
                category = category.getParentCategory();
                result = category.getName() + " \u203a " + result;
            }
        }

        return result;
    }

    public Double getCalculatedPrice() {
        return getPrice()*getQuantity();
    }

    protected boolean withoutPriceList() {
        // True when no opportunity is set, or when the opportunity has no price list.
        return oppty == null || oppty.getPriceList() == null;
    }

    public OpptyProductRelation getRelation() {
        return relation;
    }

    public void setOppty(Opportunity oppty) {
        this.oppty = oppty;
    }
}
