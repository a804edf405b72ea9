/*
 * Defines a lookup field detail tab whose id is the field's globalId and whose page is
 * LookupFieldTabFragment, and passes its details along as tab parameters.
 */
package com.talrivo.mobile.UI.Lookup

import android.os.Bundle
import com.talrivo.libpipeliner.metadata.LookupFieldDetailTabDescriptor
import com.talrivo.mobile.Core.Tab
import com.talrivo.mobile.Fragments.LookupField.LookupFieldTabFragment

class LookupFieldTab(descriptor: LookupFieldDetailTabDescriptor) : Tab() {
    val details = LookupFieldTabDetails(descriptor)

    init {
        customId = details.globalId
        fragmentClasses = arrayOf(LookupFieldTabFragment::class.java)
    }

    override fun addParams(bundle: Bundle) {
        super.addParams(bundle)
        // The details are stored as a Serializable under TAB_DETAILS, after the base parameters
        // have been added.
        bundle.putSerializable(TAB_DETAILS, details)
    }

    companion object {
        val TAB_DETAILS = "TAB_DETAILS"
    }
}
