/*
 * Turns account-side and contact-side city statistics from the library into one screen-level type,
 * so both domains can feed the same city list. Each factory maps items one to one and keeps their
 * order. It wraps the raw value together with the caller's symbol in an OpptyValue. An empty input
 * gives an empty list.
 */
package com.talrivo.mobile.Fragments.Voyager.Model

import com.talrivo.libpipeliner.services.domain.voyager.account.AccountVoyagerCityInfo
import com.talrivo.libpipeliner.services.domain.voyager.contact.ContactVoyagerCityInfo
import com.talrivo.mobile.Fragments.Voyager.View.OpptyValue

data class VoyagerCityInfo(val opportunityValue: OpptyValue, val opportunityCount:Int, val cityName: String) {
    companion object{
        fun fromAccount(symbol: String, items: List<AccountVoyagerCityInfo>) : List<VoyagerCityInfo>{
            return items.map{
                VoyagerCityInfo(OpptyValue(it.opportunityValue, symbol), it.opportunityCount, it.cityName)
            }
        }

        fun fromContact(symbol: String, items: List<ContactVoyagerCityInfo>) : List<VoyagerCityInfo>{
            return items.map{
                VoyagerCityInfo(OpptyValue(it.opportunityValue, symbol), it.opportunityCount, it.cityName)
            }
        }
    }
}
