/*
 * Base for card models; holds the card each model describes.
 */
package com.talrivo.mobile.Fragments.Voyager.Field

import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerCard

abstract class VoyagerCardModel(val card: VoyagerCard<*>)
