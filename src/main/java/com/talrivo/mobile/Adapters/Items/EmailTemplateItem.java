/*
 * Shows an email template by its name.
 */
package com.talrivo.mobile.Adapters.Items;

import com.talrivo.libpipeliner.entity.EmailTemplate;

public class EmailTemplateItem extends CheckedItem<EmailTemplate> {

    public EmailTemplateItem(EmailTemplate entity)
    {
        super(entity);
        // The stored value starts empty; with no template, getValue falls back to the base
        // implementation.
        value = "";
    }

    @Override
    public String getValue()
    {
        if(getEntity() != null)
            return getEntity().getName();
        return super.getValue();
    }
}
