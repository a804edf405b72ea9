/*
 * Builds a check-list row for one two-factor authentication method by turning a library method
 * record into an icon, a label resource, a detail line and a checked flag. The id and the checked
 * state come straight from the record's id and default flag. The photo-related overrides return
 * empty values, so the row shows no avatar, photo or value.
 */
package com.talrivo.mobile.Adapters.Items

import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.libpipeliner.token.twoFactorAuth.TwoFactorAuthenticationMethod
import com.talrivo.libpipeliner.token.twoFactorAuth.TwoFactorAuthenticationType
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

class TwoFactorMethodItem(
    id: String,
    val iconFont: Int,
    val primaryTextId: Int,
    val secondaryText: String,
    isChecked: Boolean = false
) : CheckedItemWithPhoto<AbstractEntity>(id, "", isChecked, 0) {

    override fun showAvatarChar(): Boolean = false

    override fun showCircledPhoto(): Boolean = false

    override fun getPhoto(): ByteArray? = null

    override fun getPhotoResourceId(): Int = 0

    override fun getValue() : String = ""

    companion object {

        @JvmStatic
        fun mapFrom(dto: TwoFactorAuthenticationMethod) : TwoFactorMethodItem {

            val id = dto.id.toString()
            val isChecked = dto.isDefault

            // AuthApp rows show the method's name as detail, and SMS and Email rows show its
            // value. Backup and Dummy both get the same backup-code icon, label and localized
            // detail text, so the two look the same in the list.
            return when(dto.type) {
                TwoFactorAuthenticationType.AuthApp -> TwoFactorMethodItem(id, R.string.icon_twofa_auth, R.string.lng_two_fa_picker_auth_method, dto.name, isChecked)
                TwoFactorAuthenticationType.SMS -> TwoFactorMethodItem(id, R.string.icon_twofa_sms, R.string.lng_two_fa_picker_sms_method, dto.value, isChecked)
                TwoFactorAuthenticationType.Email -> TwoFactorMethodItem(id, R.string.icon_twofa_message, R.string.lng_two_fa_picker_message_method, dto.value, isChecked)
                TwoFactorAuthenticationType.Backup -> TwoFactorMethodItem(id, R.string.icon_twofa_backcodes, R.string.lng_two_fa_picker_backup_code_method,
                    GetLang.strById(R.string.lng_two_fa_picker_backup_code_method_detail), isChecked)
                TwoFactorAuthenticationType.Dummy -> TwoFactorMethodItem(id, R.string.icon_twofa_backcodes, R.string.lng_two_fa_picker_backup_code_method,
                    GetLang.strById(R.string.lng_two_fa_picker_backup_code_method_detail), isChecked)
            }
        }
    }

}
