/*
 * Native operations on remote text conversations: resolving a phone number to a conversation UUID,
 * loading a conversation by that UUID, and sending a message into it. Each of these calls can
 * throw RemoteLoadException.
 */
package com.talrivo.libpipeliner.entity.repository;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.entity.remote.RemoteTextMessage;
import com.talrivo.libpipeliner.entity.remote.RemoteTextMessageConversation;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException;

public class RemoteTextMessageConversationRepository extends CppBackedClass {

	protected RemoteTextMessageConversationRepository(long handle) {
		super(handle);
	}

	/**
	 * The UUID returned here is the key that loadConversation and sendTextMessage take.
	 */
	public native Uuid findConversationByPhone(String phoneNumber) throws RemoteLoadException;

	public native Uuid findConversationByPhone(String phoneNumber, String userPhoneNumber) throws RemoteLoadException;

	public native RemoteTextMessageConversation loadConversation(Uuid conversationUuid) throws RemoteLoadException;

	public native RemoteTextMessage sendTextMessage(Uuid conversationUuid, String body) throws RemoteLoadException;
}
