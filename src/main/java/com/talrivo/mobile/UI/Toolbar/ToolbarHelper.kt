/*
 * Adds a batching layer to a toolbar helper. Between beginUpdates and endUpdates, each toolbar
 * change is recorded as an Update object instead of being applied. endUpdates then replays the
 * records in call order through the same public methods. Outside a batch, those methods act at
 * once on the inherited toolbar, its factory and a map of click listeners keyed by id. Icon, menu
 * and toggle buttons store their listener in that map and use the map's size as their menu order.
 */
package com.talrivo.mobile.UI.Toolbar

import android.view.Menu
import android.view.View
import android.widget.TextView

import androidx.core.util.Pair

import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.MethodInvoker

class ToolbarHelper(toolbarId: Int, activity: BaseActivity) : ToolbarHelperJava(toolbarId, activity) {

    // Changes requested between beginUpdates() and endUpdates() are queued here and replayed in order
    private var updates: MutableList<Update> = ArrayList()
    /**
     * True from beginUpdates until endUpdates, and every queueing method checks it first. Only
     * this class can change it.
     */
    var isUpdating: Boolean = false
        private set

    /**
     * Starts a batch. Batches cannot nest: a second call before endUpdates fails the require check
     * with an IllegalArgumentException.
     */
    fun beginUpdates() {
        require(!isUpdating)

        isUpdating = true
    }

    /**
     * Ends a batch. Calling it without a matching beginUpdates throws an IllegalArgumentException.
     */
    fun endUpdates() {
        require(isUpdating)

        // The flag must drop before the replay. Otherwise each Update.apply call would append to
        // the list being iterated instead of doing the work.
        isUpdating = false
        updates.forEach { it.apply(this) }
        // Clearing after the replay means the next batch starts empty.
        updates.clear()
    }

    fun clearMenuItemsOnly() {
        if (isUpdating) {
            updates.add(Update.ClearMenuItemsOnly)
            return
        }
        // The listeners are removed along with the menu, so the map size used as order starts
        // over: the next added button gets order 1.
        onClickListenerHashMap.clear()
        toolbar?.menu?.clear()
    }

    fun clearTextButtonsOnly() {
        if (isUpdating) {
            updates.add(Update.ClearTextButtonsOnly)
            return
        }
        toolbarFactory?.clear()
    }

    fun onCreateOptionsMenu(menu: Menu) {
        if (isUpdating) {
            updates.add(Update.OnCreateOptionsMenu(menu))
            return
        }
        // Inflates a fixed menu resource into the given menu. When the call is queued, the Update
        // holds the Menu object until the batch ends.
        toolbarFactory?.inflateMenuLayout(R.menu.menu_main_test, menu)
    }

    fun setTitle(title: CharSequence?) {
        if (isUpdating) {
            updates.add(Update.SetTitle(title))
            return
        }
        // The title is passed on as a plain String, so any spans in the CharSequence are dropped;
        // null stays null.
        toolbarFactory?.setTitle(title?.toString())
    }

    fun updateLayout() {
        if (isUpdating) {
            updates.add(Update.UpdateLayout)
            return
        }
        toolbar?.let { bar ->
            bar.layoutParams.height = activity.getResources().getDimensionPixelSize(R.dimen.nav_bar_height)
            bar.minimumHeight = activity.getResources().getDimensionPixelSize(R.dimen.nav_bar_height)
            bar.setTitleTextAppearance(activity, R.style.navigation_title_text)
            bar.requestLayout()
        }
    }

    fun setNavigationButton(icon: Int, listener: View.OnClickListener?) {
        if (isUpdating) {
            updates.add(Update.SetNavigationButton(icon, listener))
            return
        }
        // This check runs only at apply time, so a queued call with icon 0 or a null listener is
        // recorded and then dropped during the replay.
        if (icon == 0 || listener == null) return
        toolbarFactory?.addNavigationButton(icon, listener)
    }

    fun removeNavigationButton() {
        if (isUpdating) {
            updates.add(Update.RemoveNavigationButton)
            return
        }
        // Removes both the icon and its click handler, and does nothing when there is no toolbar.
        toolbar?.let { bar ->
            bar.setNavigationIcon(null)
            bar.setNavigationOnClickListener(null)
        }
    }

