/*
 * Exposes a nullable WidgetItemsModel for the given ManageItem type.
 */
package com.talrivo.mobile.DataModels.Preview

interface HasWidgetModelLoader<T : ManageItem> {
    val widgetModel: WidgetItemsModel<T>?
}
