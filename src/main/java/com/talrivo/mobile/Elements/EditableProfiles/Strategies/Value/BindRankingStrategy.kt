/*
 * Sets a ProfileRanking view to the given integer unchanged; null data does nothing.
 */
package com.talrivo.mobile.Elements.EditableProfiles.Strategies.Value

import com.talrivo.mobile.Elements.Forms.ProfileRanking

class BindRankingStrategy : BindValueStrategy<ProfileRanking, Int?>() {
    override fun bindView(view: ProfileRanking, data: Int?, filtered: ((String) -> Int?)?) {
        data?.let{ view.setValue(it)}
    }
}
