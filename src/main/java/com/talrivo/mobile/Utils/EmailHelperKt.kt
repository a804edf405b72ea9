/*
 * Extension properties on RemoteEmail that give the date to show as sent and the entity actions
 * offered.
 */
@file:JvmName("EmailHelperKt")

package com.talrivo.mobile.Utils

import com.talrivo.libpipeliner.constants.EntityAction
import com.talrivo.libpipeliner.entity.remote.RemoteEmail
import java.util.Date

/**
 * Falls back to the creation date when no send date is set.
 */
public val RemoteEmail.sendDate: Date get() = dateSent ?: created

/**
 * Empty when the content is not available. Otherwise it gives respond, then forward, then Delete,
 * but Delete only when isCanBeDeleted.
 */
public val RemoteEmail.actions: Array<EntityAction> get()
{
	if(!isContentAvailable) return arrayOf()

	return mutableListOf<EntityAction>()
		.also { result ->
			result.add(EntityAction.RespondToEmail);
			result.add(EntityAction.ForwardEmail)
			if(isCanBeDeleted)
			{
				result.add(EntityAction.Delete)
			}
		}
		.toTypedArray()
}
