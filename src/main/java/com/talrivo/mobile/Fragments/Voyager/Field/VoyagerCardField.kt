package com.talrivo.mobile.Fragments.Voyager.Field

import com.talrivo.mobile.R
import com.talrivo.mobile.Fragments.Voyager.View.VoyagerCardEndView
import com.talrivo.mobile.Fragments.Voyager.View.VoyagerCardHeaderView
import com.talrivo.mobile.Fragments.Voyager.View.VoyagerEmptyViewInCard

abstract class VoyagerCardField<M : VoyagerCardModel>(adapter: FieldAdapterProtocol, model: M): VoyagerField<M>(adapter, model) {
    /**
     * This is called from the base constructor before subclass fields are set. Implement it so
     * that it uses only model and adapter.
     */
    abstract fun getSubFields(): List<FieldProtocol>

    init {
        init()
    }

    /**
     * Placeholder shown inside a card when it has nothing to list.
     */
    protected fun getEmptyField(message: Int): FieldProtocol {
        return SimpleFieldClosure(adapter, VoyagerEmptyViewInCard::class.java) {
            it.subview.configure(R.drawable.icon_voyager_empty_screen_placeholder, message)
        }
    }

    // Wraps the card's own fields between a header and an end field
    private fun init() {
        val card = model.card

        val headerField = SimpleFieldClosure(adapter, VoyagerCardHeaderView::class.java) {
            it.configure(card)
        }
        val cardEndField = SimpleFieldClosure(adapter, VoyagerCardEndView::class.java) {

        }

        // The order is fixed: header first, then the card's own fields, then the end field.
        val fields = getSubFields().toMutableList()
        fields.add(0, headerField)
        fields.add(cardEndField)
        setSubFields(fields)
    }
}
