/*
 * Multi-select fill strategy for owners whose string value is passed straight through to the base
 * class.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies

class ProfileMultiOwnerFillStrategy : ProfileMultiSelectFillStrategy() {
    override fun getStringValue(): String {
        return super.getStringValue()
    }

    override fun getValuesToCheck(): List<String> {
        TODO("not implemented")
    }

}
