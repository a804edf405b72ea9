/*
 * Setters and getters for a form element's hidden, editable, error and enabled states, plus
 * default-mode and internal-mode setters that have no getters.
 */
package com.talrivo.mobile.Elements;

public interface PrimaryElementStates {
    void setIsHidden(boolean isHidden);

    void setIsEditable(boolean isEditable);

    void setIsError();

    void setToDefaultMode();

    void setIsEnabled(boolean isEnabled);

    void setInternalMode(boolean isInternalEnabled);

    boolean getIsEditable();

    boolean getIsEnabled();

    boolean getIsError();

    boolean getIsHidden();
}
