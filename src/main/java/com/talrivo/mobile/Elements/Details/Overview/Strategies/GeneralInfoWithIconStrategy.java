/*
 * Contract for a data source that supplies two text lines to an icon-based info element.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies;

public interface GeneralInfoWithIconStrategy {
    String getLine1();
    String getLine2();
}
