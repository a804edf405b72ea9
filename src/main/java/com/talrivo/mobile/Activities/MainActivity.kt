/*
 * Hosts the main screen, where bottom-menu buttons open overlay fragments in overlayFragmentLayout
 * above the pager's preview fragments, and keeps those fragments' scroll areas clear of the menu.
 * Selecting a button replaces the overlays with one fragment, and pushOverlayFragment stacks more
 * on top. Back pops them one at a time, while hideOverlayFragment removes them all. While an
 * overlay is open, lastOverlayFragment and ignoreMainModelChanges are set, so model events reach
 * only Voyager models and results opened from search or favourites can jump to a preview screen.
 * Every transaction disables the menu for overlayDuration, and a delayed step re-enables it,
 * refreshes padding and ends toolbar batching.
 */
package com.talrivo.mobile.Activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.talrivo.libpipeliner.entity.bases.AddressbookBase
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Core.ShortcutHelper
import com.talrivo.mobile.Core.ViewMapping
import com.talrivo.mobile.Core.WindowHelper
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.DataModels.NavigationDataModel
import com.talrivo.mobile.DataModels.Voyager.VoyagerDataModel
import com.talrivo.mobile.Fragments.BaseFragments.BaseFragment
import com.talrivo.mobile.Fragments.FavoritesFragment
import com.talrivo.mobile.Fragments.GlobalSearchFragment
import com.talrivo.mobile.Fragments.Navigation.AddNewNavigationFragment
import com.talrivo.mobile.Fragments.NavigationDrawerFragment
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.BaseFrameLayout
import com.talrivo.mobile.UI.BottomMenu.BottomMenuButton
import com.talrivo.mobile.UI.BottomMenu.BottomMenuView
import com.talrivo.mobile.UI.SoftKeyboardVisibilityChangeListener
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper
import com.talrivo.mobile.Utils.ActionHelper
import com.talrivo.mobile.Utils.AddressBookUtils
import com.talrivo.mobile.Utils.LastOpenedInfo
import com.talrivo.mobile.Utils.location.LocationUtils

private const val LAST_OVERLAY_FRAGMENT = "lastOverlayFragment"

class MainActivity : MainActivityJava(), MainActivityProtocol {

    /**
     * Lazy, so the view is looked up on first access rather than at construction, when no view
     * hierarchy exists.
     */
    private val bottomMenu: BottomMenuView by lazy { findViewById<BottomMenuView>(R.id.bottom_menu) }
    private val overlayFragmentLayout: FrameLayout by lazy { findViewById<FrameLayout>(R.id.overlayFragmentLayout) }
    /**
     * True until the first onShowFragments call, so the first Voyager visibility change is applied
     * without animation.
     */
    private var isFirstDisplayedFragment = true
    private val navigationModel: NavigationDataModel = NavigationDataModel(this)
    /**
     * Overlay animation time in milliseconds, read in onCreate; it is the delay for re-enabling
     * the menu and for showing a preview screen after an overlay closes.
     */
    private var overlayDuration: Long = 0

    /**
     * Entity class pending creation, set by setClassForNewEntity or by an attach-document result;
     * the location and contact branches of onActivityResult return before it is reset to null.
     */
    private var classForNewEntity: Class<out AbstractEntity>? = null
    /**
     * Class of the overlay opened from the bottom menu, saved in instance state; it is null once
     * hideOverlayFragment runs.
     */
    private var lastOverlayFragment: Class<out Fragment>? = null
    /**
     * While true, fireModelChanges forwards events only to Voyager data models; it is set when an
     * overlay opens and cleared when overlays are hidden.
     */
    private var ignoreMainModelChanges = false

