/*
 * Volley network error whose localized message is the app's translated network error text.
 */
package com.talrivo.mobile.Core.CardReader

import com.android.volley.NetworkError
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

class ReaderNetworkError : NetworkError() {
    override fun getLocalizedMessage(): String = GetLang.strById(R.string.lng_entry_network_error)
}
