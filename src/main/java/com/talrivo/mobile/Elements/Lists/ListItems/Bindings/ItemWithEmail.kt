/*
 * Contract for a list item that exposes a non-null primary email.
 */
package com.talrivo.mobile.Elements.Lists.ListItems.Bindings

interface ItemWithEmail {
    val primaryEmail: String
}
