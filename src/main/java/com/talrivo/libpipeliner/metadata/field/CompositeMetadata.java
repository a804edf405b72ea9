/*
 * Describes a field made of parts, each an ExtendedFieldOrAssociation that can be looked up by
 * FieldType or by API name. Each lookup comes in a plain form and an OrFail form, and the formula
 * getter pairs with isCompositeCalculated.
 */
package com.talrivo.libpipeliner.metadata.field;

import com.talrivo.libpipeliner.metadata.FieldType;

public class CompositeMetadata extends FieldMetadata {

    protected CompositeMetadata(long handle) {
        super(handle);
    }

    public native String getCompositeCalculationFormula();

    public native ExtendedFieldOrAssociation[] getFields();

    public native ExtendedFieldOrAssociation getPartWithType(FieldType compositePartType);

    public native ExtendedFieldOrAssociation getPartWithTypeOrFail(FieldType compositePartType);

    public native ExtendedFieldOrAssociation getPartWithApiName(String apiName);

    public native ExtendedFieldOrAssociation getPartWithApiNameOrFail(String apiName);

    public native boolean isCompositeCalculated();

}
