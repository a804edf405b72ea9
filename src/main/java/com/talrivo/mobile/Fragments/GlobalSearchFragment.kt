/*
 * A search overlay screen built on the Java base fragment, which opens with the keyboard on the
 * search field and loads results page by page. When the view is created, the keyboard is shown
 * after a delay tied to the overlay animation. Each needsLoadMoreData call disables activity
 * events and loads items on mSerialDispatcher. It then switches to the main thread, clears the
 * data on error, and pushes items, paging state and the section indexer to the adapter. Each
 * resume logs a recently opened search view.
 */
package com.talrivo.mobile.Fragments

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.lifecycleScope
import com.talrivo.mobile.Activities.MainOverlayFragment
import com.talrivo.mobile.Fragments.Login.mSerialDispatcher
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.CustomToolbar
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper
import com.talrivo.mobile.Utils.Analytics
import com.talrivo.mobile.Utils.AnalyticsProperties
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.Utils.getContextNn
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GlobalSearchFragment : GlobalSearchFragmentJava() {

  override fun getLayoutId() = R.layout.global_search

  override fun getMainScrollViewContainer(): RelativeLayout = recyclerContainer

  override fun getMainScrollView(): View = recyclerView

  override fun getDefaultTitle() = GetLang.strById(R.string.lng_search)

  override fun isBusy() = false

  override fun setToolbarNavigationButton(toolbarHelper: ToolbarHelper?) {}

  override fun isChanged() = false

  override fun hasToolbar() = true

  override fun getOverlayAnimation() = MainOverlayFragment.Animation.BottomTop

  override fun onResume() {
    super.onResume()
    Analytics.instance?.let {
      it.logChangeView(AnalyticsProperties.Screen.Search, AnalyticsProperties.ScreenType.RecentlyOpened)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    with(view) {
      // Waits twice the overlay animation time, so a 300 ms animation gives a 600 ms delay before
      // the keyboard appears.
      val delay = 2L * this@GlobalSearchFragment.resources.getInteger(R.integer.overlay_animation_time)
      val editField = findViewById<AppCompatEditText>(R.id.searchEdit)
      val searchButton = findViewById<ImageButton>(R.id.cancelSearch)
      // The delayed task holds only a weak reference, so it does not keep the field alive. If the
      // field is collected, the keyboard call is skipped.
      val weak = WeakReference(editField)

      editField.postDelayed({
        weak.get()?.also { editField ->
          Utility.showKeyboard(editField)
        }
      }, delay)
      CustomToolbar.asPersistedSearch(getContextNn(), searchButton)
    }
  }

  override fun needsLoadMoreData() {
    super.needsLoadMoreData()
    // Events stay disabled while loading and are enabled again on the main thread once loading
    // ends, whether or not it failed.
    baseLayoutActivity.setDisableEvents(true)
    // Scoped to the view lifecycle, so the load is cancelled when the view is destroyed.
    viewLifecycleOwner.lifecycleScope.launch(mSerialDispatcher) {
      // Any exception from loadItems is captured instead of thrown, then handled on the main
      // thread.
      val error = runCatching {
        loadItems()
      }.exceptionOrNull()

      withContext(Dispatchers.Main) {
        // The UI is updated only if the coroutine is still active after switching to the main
        // thread.
        if (isActive) {
          baseLayoutActivity.setDisableEvents(false)
          // On failure the model and the loaded items are both cleared, leaving an empty list.
          if (error != null) {
            dataModel.clear()
            clearItems()
          }
          // Infinite loading stays on only while the model reports a next page, and the empty view
          // shows when the adapter holds zero items.
          lacoAdapter.apply {
            setInfinite(dataModel.hasNext())
            setItems(aeItems, true)
            setEmptyListVisible(itemCount == 0)
            sectionIndexer.setRecyclerView(recyclerView)
            sectionIndexer.refresh()
          }
        }
      }
    }
  }

}
