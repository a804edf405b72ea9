/*
 * Supplies the opportunity-creation key that ShortcutsActivity stores and later maps.
 */
package com.talrivo.mobile.Activities.Shortcuts

class OpptyShortcutActivity : ShortcutsActivity() {
    override fun getBundleKey(): String = SHORTCUT_CREATE_OPPTY
}
