/*
 * Bubble variant for the user's own messages. After the base bind fills the text and avatar, it
 * reads the send state from a TextMessagingMyBinding to show status text and to pick blue or red
 * colors for the text bubble.
 */
package com.talrivo.mobile.Core.TextMessaging.View

import android.content.Context
import android.util.AttributeSet
import com.talrivo.libpipeliner.constants.TextMessageStatusEnum
import com.talrivo.mobile.Core.TextMessaging.Model.TextMessagingBubbleBindingInterface
import com.talrivo.mobile.Core.TextMessaging.Model.TextMessagingMyBinding
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.TextMessagingColors
import androidx.core.content.ContextCompat

class RightMessagingBubble @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseTextMessagingBubble(context, attrs, defStyleAttr) {

    override fun bind(binding: TextMessagingBubbleBindingInterface) {
        super.bind(binding)

        // Other binding types keep only the base bind's output, and the bubble colors stay as last
        // set.
        val myBinding = binding as? TextMessagingMyBinding ?: return

        // Runs after super.bind so the status replaces the name and info it wrote; for any other
        // state those base values remain.
        if (myBinding.state == TextMessageStatusEnum.Failed) {
            nameTextView.text = ""
            infoTextView.text = GetLang.strById(R.string.lng_tm_not_delivered)
        } else if (myBinding.state == TextMessageStatusEnum.Sending) {
            nameTextView.text = ""
            infoTextView.text = GetLang.strById(R.string.lng_tm_sending)
        }

        // Colors are reapplied on every bind, so a recycled view switches from red back to blue
        // once the state is no longer Failed.
        val textColor = if (myBinding.state == TextMessageStatusEnum.Failed) TextMessagingColors.RedBubbleText() else TextMessagingColors.BlueBubbleText()
        val bubbleColor = if (myBinding.state == TextMessageStatusEnum.Failed) TextMessagingColors.RedBubble() else TextMessagingColors.BlueBubble()

        bubbleTextView.setTextColor(ContextCompat.getColor(context, textColor))
        bubbleTextView.background = createRoundedBackground(ContextCompat.getColor(context, bubbleColor))
    }
}
