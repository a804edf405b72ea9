/*
 * Serializable record of one email tracking event, made of its kind, a modified Date and a URL,
 * all in public fields; the Date is kept by reference, not copied.
 */
package com.talrivo.libpipeliner.services.domain.feed;

import java.io.Serializable;
import java.util.Date;

public class EmailTrackingItem implements Serializable {
    public EmailTrackingEventTypeEnum type;
    public Date modified;
    public String url;

    public EmailTrackingItem(EmailTrackingEventTypeEnum type, Date modified, String url) {
        this.type = type;
        this.modified = modified;
        this.url = url;
    }
}
