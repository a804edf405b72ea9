/*
 * Builds the subfields of a Voyager card that pages through the binders in its model. With no
 * binders it shows one placeholder field. Otherwise it wraps a pager adapter in a dots pager
 * field, and that adapter hands creation, reuse checks and configuration to the binder at each
 * position. Pages backed by an entity open that entity's detail screen when tapped.
 */
package com.talrivo.mobile.Fragments.Voyager.Field

import android.content.Context
import android.view.View

import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.mobile.Core.WindowHelper
import com.talrivo.mobile.Fragments.Voyager.VoyagerViewPagerAdapter
import com.talrivo.mobile.Utils.localization.compactMap

class VoyagerPagerCard(adapter: FieldAdapterProtocol, model: VoyagerPagerCardModel) : VoyagerCardField<VoyagerPagerCardModel>(adapter, model) {
    override fun getSubFields(): List<FieldProtocol> {
        // With no binders there is no pager at all, only one placeholder field built from the
        // model's string resource.
        if (model.viewBinders.isEmpty()) {
            return listOf(getEmptyField(model.placeholderLngIdRes))
        }

        val pagerAdapter = object : VoyagerViewPagerAdapter<View>() {
            override fun getCount() = model.viewBinders.size

            override fun canUseViewForPosition(view: View, position: Int): Boolean {
                return model.viewBinders[position].canUseView(view)
            }

            override fun createView(context: Context, position: Int): View {
                return model.viewBinders[position].createView(context)
            }

            override fun configureView(position: Int, view: View) {
                val binder = model.viewBinders[position]
                // A view that another position made clickable is reset first, so a page that is
                // not entity-backed does not react to taps.
                view.isClickable = false
                binder.configureView(view)

                if (binder is VoyagerEntityPagerViewBinder<*>) {
                    // Setting the listener makes the view clickable again.
                    view.setOnClickListener {
                        // Collect the entities of all entity-backed pages so the detail screen can page through them
                        val entities = model.viewBinders.compactMap {
                            (it as? VoyagerEntityPagerViewBinder<*>)?.entity
                        }
                        // The cast throws ClassCastException if the entity is not a
                        // DisplayableItem.
                        WindowHelper.openEntityDetail(view.context ,binder.entity as DisplayableItem, entities)
                    }
                }
            }
        }

        return listOf(VoyagerViewPagerWithDotsField(adapter, pagerAdapter))
    }
}
