/*
 * Contract for views switching among error, read, default, editable and disabled modes, with a
 * read-only-form flag.
 */
package com.talrivo.mobile.Elements;

public interface ViewStates {

    void setIsInReadOnlyForm(boolean isInReadonlyForm);
    boolean isInReadOnlyForm();

    void setErrorModeOn();
    void setReadModeOn();
    void setDefaultModeOn();
    void setEditableModeOn();
    void setDisabledModeOn();

}
