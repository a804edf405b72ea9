/*
 * Base screen model that keeps a Context and the current screen, and reaches global services
 * through the Initializer singleton on every call rather than caching them. It also manages a
 * synchronized list of change listeners that fireModelChange notifies in insertion order. dismiss
 * clears the listeners and drops the context, so getContext returns null afterwards and
 * clearLastOpenedInfo then finds no host activity. save and cancel do nothing here and are left
 * for subclasses.
 */
package com.talrivo.mobile.DataModels;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.talrivo.libpipeliner.orm.EntityManager;
import com.talrivo.libpipeliner.services.setup.ServiceContainer;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Core.AppRepo.EntityRepository;
import com.talrivo.mobile.Core.GlobalModel;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.interfaces.ModelChangeListener;
import com.talrivo.mobile.DataModels.interfaces.ScreenModel;
import com.talrivo.mobile.Utils.Utility;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class DataModelBase implements ScreenModel {
    /**
     * The synchronized wrapper covers single calls; iteration in fireModelChange takes the list's
     * own lock to stay consistent.
     */
    private final List<ModelChangeListener> modelChangeListeners = Collections
            .synchronizedList(new LinkedList<ModelChangeListener>());
    private Context context;
    private WindowManager.Screen screen;
    protected boolean debugOn;

    @Override
    public void dismiss() {
        clearModelChangeListeners();
        context = null;
    }

    public DataModelBase(Context initContext) {
        context = initContext;
    }

    /**
     * Looked up on each call, so it always reflects whatever GlobalModel the Initializer currently
     * holds.
     */
    @Override
    public GlobalModel getGm() {
        return Initializer.getInstance().getGlobalModel();
    }

    public ServiceContainer getServiceContainer() {
        return getGm().getServiceContainer();
    }

    @Override
    public EntityManager getEM() {
        return getGm().getEntityManager();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public EntityRepository getAppRepo() {
        return Initializer.getInstance().getEntityRepository();
    }

    /**
     * Any screen that is not a preview type, including null, falls back to the home screen
     * preview.
     */
    public WindowManager.PreviewScreenType getPreview() {
        Object preview = getScreen();
        if (preview instanceof WindowManager.PreviewScreenType) {
            return (WindowManager.PreviewScreenType) preview;
        }
        return WindowManager.PreviewScreenType.PREVIEW_HOMESCREEN;
    }

    /**
     * Returns false for null or for a listener already registered, so a listener is never notified
     * twice.
     */
    public boolean addModelChangeListeners(ModelChangeListener listener) {
        if (listener == null) {
            return false;
        }
        if (modelChangeListeners.contains(listener)) {
            return false;
        }
        return modelChangeListeners.add(listener);
    }

    public boolean removeModelChangeListeners(ModelChangeListener listener) {
        return listener != null && modelChangeListeners.remove(listener);
    }

    private void clearModelChangeListeners() {
        modelChangeListeners.clear();
    }

    /**
     * Holds the list lock for the whole loop, so other threads adding or removing listeners wait
     * until every refresh call returns.
     */
    public void fireModelChange(int type, int resultCode, Intent data) {
        synchronized (modelChangeListeners) {
            for (ModelChangeListener modelChangeListener : modelChangeListeners) {
                modelChangeListener.refresh(type, resultCode, data);
            }
        }
    }

    /**
     * Clears the static last-opened id and, when the context resolves to an activity whose intent
     * carries LAST_OPENED_INFO, removes that extra. The cast requires the host activity to be a
     * BaseActivity.
     */
    protected void clearLastOpenedInfo() {
        WindowManager.clearLastOpenedId();
        BaseActivity hostAct = (BaseActivity) Utility.scanForContextActivity(context);
        Bundle savedData = null;
        if (hostAct != null) {
            if (hostAct.getIntent() != null) {
                savedData = hostAct.getIntent().getExtras();
            }
        }
        if (savedData != null) {
            if (savedData.containsKey("LAST_OPENED_INFO")) {
                hostAct.getIntent().removeExtra("LAST_OPENED_INFO");
            }
        }
    }

    /**
     * Compares with s.equals(id), so a null id matches nothing; a null list throws
     * NullPointerException.
     */
    protected static boolean isIn(String id, List<String> list) {
        for (String s : list) {
            if (s.equals(id)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void cancel() {
        // do nothing
    }

    @Override
    public WindowManager.Screen getScreen() {
        return screen;
    }

    @Override
    public void save() {
        // do nothing
    }

    public void setScreen(WindowManager.Screen screen) {
        this.screen = screen;
    }

    /**
     * Verbose logging only when debugOn is set by a subclass.
     */
    protected void logDebug(String s) {
        if (debugOn) {
            Log.v("xxxx", s);
        }
    }
}
