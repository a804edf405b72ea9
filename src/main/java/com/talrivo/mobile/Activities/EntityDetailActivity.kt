/*
 * Adds two things to the Java detail screen: leaving it empties the entity manager's rollup cache,
 * and it builds a bottom action bar from the phones and emails of an address-book entity. The bar
 * and its shadow show only when the entity is an AddressbookBase with at least one phone or email,
 * and the FAB's bottom padding follows the bar. Each tap logs an analytics event. Call and email
 * then act directly when there is a single entry, or open a two-line chooser when there are
 * several.
 */
package com.talrivo.mobile.Activities

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import com.talrivo.libpipeliner.entity.bases.AddressbookBase
import com.talrivo.mobile.Adapters.Items.AddressBookItem
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Core.TextMessaging.View.TextMessagingSMSResolver
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.ContextMenuFactory
import com.talrivo.mobile.UI.DetailBottomActionMenu
import com.talrivo.mobile.Utils.Analytics
import com.talrivo.mobile.Utils.AnalyticsProperties
import com.talrivo.mobile.Utils.IntentActionHelper
import com.talrivo.mobile.Utils.Utility

class EntityDetailActivity : EntityDetailActivityJava() {

    companion object {
        const val ATTR_CONTEXT = "CONTEXT"
    }

    override fun onDestroy() {
        // The cache is emptied before super.onDestroy, so rollup data loaded for this entity does
        // not outlive the detail screen.
        Initializer.getInstance().globalModel.entityManager.rollupDataCache.clearCache();

        super.onDestroy()
    }

    override fun setupBottomMenu() {
        // The safe cast gives null for any entity that is not an address-book entry, which hides
        // the bar below.
        val base = model?.entityData as? AddressbookBase
        // If the layout lacks either view, the method returns and leaves visibility and padding
        // untouched.
        val bottomMenu = findViewById<DetailBottomActionMenu?>(R.id.detailBottomMenu) ?: return
        val shadow = findViewById<LinearLayout?>(R.id.shadowView) ?: return

        if (base == null) {
            bottomMenu.visibility = View.GONE
            shadow.visibility = View.GONE
            return
        }

        val context: Context = this
        // Both lists are built once here and captured by the click handler, so taps use the
        // entries present when the menu was set up.
        val phones = AddressBookItem.getPhonesWithTitlesStyled(context, base)
        val emails = AddressBookItem.getEmailsWithTitlesStyled(context, base)

        val hasPhones = phones.isNotEmpty()
        val hasEmails = emails.isNotEmpty()
        val show = hasPhones || hasEmails

        bottomMenu.visibility = if (show) View.VISIBLE else View.GONE
        shadow.visibility = if (show) View.VISIBLE else View.GONE

        // This runs before the early return, so a hidden bar also resets the FAB padding to 0
        // instead of leaving an old height.
        setFabBottomPadding(if (show) bottomMenu.layoutParams.height else 0)

        if (!show) return

        bottomMenu.configure(hasPhones, hasEmails)

        bottomMenu.onButtonClick = { btn ->
            var activity = Utility.scanForContextActivity(this) as BaseActivity
            when (btn) {
                DetailBottomActionMenu.Button.Call -> {
                    Analytics.instance?.log(AnalyticsProperties.EVENT_CALL)
                    // A single number is dialled at once through callAndLog, using the entry's
                    // second line as the number; two or more open a chooser.
                    if (phones.size == 1) {
                        activity.callAndLog(phones[0].secondLine.toString(), base)
                    } else {
                        ContextMenuFactory.createInstanceTwoLines(activity, base, phones).show()
                    }
                }

                DetailBottomActionMenu.Button.Sms -> {
                    Analytics.instance?.log(AnalyticsProperties.EVENT_MESSAGE)
                    // SMS has no single-entry shortcut: the whole phone list and the entity's
                    // country go to the resolver.
                    TextMessagingSMSResolver.resolveAndShow(this, phones, base.country)
                }

                DetailBottomActionMenu.Button.Email -> {
                    Analytics.instance?.log(AnalyticsProperties.EVENT_EMAIL)
                    // Email follows the same one-versus-many rule as calls: one address starts an
                    // email intent, and more open the Emails chooser.
                    if (emails.size == 1) {
                        IntentActionHelper.intentActionEmail(this, emails[0].secondLine.toString())
                    } else {
                        ContextMenuFactory.createInstanceTwoLines(this, ContextMenuFactory.MenuType.Emails, emails, base).show()
                    }
                }

                else -> {}
            }
        }
    }
}
