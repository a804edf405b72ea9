/*
 * Contract for a list item exposing a mutable list of tags.
 */
package com.talrivo.mobile.Elements.Lists.ListItems.Bindings

import com.talrivo.mobile.Adapters.Items.LacoTagItemIterface

interface ItemWithTags {
    val tags: MutableList<LacoTagItemIterface>
}
