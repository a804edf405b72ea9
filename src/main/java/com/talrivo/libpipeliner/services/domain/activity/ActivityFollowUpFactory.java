/*
 * Builds a follow-up Activity from an existing one through a single native method, with
 * ActivityFormType choosing the form of the new activity.
 */
package com.talrivo.libpipeliner.services.domain.activity;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.constants.ActivityFormType;
import com.talrivo.libpipeliner.entity.bases.Activity;

public class ActivityFollowUpFactory extends CppBackedClass {

    protected ActivityFollowUpFactory(long handle) {
        super(handle);
    }

    public native Activity followUpActivity(Activity followedUpActivity, ActivityFormType formType);
}