    companion object {
        private const val kLastOverlayFragmentKey = "lastOverlayFragment"
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // When the activity is reused with REMOVE_FRAGMENTS=true, its current views and fragments
        // are cleared.
        if (intent != null && intent.getBooleanExtra("REMOVE_FRAGMENTS", false)) {
            cleanupViewsAndFragments()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateShortcuts()
        overlayDuration = resources.getInteger(R.integer.overlay_animation_time).toLong()
        // Restores the class saved by onSaveInstanceState; onResumeFragments uses it to decide
        // whether leftover overlays should be hidden.
        lastOverlayFragment = savedInstanceState?.getSerializable(kLastOverlayFragmentKey) as? Class<out Fragment>

        // Selecting a button opens its overlay, replacing any shown one, and clearing the
        // selection hides overlays. Once state is saved, nothing happens apart from the log.
        bottomMenu.onActiveChanged = { button ->
            when {
                isStateSaved -> {
                    Log.e("MainActivity", "Can not perform this action after onSaveInstanceState")
                }
                button == null -> {
                    hideOverlayFragment()
                }
                else -> {
                    when (button) {
                        BottomMenuView.Button.Menu -> {
                            showOverlayFragment(NavigationDrawerFragment::class.java)
                        }
                        BottomMenuView.Button.Favorites -> {
                            showOverlayFragment(FavoritesFragment::class.java)
                        }
                        BottomMenuView.Button.Voyager -> {
                            // Voyager opens only when a preview fragment reports a Voyager class.
                            // The new fragment receives that preview's selected profile, which
                            // must be non-null because of the !!.
                            getPreviewFragment()?.let { fragment ->
                                fragment.getVoyagerFragmentClass()?.let { cls ->
                                    showOverlayFragment(cls) { setProfile(fragment.getSelectedProfile()!!) }
                                }
                            }
                        }
                        BottomMenuView.Button.Search -> {
                            showOverlayFragment(GlobalSearchFragment::class.java)
                        }
                        BottomMenuView.Button.CreateNew -> {
                            showOverlayFragment(AddNewNavigationFragment::class.java)
                        }
                        else -> {}
                    }
                }
            }
        }

        bottomMenu.visibility = View.VISIBLE
        // The menu starts visible, so the FAB is first lifted by the menu button height.
        setFabBottomPadding(resources.getDimensionPixelSize(R.dimen.bottom_menu_button_height))

        // The menu is hidden while the soft keyboard is up, and the padding is recomputed so
        // content no longer reserves room for it.
        findViewById<BaseFrameLayout>(R.id.baseFrameLayout)?.setOnSoftKeyboardVisibilityChangeListener(object : SoftKeyboardVisibilityChangeListener {
            override fun onSoftKeyboardShow(keyboardHeight: Int) {
                bottomMenu.visibility = View.GONE
                updatePaddingUnderBottomMenu()
            }

            override fun onSoftKeyboardHide(keyboardHeight: Int) {
                bottomMenu.visibility = View.VISIBLE
                updatePaddingUnderBottomMenu()
            }
        })

        // Padding is recomputed before every draw, so fragments added later also get their margin;
        // returning true lets the draw proceed.
        findViewById<View>(android.R.id.content).viewTreeObserver.addOnPreDrawListener {
            updatePaddingUnderBottomMenu()
            return@addOnPreDrawListener true
        }
    }

    override fun setIsVoyagerVisible(isVisible: Boolean, animated: Boolean) {
        bottomMenu.setIsVoyagerVisible(isVisible, animated)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    )
    {
        // When a custom screen is set up, the allowed screen is shown and all other result
        // handling is skipped.
        if (setupCustomScreen()) {
            showAllowedScreen()
            super.onActivityResult(requestCode, resultCode, data)
            return
        }

        // Describes the entity last opened by the launched screen; it is used below to pick a
        // preview screen and the id to scroll to.
        val info = data?.getStringArrayExtra("LAST_OPENED_INFO")?.let { LastOpenedInfo(it) }

        // A foreground sync, or an email detail closing with result 2, re-shows the current
        // screen. Application settings closing with result 1 first resets to the default preview
        // screen.
        if (
            requestCode == BaseActivity.SYNC_FOREGROUND_REQUEST ||
            (
                    resultCode == 2 &&
                    requestCode == WindowManager.ScreenType.DETAIL_EMAIL.id
            )
        ) {
            showAllowedScreen()
        } else if (
            requestCode == WindowManager.SettingsScreenType.APPLICATION_SETTINGS.id &&
            resultCode == 1
        ) {
            screen = WindowManager.defaultPreviewScreen
            showAllowedScreen()
        }

        // A result arriving while search or favourites was the open overlay switches to the
        // preview screen for the opened entity's class and scrolls to its id. Classes with no
        // preview screen leave the screen unchanged.
        if (
            (lastOverlayFragment == GlobalSearchFragment::class.java || lastOverlayFragment == FavoritesFragment::class.java) &&
            info != null
        ) {
            WindowHelper.getPreviewScreenForClass(WindowHelper.getClassForEntity(info.clazz))?.let {
                screen = it
                showAllowedScreen(true, info.id)
            }

        }

        // Location search and contact pick create an entity of the pending class, then return
        // early, skipping the new-entity navigation and the reset below. Without a pending class
        // they fall through.
        if (data != null) {
            if (requestCode == SearchLocationMapActivity.REQUEST_SEARCH_LOCATION_ID) {
                val cls = classForNewEntity
                if (cls != null) {
                    val returnedAddress = SearchLocationMapActivity.processIntent(requestCode, resultCode, data)
                    if (returnedAddress != null) {
                        // Posted to the decor view, so the entity is created in a later message
                        // rather than inside this result callback.
                        window.decorView.post { LocationUtils.createWithAddress(this, cls, returnedAddress) }
                    }
                    super.onActivityResult(requestCode, resultCode, data)
                    return
                }
            }
            else if (requestCode == ActionHelper.PICK_CONTACT) {
                val cls = classForNewEntity
                if (cls != null) {
                    AddressBookUtils.createFromUri(this, data.data, cls as Class<out AddressbookBase>)
                    super.onActivityResult(requestCode, resultCode, data)
                    return
                }
            }
        }

        // An attached document that created an entity records its class, so the next block
        // navigates to that class's preview screen.
        if (requestCode == WindowManager.LookupScreenType.ATTACH_DOCUMENT_FRAGMENT.id) {
            if (
                resultCode == 1 &&
                data != null
            ) {
                data.getSerializableExtra("CREATED_ENTITY")?.let {
                    classForNewEntity = it as Class<out AbstractEntity>
                }
            }

        }

        // Unless the launched screen was cancelled, a pending class switches to its preview
        // screen, clearing it and scrolling to the last opened id if one came back.
        classForNewEntity?.let { cls ->
            if (resultCode != RESULT_CANCELED) {
                    screen = AddNewNavigationFragment.classToPreviewScreen(cls)
                    showAllowedScreen(true, info?.id)
                }
        }
        // The class is cleared even on cancel, so it cannot affect a later, unrelated result.
        classForNewEntity = null

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        savedInstanceState.putSerializable(kLastOverlayFragmentKey, lastOverlayFragment)
    }

    override fun onResumeFragments() {
        super.onResumeFragments()

        // Only runs if an overlay was recorded. Every overlay fragment must be idle, and a single
        // busy one keeps them all. If none are left, the call still resets the selection and
        // overlay flags.
        if (lastOverlayFragment == null) {
            return
        }

        for (fragment in getOverlayFragmentsOrdered()) {
            if (fragment !is MainOverlayFragment || fragment.isBusy()) {
                return
            }
        }
        hideOverlayFragment(false)
    }

    override fun updateLayout(screenOrientation: Int) {
        super.updateLayout(screenOrientation)
    }

    override fun onShowFragments(tabs: List<WindowManager.ScreenTab>) {
        super.onShowFragments(tabs)

        // The Voyager button shows only when the first fragment of the first tab is a
        // MainPreviewFragment with a Voyager class. The change animates except on the first
        // display.
        val mainPreviewFragment = (tabs.firstOrNull()?.fragments?.firstOrNull() as? BaseFragment<*>) as? MainPreviewFragment
        val isVoyagerVisible = mainPreviewFragment?.getVoyagerFragmentClass() != null
        bottomMenu.setIsVoyagerVisible(isVoyagerVisible, !isFirstDisplayedFragment)

        isFirstDisplayedFragment = false
    }

    /**
     * Back first pops an overlay; the base handling runs only when no overlay is open.
     */
    override fun onMyBackPressed(): Boolean {
        return if (popOverlayFragment()) {
            true
        } else {
            super.onMyBackPressed()
        }
    }

    /**
     * The toolbar back button uses the same order as onMyBackPressed.
     */
    override fun toolbarBackPressed(): Boolean {
        return if (popOverlayFragment()) {
            true
        } else {
            super.toolbarBackPressed()
        }
    }

    private fun getViewPagerFragments(): List<BaseFragment<*>> {
        // Pager fragments are the BaseFragment instances that are not overlays; flatMap over empty
        // or single lists acts as a filter.
        return supportFragmentManager.fragments.flatMap {
            if (it !is BaseFragment<*> || it is MainOverlayFragment) {
                emptyList()
            } else {
                listOf<BaseFragment<*>>(it)
            }
        }
    }

    private fun hasOverlayFragment() = supportFragmentManager.fragments.any { it is MainOverlayFragment }

    /**
     * Keeps the fragment manager's order: callers treat the first entry as the base overlay and
     * the last as the top one.
     */
    private fun getOverlayFragmentsOrdered(): List<BaseFragment<*>> {
        val list = mutableListOf<BaseFragment<*>>()
        supportFragmentManager.fragments.forEach {
            if (it is MainOverlayFragment && it is BaseFragment<*>) {
                list.add(it)
            }
        }
        return list
    }

    private fun setViewPagerOptions(hasOptions: Boolean) {
        getViewPagerFragments().forEach { it.setHasOptionsMenu(hasOptions) }
    }

    /**
     * While an overlay is open, model changes go only to Voyager data models, through the filter
     * passed to modelController.
     */
    override fun fireModelChanges(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!ignoreMainModelChanges) {
            super.fireModelChanges(requestCode, resultCode, data)
        } else {
            modelController?.fireModelChanges(requestCode, resultCode, data) {
                it is VoyagerDataModel<*, *>
            }
        }
    }

