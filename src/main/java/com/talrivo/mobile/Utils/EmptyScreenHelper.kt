/*
 * Supplies the text and image for an empty list screen through EmptyScreenHelperInterface. The
 * base class keeps the Context, and its private constructor lets only nested subclasses extend it.
 * LookupField fills a localized template with the entity type's display name and picks a
 * placeholder drawable for that type.
 */
package com.talrivo.mobile.Utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.talrivo.libpipeliner.profile.filter.ProfileEntityType
import com.talrivo.mobile.Adapters.Items.ClassItem
import com.talrivo.mobile.R

/**
 * Kotlin lets nested classes call this private constructor, so LookupField can extend it while
 * outside code cannot.
 */
public abstract class EmptyScreenHelper private constructor(protected val context: Context)
	: EmptyScreenHelperInterface
{
	public class LookupField(context: Context, public val type: ProfileEntityType)
		: EmptyScreenHelper(context)
	{
		/**
		 * lng_empty_list is used as a format string whose single argument is the localized name of
		 * type.
		 */
		override fun getText(): String = String.format(
			GetLang.strById(R.string.lng_empty_list),
			GetLang.getProfileEntityType(type)
		)

		override fun getImage(): Drawable?
		{
			// Most types reuse their entity class's empty icon. ActivityAbstract has its own
			// drawable, LeadOpptyAbstract reuses the opportunity icon, and any unlisted type gets
			// the error placeholder.
			val resultId: Int = when(type)
			{
				ProfileEntityType.Account          -> ClassItem.EntityClasses.AccountEntity.getClassEmptyIconResource()
				ProfileEntityType.Contact          -> ClassItem.EntityClasses.ContactEntity.getClassEmptyIconResource()
				ProfileEntityType.Lead             -> ClassItem.EntityClasses.LeadEntity.getClassEmptyIconResource()
				ProfileEntityType.Opportunity      -> ClassItem.EntityClasses.OpptyEntity.getClassEmptyIconResource()
				ProfileEntityType.Task             -> ClassItem.EntityClasses.TaskEntity.getClassEmptyIconResource()
				ProfileEntityType.Appointment      -> ClassItem.EntityClasses.AppointmentEntity.getClassEmptyIconResource()
				ProfileEntityType.ActivityAbstract ->
					R.drawable.icon_activities_emptyscreen_placeholder
				ProfileEntityType.LeadOpptyAbstract -> ClassItem.EntityClasses.OpptyEntity.getClassEmptyIconResource()

				ProfileEntityType.Client   -> ClassItem.EntityClasses.ClientEntity.getClassEmptyIconResource()
				ProfileEntityType.Product  -> ClassItem.EntityClasses.ProductEntity.getClassEmptyIconResource()
				else                       -> R.drawable.icon_error_emptyscreen_placeholder
			}

			// Resolved with the helper's stored context; the nullable result matches the
			// interface.
			return ContextCompat.getDrawable(context, resultId)
		}
	}
}
