/*
 * Adds no behavior of its own and only exposes EntityModelBase through a context-taking
 * constructor.
 */
package com.talrivo.mobile.DataModels;

import android.content.Context;

import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;

public class AttachDocumentModel extends EntityModelBase {
    public AttachDocumentModel(Context context) {
        super(context);
    }
}
