/*
 * Carries the cities for the profitable cities card and the text id shown when that list is empty.
 */
package com.talrivo.mobile.Fragments.Voyager.Field

import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerCard
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerCityInfo

class VoyagerProfitableCitiesModel(
    card: VoyagerCard<*>,
    val cities: List<VoyagerCityInfo>,
    val emptyText: Int
) : VoyagerCardModel(card)
