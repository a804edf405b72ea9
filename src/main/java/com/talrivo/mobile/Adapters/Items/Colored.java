/*
 * Lets an item carry a nullable color value that callers read and set.
 */
package com.talrivo.mobile.Adapters.Items;

public interface Colored
{
    Integer getColor();
    void setColor(Integer color);
}
