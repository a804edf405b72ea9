/*
 * Binds an integer to a ProfileAccountClass view offset by one, so 0 sets value 1; null leaves the
 * view unchanged.
 */
package com.talrivo.mobile.Elements.EditableProfiles.Strategies.Value

import com.talrivo.mobile.Elements.Forms.ProfileAccountClass

class BindAccountClassStrategy : BindValueStrategy<ProfileAccountClass, Int?>() {
    override fun bindView(view: ProfileAccountClass, data: Int?, filtered: ((String) -> Int?)?) {
        data?.let {view.setValue(it + 1)}
    }
}
