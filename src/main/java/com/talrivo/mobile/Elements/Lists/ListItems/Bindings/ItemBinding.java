/*
 * Marker interface with no members that list item bindings extend as a shared type.
 */
package com.talrivo.mobile.Elements.Lists.ListItems.Bindings;

public interface ItemBinding {
}
