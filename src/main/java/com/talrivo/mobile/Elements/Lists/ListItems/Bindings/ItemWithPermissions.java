/*
 * Declares one boxed Boolean getter for a not-editable flag, so implementers may also return null.
 */
package com.talrivo.mobile.Elements.Lists.ListItems.Bindings;

public interface ItemWithPermissions {
    Boolean getNotEditableVisibility();
}
