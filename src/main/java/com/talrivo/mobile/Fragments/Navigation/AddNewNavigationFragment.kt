/*
 * Builds a "create new" overlay from a menu resource. setDataModel inflates the menu into a
 * standalone MenuBuilder, localizes it and sets each item's visibility from the user's rights in
 * configureMenu. It then turns each visible item into a CreateNewItemView row. Tapping a row calls
 * onCustomItemSelected, which either pushes a nested overlay or creates an entity of the mapped
 * class. Subclasses swap the menu through getMenuResource and intercept item selection. The
 * companion menuItemClass table links menu ids to entity classes, both for visibility checks and
 * for looking up preview screens.
 */
package com.talrivo.mobile.Fragments.Navigation

import android.util.Pair
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.ScrollView
import androidx.annotation.MenuRes
import androidx.appcompat.view.menu.MenuBuilder
import com.talrivo.libpipeliner.CannotUpdateEntityException
import com.talrivo.libpipeliner.entity.Account
import com.talrivo.libpipeliner.entity.Appointment
import com.talrivo.libpipeliner.entity.CloudObject
import com.talrivo.libpipeliner.entity.Contact
import com.talrivo.libpipeliner.entity.Lead
import com.talrivo.libpipeliner.entity.Memo
import com.talrivo.libpipeliner.entity.Opportunity
import com.talrivo.libpipeliner.entity.Task
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.mobile.Activities.MainActivityProtocol
import com.talrivo.mobile.Activities.MainOverlayFragment
import com.talrivo.mobile.Core.ViewMapping
import com.talrivo.mobile.Core.WindowHelper
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.DataModels.NavigationDataModel
import com.talrivo.mobile.Elements.Dialogs.CannotUpdateInfoDialog
import com.talrivo.mobile.Elements.Dialogs.ExceptionType
import com.talrivo.mobile.Fragments.BaseFragments.BaseFragment
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Navigation.CreateNewItemView
import com.talrivo.mobile.Utils.Analytics
import com.talrivo.mobile.Utils.AnalyticsProperties
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.getContextNn
import com.talrivo.mobile.Utils.setOnClickListenerSafe
import com.talrivo.mobile.databinding.FragmentAddNewNavigationBinding

