/*
 * Marker interface; ConditionalLayout.setNewLayoutParams gives implementers no new params or side
 * margins.
 */
package com.talrivo.mobile.Elements;

public interface FullWidthElement {
}