    /**
     * Returns false when no overlay is open. A single overlay is hidden fully. With more, the top
     * slides out and the one beneath sets the title; at exactly two the button becomes close,
     * since one remains. Example: three overlays → index 2 is removed and index 1 sets the title.
     */
    private fun popOverlayFragment(): Boolean {
        val overlayFragmentsOrdered = getOverlayFragmentsOrdered()
        val count = overlayFragmentsOrdered.count()

        if (count == 0) {
            return false
        } else if (count == 1) {
            hideOverlayFragment()
        } else {
            if (count == 2) {
                toolbarHelper.addBackCloseButton()
            }
            supportFragmentManager.beginTransaction().also {
                it.setCustomAnimations(0, R.anim.slide_x_0_100)
                it.remove(overlayFragmentsOrdered.last())
            }.commit()

            overlayFragmentsOrdered[count - 2].setToolbarTitle(toolbarHelper)
        }
        return true
    }

    /**
     * Prefers the preview fragment marked primary, otherwise the first preview fragment found, or
     * null when there is none.
     */
    private fun getPreviewFragment(): MainPreviewFragment? {
        var fragment: Fragment? = null
        supportFragmentManager.fragments.forEach { f ->
            if (f is MainPreviewFragment) {
                if (f.isPrimaryFragment()) {
                    return f
                }

                if (fragment == null) {
                    fragment = f
                }
            }
        }
        return fragment as? MainPreviewFragment
    }

