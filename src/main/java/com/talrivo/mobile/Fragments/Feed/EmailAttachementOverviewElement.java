/*
 * Supplies the attachments block of an email's detail view by reusing the documents list element
 * with its own localized title and no per-item times.
 */
package com.talrivo.mobile.Fragments.Feed;

import android.content.Context;
import android.util.AttributeSet;

import com.talrivo.mobile.Elements.Details.Overview.CommonListItem.DocumentsOverviewElement;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class EmailAttachementOverviewElement extends DocumentsOverviewElement {

    public EmailAttachementOverviewElement(Context context) {
        super(context);
    }

    public EmailAttachementOverviewElement(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getTitle() {
        return GetLang.strById(R.string.lng_email_attachments_field);
    }

    /**
     * Returning false leaves out the time the base documents element would show for each item.
     */
    @Override
    protected boolean showTime() {
        return false;
    }
}
