/*
 * Root of the text binding chain; it declares only the primary text value.
 */
package com.talrivo.mobile.Elements.Lists.ListItems.Bindings;

public interface SingleLineListItemBinding extends ItemBinding {
    String getFirstValue();
}
