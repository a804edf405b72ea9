/*
 * Opens an edit form for a new entity of a given class, with default field values built from an
 * Android Address. A null address does nothing. A CannotUpdateEntityException from any step shows
 * a dialog instead of propagating.
 */
package com.talrivo.mobile.Utils.location

import android.content.Context
import android.location.Address
import com.talrivo.libpipeliner.CannotUpdateEntityException
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.mobile.Core.WindowHelper
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.Elements.Dialogs.CannotUpdateInfoDialog
import com.talrivo.mobile.Elements.Dialogs.ExceptionType
import com.talrivo.mobile.Fragments.EditForm.Parsers.FormParserDefaultValuesBinder
import com.talrivo.mobile.UI.ScreenParams.EditableFormParams

object LocationUtils {
    fun createWithAddress(context: Context, abClass: Class<out AbstractEntity>, address: Address?) {
        // Returns before any entity is created or its id is recorded.
        if (address == null) return

        try {
            val entity = WindowHelper.createEntity(abClass)
            val entityId = entity.id.uuid

            // Records the new entity's id and class before the form opens.
            WindowManager.setLastOpenedInfo(entityId, 0, abClass)
            val formParser = FormParserDefaultValuesBinder.fillDefaultValues(address)
            // first constructor parameter keeps its default value
            val params = EditableFormParams(defaultValues = formParser)
            val editScreen = WindowHelper.getEditScreenForEntity(entity, true)
            WindowHelper.openEntityEdit(context, entity, editScreen.id, true, params)
        } catch (e: CannotUpdateEntityException) {
            // The dialog is told the failure happened while creating an abClass entity.
            CannotUpdateInfoDialog(context, ExceptionType.Create(abClass), e).show()
        }
    }
}
