/*
 * Compound view showing the signed-in user's name, email and avatar. The text and the image are
 * filled by separate overloads, and construction at once shows a placeholder avatar.
 */
package com.talrivo.mobile.Elements.Login

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.talrivo.mobile.DataModels.Login.IDPAuthenticationWrapper
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.databinding.ElementLoggedUserBinding

class LoginLoggedUser @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    private val iconDim = Utility.dpToPixels(20)
    /**
     * iconDim and binding are declared above init, so both are initialized before init calls
     * fill().
     */
    private val binding = ElementLoggedUserBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        fill()
    }

    fun fill(info: IDPAuthenticationWrapper) {
        binding.userName.text = info.authenticationInfo.name
        binding.emailName.text = info.authenticationInfo.email
    }

    fun fill(data: ByteArray? = null) {
        // Null and zero-length arrays both count as no photo and fall back to the placeholder
        // icon, 20 dp square.
        val imageData = if ((data?.isNotEmpty() == true)) {
            data
        } else {
            null
        }

        imageData?.let {
            binding.avatarPhoto.setImageData(it)
        } ?: run {
            binding.avatarPhoto.setImageResource(R.drawable.icon_user_photo, iconDim, iconDim)
        }
    }
}
