/*
 * Shows a message in the shared message/email layout: owner name, no linked entity, time, the
 * subject as the body, and the owner's photo tied to the Memo type. bind does nothing until a
 * MessageItemOverviewStrategy has been set.
 */
package com.talrivo.mobile.Elements.Details.Overview;

import android.content.Context;
import android.util.AttributeSet;

import com.talrivo.libpipeliner.entity.Memo;
import com.talrivo.mobile.Adapters.Items.ClientItem;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.MessageItemOverviewStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.SimpleMsgEmailContentOverviewElement;

public final class MessageContentOverviewElement extends SimpleMsgEmailContentOverviewElement<MessageItemOverviewStrategy> {

    public MessageContentOverviewElement(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bind() {
        final MessageItemOverviewStrategy strategy = this.strategy;
        if (strategy == null) {
            return;
        }
        ClientItem.bindValueByEntityState(strategy.getOwner(), userNameText);
        setLinkedEntity(null, null);
        setTimeGroup(strategy.getMsgTime());
        // The subject, not a separate body, is what fills the message body area.
        setMessageBody(strategy.getSubject());
        fillPhoto(Memo.class, strategy.getUserPhoto(), strategy.getOwnerName());
    }
}
