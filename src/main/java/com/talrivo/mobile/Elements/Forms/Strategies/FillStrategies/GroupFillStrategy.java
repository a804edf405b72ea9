package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies;

public class GroupFillStrategy extends FillStrategy implements ElementFillStrategy {
    @Override
    protected void fillDataEmptiness() {
        // A group is never reported as empty, even though it holds no value of its own.
        hasNoData = false;
    }

    @Override
    public void fillElementValue() {
        //group should not display data
    }

    @Override
    public void pullElementValue() {
        //nothing to implement
    }
}
