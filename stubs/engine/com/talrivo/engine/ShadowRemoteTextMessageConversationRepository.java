// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.constants.EmailDirectionEnum;
import com.talrivo.libpipeliner.constants.TextMessageStatusEnum;
import com.talrivo.libpipeliner.entity.remote.RemoteActor;
import com.talrivo.libpipeliner.entity.remote.RemoteTextMessage;
import com.talrivo.libpipeliner.entity.remote.RemoteTextMessageConversation;
import com.talrivo.libpipeliner.entity.repository.RemoteTextMessageConversationRepository;
import com.talrivo.libpipeliner.metadata.Uuid;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * RemoteTextMessageConversationRepository: the signed-in space's conversations on the server
 * (stubs/data/text-messages.json); a sent message is added to its conversation as sent now. A loaded
 * conversation's messages come newest first.
 */
@Implements(value = RemoteTextMessageConversationRepository.class, callNativeMethodsByDefault = true)
public class ShadowRemoteTextMessageConversationRepository extends ShadowCppBackedClass {
    private Map<String, RemoteTextMessageConversation> conversations;

    private synchronized Map<String, RemoteTextMessageConversation> conversations() {
        if (conversations == null) {
            conversations = new LinkedHashMap<>();
            JSONArray list = ((JSONObject) Engine.read("text-messages.json")).optJSONArray(Engine.space);
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject c = list.optJSONObject(i);
                List<RemoteTextMessage> messages = new ArrayList<>();
                JSONArray m = c.optJSONArray("messages");
                for (int j = 0; j < m.length(); j++) {
                    JSONObject t = m.optJSONObject(j);
                    messages.add(new RemoteTextMessage(new Uuid(UUID.randomUUID().toString()), t.optString("content"), new Date(t.optLong("sent")),
                            EmailDirectionEnum.getItem(t.optInt("direction")), TextMessageStatusEnum.getItem(t.optInt("status"))));
                }
                conversations.put(c.optString("id"), new RemoteTextMessageConversation(new Uuid(c.optString("id")), actor(c.optJSONObject("client")),
                        actor(c.optJSONObject("recipient")), c.optBoolean("canWrite"), null, messages));
            }
        }
        return conversations;
    }

    private static RemoteActor actor(JSONObject a) {
        return new RemoteActor(a.optString("name"), a.optString("phone"), null);
    }

    /** The conversation with the record at this number (its digits, with or without the country code), or null. */
    @Implementation
    protected Uuid findConversationByPhone(String phoneNumber) {
        String digits = phoneNumber.replaceAll("[^0-9]", "");
        for (RemoteTextMessageConversation c : conversations().values()) {
            String phone = c.recipient.phone.replaceAll("[^0-9]", "");
            if (!digits.isEmpty() && (phone.endsWith(digits) || digits.endsWith(phone))) {
                return c.id;
            }
        }
        return null;
    }

    /** The second argument does not narrow the search: the user has one texting number here. */
    @Implementation
    protected Uuid findConversationByPhone(String phoneNumber, String userPhoneNumber) {
        return findConversationByPhone(phoneNumber);
    }

    @Implementation
    protected RemoteTextMessageConversation loadConversation(Uuid conversationUuid) {
        RemoteTextMessageConversation c = conversations().get(conversationUuid.uuid);
        if (c == null) {
            return null;
        }
        List<RemoteTextMessage> messages = new ArrayList<>(c.messages);
        messages.sort(Comparator.comparing((RemoteTextMessage m) -> m.datetimeSent).reversed());
        return new RemoteTextMessageConversation(c.id, c.client, c.recipient, c.canWriteToConversation, c.phoneId, messages);
    }

    @Implementation
    protected RemoteTextMessage sendTextMessage(Uuid conversationUuid, String body) {
        RemoteTextMessage sent = new RemoteTextMessage(new Uuid(UUID.randomUUID().toString()), body, new Date(), EmailDirectionEnum.OutgoingEmail, TextMessageStatusEnum.Sent);
        conversations().get(conversationUuid.uuid).messages.add(sent);
        return sent;
    }
}
