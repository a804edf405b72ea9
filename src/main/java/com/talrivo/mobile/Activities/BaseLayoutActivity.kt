/*
 * Builds each screen out of tabbed fragments. showScreen looks up the screen by getScreenID(),
 * asks WindowManager for its tabs and filters them by fragment visibility. It then places them in
 * a BaseTabViewPager inside the subclass's container view. Before every rebuild the container is
 * emptied and every fragment in the support fragment manager is removed. Subclasses supply the
 * layout, container id and title, and may hook onShowFragments, the pager instance and FAB
 * enabling. A ModelController created in onCreate holds data models, receives activity results,
 * and is cleared on destroy and, when asked, before a rebuild.
 */
package com.talrivo.mobile.Activities

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Core.ModelController
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.Core.WindowManager.ScreenTab
import com.talrivo.mobile.Core.WindowManager.ScreenTabs
import com.talrivo.mobile.DataModels.DataModelBase
import com.talrivo.mobile.Fragments.BaseFragments.BaseFragment
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Buttons.FABHelper
import com.talrivo.mobile.UI.TabPager.BaseTabViewPager
import com.talrivo.mobile.UI.Toolbar.ToolbarBind
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper

abstract class BaseLayoutActivity : BaseActivity(), ToolbarBind,
    FragmentControllerInterface {

    /**
     * Backing field for toolbarHelper; stays null until the first access creates it.
     */
    private var _toolbarHelper: ToolbarHelper? = null

    /**
     * Resolved on first use, so it must not be touched before setContentView; showFragments
     * returns early for a container id of 0 before reaching it.
     */
    private val tabPagerContainer: ViewGroup by lazy {
        findViewById<ViewGroup>(getTabViewPagerContainerId())
    }

    /**
     * Pager built by the latest showFragments call; null until a screen has been shown.
     */
    var baseTabViewPager: BaseTabViewPager? = null

    @LayoutRes
    abstract fun getContentLayoutId(): Int

    abstract fun getToolbarTitle(): String?

    @IdRes
    abstract fun getTabViewPagerContainerId(): Int

    /**
     * Called last in showFragments with the filtered tabs, after the pager is attached and the
     * toolbar is set up; the default does nothing.
     */
    protected open fun onShowFragments(tabs: List<ScreenTab>) { }

    /**
     * A FAB is shown only when this returns true and FABHelper also reports it visible.
     */
    protected open fun setupFAButtonsEnabled(): Boolean {
        return false
    }

    /**
     * Tabs of the current screen after visibility filtering; cleanViews empties it and
     * bindScreenTabs replaces it.
     */
    private var screenTabs: List<ScreenTab> = ArrayList()
    var modelController: ModelController? = null
    /**
     * Set when the configuration changes while paused; onResume clears it and updates the layout
     * regardless.
     */
    var configChanged = false

    private fun clearModels() {
        modelController?.clearModels()
    }

    /**
     * Overload with no scroll target; passing true drops every model before the rebuild.
     */
    fun showScreen(needClear: Boolean) {
        showScreen(needClear, null)
    }

    /**
     * Rebuilds the screen for getScreenID(). needClear empties the ModelController first so the
     * new fragments start from fresh models. scrollEntityId is handed on to
     * WindowManager.getScreenFragments.
     */
    open protected fun showScreen(needClear: Boolean = true, scrollEntityId: String? = null) {
        Log.i("showScreen", getScreenID().toString())

        if (needClear) {
            clearModels()
        }

        showFragments(getScreenID(), scrollEntityId)
    }

    private fun showFragments(screenId: Int, scrollEntityId: String? = null) {
        // Nothing is rebuilt while the activity is going away or when the subclass has no pager
        // container.
        if (isDestroyed || isFinishing || getTabViewPagerContainerId() == 0) return

        // The order matters: old views and fragments go first, bindScreenTabs then fills
        // screenTabs, which initTabViewPager reads, then the pager is attached and the toolbar
        // reconnected before the hook runs.
        cleanupViewsAndFragments()
        val screenTabs = bindScreenTabs(screenId, scrollEntityId)
        initTabViewPager()
        bindViewPagerContainer()
        setupToolbar()
        onShowFragments(screenTabs)
    }

    override fun cleanupViewsAndFragments() {
        cleanViews()
        cleanFragments()
    }

    /**
     * For an unknown id it logs and returns an empty list without assigning screenTabs. cleanViews
     * has already emptied screenTabs, so the pager gets no tabs.
     */
    private fun bindScreenTabs(screenID: Int, scrollEntityId: String? = null): List<ScreenTab> {
        val screen = WindowManager.getScreenFromId(screenID)
        if (screen == null) {
            Log.e("BaseLayoutActivity", "screen for $screenID not found")
            return listOf()
        }
        val model = Initializer.getInstance().globalModel
        val fragments = WindowManager.getScreenFragments(screen, screenParams, model, scrollEntityId)
        // When screenParams carries no screen, every tab is kept. Otherwise a tab stays only if
        // its first fragment reports visible for that id, so a tab with no fragments is dropped.
        val screenId = screenParams?.screen?.id

        // Keep only the tabs whose first fragment is visible on the current screen
        screenTabs = fragments.screenTabs.filter { screenTab ->
            screenId == null || screenTab.fragments.firstOrNull()?.isFragmentVisible(screenId) ?: false
        }

        return screenTabs
    }

    /**
     * Uses the overridable factory, so each rebuild gets a new pager fed with a mutable copy of
     * screenTabs and the support fragment manager.
     */
    private fun initTabViewPager() {
        val tabViewPager = getTabViewPagerInstance()
        tabViewPager.init(
            ScreenTabs(screenTabs.toMutableList()),
            supportFragmentManager
        )
        baseTabViewPager = tabViewPager
    }

    private fun bindViewPagerContainer() {
        // The container was emptied by cleanViews, so this pager is its only child.
        tabPagerContainer.addView(baseTabViewPager)
    }

    /**
     * Also run from onCreate, so the toolbar is wired before any screen is shown.
     */
    protected fun setupToolbar() {
        toolbarHelper.connectToolbar()
        setToolbarNavigationButton(toolbarHelper)
        setToolbarTitle(toolbarHelper)
    }

    private fun cleanViews() {
        tabPagerContainer.removeAllViews()
        screenTabs = emptyList()
    }

    /**
     * Removes every fragment in one transaction with no transition. commitAllowingStateLoss lets
     * this run even after state is saved. executePendingTransactions applies the removal at once,
     * so the new pager never meets the old fragments.
     */
    private fun cleanFragments() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE)

        supportFragmentManager.fragments?.forEach {
            if (it != null)
                fragmentTransaction.remove(it)
        }

        fragmentTransaction.commitAllowingStateLoss()

        supportFragmentManager.executePendingTransactions()
    }

    /**
     * Returns null for a null class, for a class that is not a DataModelBase, or before
     * modelController exists; otherwise it gets or creates the model under modelId.
     */
    fun <T : DataModelBase> getModel(modelId: String, clazz: Class<T>?): T? {
        if (clazz == null) return null

        return if (DataModelBase::class.java.isAssignableFrom(clazz))
            modelController?.getOrCreateModel(modelId, clazz)
        else {
            Log.e("BaseLayoutActivity", "$clazz is not DataModelBase")
            null
        }
    }

    /**
     * Override to supply a pager subclass; it is called on every rebuild.
     */
    protected open fun getTabViewPagerInstance(): BaseTabViewPager {
        return BaseTabViewPager(this)
    }

    /**
     * The content view is set only for a non-zero layout id; the model controller exists before
     * any screen can be built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        modelController = ModelController(this)

        if (getContentLayoutId() != 0)
            setContentView(getContentLayoutId())
        setupToolbar()
    }

    override fun onDestroy() {
        super.onDestroy()
        clearModels()
    }

    /**
     * FAB visibility is re-evaluated on every resume, then the layout follows the current
     * orientation, which also covers changes that arrived while paused.
     */
    override fun onResume() {
        super.onResume()
        initFAButtonsVisibility()
        if (configChanged) {
            configChanged = false
        }
        updateLayout(screenOrientation)
    }

    /**
     * First fragment of the first tab, or null when there are no tabs.
     */
    open fun getFirstActiveFragment(): Fragment? = screenTabs.firstOrNull()?.fragments?.firstOrNull()
    fun getCurrentTabPager() = baseTabViewPager

    /**
     * Selects the tab at position on the current pager; does nothing before a pager exists.
     */
    fun selectFragmentAtPosition(startBundle: Bundle?, position: Int) {
        getCurrentTabPager()?.selectTab(position)
    }

    protected open fun fireModelChanges(requestCode: Int, resultCode: Int, data: Intent?) {
        modelController?.fireModelChanges(requestCode, resultCode, data)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fireModelChanges(requestCode, resultCode, data)
    }

    /**
     * While active, it requests an orientation lock and relayouts at once; while paused it only
     * sets configChanged, and onResume relayouts.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (!isPaused) {
            screenOrientationHelper?.lockRequest()
            updateLayout(newConfig.orientation)
        } else {
            configChanged = true
        }
    }

    protected open fun updateLayout(screenOrientation: Int) {
        toolbarHelper.updateLayout()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        toolbarHelper.onCreateOptionsMenu(menu)
        return true
    }

    /**
     * Clears menu items and text buttons through setMenuItems before the default handling;
     * subclasses override setMenuItems to add their own.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val toolbarHelper = this.toolbarHelper
        setMenuItems(toolbarHelper)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return toolbarHelper.onOptionsItemSelected(this, item)
    }

    override fun setToolbarTitle(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setTitle(getToolbarTitle())
    }

    override fun setToolbarTitleAfterModel(
        @Suppress("UNUSED_PARAMETER") toolbarHelper: ToolbarHelper
    ) {
    }

    /**
     * Back arrow wired to the helper's default back listener.
     */
    override fun setToolbarNavigationButton(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setNavigationButton(
            R.drawable.icon_back_white,
            toolbarHelper.getDefaultActivityBackButtonListener(null)
        )
    }

    override fun setMenuItems(toolbarHelper: ToolbarHelper) {
        toolbarHelper.clearMenuItemsOnly()
        toolbarHelper.clearTextButtonsOnly()
    }

    /**
     * The first access creates the helper bound to R.id.main_toolbar; later accesses reconnect it
     * whenever its toolbar is unavailable.
     */
    val toolbarHelper: ToolbarHelper
        get() {
            if (_toolbarHelper == null) {
                _toolbarHelper = ToolbarHelper(R.id.main_toolbar, this)
            } else if (!_toolbarHelper!!.isToolbarAvailable) _toolbarHelper!!.connectToolbar()
            return _toolbarHelper!!
        }

    //FAB helper methods start
    private fun initFAButtonsVisibility() {
        // IDs missing from the layout are skipped; every other FAB becomes VISIBLE or GONE.
        for (id in getFabIds()) {
            val fab = findViewById<View>(id)
            if (fab == null) continue

            val isButtonShouldBeVisible =
                FABHelper.isFABVisible(fab) && setupFAButtonsEnabled()

            fab.visibility = if (isButtonShouldBeVisible) View.VISIBLE else View.GONE
        }
    }

    @IdRes
    private fun getFabIds() = intArrayOf(
        R.id.fab_add_button,
        R.id.fab_voice_commands_button,
    )

    /**
     * Replaces only the bottom padding of fab_container and keeps the other three sides.
     */
    protected fun setFabBottomPadding(padding: Int) = findViewById<LinearLayout>(R.id.fab_container).let {
        it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, padding)
    }

    /**
     * Null when there is no first fragment or it is not a BaseFragment.
     */
    protected fun getActiveModel(): DataModelBase? {
        return (getFirstActiveFragment() as? BaseFragment<*>)?.getDataModel()
    }
}
