/*
 * Shows a contact row with a round avatar and a name-with-phone label. onFinishInflate looks up
 * and styles the children once. bind then fills them for each item, so it must only be called
 * after inflation has set the lateinit fields.
 */
package com.talrivo.mobile.Core.TextMessaging.View

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat

import com.talrivo.mobile.Core.TextMessaging.Model.TextMessagingUserInfoBindingInterface
import com.talrivo.mobile.Elements.AvatarPhoto
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.TextMessagingColors
import com.talrivo.mobile.Utils.Utility

class TextMessagingUserInfo: LinearLayoutCompat {
    private lateinit var userIcon: AvatarPhoto
    private lateinit var userTextView: AppCompatTextView

    @JvmOverloads
    constructor (context: Context, attrsSet: AttributeSet? = null, defStyleAttr: Int = 0) :
        super(context, attrsSet, defStyleAttr)
    
    override fun onFinishInflate() {
        super.onFinishInflate()
        userIcon = findViewById(R.id.icon)
        userIcon.setCircleBorderColor(ContextCompat.getColor(context, TextMessagingColors.Border()))
        userIcon.setCircleBorderWidth(Utility.dpToPixels(1))
        userTextView = findViewById(R.id.text)
        userTextView.setTextColor(ContextCompat.getColor(context, TextMessagingColors.UserInfoText()))
    }
    
    /**
     * With a photo, the image is cropped to fill the circle with no padding. Without one, the
     * small placeholder drawable is fit inside the circle with 7dp padding so it stays clear of
     * the border.
     */
    fun bind(binding: TextMessagingUserInfoBindingInterface) {
        val photo = binding.img
        userIcon.fill(true, photo, R.drawable.icon_user_small_gray)
        if (photo != null) {
            userIcon.setCircleScaleType(ImageView.ScaleType.CENTER_CROP)
            userIcon.setCirclePadding(Utility.dpToPixels(0))
        } else {
            userIcon.setCircleScaleType(ImageView.ScaleType.FIT_CENTER)
            userIcon.setCirclePadding(Utility.dpToPixels(7))
        }
        userTextView.text = binding.getNameWithPhone()
    }
}
