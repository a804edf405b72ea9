/*
 * Turns a row tap into a single choice: the chosen item goes to the subclass's saveTimeStep, then
 * the host activity closes with result code 1.
 */
package com.talrivo.mobile.Fragments.Settings;

import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;

/**
 * Fragment base class to show single line settings.
 *
 * @see OneLineSimpleSettingsAsyncFragment
 * @see OneLineSimpleSettingsBaseFragment
 */
public abstract class OneLineSimpleSettingsFragment<D extends EntityModelBase> extends OneLineSimpleSettingsBaseFragment<D> {

    @Override
    protected void itemClickHandler(CheckedItem item, int position) {
        saveTimeStep(item);
        ((BaseActivity) getLifecycleActivity()).finishWithResult(1);
    }

    protected abstract void saveTimeStep(CheckedItem item);
}
