/*
 * Holds optional front and back texts, icon resource ids and icon tint colours for a flip card;
 * every value stays null until set.
 */
package com.talrivo.mobile.UI.Dashboard

class FlipCardViewData {

    var firstFrontText: CharSequence? = null
    var secondFrontText: CharSequence? = null
    var firstBackText: CharSequence? = null
    var secondBackText: CharSequence? = null

    var frontLeftIconRes: Int? = null
    var frontRightIconRes: Int? = null
    var backLeftIconRes: Int? = null
    var backRightIconRes: Int? = null


    /**
     * Immutable, so tints are replaced as a whole.
     */
    class IconTintColors(

        val frontLeftRes: Int? = null,
        val frontRightRes: Int? = null,
        val backLeftRes: Int? = null,
        val backRightRes: Int? = null,
    )

    var iconTintColors: IconTintColors? = null
}