    /**
     * Reassigning layoutParams requests a new layout, so it is done only when the bottom margin
     * actually changed.
     */
    private fun updateScrollViewContainerMargin(view: View, bottomMargin: Int) {
        var needPerformLayout = true
        view.layoutParams.let {
            when (it) {
                is FrameLayout.LayoutParams -> {
                    it.bottomMargin.let { oldMargin ->
                        if (oldMargin == bottomMargin) {
                            needPerformLayout = false
                        }
                        it.bottomMargin = bottomMargin
                    }
                }
                is LinearLayout.LayoutParams -> {
                    it.bottomMargin.let { oldMargin ->
                        if (oldMargin == bottomMargin) {
                            needPerformLayout = false
                        }
                        it.bottomMargin = bottomMargin
                    }
                }
                is CoordinatorLayout.LayoutParams -> {
                    it.bottomMargin.let { oldMargin ->
                        if (oldMargin == bottomMargin) {
                            needPerformLayout = false
                        }
                        it.bottomMargin = bottomMargin
                    }
                }
                else -> TODO("unsupported layout params: $it")
            }

            if (needPerformLayout) {
                view.layoutParams = it
            }
        }
    }

    /**
     * The container gets a margin equal to the menu bar height, and the scroll view gets extra
     * bottom padding for the Voyager part, with clipToPadding off so content scrolls beneath.
     * Example: bar 56 and full menu 120 with Voyager → margin 56, padding 64. Without Voyager the
     * padding is 0, and with the menu hidden both are 0.
     */
    private fun updatePaddingUnderBottomMenu() {
        val menuMinHeight: Int
        val menuMaxHeight: Int

        if (bottomMenu.visibility == View.VISIBLE) {
            val mainPreviewFragment = getPreviewFragment()
            val voyagerClass = mainPreviewFragment?.getVoyagerFragmentClass()
            val voyagerIsVisible = voyagerClass != null
            menuMinHeight = bottomMenu.menuBarHeight
            menuMaxHeight = if (voyagerIsVisible) bottomMenu.menuHeight else menuMinHeight
        } else {
            menuMinHeight = 0
            menuMaxHeight = 0
        }

        supportFragmentManager.fragments.forEach {
            if (it is FragmentUnderBottomMenu) {
                it.getMainScrollViewContainer()?.let { scrollViewContainer ->
                    updateScrollViewContainerMargin(scrollViewContainer, menuMinHeight)
                }

                it.getMainScrollView()?.let { scrollView ->
                    val paddingBottom = menuMaxHeight - menuMinHeight
                    if (scrollView.paddingBottom != paddingBottom) {
                        scrollView.setPadding(scrollView.paddingLeft, scrollView.paddingTop, scrollView.paddingRight, paddingBottom)
                    }

                    if (scrollView is ViewGroup) {
                        if (scrollView.clipToPadding) {
                            scrollView.clipToPadding = false
                        }
                    }
                }
            }
        }
    }

