/*
 * Card model that holds the page binders and the placeholder string resource used when the list is
 * empty.
 */
package com.talrivo.mobile.Fragments.Voyager.Field

import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerCard

class VoyagerPagerCardModel(card: VoyagerCard<*>, val viewBinders: List<VoyagerPagerViewBinder>, val placeholderLngIdRes: Int) : VoyagerCardModel(card)
