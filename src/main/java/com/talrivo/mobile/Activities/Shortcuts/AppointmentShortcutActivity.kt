/*
 * Supplies the appointment-creation key that ShortcutsActivity stores and later maps.
 */
package com.talrivo.mobile.Activities.Shortcuts

class AppointmentShortcutActivity : ShortcutsActivity() {
    override fun getBundleKey(): String = SHORTCUT_CREATE_APPO
}
