/*
 * Models one suggestion card: a suggestion type plus the entities it covers. The card shows a
 * localized title, a count-based description, an icon and an optional target screen. The nested
 * enum holds each type's resource suffix, drawable and lookup screen, and the item's getters
 * delegate to it. The description is rebuilt on every read from an HTML string, with its styled
 * parts recolored. createNone builds the card for when there is nothing to suggest.
 */
package com.talrivo.mobile.Adapters.Items

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.mobile.App
import com.talrivo.mobile.Core.WindowManager.LookupScreenType
import com.talrivo.mobile.Core.WindowManager.Screen
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

/**
 * @property suggestionType
 * @property entities
 */
class SuggestionItem(
        var suggestionType: SuggestionType,
        val entities: Array<DisplayableItem>
) : ItemWithPicture, Cloneable {

    /**
     * Resolved once per item from the application context, so that context must be available
     * whenever a SuggestionItem is created.
     */
    private val boldColor = ContextCompat.getColor(App.getAppContext(), R.color.colorBlack900)

    /**
     * Object's clone gives a shallow copy: the clone shares the entities array but can change
     * suggestionType on its own.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone() = super.clone()

    val name: String
        get() = suggestionType.getName()

    /**
     * Description text with its bold parts colored.
     */
    val description: Spanned
        get() {
            // The entity count selects the plural form and is also the format argument.
            val innerDescription = suggestionType.getDescription(entities.size)
            val description = HtmlCompat.fromHtml(innerDescription, HtmlCompat.FROM_HTML_MODE_LEGACY)
            val spannableString = SpannableStringBuilder(description)

            // Each StyleSpan, such as one produced by a b tag, gets a ForegroundColorSpan with the
            // same start and end, so bold text is drawn in boldColor.
            description.getSpans(0, innerDescription.length - 1, StyleSpan::class.java)
                    .forEach {
                        spannableString.setSpan(
                                ForegroundColorSpan(boldColor),
                                description.getSpanStart(it),
                                description.getSpanEnd(it),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }

            return spannableString
    }

    @DrawableRes
    override fun getPhotoResourceId() = suggestionType.getPhotoResource()

    val screenBySuggestionType: Screen?
        get() = suggestionType.getScreen()

    /**
     * Suggestion types
     * @property nameSuffix
     */
    enum class SuggestionType(
            val nameSuffix:String,
            @DrawableRes val photoRes: Int,
            val suggScreen: LookupScreenType?
    ) {

        READY_TO_QUALIFY_LEADS(
                "ready_to_qualify",
                R.drawable.icon_readytoqualify,
                LookupScreenType.SUGGESTION_READY_TO_QUALIFY_LEADS),

        READY_TO_MOVE_OPPORTUNITIES(
                "ready_to_move",
                R.drawable.icon_readytomove,
                LookupScreenType.SUGGESTION_READY_TO_MOVE_OPPORTUNITIES),

        NEW_LEADS(
                "new_leads",
                R.drawable.icon_newleads,
                LookupScreenType.SUGGESTION_NEW_LEADS),

        INACTIVE_LEADS(
                "inactive_leads",
                R.drawable.icon_inactiveleads,
                LookupScreenType.SUGGESTION_INACTIVE_LEADS),

        INACTIVE_ACCOUNTS(
                "inactive_accounts",
                R.drawable.icon_inactiveaccounts,
                LookupScreenType.SUGGESTION_INACTIVE_ACCOUNTS),

        COLD_ACCOUNTS(
                "cold_accounts",
                R.drawable.icon_coldaccounts,
                LookupScreenType.SUGGESTION_COLD_ACCOUNTS),

        NONE("none", R.drawable.icon_good_job, null);

        // Passes the shared prefix and this type's suffix to GetLang.strByName.
        fun getName(): String = GetLang.strByName("lng_suggestions_", nameSuffix)

        // For example, NEW_LEADS with 3 entities looks up lng_suggestions_new_leads_message for
        // quantity 3 and formats it with 3; NONE uses a fixed message with no count.
        fun getDescription(itemsCount: Int): String = when (this) {
            NONE -> GetLang.strById(R.string.lng_suggestions_none_message)
            else -> GetLang.strByQuantity(
                    "lng_suggestions_${nameSuffix}_message",
                    itemsCount,
                    *arrayOf(itemsCount))
        }

        // Returns null only for NONE, which has no lookup screen to open.
        fun getScreen(): Screen? = suggScreen

        @DrawableRes
        fun getPhotoResource() = photoRes
    }

    override fun getPhoto(): ByteArray { throw NotImplementedError() }

    override fun showAvatarChar(): Boolean { throw NotImplementedError() }

    override fun showCircledPhoto(): Boolean { throw NotImplementedError() }

    companion object {
        /**
         * Uses NONE with an empty entities array, so the description is the fixed message.
         */
        fun createNone() = SuggestionItem(SuggestionType.NONE, arrayOf())
    }
}
