/*
 * Field strategy holding nullable Date values. It binds through BindDateStrategy unless another
 * binder is passed in, starts new values as null and shows a localized date hint.
 */
package com.talrivo.mobile.Elements.EditableProfiles.Strategies.Field

import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Value.BindDateStrategy
import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Value.BindStrategy
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang
import java.util.Date

class DateFieldStrategy: BaseFieldStrategy<Date?> {

    constructor(): super()

    /**
     * The body restores the argument after the property initializer has reset it to the default.
     */
    constructor(bindValueStrategy: BindStrategy?): super(bindValueStrategy) { this.bindValueStrategy = bindValueStrategy }

    override var bindValueStrategy: BindStrategy? = BindDateStrategy()

    override var hint: String = GetLang.strById(R.string.lng_ep_hint_set_date)

    override fun new(): Date? = null
}
