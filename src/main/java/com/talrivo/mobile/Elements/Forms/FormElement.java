/*
 * Common contract for form fields, adding to the primary element states and naming: a data
 * strategy with its setup, required and calculated flags, an optional on/off switch,
 * activity-result forwarding that returns a boolean, and a hook run after refresh.
 */
package com.talrivo.mobile.Elements.Forms;

import android.content.Context;
import android.content.Intent;

import com.talrivo.mobile.DataModels.interfaces.EntityModel;
import com.talrivo.mobile.Elements.Forms.Strategies.Strategy;
import com.talrivo.mobile.Elements.PrimaryElementStates;

public interface FormElement extends PrimaryElementStates, NamedElement {

    void raiseOnOffSwitchChange(boolean value);

    void setDataStrategy(Strategy strategy);
    Strategy getDataStrategy();

    boolean onActivityResult_2(int requestCode, int resultCode, Intent data);

    void initStrategy();

    void isRequired(boolean value);

    EntityModel getEntityModel();
    void setIsCalculated(boolean value);

    void setSwitchChecked(boolean value);

    void setIsSwitchElementVisible(boolean value);

    Context getContext();

    void runAfterRefresh();

}
