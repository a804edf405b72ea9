/*
 * Link entity that pairs one Product with one Pipeline; Product.getProductPipelines returns these
 * links.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.orm.AbstractEntity;

public class ProductPipelines extends AbstractEntity {

    protected ProductPipelines(long keyId) {
        super(keyId);
    }

    public native Product getProduct();

    public native Pipeline getPipeline();
}
