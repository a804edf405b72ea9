/*
 * Shows the favorites model as a grouped list in a bottom-to-top overlay, and opens an entity's
 * detail on tap. Change tracking survives adapter recreation: createAdapter copies the current
 * isChanged result into isChangedPrev before a fresh adapter replaces the old one, and isChanged
 * combines both. Search, add-new and long-press cancel do nothing here. Pull-to-refresh is tied to
 * the empty state, and each resume logs a Favorites screen view.
 */
package com.talrivo.mobile.Fragments

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.RelativeLayout
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.mobile.Activities.MainOverlayFragment
import com.talrivo.mobile.Adapters.FavoritesRecyclerViewAdapter
import com.talrivo.mobile.Core.WindowHelper
import com.talrivo.mobile.DataModels.FavoritesModel
import com.talrivo.mobile.Elements.Dialogs.ExtractDialogFragment
import com.talrivo.mobile.Fragments.BaseFragments.LookupListFragment
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.CustomToolbar
import com.talrivo.mobile.Utils.Analytics
import com.talrivo.mobile.Utils.AnalyticsProperties
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.getCompatDrawable
import com.talrivo.mobile.Utils.getContextNn

class FavoritesFragment : LookupListFragment<FavoritesModel>(), MainOverlayFragment {
  /**
   * Keeps the changed state of an earlier adapter, because the flag that isChanged reads belongs
   * to whichever adapter is current.
   */
  private var isChangedPrev = false

  override fun getOverlayAnimation(): MainOverlayFragment.Animation = MainOverlayFragment.Animation.BottomTop

  override fun getMainScrollViewContainer(): RelativeLayout = recycler_container

  override fun getMainScrollView(): View = recyclerView

  override fun isBusy() = false

  override fun hideToolbar() = true

  override fun hasToolbar() = true

  /**
   * Reports a change when an earlier adapter was changed or the current favorites adapter has
   * changes. Any other adapter type counts as unchanged.
   */
  override fun isChanged() = isChangedPrev || (adapter as? FavoritesRecyclerViewAdapter)?.isChanged == true

  override fun getModelClass() = FavoritesModel::class.java

  override fun getDefaultTitle() = GetLang.strById(R.string.lng_favorites_title)

  override fun getEmptyListText() = GetLang.strById(R.string.lng_favorites_empty_screen)

  override fun getEmptyListDrawable(): Drawable? = context?.let {
    it.getCompatDrawable(R.drawable.icon_favorites_emptyscreen_placeholder)
  }

  override fun onLongItemClickCanceled(itemData: DisplayableItem) {}

  override fun isAddNewButtonVisible() = false

  override fun enabledSwipeToRefresh() = true

  override fun onAddNewEntityButton() {}

  override fun onItemClick(itemData: DisplayableItem) {
    // Records the opened item, then opens its detail with the model's full entity list. The cast
    // requires every clicked item to be an AbstractEntity.
    setOpenedId(itemData.id.uuid, 0, (itemData as AbstractEntity).javaClass)
    WindowHelper.openEntityDetail(getContextNn(), itemData, dataModel.getEntityItems(), 0)
  }

  override fun setupCustomToolBar() {
    super.setupCustomToolBar()

    // reset paddings
    recyclerView?.setPadding(0, 0, 0, 0)
    sectionIndexer?.setPadding(0, 0, 0, 0)
  }

  override fun bindDataProvider() {
    // Grouping is turned on in both the adapter and the fragment before the base binding runs.
    adapter.setCombineItemsWithGroups(true)
    setCombineItemsWithGroups()
    super.bindDataProvider()
  }

  override fun createAdapter(): FavoritesRecyclerViewAdapter {
    // Read while the old adapter is still attached, so its changes carry over to the new one.
    isChangedPrev = isChanged()
    return FavoritesRecyclerViewAdapter()
  }

  override fun setupAdapter() {
    super.setupAdapter()
  }

  override fun getExtractDialogFragment() = ExtractDialogFragment()

  override fun onToolbarSearchTextChanged(toolbar: CustomToolbar, searchString: CharSequence) {}

  override fun setEmptyListVisible(visible: Boolean) {
    super.setEmptyListVisible(visible)
    // Pull-to-refresh is enabled only while the empty list view is shown.
    swipeRefreshLayout?.isEnabled = visible
  }

  override fun onResume() {
    super.onResume()
    Analytics.instance?.let {
      it.logChangeView(AnalyticsProperties.Screen.Favorites)
    }
  }
}
