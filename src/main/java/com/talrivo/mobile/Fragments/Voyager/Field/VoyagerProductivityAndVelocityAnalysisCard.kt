/*
 * Builds the rows of a productivity and velocity analysis card: a swipeable pager with dots comes
 * first, then one progress bar row per bottom item. getSubFields wraps an anonymous pager adapter
 * in VoyagerViewPagerWithDotsField. The pager's count and content are read from model.pages each
 * time they are asked for. Each page shows a translated title and insight above up to four
 * efficiency tiles.
 */
package com.talrivo.mobile.Fragments.Voyager.Field

import android.content.Context

import com.talrivo.mobile.Fragments.Voyager.View.VoyagerEntitiesInfoView
import com.talrivo.mobile.Fragments.Voyager.View.VoyagerProgressViewInCard
import com.talrivo.mobile.Fragments.Voyager.VoyagerViewPagerAdapter
import com.talrivo.mobile.Utils.GetLang

class VoyagerProductivityAndVelocityAnalysisCard(
    adapter: FieldAdapterProtocol,
    model: VoyagerProductivityAnalysisModel
) :
    VoyagerCardField<VoyagerProductivityAnalysisModel>(adapter, model) {
    override fun getSubFields(): List<FieldProtocol> {
        val pagerAdapter = object : VoyagerViewPagerAdapter<VoyagerEntitiesInfoView>() {
            override fun getCount(): Int {
                return model.pages.size
            }

            override fun createView(context: Context, position: Int): VoyagerEntitiesInfoView {
                return VoyagerEntitiesInfoView(context)
            }

            override fun configureView(position: Int, view: VoyagerEntitiesInfoView) {
                val page = model.pages[position]
                view.configure(GetLang.strById(page.titleStringResId), GetLang.strById(page.insightStringResId))
                // Items go to slots by index. With two items they fill topLeft and topRight. With
                // three they fill topLeft, bottomLeft and bottomRight. A page must hold at most
                // four items, since views never has more than four entries.
                val allViews = listOf(view.topLeft, view.topRight, view.bottomLeft, view.bottomRight)
                // With three items the top-right slot stays empty
                val views = if (page.items.size == 3) {
                    listOf(view.topLeft, view.bottomLeft, view.bottomRight)
                } else {
                    allViews
                }
                // Every slot is hidden before this page's items are applied, so a slot that gets
                // no item is left hidden.
                allViews.forEach { it.hide() }
                page.items.forEachIndexed { index, item ->
                    views[index].configureEfficiency(
                        item.iconRes,
                        GetLang.strById(item.title),
                        item.value,
                        item.difference,
                        item.status
                    )
                }
            }
        }

        val pager = VoyagerViewPagerWithDotsField(adapter, pagerAdapter)

        // isFirst and isLast count only the bottom items. With three of them, index 0 is first and
        // index 2 is last, because 2 + 1 == 3. A single item is both.
        val barsCount = model.bottomItems.size
        val bars = model.bottomItems.mapIndexed { index, item ->
            SimpleFieldClosure(adapter, VoyagerProgressViewInCard::class.java) {
                it.subview.configure(
                    GetLang.strById(item.title),
                    item.value,
                    item.percentage,
                    item.status,
                    isFirst = index == 0,
                    isLast = index + 1 == barsCount
                )
            }
        }

        return listOf(pager) + bars
    }
}
