/*
 * An image button whose icon switches between two notification drawables, using the _notify
 * variant when updateNotification receives true and the plain one otherwise.
 */
package com.talrivo.mobile.UI.Buttons

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import com.talrivo.mobile.R

class InAppButton : AppCompatImageButton {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun updateNotification(hasNew: Boolean){
        setImageDrawable(ContextCompat.getDrawable(context, if(hasNew) R.drawable.icon_notifications_white_notify else R.drawable.icon_notifications_white))
    }
}
