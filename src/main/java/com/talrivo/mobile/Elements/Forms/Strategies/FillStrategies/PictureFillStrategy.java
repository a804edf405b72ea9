/*
 * Moves a picture blob between an address-book entity and a PictureFormElement. pullElementValue
 * reads the blob and whether the frame is square, fillElementValue pushes both into the element,
 * and a change copies the element's bytes back into blobValue and the entity.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies;

import android.util.Log;

import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.bases.AddressbookBase;
import com.talrivo.mobile.Elements.Forms.PictureFormElement;

public class PictureFillStrategy extends FillStrategy implements ElementFillStrategy {

    protected byte[]blobValue;
    protected boolean isSquare;

    @Override
    public void pullElementValue() {
        super.pullElementValue();
        // Reset on every pull so a previous Account does not leave the frame square; only Account
        // entities get a square frame.
        isSquare = false;
        if (fieldData.entityData != null) {
            isSquare = fieldData.entityData instanceof Account;
            blobValue = getBlobValue();
        }
    }

    @Override
    public void onElementValueChange() {
        if (fieldData == null || !(element instanceof PictureFormElement) ||
                !(fieldData.entityData instanceof AddressbookBase))
            return;

        Log.i( "PictureFillStrategy", "onElementValueChange()" );

        // blobValue is updated too, so a later fillDataEmptiness sees the new picture.
        blobValue = ((PictureFormElement)element).getByteValue();
        ((AddressbookBase)fieldData.entityData).setPicture(blobValue);
    }

    @Override
    public void fillElementValue() {
        if (element instanceof PictureFormElement) {
            PictureFormElement el = (PictureFormElement) element;
            el.setIsSquare(isSquare);
            el.setByteValue(blobValue);
        }

    }

    @Override
    public byte[] getBlobValue () {
        if (fieldData.entityData instanceof AddressbookBase) {
            return((AddressbookBase)fieldData.entityData).getPicture();
        }
        return null;
    }

    @Override
    protected void fillDataEmptiness ()
    {
        // A null array and a zero-length array both count as no picture.
        hasNoData = blobValue == null || blobValue.length == 0;
    }
}