    fun addFontIconToggleButton(order: Int, buttonId: Int, fontIconAttr: Pair<Int, Int>, listener: View.OnClickListener) {
        if (isUpdating) {
            updates.add(Update.AddFontIconToggleButton(order, buttonId, fontIconAttr, listener))
            return
        }
        // Skips the button when the first font icon value is 0 or there is no factory. The
        // buttonId key overwrites any listener already stored under it.
        if (fontIconAttr.first == 0 || toolbarFactory == null) return
        onClickListenerHashMap?.set(buttonId, listener)
        toolbarFactory?.addFontIconButton(R.id.items_group_menu, order, buttonId, fontIconAttr)
    }

    fun addIconToggleButton(icon: Int, buttonId: Int, title: String, listener: View.OnClickListener) {
        if (isUpdating) {
            updates.add(Update.AddIconToggleButton(icon, buttonId, title, listener))
            return
        }
        if (icon == 0 || toolbarFactory == null) return
        onClickListenerHashMap?.set(buttonId, listener)
        // The order is the map size after insertion. With two listeners stored and a new id, the
        // button gets order 3. Reusing an id leaves the size unchanged, so two buttons can share
        // an order.
        toolbarFactory?.addIconButton(R.id.items_group_menu, onClickListenerHashMap.size, title, icon, buttonId)
    }

    fun addIconButton(icon: Int, title: String, listener: View.OnClickListener) {
        if (isUpdating) {
            updates.add(Update.AddIconButton(icon, title, listener))
            return
        }
        // Unlike the toggle variants, a second button with the same icon is ignored. The icon id
        // is the listener key, and the first listener stays.
        if (icon == 0 || toolbarFactory == null || onClickListenerHashMap == null || onClickListenerHashMap.containsKey(icon)) return
        onClickListenerHashMap[icon] = listener
        toolbarFactory.addIconButton(R.id.items_group_menu, onClickListenerHashMap.size, title, icon)
    }

    fun addMenuButton(text: Int, listener: View.OnClickListener) {
        if (isUpdating) {
            updates.add(Update.AddMenuButton(text, listener))
            return
        }
        if (text == 0 || toolbarFactory == null) return
        // The string resource id doubles as the listener key, so two menu buttons with the same
        // text share one entry and the later listener wins.
        onClickListenerHashMap?.set(text, listener)
        toolbarFactory?.addMenuButton(R.id.items_group_menu, text, onClickListenerHashMap.size)
    }

    private fun addTextButtonToRight(name: String, text: Int, listener: View.OnClickListener) {
        if (isUpdating) {
            updates.add(Update.AddTextButtonToRight(name, text, listener))
            return
        }
        // Private, and reached from the save, save-as and edit helpers and from the Update replay,
        // which as a nested class can call it.
        toolbarFactory?.addTextButtonToRight(name, text, listener)

    }

    /**
     * Not queued: it goes to the factory even inside a batch, and returns the created TextView, or
     * null when there is no factory.
     */
    fun addDoneButton(listener: View.OnClickListener): TextView? =
            toolbarFactory?.let {
                it.addTextButtonToRight("done", R.string.lng_done, listener)
            }

    fun addSaveButton(listener: View.OnClickListener) {
        addTextButtonToRight("save", R.string.lng_Save, listener)
    }

    fun addSaveAsButton(nameResId: Int, listener: View.OnClickListener) {
        addTextButtonToRight("save_as", nameResId, listener)
    }

    fun addEditButton(listener: View.OnClickListener) {
        addTextButtonToRight("edit", R.string.lng_detail_edit, listener)
    }

    fun addBackCloseButton() {
        // Shows the close icon but uses the same inherited back listener as addBackButton, with no
        // action before finishing.
        setNavigationButton(R.drawable.icon_close_white, getDefaultActivityBackButtonListener(null))
    }

    fun addBackButton() {
        addBackButton(null)
    }

    fun addBackButton(beforeFinishAction: MethodInvoker?) {
        setNavigationButton(R.drawable.icon_back_white, getDefaultActivityBackButtonListener(beforeFinishAction))
    }

    fun addCloseButton() {
        // Uses the back icon with the inherited finish listener.
        setNavigationButton(R.drawable.icon_back_white, getFinishActivityClickListener())
    }

    fun addSettingsButton(listener: View.OnClickListener) {
        // The title is looked up through GetLang when this is called, so a queued settings button
        // keeps the text of that moment.
        addIconButton(R.drawable.icon_view_settings, GetLang.strById(R.string.lng_menu_view_settings), listener)
    }

    /**
     * Private overload that supplies the default save-as label; the public lambda version below
     * calls it.
     */
    private fun addSaveAsButton(listener: View.OnClickListener) {
        addSaveAsButton(R.string.lng_ep_save_as, listener)
    }

