/*
 * Supplies the lead-creation key that ShortcutsActivity stores and later maps.
 */
package com.talrivo.mobile.Activities.Shortcuts

class LeadShortcutActivity : ShortcutsActivity() {
    override fun getBundleKey(): String = SHORTCUT_CREATE_LEAD
}