    /**
     * Blocks menu taps for the animation time. The delayed step re-enables them, refreshes padding
     * for the new fragments, and then runs the caller's closure.
     */
    private fun disableMenuWhileInTransition(endClosure: (() -> Unit)? = null) {
        bottomMenu.apply {
            isEnabled = false
            postDelayed({
                isEnabled = true
                updatePaddingUnderBottomMenu()
                endClosure?.invoke()
            }, overlayDuration)
        }
    }

    /**
     * Stacks another level on an open overlay; require throws IllegalArgumentException when none
     * is open. popOverlayFragment removes these levels one by one.
     */
    override fun <T> pushOverlayFragment(cls: Class<T>) where T: BaseFragment<*>, T: MainOverlayFragment {
        require(hasOverlayFragment())
        toolbarHelper.addBackButton()
        val fragment = WindowManager.createOverlayFragment(cls)!!

        supportFragmentManager.beginTransaction().also {
            it.setCustomAnimations(R.anim.slide_x_100_0, 0)
            it.add(R.id.overlayFragmentLayout, fragment)
        }.commit()

        disableMenuWhileInTransition()
    }

    private fun <T> showOverlayFragment(cls: Class<T>, configure: (T.() -> Unit)? = null) where T: BaseFragment<*>, T: MainOverlayFragment {
        // Requests made after state is saved are dropped without a log.
        if (!isStateSaved) {
            showOverlayFragmentUnsafe(cls, configure)
        }
    }

