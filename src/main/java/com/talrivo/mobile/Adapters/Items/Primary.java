/*
 * Marks items that can be flagged as primary, with a getter and a setter for the flag.
 */
package com.talrivo.mobile.Adapters.Items;

public interface Primary {
    boolean isPrimary();

    void setIsPrimary(boolean isPrimary);
}
