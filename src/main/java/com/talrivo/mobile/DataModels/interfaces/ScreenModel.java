/*
 * Common contract for screen models: an Android context, save, cancel and dismiss actions, and
 * access to the global model, entity manager, app repository and current screen.
 */
package com.talrivo.mobile.DataModels.interfaces;

import android.content.Context;

import com.talrivo.libpipeliner.orm.EntityManager;
import com.talrivo.mobile.Core.AppRepo.EntityRepository;
import com.talrivo.mobile.Core.GlobalModel;
import com.talrivo.mobile.Core.WindowManager;

public interface ScreenModel {

    Context getContext();

    void save();

    void cancel();

    void dismiss();

    GlobalModel getGm();

    EntityManager getEM();

    EntityRepository getAppRepo();

    WindowManager.Screen getScreen();
}
