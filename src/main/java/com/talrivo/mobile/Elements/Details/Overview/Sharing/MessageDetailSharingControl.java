/*
 * Message variant of the common sharing control. It points the edit action at the message
 * sharing-settings screen and reports fixed edge colors through ColoredElement.
 */
package com.talrivo.mobile.Elements.Details.Overview.Sharing;

import android.content.Context;
import android.util.AttributeSet;

import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.Elements.Details.Overview.ColoredElement;

public class MessageDetailSharingControl extends CommonDetailSharingControl implements ColoredElement {
    public MessageDetailSharingControl(Context context) {
        super(context);
    }

    public MessageDetailSharingControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageDetailSharingControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MessageDetailSharingControl(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returned to the base showSettings, which passes it to WindowManager together with the
     * request code.
     */
    @Override
    protected WindowManager.ScreenType getSharingScreenId() {
        return WindowManager.ScreenType.DETAIL_MESSAGE_SHARING_SETTINGS;
    }

    /**
     * The top and bottom colors are constants and do not depend on the bound data.
     */
    @Override
    public ColoredElement.ElementColor getTopColor() {
        return ColoredElement.ElementColor.Gray;
    }

    @Override
    public ColoredElement.ElementColor getBottomColor() {
        return ElementColor.White;
    }

}
