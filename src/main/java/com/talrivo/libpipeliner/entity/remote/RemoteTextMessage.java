/*
 * Serializable value for one message in a RemoteTextMessageConversation: id, content, send time,
 * direction and status.
 */
package com.talrivo.libpipeliner.entity.remote;

import com.talrivo.libpipeliner.constants.EmailDirectionEnum;
import com.talrivo.libpipeliner.constants.TextMessageStatusEnum;
import com.talrivo.libpipeliner.metadata.Uuid;

import java.io.Serializable;
import java.util.Date;

public class RemoteTextMessage implements Serializable {
    public Uuid id;
    public String content;
    public Date datetimeSent;
    public EmailDirectionEnum direction;
    /**
     * Direction reuses the email direction enum, and status uses its own text message enum.
     */
    public TextMessageStatusEnum status;

    /**
     * Stores the given Date reference itself, so changing that Date afterwards also changes this
     * message's datetimeSent.
     */
    public RemoteTextMessage(Uuid id,
                             String content,
                             Date datetimeSent,
                             EmailDirectionEnum direction,
                             TextMessageStatusEnum status) {
        this.id = id;
        this.content = content;
        this.datetimeSent = datetimeSent;
        this.direction = direction;
        this.status = status;
    }
}
