/*
 * Adds new address-book entities of a subclass-chosen type from a navigation screen, by importing
 * from the address book or by picking a location on a map. Subclasses supply the entity class and
 * the icon for the first menu item. The AddressBookImporter is created in onCreate, written into
 * the saved state in onSaveInstanceState and released in onDestroy. All other uses of it depend on
 * that order. Pending actions pass through the ActionHelper: it receives activity results in
 * onResult and runs again each time the screen becomes active.
 */
package com.talrivo.mobile.Fragments.Navigation

import android.content.Intent
import android.location.Address
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.talrivo.libpipeliner.entity.bases.AddressbookBase
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Activities.SearchLocationMapActivity
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.ActionHelper
import com.talrivo.mobile.Utils.ActionHelperInterface
import com.talrivo.mobile.Utils.AddressBookImporter
import com.talrivo.mobile.Utils.AddressBookUtils
import com.talrivo.mobile.Utils.Analytics
import com.talrivo.mobile.Utils.AnalyticsProperties
import com.talrivo.mobile.Utils.EntityUtilsKt
import com.talrivo.mobile.Utils.getActivityNn

abstract class AddressbookAddNewNavFragment : AddNewNavigationFragment(),
                                              ActionHelperInterface {
    /**
     * Receives every activity result before the superclass does, and is executed on each setActive
     * call.
     */
    private val actionHelper = ActionHelper()

    override fun isBusy(): Boolean {
            // With no host activity, or one that is not a BaseActivity, the screen counts as idle
            // and the importer is not asked.
            val activity = lifecycleActivity as? BaseActivity ?: return false
            return addressbookImporter.isBusy(activity)
        }

    override fun getMenuResource(): Int = R.menu.menu_addressbook_add_new

    protected abstract val itemClass: Class<out AddressbookBase>
    protected abstract val createNewIcon: Int

    /**
     * Assigned only in onCreate. isBusy, the import menu action, onSaveInstanceState and onDestroy
     * all read it, so none of them may run before onCreate.
     */
    private lateinit var addressbookImporter: AddressBookImporter

    protected fun testFLSEntityCreate(): Boolean =
        EntityUtilsKt.testFLSEntityCreate(itemClass, baseLayoutActivity)

    override fun onCustomItemSelected(item: MenuItem): Boolean {
        // A failed creation check returns false before setScreenForNewEntity runs, so neither menu
        // action starts and the item counts as unhandled.
        if (!testFLSEntityCreate()) return false
        setScreenForNewEntity(itemClass)
        when (item.itemId) {
            R.id.icon_menu_addressbook_default -> {
                // The analytics create log records the source (Import here, Location below) before
                // the picker or map screen opens.
                Analytics.instance?.startLogCreate(itemClass, AnalyticsProperties.Source.Import)
                addressbookImporter.showPickerOrOptions(baseLayoutActivity, addressbookListener, itemClass)
                return true
            }
            R.id.icon_menu_location_default -> {
                Analytics.instance?.startLogCreate(itemClass, AnalyticsProperties.Source.Location)
                // The map search is launched with
                // SearchLocationMapActivity.REQUEST_SEARCH_LOCATION_ID as its request code.
                SearchLocationMapActivity.launch(this.getActivityNn(), SearchLocationMapActivity.REQUEST_SEARCH_LOCATION_ID)
                return true
            }
            else -> return super.onCustomItemSelected(item)
        }
    }

    override fun setActive() {
        super.setActive()
        actionHelper.execute(this)
    }

    override fun onResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        actionHelper.onResult(requestCode, resultCode, data)
        return super.onResult(requestCode, resultCode, data)
    }

    override fun configureMenu(menu: Menu) {
        super.configureMenu(menu)
        // Only the first menu item is changed: it takes the subclass icon and the fragment's
        // default title.
        menu.getItem(0)?.run {
            setIcon(createNewIcon)
            title = defaultTitle
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The importer is rebuilt from the saved Bundle, which is null on a fresh start, and then
        // attached to the activity with the shared listener.
        addressbookImporter = AddressBookImporter.fromSavedInstance(savedInstanceState)
        addressbookImporter.onCreate(baseLayoutActivity, addressbookListener)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        addressbookImporter.putParcelable(outState)
    }

    override fun onDestroy() {
        // The importer is released before the superclass tears down the fragment.
        addressbookImporter.onDestroy()
        super.onDestroy()
    }

    /**
     * One listener object is shared by onCreate and the import menu action. When an import
     * finishes, it opens the contact preview screen through mainActivity, and does nothing if
     * mainActivity is null.
     */
    private val addressbookListener = object : AddressBookImporter.Listener {
        override fun onAddressBookImport(onlyOne: Boolean) {
        }

        override fun onContactsImportFinished(result: AddressBookImporter.Result) {
            mainActivity?.showPreviewScreen(WindowManager.PreviewScreenType.PREVIEW_CONTACT)
        }
    }

    override fun createWithUri(uri: Uri) {
        // Reads the abstract property once, so setScreenForNewEntity and createFromUri get the
        // same class.
        val itemClass = itemClass
        setScreenForNewEntity(itemClass)
        AddressBookUtils.createFromUri(this.getActivityNn(), uri, itemClass)
    }

    override fun createWithAddress(address: Address): Boolean = true
}
