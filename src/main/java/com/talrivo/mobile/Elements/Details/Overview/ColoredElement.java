/*
 * Declares the colors an overview element reports for its top and bottom edges.
 */
package com.talrivo.mobile.Elements.Details.Overview;

public interface ColoredElement {
    enum ElementColor {
        White,
        Gray,
        Red
    }

    ElementColor getTopColor();
    ElementColor getBottomColor();
}