    @SuppressLint("CommitTransaction")
    private fun <T> showOverlayFragmentUnsafe(cls: Class<T>, configure: (T.() -> Unit)?) where T: BaseFragment<*>, T: MainOverlayFragment {
        // State is set before the transaction: model changes are limited, toolbar changes are
        // batched until the delayed step ends them, and the class is recorded for saving.
        ignoreMainModelChanges = true
        toolbarHelper.beginUpdates()
        lastOverlayFragment = cls
        val fragment = WindowManager.createOverlayFragment(cls)!!.apply { configure?.invoke(this) }



        val enter = fragment.getOverlayAnimation().enter
        // The exit animation comes from the current base overlay, so switching overlays plays the
        // old one's exit; with none shown, no exit animation plays.
        val exit = (getOverlayFragmentsOrdered().firstOrNull() as? MainOverlayFragment)?.getOverlayAnimation()?.exit ?: 0

        // Toolbar visibility is applied now unless the current overlay has no toolbar; in that
        // case only the delayed step applies it.
        if ((getOverlayFragmentsOrdered().firstOrNull() as? MainOverlayFragment)?.hasToolbar() != false) {
            setToolbarVisibility(fragment.hasToolbar())
        }

        toolbarHelper.addBackCloseButton()
        // replace removes every fragment in the container, so stacked levels are discarded too.
        supportFragmentManager.beginTransaction().also {
            it.setCustomAnimations(enter, exit)
            it.replace(R.id.overlayFragmentLayout, fragment)
        }.commit()

        disableMenuWhileInTransition {
            setViewPagerOptions(false)
            toolbarHelper.endUpdates()
            setToolbarVisibility(fragment.hasToolbar())
        }
    }

    /**
     * Returns false when state is saved, while a toolbar update is in progress, or when no overlay
     * exists; the last case still resets the selection and flags. Otherwise the lower overlays go
     * without animation, then the top one goes with the base overlay's exit, so only one slide
     * plays.
     */
    fun hideOverlayFragment(animated: Boolean = true): Boolean {
        when {
            isStateSaved -> {
                Log.e("MainActivity", "Can not perform this action after onSaveInstanceState")
                return false
            }
            toolbarHelper.isUpdating -> return false
            else -> {
                ignoreMainModelChanges = false
                bottomMenu.selectedButton = null
                lastOverlayFragment = null
                val overlayFragmentsOrdered = getOverlayFragmentsOrdered()
                if (overlayFragmentsOrdered.isEmpty()) {
                    return false
                }


                setViewPagerOptions(true)
                val animationResource = if (animated) (overlayFragmentsOrdered.first() as MainOverlayFragment).getOverlayAnimation().exit else 0

                if (overlayFragmentsOrdered.size > 1) {
                    supportFragmentManager.beginTransaction().also {
                        for (i in 0 until overlayFragmentsOrdered.size - 1) {
                            it.remove(overlayFragmentsOrdered[i])
                        }
                    }.commit()
                } else {
                    // Batching starts only for a single overlay; the matching size check in the
                    // delayed step ends it.
                    toolbarHelper.beginUpdates()
                }
                supportFragmentManager.beginTransaction().also {
                    it.setCustomAnimations(0, animationResource)
                    it.remove(overlayFragmentsOrdered.last())
                }.commit()

                disableMenuWhileInTransition {
                    if (overlayFragmentsOrdered.size == 1) {
                        toolbarHelper.endUpdates()
                    }
                    setToolbarVisibility(true)
                }
                toolbarHelper.removeNavigationButton()

                getViewPagerFragments().forEach { it.setToolbarTitle(toolbarHelper) }

                // If any removed overlay reports changes, the screen underneath is rebuilt with
                // showScreen; the result is true either way.
                return if (overlayFragmentsOrdered.firstOrNull { (it as MainOverlayFragment).isChanged() } != null) {
                    showScreen()
                    true
                } else {
                    true
                }
            }
        }
    }

