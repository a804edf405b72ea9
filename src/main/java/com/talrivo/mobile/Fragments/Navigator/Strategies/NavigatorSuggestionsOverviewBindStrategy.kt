/*
 * Builds the navigator suggestions card. loadData asks the global navigator manager for each
 * suggestion category of the active profile, and the front face shows one page per non-empty
 * category, or a single "none" item when every category is empty. The strategy is also the page
 * delegate, so a tap on a page comes back to onPageClick. That method opens the entity detail
 * directly when a category holds exactly one entity, and otherwise opens a lookup screen for the
 * category. The back face uses the default widget settings and writes nothing back.
 */
package com.talrivo.mobile.Fragments.Navigator.Strategies

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout

import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.mobile.Adapters.Items.SuggestionItem
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Core.WindowHelper
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.Elements.Dashboard.DefaultWidgetSetting
import com.talrivo.mobile.Fragments.Navigator.NavigatorManageItem
import com.talrivo.mobile.Fragments.Navigator.NavigatorPreviewModel
import com.talrivo.mobile.UI.Navigator.NavigatorPageView
import com.talrivo.mobile.UI.Navigator.NavigatorSuggestionsPage
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams
import com.talrivo.mobile.Utils.Utility

class NavigatorSuggestionsOverviewBindStrategy(context: Context, item: NavigatorManageItem, model: NavigatorPreviewModel) :
        NavigatorFlipCardBindStrategy<NavigatorPageView, DefaultWidgetSetting>(context, item, model),
        NavigatorSuggestionsPage.NavigatorSuggestionsPageDelegate {

    /**
     * Starts empty and is replaced in full by loadData, so bindFrontView shows data only if
     * loadData ran first.
     */
    private var suggestions: List<SuggestionItem> = ArrayList()

    override fun loadData() {
        val profile = model.getActiveProfile().entity
        val navigatorManager = Initializer.getInstance().globalModel.navigatorManager
        val list = mutableListOf<SuggestionItem>()
        // Categories are visited in enum declaration order, which becomes the page order.
        SuggestionItem.SuggestionType.values().forEach { suggestionType ->
            var data = when (suggestionType) {
                // Each manager result is cast to an array of DisplayableItem, and any enum value
                // not listed here falls to the empty array and is dropped.
                SuggestionItem.SuggestionType.COLD_ACCOUNTS -> navigatorManager.getColdAccounts(profile) as Array<DisplayableItem>
                SuggestionItem.SuggestionType.INACTIVE_ACCOUNTS -> navigatorManager.getInactiveAccounts(profile) as Array<DisplayableItem>
                SuggestionItem.SuggestionType.INACTIVE_LEADS -> navigatorManager.getInactiveLeads(profile) as Array<DisplayableItem>
                SuggestionItem.SuggestionType.NEW_LEADS -> navigatorManager.getNewLeads(profile) as Array<DisplayableItem>
                SuggestionItem.SuggestionType.READY_TO_MOVE_OPPORTUNITIES -> navigatorManager.getReadyToMoveOpportunities(profile) as Array<DisplayableItem>
                SuggestionItem.SuggestionType.READY_TO_QUALIFY_LEADS -> navigatorManager.getReadyToQualifyLeads(profile) as Array<DisplayableItem>
                else -> emptyArray<DisplayableItem>()
            }
            // Empty categories are skipped, so for example three categories with results give
            // three pages.
            if (data.isNotEmpty()) {
                list.add(SuggestionItem(suggestionType, data))
            }
        }
        // The fallback single item means the front always gets at least one page.
        suggestions = if (list.isEmpty()) listOf(SuggestionItem.createNone()) else list
    }

    override fun bindFrontView(view: NavigatorPageView) {
        // Each suggestion is wrapped in its own FrameLayout holding a page of fixed height, 176 dp
        // converted to pixels, with this strategy as delegate.
        val pages = suggestions.map { suggestion ->
            FrameLayout(context).apply {
                val page = NavigatorSuggestionsPage(context)
                page.configure(suggestion, this@NavigatorSuggestionsOverviewBindStrategy)
                addView(page, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utility.dpToPixels(176)))
            }
        }

        // Paging starts at the first suggestion.
        view.configure(index = 0, pages = pages.toTypedArray())
    }

    /**
     * This card has no editable settings, so nothing is saved.
     */
    override fun setSettingsChanges(view: DefaultWidgetSetting) {

    }

    override fun onPageClick(suggestionItem: SuggestionItem) {
        // With one entity its detail opens directly, and with zero or several the lookup list is
        // shown.
        if (suggestionItem.entities.size == 1) {
            val entity = suggestionItem.entities.firstOrNull()
            if (entity != null) {
                val entities = suggestionItem.entities.toList()
                // The !! throws if the item has no screen for its type, whereas
                // showSuggestionDetail simply returns in that case.
                val screen = suggestionItem.screenBySuggestionType!!
                WindowHelper.openEntityDetail(context, entity, entities, screen.id)
            }
        } else {
            showSuggestionDetail(suggestionItem)
        }
    }

    private fun showSuggestionDetail(suggestionItem: SuggestionItem) {
        // Without a screen for this suggestion type no navigation happens.
        val screen = suggestionItem.screenBySuggestionType ?: return
        // The suggestion type travels as an extra keyed by the enum class's simple name.
        val extra = hashMapOf<String, Any?>(SuggestionItem.SuggestionType::class.java.simpleName to suggestionItem.suggestionType)
        val params = LookupScreenParams(screen, null, null, null, null, extra)
        // The cast requires the screen in the params to be a LookupScreenType, otherwise it throws
        // ClassCastException.
        WindowManager.showLookupScreen(context, params.screen as WindowManager.LookupScreenType, params)
    }

}
