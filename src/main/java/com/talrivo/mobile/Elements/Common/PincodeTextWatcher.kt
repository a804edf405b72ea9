/*
 * Mirrors the text length onto the pin dots after each change, and reports the code to the
 * delegate once exactly pinCount characters are present.
 */
package com.talrivo.mobile.Elements.Common

import android.text.Editable
import android.text.TextWatcher
import kotlin.math.min

class PincodeTextWatcher(private val pinCount: Int, private val pincodeView: PincodeView) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s != null) {
            // Length 0 gives -1, which disables every pin; longer text is capped at the last pin
            // index.
            pincodeView.update(min(s.length - 1, pinCount - 1))
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        if (editable?.length == pinCount) {
            pincodeView.delegate?.pincodeSet(editable.toString())
        }
    }

}
