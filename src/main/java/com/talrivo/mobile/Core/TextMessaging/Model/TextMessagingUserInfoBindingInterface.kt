package com.talrivo.mobile.Core.TextMessaging.Model

// Для отображения данных о пользователе и контакте
interface TextMessagingUserInfoBindingInterface {
    val img: ByteArray?
    val phone: String
    val name: String
    /**
     * Example: name "Ann" with phone "555" gives "Ann (555)"; an empty phone gives just "Ann".
     */
    fun getNameWithPhone(): String {
        return name + if (phone.isNotEmpty()) " ($phone)" else ""
    }
}
