/*
 * Adds no members; an ElementFillStrategy is just a SimpleFillStrategy.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies;

public interface ElementFillStrategy extends SimpleFillStrategy {
}
