/*
 * Hosts a bar of call, message and email buttons and turns each tap into a Button value passed to
 * onButtonClick. configure sets which buttons are clickable, based on whether the contact has a
 * phone number or an email.
 */
package com.talrivo.mobile.UI

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.talrivo.mobile.databinding.DetailBottomMenuBinding

class DetailBottomActionMenu @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: DetailBottomMenuBinding

    enum class Button {
        Call, Sms, Email
    }

    init {
        val inflater = LayoutInflater.from(context)
        binding = DetailBottomMenuBinding.inflate(inflater, this, true)
        // Each listener reads onButtonClick at tap time, so a callback assigned after construction
        // is still used, and a tap with no callback set does nothing.
        binding.callButton.setOnClickListener { v: View? -> if (onButtonClick != null) onButtonClick!!.invoke(Button.Call) }
        binding.messageButton.setOnClickListener { v: View? -> if (onButtonClick != null) onButtonClick!!.invoke(Button.Sms) }
        binding.emailButton.setOnClickListener { v: View? -> if (onButtonClick != null) onButtonClick!!.invoke(Button.Email) }
    }

    var onButtonClick: ((Button) -> Unit)? = null

    /**
     * Call and message both depend on hasPhone, and email depends only on hasEmail.
     */
    fun configure(hasPhone: Boolean, hasEmail: Boolean) {
        binding.callButton.isClickable = hasPhone
        binding.messageButton.isClickable = hasPhone
        binding.emailButton.isClickable = hasEmail
    }
}
