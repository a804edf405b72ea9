/*
 * Maps each kind of record to the way it is fetched. Kinds backed by a local entity class extend
 * AbstractEntityType and look a record up in the EntityManager repository for that class. Email is
 * instead loaded remotely through FeedRepository, and TextMessage has no loader. fromSimpleName
 * turns a simple class name into the matching kind, so a stored type name can lead to a lookup.
 */
package com.talrivo.mobile.Utils

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.talrivo.libpipeliner.entity.CloudObject
import com.talrivo.libpipeliner.entity.Memo
import com.talrivo.libpipeliner.entity.remote.RemoteEmail
import com.talrivo.libpipeliner.entity.repository.FeedRepository
import com.talrivo.libpipeliner.metadata.Uuid
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.libpipeliner.orm.EntityManager
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException
import com.talrivo.mobile.Fragments.Login.RemoteLoadExceptionResolver
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.ProgressDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.talrivo.libpipeliner.entity.Account as AccountEntity
import com.talrivo.libpipeliner.entity.Appointment as AppointmentEntity
import com.talrivo.libpipeliner.entity.Contact as ContactEntity
import com.talrivo.libpipeliner.entity.CustomEntity as CustomEntityEntity
import com.talrivo.libpipeliner.entity.Lead as LeadEntity
import com.talrivo.libpipeliner.entity.Note as NoteEntity
import com.talrivo.libpipeliner.entity.Opportunity as OpportunityEntity
import com.talrivo.libpipeliner.entity.Project as ProjectEntity
import com.talrivo.libpipeliner.entity.Quote as QuoteEntity
import com.talrivo.libpipeliner.entity.Task as TaskEntity

sealed class EntityType {
    /**
     * Holds the class that getEntity passes to EntityManager.getRepository; each object below
     * fixes it once, so a kind always resolves to the same repository.
     */
    abstract class AbstractEntityType(val entityClass: Class<out AbstractEntity>): EntityType() {
        /**
         * Returns whatever findById yields for the id in that class's repository, which may be
         * null.
         */
        fun getEntity(em: EntityManager, id: Uuid): AbstractEntity? {
            return em.getRepository(entityClass).findById(id)
        }
    }

    object Lead : AbstractEntityType(LeadEntity::class.java)
    object Contact : AbstractEntityType(ContactEntity::class.java)
    object Task : AbstractEntityType(TaskEntity::class.java)
    object Note : AbstractEntityType(NoteEntity::class.java)
    object Appointment : AbstractEntityType(AppointmentEntity::class.java)
    object Quote : AbstractEntityType(QuoteEntity::class.java)
    /**
     * The Message kind is backed by Memo and is reached from the name "Memo" in fromSimpleName.
     */
    object Message : AbstractEntityType(Memo::class.java)
    object Project : AbstractEntityType(ProjectEntity::class.java)
    object Account : AbstractEntityType(AccountEntity::class.java)
    object CustomEntity : AbstractEntityType(CustomEntityEntity::class.java)
    object Opportunity : AbstractEntityType(OpportunityEntity::class.java)
    /**
     * Document is backed by CloudObject and is reached from the name "CloudObject".
     */
    object Document : AbstractEntityType(CloudObject::class.java)

    object Email : EntityType() {
        /**
         * Carries the IO outcome back to the launching coroutine, so a load failure arrives as a
         * value instead of an exception thrown out of withContext; only cancellation then reaches
         * the outer try.
         */
        private sealed class Result<T> {
            class Success<T>(val value: T) : Result<T>()
            class Error<T>(val exception: Exception) : Result<T>()
        }

        /**
         * The checked exception is declared for Java callers. The call blocks the calling thread
         * until loadRemoteEmail returns or throws; getEmailWithProgress runs it on Dispatchers.IO.
         */
        @Throws(RemoteLoadException::class)
        fun getEmail(fr: FeedRepository, id: Uuid): RemoteEmail {
            return fr.loadRemoteEmail(id)
        }

        fun getEmailWithProgress(
            coroutineScope: CoroutineScope,
            fr: FeedRepository,
            id: Uuid,
            context: Context,
            onComplete: (RemoteEmail?) -> Unit
        ) {
            // The modal dialog is shown before the coroutine starts, so it stays up for the whole
            // load.
            val progress = ProgressDialog.createAsModal(context, R.string.lng_email_detail_fetching)
            progress.show()
            coroutineScope.launch {
                val result = try {
                    withContext(Dispatchers.IO) {
                        try {
                            Result.Success(getEmail(fr, id))
                        } catch (e: Exception) {
                            Result.Error<RemoteEmail>(e)
                        }
                    }
                } finally {
                    // Dismissed after success, failure and cancellation, before any callback runs;
                    // a window that its destroyed activity already closed is left alone.
                    if (progress.window?.decorView?.isAttachedToWindow == true) progress.dismiss()
                }
                // Skips both the callback and the alert if the scope was cancelled after the load
                // returned.
                if (isActive) {
                    when (result) {
                        is Result.Success -> onComplete(result.value)
                        is Result.Error -> {
                            // The caller gets null before the alert appears. The alert text comes
                            // from RemoteLoadExceptionResolver for the caught exception, and its
                            // OK button only closes it.
                            onComplete(null)
                            val message = RemoteLoadExceptionResolver.resolveErrorState(context, result.exception)
                            AlertDialog.Builder(context)
                                .setMessage(message)
                                .setNeutralButton(R.string.lng_action_ok, null)
                                .show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Has no loader of its own; it lets the name "TextMessage" resolve to a kind.
     */
    object TextMessage : EntityType()

    companion object {
        @JvmStatic
        fun fromSimpleName(name: String): EntityType {
            // Names must match exactly, including case. Both "RemoteEmail" and "Email" give Email,
            // and "Memo" gives Message, whose entityClass is Memo.
            return when (name) {
                "Lead" -> Lead
                "Contact" -> Contact
                "Task" -> Task
                "Note" -> Note
                "Appointment" -> Appointment
                "Quote" -> Quote
                "Memo" -> Message
                "Project" -> Project
                "Account" -> Account
                "CustomEntity" -> CustomEntity
                "Opportunity" -> Opportunity
                "CloudObject" -> Document
                "RemoteEmail" -> Email
                "Email" -> Email
                "TextMessage" -> TextMessage
                else -> TODO("unknown entity: $name")
            }
        }
    }
}
