/*
 * Serializable value for a text message thread: its id, client and recipient as RemoteActor
 * values, whether writing is allowed, a phone id and its messages.
 */
package com.talrivo.libpipeliner.entity.remote;

import com.talrivo.libpipeliner.metadata.Uuid;

import java.io.Serializable;
import java.util.List;

public class RemoteTextMessageConversation implements Serializable {
    public Uuid id;
    public RemoteActor client;
    public RemoteActor recipient;
    public boolean canWriteToConversation;
    public Uuid phoneId;
    public List<RemoteTextMessage> messages;

    /**
     * Stores the messages list by reference without copying it. For Java serialization to succeed,
     * the list implementation passed in must itself be serializable.
     */
    public RemoteTextMessageConversation(Uuid id,
                                         RemoteActor client,
                                         RemoteActor recipient,
                                         boolean canWriteToConversation,
                                         Uuid phoneId,
                                         List<RemoteTextMessage> messages) {
        this.id = id;
        this.client = client;
        this.recipient = recipient;
        this.canWriteToConversation = canWriteToConversation;
        this.phoneId = phoneId;
        this.messages = messages;
    }
}
