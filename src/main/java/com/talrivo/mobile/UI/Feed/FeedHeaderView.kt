/*
 * Renders the header row of a feed card: an icon, a title, a divider and a time label, all tinted
 * with one color taken from the entity kind. The caller picks a FeedEntityType and passes it to
 * configure with a Date. The type is either a fixed object or an Appointment or Task built from an
 * activity type. configure resolves the color resource once, then applies the icon, tint, title
 * and time text. A title is either literal text or a string resource id looked up through GetLang
 * when configure runs.
 */
package com.talrivo.mobile.UI.Feed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.talrivo.libpipeliner.profile.result.data.ActivityType_val
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.ActivityIconMapping
import com.talrivo.mobile.Utils.EntityType
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.TimeUtils
import com.talrivo.mobile.databinding.FeedHeaderLayoutBinding
import java.util.Date

class FeedHeaderView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToParent true, so the layout's views become children of this FrameLayout
     * as soon as it is constructed.
     */
    private val binding = FeedHeaderLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    fun configure(type: FeedEntityType, time: Date) {
        // colorId is a resource id, so it is resolved to an actual color int once and that single
        // value tints the icon, title and divider alike.
        val color = ContextCompat.getColor(context, type.colorId)
        binding.imageView.setImageResource(type.iconId)
        // The drawable is tinted with the entity color here, so one gray asset per kind can show
        // in that kind's color.
        binding.imageView.setColorFilter(color)
        binding.textView.text = type.title.getText(context)
        binding.textView.setTextColor(color)
        binding.divider.setBackgroundColor(color)
        binding.timeTextView.text = TimeUtils.getFeedTime(time)
    }

    /**
     * Bundles the per-kind display data. Several kinds share a color or an EntityType; for
     * example, SentEmail and ReceivedEmail both use feed_sent_email and EntityType.Email and
     * differ only in icon and title.
     */
    sealed class FeedEntityType(@DrawableRes val iconId: Int, val title: Title, @ColorRes val colorId: Int, val type: EntityType) {
        /**
         * Lets a kind supply its title either as ready text or as a resource id resolved at
         * display time; getText takes a context, but neither subclass reads it.
         */
        sealed class Title {
            abstract fun getText(context: Context): String

            class Text(val text: String) : Title() {
                override fun getText(context: Context) = text
            }

            class Id(@StringRes val titleId: Int) : Title() {
                override fun getText(context: Context): String {
                    // The string comes from GetLang.strById using the resource id, not from the
                    // passed context.
                    return GetLang.strById(titleId)
                }
            }
        }

        /**
         * A class rather than an object because the icon and title depend on the given activity
         * type: the icon comes from ActivityIconMapping using the type's icon value, and the title
         * is the type's name as literal text.
         */
        class Appointment(type: ActivityType_val) : FeedEntityType(
                ActivityIconMapping.getActivityIconForFeed(type.icon.value),
                Title.Text(type.name), R.color.feed_task_appointment, EntityType.Appointment)

        /**
         * Built like Appointment with the same color; only the EntityType differs.
         */
        class Task(type: ActivityType_val) : FeedEntityType(
                ActivityIconMapping.getActivityIconForFeed(type.icon.value),
                Title.Text(type.name), R.color.feed_task_appointment, EntityType.Task)

        object Opportunity : FeedEntityType(R.drawable.icon_opportunity_feed_gray,
                Title.Id(R.string.lng_entity_plural_Opportunity_one), R.color.feed_lead_oppty, EntityType.Opportunity)

        object Lead : FeedEntityType(R.drawable.icon_lead_feed_gray,
                Title.Id(R.string.lng_entity_plural_Lead_one), R.color.feed_lead_oppty, EntityType.Lead)

        object Account : FeedEntityType(R.drawable.icon_account_overview_gray,
                Title.Id(R.string.lng_entity_plural_Account_one), R.color.feed_account_contact, EntityType.Account)

        object Note : FeedEntityType(R.drawable.icon_note_feed_gray,
                Title.Id(R.string.lng_entity_plural_Note_one), R.color.feed_note, EntityType.Note)

        object SentEmail : FeedEntityType(R.drawable.icon_email_sent_feed_gray,
                Title.Id(R.string.lng_track_email_sent), R.color.feed_sent_email, EntityType.Email)

        object ReceivedEmail : FeedEntityType(R.drawable.icon_email_recieved_feed_gray,
                Title.Id(R.string.lng_track_email_received), R.color.feed_sent_email, EntityType.Email)

        object Contact : FeedEntityType(R.drawable.icon_contact_feed_gray,
                Title.Id(R.string.lng_entity_plural_Contact_one), R.color.feed_account_contact, EntityType.Contact)

        object Document : FeedEntityType(R.drawable.icon_description_overview_gray,
                Title.Id(R.string.lng_entity_plural_Document_one), R.color.feed_document, EntityType.Document)

        object Message : FeedEntityType(R.drawable.icon_post_feed_gray,
                Title.Id(R.string.lng_message), R.color.feed_message, EntityType.Message)

        /**
         * Sent and received text messages share EntityType.TextMessage and one color, and differ
         * only in icon and title.
         */
        object SentTextMesage : FeedEntityType(R.drawable.icon_text_sent_feed_gray,
                Title.Id(R.string.lng_feed_tm_sent), R.color.feed_text_message, EntityType.TextMessage)

        object ReceivedTextMessage : FeedEntityType(R.drawable.icon_text_received_feed_gray,
                Title.Id(R.string.lng_feed_tm_received), R.color.feed_text_message, EntityType.TextMessage)
    }
}
