/*
 * Flattens the sales-unit tree into a depth-first list in which each item carries its depth and
 * whether its uuid is among the checked ids, and builds a filled rounded-rectangle drawable.
 */
package com.talrivo.mobile.Utils

import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt
import com.talrivo.libpipeliner.entity.SalesUnit
import com.talrivo.mobile.Adapters.Items.SalesUnitItemWithLevel

object UtilityKt {
  fun getSalesUnitItemsFlat(salesUnits: List<SalesUnit>, checkedIds: List<String>): List<SalesUnitItemWithLevel> {
    val list = mutableListOf<SalesUnitItemWithLevel>()

    val rootItems = mutableListOf<SalesUnit>()

    // Only units with a null parent start the walk; others appear only through a parent's
    // children.
    salesUnits.forEach { if (it.parent == null) rootItems.add(it) }
    addLevel(checkedIds, list, 0, rootItems)

    return list
  }

  private fun addLevel(checkedIds: List<String>, items: MutableList<SalesUnitItemWithLevel>, level: Int, units: Iterable<SalesUnit>) {
    // Siblings are ordered by name at every level, with compareValues placing null names first.
    val sorted = units.sortedWith { u1, u2 -> compareValues(u1.name, u2.name) }

    // Each parent is added before its subtree, so root A with child B yields (A, 0) then (B, 1).
    sorted.forEach { unit ->
      items.add(SalesUnitItemWithLevel(unit, level, checkedIds.contains(unit.id.uuid)))
      addLevel(checkedIds, items, level+1, unit.children)
    }
  }

  fun createShapeDrawable(radius: Int, @ColorInt color: Int) : GradientDrawable {
    val shapeDrawable = GradientDrawable()
    shapeDrawable.shape = GradientDrawable.RECTANGLE
    shapeDrawable.cornerRadius = radius.toFloat()
    shapeDrawable.setColor(color)
    // A zero-width stroke draws no border.
    shapeDrawable.setStroke(0, 0)
    return shapeDrawable
  }

}
