/*
 * Task-focused Voyager whose settings and results are held by the native side. getSettings and
 * setSettings exchange a TaskVoyagerSettings, and getData turns a Profile into a TaskVoyagerResult
 * through the handle kept by CppBackedClass.
 */
package com.talrivo.libpipeliner.services.domain.voyager.task;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.services.domain.voyager.Voyager;

public class TaskVoyager extends CppBackedClass implements Voyager {
    protected TaskVoyager(long handle_) { super(handle_); }

    public native TaskVoyagerSettings getSettings();
    public native void setSettings(TaskVoyagerSettings value);

    public native TaskVoyagerResult getData(Profile profile);
}
