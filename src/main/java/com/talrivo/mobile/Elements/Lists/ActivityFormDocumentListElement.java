/*
 * Lists an activity's attachments, reusing the document list behaviour of FormDocumentListElement
 * with attachment-specific label and button texts. It takes its document handler from the data
 * strategy.
 */
package com.talrivo.mobile.Elements.Lists;

import android.content.Context;
import android.util.AttributeSet;

import com.talrivo.mobile.Elements.Lists.Strategies.AttachmentsInActivityDDStrategy;
import com.talrivo.mobile.Fragments.Documents.DocumentHandler;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class ActivityFormDocumentListElement extends FormDocumentListElement {
    public ActivityFormDocumentListElement(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getLabelText() {
        return GetLang.strById(R.string.lng_email_attachments_field);
    }

    @Override
    protected String getButtonText() {
        return GetLang.strById(R.string.lng_file_add_attachment_button);
    }

    @Override
    protected DocumentHandler getDocumentHandler() {
        // The data strategy must be an AttachmentsInActivityDDStrategy, otherwise this cast throws
        // ClassCastException.
        return ((AttachmentsInActivityDDStrategy) getDataStrategy()).documentHandler;
    }
}