open class AddNewNavigationFragment:
        BaseFragment<NavigationDataModel> (), MainOverlayFragment {


    /**
     * Only ids listed in menuItemClass are adjusted; other items keep their inflated visibility.
     * The document item keeps its title and is shown only with document access plus upload
     * enabled. Every other item gets its title wrapped in the lng_create_new_entity string and is
     * shown when masterRights allows creating that class.
     */
    open fun configureMenu(menu: Menu) {
        val masterRights = dataModel.gm.loggedClient.masterRights
        val accessManager = dataModel.gm.screenAccessManager

        for (pair in menuItemClass) {
            menu.findItem(pair.first)?.let { item ->
                when (item.itemId) {
                    R.id.icon_menu_document -> {
                        val title = item.title.toString()
                        val visible = accessManager.hasAccessToDocuments() && dataModel.serviceContainer.documentManager.isDocumentUploadEnabled
                        item.title = title
                        item.isVisible = visible
                    }
                    else -> {
                        val title = GetLang.strById(R.string.lng_create_new_entity, item.title)
                        val visible = masterRights.canCreateEntity(pair.second)
                        item.title = title
                        item.isVisible = visible
                    }
                }
            }
        }
    }

    private fun createViewsFromMenu(menu: Menu) {
        // Visible items are gathered first so the last one can be flagged; with 3 visible items,
        // only index 2 gets true.
        val visibleItems = ArrayList<MenuItem>()
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            if (item.isVisible) {
                visibleItems.add(item)
            }
        }

        visibleItems
                .forEachIndexed { index, item ->
                    val view = CreateNewItemView(getContextNn()).apply {
                        // the last visible item is marked as such
                        configureWithMenuItem(item, index + 1 == visibleItems.size)
                        // The click reads the row's own menuItem, so a row with no item does
                        // nothing.
                        setOnClickListenerSafe {
                            menuItem?.let {
                                onCustomItemSelected(it)
                            }
                        }
                    }

                    // Rows are appended in menu order.
                    binding.layoutContainer.addView(view)
                }
    }

    override fun getMainScrollView(): ScrollView = binding.scrollView

    override fun getMainScrollViewContainer(): ScrollView = binding.scrollView

    override fun getOverlayAnimation() = MainOverlayFragment.Animation.BottomTop

    override fun setDataModel(model: NavigationDataModel) {
        // The super call comes first because configureMenu reads dataModel.
        super.setDataModel(model)
        kotlin.run {
            val menuBuilder = MenuInflater(context)
            val menuReader = MenuBuilder(context)

            //build menu from resource
            val menuRes = getMenuResource()
            // The menu is inflated into a MenuBuilder that serves only as an item source and is
            // never shown as a menu itself.
            menuBuilder.inflate(menuRes, menuReader)

            // The localization helper takes the menu resource id as a Long.
            GetLang.localizationDecorateMenu(menuRes.toLong(), menuReader)
            configureMenu(menuReader)
            createViewsFromMenu(menuReader)
        }
    }

    /**
     * This is null when the hosting activity does not implement MainActivityProtocol; then
     * pushFragment and setScreenForNewEntity do nothing.
     */
    val mainActivity: MainActivityProtocol?
        get() = (lifecycleActivity as? MainActivityProtocol)

    private fun <T> pushFragment(clazz: Class<T>) where T :
                                                        BaseFragment<*>,
                                                        T :
                                                        MainOverlayFragment {

        val activity = (mainActivity ?: return)
        activity.pushOverlayFragment(clazz)
    }

    /**
     * The contact, account and document items open nested overlays instead of creating an entity
     * directly. An id with no mapped class makes createEntityByClass a no-op, yet true is still
     * returned.
     */
    open fun onCustomItemSelected(item: MenuItem) : Boolean {
        var eClass = getSelectedItemClass(item.itemId)


        when(item.itemId) {
            R.id.icon_menu_contact_default -> pushFragment(AddNewContactNavFragment::class.java)
            R.id.icon_menu_account_default -> pushFragment(AddNewAccountNavFragment::class.java)
            R.id.icon_menu_document -> pushFragment(AddNewDocumentNavFragment::class.java)
            else -> kotlin.run { createEntityByClass(eClass) }
        }
        return true
    }

    /**
     * The account, contact and document ids are mapped here too, although onCustomItemSelected
     * intercepts them before this class is used.
     */
    private fun getSelectedItemClass(navigationId: Int): Class<out AbstractEntity>? = when (navigationId) {
        R.id.icon_menu_opportunity_default -> Opportunity::class.java
        R.id.icon_menu_lead_default -> Lead::class.java
        R.id.icon_menu_account_default -> Account::class.java
        R.id.icon_menu_contact_default -> Contact::class.java
        R.id.icon_menu_calendar_default -> Appointment::class.java
        R.id.icon_menu_task_default -> Task::class.java
        R.id.icon_menu_message_default -> Memo::class.java
        R.id.icon_menu_document -> CloudObject::class.java
        else -> null
    }

    /**
     * The steps run in order: start analytics logging, record the class on the main activity, then
     * create the entity. A CannotUpdateEntityException is shown in a dialog instead of
     * propagating. A null class does nothing.
     */
    fun createEntityByClass(clazz: Class<out AbstractEntity>?) {
        clazz?.let {
            Analytics.instance?.startLogCreate(it, AnalyticsProperties.Source.None)
            setScreenForNewEntity(it)
            try {
                WindowHelper.createNewEntityWithLeadOpptyHandle(getContextNn(), it)
            } catch (e: CannotUpdateEntityException) {
                CannotUpdateInfoDialog(getContextNn(), ExceptionType.Create(it), e).show()
            }
        }
    }


    protected fun setScreenForNewEntity(cls: Class<out AbstractEntity>) {
        mainActivity?.setClassForNewEntity(cls)
    }

    /**
     * This casts _binding, so it is valid only while the view binding exists.
     */
    protected val binding: FragmentAddNewNavigationBinding
        get() = _binding as FragmentAddNewNavigationBinding

    @MenuRes
    open fun getMenuResource() = R.menu.menu_add_new

    override fun setFAButtonsVisibility() {
    }


    override fun getModelClass() = NavigationDataModel::class.java

    override fun getViewBinding(): FragmentAddNewNavigationBinding = FragmentAddNewNavigationBinding
                .inflate(layoutInflater)

    override fun getDefaultTitle(): String {
        return GetLang.strById(R.string.lng_create_new)
    }

    override fun isChanged() = false

    override fun hasToolbar() = true

    override fun isBusy(): Boolean {
        return true
    }

    companion object{
        /**
         * List order sets the order in which configureMenu visits items. classToPreviewScreen
         * returns the first pair whose class matches.
         */
        val menuItemClass: List<Pair<Int, Class<out AbstractEntity>>> = listOf(
                Pair(R.id.icon_menu_lead_default, Lead::class.java),
                Pair(R.id.icon_menu_opportunity_default, Opportunity::class.java),
                Pair(R.id.icon_menu_account_default, Account::class.java),
                Pair(R.id.icon_menu_contact_default, Contact::class.java),
                Pair(R.id.icon_menu_task_default, Task::class.java),
                Pair(R.id.icon_menu_calendar_default, Appointment::class.java),
                Pair(R.id.icon_menu_message_default, Memo::class.java),
                Pair(R.id.icon_menu_document, CloudObject::class.java)
        )

        /**
         * For example, Memo::class.java finds icon_menu_message_default, which ViewMapping
         * converts to a preview screen. A class not in the list returns null.
         */
        fun classToPreviewScreen(cls: Class<out AbstractEntity>) : WindowManager.PreviewScreenType? {
            return menuItemClass.find { it.second == cls }?.let{ screen ->
                ViewMapping.fromNavMenuIdToScreenId(screen.first)
            }
        }
    }

}
