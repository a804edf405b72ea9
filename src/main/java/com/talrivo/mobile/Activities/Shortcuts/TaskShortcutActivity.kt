/*
 * Supplies the task-creation key that ShortcutsActivity stores and later maps.
 */
package com.talrivo.mobile.Activities.Shortcuts

class TaskShortcutActivity : ShortcutsActivity() {
    override fun getBundleKey(): String = SHORTCUT_CREATE_TASK
}