    /**
     * This and the lambda overloads below wrap the function in a View.OnClickListener; the clicked
     * view is not passed to the function.
     */
    fun addBackButton(beforeFinishAction: () -> Unit) {
        addBackButton(MethodInvoker(beforeFinishAction))
    }

    fun setNavigationButton(icon: Int, listener: () -> Unit) {
        setNavigationButton(icon, View.OnClickListener { listener() })
    }

    fun addIconButton(icon: Int, title: String, listener: () -> Unit) {
        addIconButton(icon, title, View.OnClickListener { listener() })
    }

    fun addMenuButton(text: Int, listener: () -> Unit) {
        addMenuButton(text, View.OnClickListener { listener() })
    }

    fun addSettingsButton(listener: () -> Unit) {
        addSettingsButton(View.OnClickListener { listener() })
    }

    fun addDoneButton(listener: () -> Unit): TextView? {
        return addDoneButton(View.OnClickListener { listener() })
    }

    fun addSaveButton(listener: () -> Unit) {
        addSaveButton(View.OnClickListener { listener() })
    }

    fun addSaveAsButton(listener: () -> Unit) {
        addSaveAsButton(View.OnClickListener { listener() })
    }

    /**
     * The title and text buttons are cleared at once even during a batch, while clearMenuItemsOnly
     * is queued in that case. Nothing happens without a toolbar.
     */
    fun clear() {
        toolbar?.let { bar ->
            bar.title = null
            toolbarFactory?.clear()
            clearMenuItemsOnly()
        }
    }

    fun setToolbarVisibility(visible: Boolean) {
        // Uses GONE rather than INVISIBLE, so the hidden bar takes no layout space. Not queued.
        toolbar?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setEnableTextOnClicks(enableTextOnClicks: Boolean) {
        // Passed straight to the factory, also during a batch.
        toolbarFactory?.setEnableTextOnClicks(enableTextOnClicks)
    }

    /**
     * One subclass per queueable call, holding that call's arguments; calls without arguments are
     * singleton objects.
     */
    sealed class Update {
        class OnCreateOptionsMenu(val menu: Menu) : Update()
        class SetTitle(val title: CharSequence?) : Update()
        class SetNavigationButton(val icon: Int, val listener: View.OnClickListener?) : Update()
        class AddFontIconToggleButton(val order: Int, val buttonId: Int, val fontIconAttr: Pair<Int, Int>, val listener: View.OnClickListener) : Update()
        class AddIconToggleButton(val icon: Int, val buttonId: Int, val title: String, val listener: View.OnClickListener) : Update()
        class AddIconButton(val icon: Int, val title: String, val listener: View.OnClickListener) : Update()
        class AddMenuButton(val text: Int, val listener: View.OnClickListener) : Update()
        class AddTextButtonToRight(val name: String, val text: Int, val listener: View.OnClickListener) : Update()
        object UpdateLayout : Update()
        object RemoveNavigationButton : Update()
        object ClearMenuItemsOnly : Update()
        object ClearTextButtonsOnly : Update()

        /**
         * Runs only after isUpdating is false, so each branch calls the matching method, which
         * performs the change at once with the stored arguments.
         */
        fun apply(toolbarHelper: ToolbarHelper) {
            when (this) {
                is OnCreateOptionsMenu -> toolbarHelper.onCreateOptionsMenu(menu)
                is SetTitle -> toolbarHelper.setTitle(title)
                is SetNavigationButton -> toolbarHelper.setNavigationButton(icon, listener)
                is AddFontIconToggleButton -> toolbarHelper.addFontIconToggleButton(order, buttonId, fontIconAttr, listener)
                is AddIconToggleButton -> toolbarHelper.addIconToggleButton(icon, buttonId, title, listener)
                is AddIconButton -> toolbarHelper.addIconButton(icon, title, listener)
                is AddMenuButton -> toolbarHelper.addMenuButton(text, listener)
                is AddTextButtonToRight -> toolbarHelper.addTextButtonToRight(name, text, listener)
                is UpdateLayout -> toolbarHelper.updateLayout()
                is RemoveNavigationButton -> toolbarHelper.removeNavigationButton()
                is ClearMenuItemsOnly -> toolbarHelper.clearMenuItemsOnly()
                is ClearTextButtonsOnly -> toolbarHelper.clearTextButtonsOnly()
            }
        }
    }
}
