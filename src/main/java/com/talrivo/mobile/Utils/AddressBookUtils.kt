/*
 * Lets the user pick a phone contact and turns it into a new address-book entity that opens for
 * editing. showAddressBook requests permission to read contacts, then starts the system contact
 * picker with ActionHelper.PICK_CONTACT as the request code. The picked contact's Uri is handled
 * in createFromUri. It creates an empty entity of the given class, fills it from the contact and
 * records it as the last opened item. It then opens the class's detail screen in edit mode, with
 * the filled values as the form defaults.
 */
package com.talrivo.mobile.Utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import com.talrivo.libpipeliner.CannotUpdateEntityException
import com.talrivo.libpipeliner.entity.bases.AddressbookBase
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Core.AddressBookEntityBuilder
import com.talrivo.mobile.Core.PermissionHelper
import com.talrivo.mobile.Core.WindowHelper
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.Elements.Dialogs.CannotUpdateInfoDialog
import com.talrivo.mobile.Elements.Dialogs.ExceptionType
import com.talrivo.mobile.UI.ScreenParams.EditableFormParams

object AddressBookUtils {
    @JvmStatic
    fun showAddressBook(activity: BaseActivity) {
        // The picker is started only from the callback passed to the permission request, not
        // directly.
        activity.permissionHelper.requestPermissions(PermissionHelper.Permissions.ReadContacts, {
            showAddressBookWithoutPermissionsCheck(activity)
        })
    }

    @JvmStatic
    private fun showAddressBookWithoutPermissionsCheck(activity: BaseActivity) {
        // If no app can handle the pick intent, the exception is logged and swallowed, so the user
        // sees no picker and no error.
        try {
            activity.startActivityForResult(Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), ActionHelper.PICK_CONTACT)
        } catch (e: Exception) {
            Logger.log(null, e)
        }
    }

    fun createFromUri(activity: Activity, contactUri: Uri?, abClass: Class<out AddressbookBase>) {
        // A null Uri, such as from a cancelled pick, ends the call quietly and creates nothing.
        if (contactUri == null) return
        val ab: AddressbookBase
        try {
            ab = WindowHelper.createEntity(abClass)
        } catch (e: CannotUpdateEntityException) {
            // If the entity cannot be created, a dialog explains why, and nothing is filled or
            // opened.
            CannotUpdateInfoDialog(activity, ExceptionType.Create(abClass), e).show()
            return
        }
        val data = AddressBookEntityBuilder(ab, contactUri, activity).fillEntity(true)
        WindowManager.setLastOpenedInfo(ab.id.uuid, 0, abClass)
        val params: EditableFormParams = EditableFormParams(defaultValues = data)
        // The !! throws if the class has no detail screen.
        WindowHelper.openEntityEdit(activity, ab, WindowHelper.getDetailScreenForEntity(abClass)!!.id, true, params)
    }
}