    internal fun setToolbarVisibility(visible: Boolean) {
        toolbarHelper.setToolbarVisibility(true)

        // The overlay container's top margin leaves room for the nav bar when the overlay wants a
        // toolbar; otherwise the overlay starts at the top.
        overlayFragmentLayout.layoutParams = (overlayFragmentLayout.layoutParams as FrameLayout.LayoutParams).also {
            it.topMargin = if (visible) {
                overlayFragmentLayout.resources.getDimension(R.dimen.nav_bar_height).toInt()
            } else {
                0
            }
        }
    }

    override fun refreshStates() {
        val initializer = Initializer.getInstance()
        // Sync and in-app state are read under the Initializer lock. A background sync error
        // outranks notifications for the menu button state.
        synchronized(initializer) {
                    val globalModel = initializer.globalModel
                    val hasNotifications = globalModel.inAppManager?.hasNotifications ?: false
                    val hasBackgroundError = globalModel.syncManager?.backgroundError != null

                    val state = when {
                        hasBackgroundError    -> BottomMenuButton.States.ERROR
                        hasNotifications      -> BottomMenuButton.States.IN_APP
                        else                  -> BottomMenuButton.States.DEFAULT
                    }

                    findViewById<BottomMenuButton>(R.id.menuButton).updateState(state)
                }
    }

    override fun showPreviewScreen(screen: WindowManager.PreviewScreenType) {
        // если оверлей закрывается, экран показываем после окончания анимации
        val show: () -> Unit = {
            Initializer.getInstance().run { synchronized(this) {
                // The screen is stored as the last preview screen under the Initializer lock
                // before it is shown.
                globalModel.uptimeSettingsRepo.lastPreviewScreen = screen
            } }

            this.screen = screen
            showScreen()
        }

        if (hideOverlayFragment()) {
            bottomMenu.postDelayed({ show() }, overlayDuration)
        } else {
            show()
        }
    }

    override val previewScreen: WindowManager.PreviewScreenType? get() {
        return screen as? WindowManager.PreviewScreenType
    }

    override fun setToolbarNavigationButton(toolbarHelper: ToolbarHelper) { }

    private fun updateShortcuts() {
        // Shortcuts are skipped below API 25 (N_MR1), where app shortcuts do not exist.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return
        }

        ShortcutHelper.getInstance().updateShortcuts()
    }

    private fun showAllowedScreen(
        needClear: Boolean = true,
        scrollEntityId: String? = null
    ) {
        // Falls back to the first allowed screen when the current screen's menu id is not allowed,
        // then refreshes shortcuts and shows it. screen must be a PreviewScreenType, or the cast
        // throws.
        val items = navigationModel.allowedMenuItems

        if (!items.contains(
                ViewMapping.fromScreenIdToNavMenuId(screen as WindowManager.PreviewScreenType)
            )
        ) {
            screen = navigationModel.firstAllowedScreen
        }

        updateShortcuts()
        showScreen(needClear, scrollEntityId)
    }

    override fun openMenuItem(curMenuId: Int, needClear: Boolean) {
        // The menu id must map to a screen, because the !! throws otherwise.
        screen = ViewMapping.fromNavMenuIdToScreenId(curMenuId)!!
        showAllowedScreen(needClear)
    }

    override fun setClassForNewEntity(cls: Class<out AbstractEntity>?) {
        classForNewEntity = cls
    }

}
