/*
 * Contract for elements that show a label, a description, an autopopulated flag and an error with
 * title, criticality and description.
 */
package com.talrivo.mobile.Elements.Forms;

public interface NamedElement {

    void setError(String errorTitle, boolean isCritical, String errorDescription);

    void setLabel(String labelText);

    void setDescription(String description);

    void setIsAutopopulated(boolean isAutopopulated);
}
