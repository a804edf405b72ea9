package com.talrivo.mobile.Adapters.Feed

import com.talrivo.libpipeliner.services.domain.feed.EmailTrackingEventTypeEnum
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

/**
 * Maps each email tracking event type to its localized label through GetLang. The when has no else
 * branch, so adding an enum constant forces a new label here.
 */
fun EmailTrackingEventTypeEnum.getToString(): String = when(this){
    EmailTrackingEventTypeEnum.Sent -> GetLang.strById(R.string.lng_email_tracking_sent)
    EmailTrackingEventTypeEnum.Opened -> GetLang.strById(R.string.lng_email_tracking_opened)
    EmailTrackingEventTypeEnum.Clicked -> GetLang.strById(R.string.lng_email_tracking_clicked)
}
