/*
 * Base for per-screen toolbar helpers: finds the Toolbar by id in a BaseActivity, wraps it in a
 * ToolbarFactory when found, and routes menu selections to click listeners that subclasses
 * register by item id. It also builds listeners that finish the activity, optionally after
 * back-press hooks.
 */
package com.talrivo.mobile.UI.Toolbar;

import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Activities.BaseLayoutActivity;
import com.talrivo.mobile.Utils.MethodInvoker;

import java.util.HashMap;

public abstract class ToolbarHelperJava {


    protected HashMap<Integer, View.OnClickListener> onClickListenerHashMap = new HashMap<>();
    protected BaseActivity activity;
    protected ToolbarFactory toolbarFactory;
    private Toolbar toolbar;
    private int toolbarId;


    public ToolbarHelperJava(int toolbarId,BaseActivity activity){
        this.activity = activity;
        this.toolbarId = toolbarId;
        connectToolbar();
    }


    /**
     * May be called again after the layout changes; a new factory is built only when the view is
     * found, otherwise the earlier factory stays in the field.
     */
    public boolean connectToolbar() {
         toolbar = (Toolbar)activity.findViewById(toolbarId);

        if(isToolbarAvailable()) {
            toolbarFactory = new ToolbarFactory(activity, toolbar);
        }
        return isToolbarAvailable();
    }


    /**
     * Always reports the item as handled; while the activity is paused the selection is dropped,
     * and listeners get a null view, so they must not use it.
     */
    public boolean onOptionsItemSelected(BaseLayoutActivity activity, MenuItem item) {
        if(activity.isPaused()) {
            return true;
        }
        View.OnClickListener clickListener = null;
        if(onClickListenerHashMap != null) {
            clickListener = onClickListenerHashMap.get(item.getItemId());
        }

        if(clickListener != null) {
            clickListener.onClick(null);
        }
        return true;
    }

    public TextView getSaveButton() {
        // Finds the text button only if it was added under the key save.
        return toolbarFactory != null ? toolbarFactory.getTextButton("save") : null;
    }


    public View.OnClickListener getFinishActivityClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToolbarHelperJava.this.activity.finish();
            }
        };
    }

    /**
     * With a back-press listener set, that listener or toolbarBackPressed returning true stops the
     * finish, and only if neither does will beforeFinishAction run; without one the activity
     * finishes directly and beforeFinishAction is skipped.
     */
    public View.OnClickListener getDefaultActivityBackButtonListener(final MethodInvoker beforeFinishAction) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ToolbarHelperJava.this.activity.getBackPressListener()!=null){
                    if(ToolbarHelperJava.this.activity.getBackPressListener().onBackPressed()){
                        return;
                    }
                    if(ToolbarHelperJava.this.activity.toolbarBackPressed()){
                        return;
                    }
                    if(beforeFinishAction != null) {
                        beforeFinishAction.invokeMethod();
                    }
                }
                ToolbarHelperJava.this.activity.finish();
            }
        };
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public boolean isToolbarAvailable() {
        return  toolbar != null;
    }
}
