/*
 * Strategy for a clear-filter button that holds no value and always reports data as present.
 * Activating it clears the content's filter and refreshes the parser's form.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies;

public class ProfileClearFilterButtonStrategy extends ProfileFillStrategyBase {

    @Override
    public void pullElementValue() {}

    @Override
    public void fillElementValue() {}

    @Override
    protected void fillDataEmptiness() {
        hasNoData = false;
    }

    @Override
    public void onElementValueChange() {
        if (getContent() != null) {
            getContent().clearFilter();
            getParser().fireRefresh();
        }
    }
}
