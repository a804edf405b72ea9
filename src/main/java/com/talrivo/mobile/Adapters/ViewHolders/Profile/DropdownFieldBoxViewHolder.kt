/*
 * Shows a dropdown field box with no value strategy, so values added through the shared binding
 * start as null.
 */
package com.talrivo.mobile.Adapters.ViewHolders.Profile

import android.view.ViewGroup

import com.talrivo.mobile.Elements.EditableProfiles.Field.DropDownFieldBox

class DropdownFieldBoxViewHolder: FieldBoxViewHolder<DropDownFieldBox> {

    constructor(parent: ViewGroup) : super(DropDownFieldBox::class.java, parent, null)

}
