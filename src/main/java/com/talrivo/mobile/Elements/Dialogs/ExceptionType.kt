/*
 * Kinds of blocked save operation (create, copy and update), each pairing an entity class with a
 * title string resource. title() fills that string with the entity's display name from
 * WindowHelper, and CannotUpdateInfoDialog uses the result as its title.
 */
package com.talrivo.mobile.Elements.Dialogs

import androidx.annotation.StringRes
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.mobile.Core.WindowHelper
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

sealed class ExceptionType(@StringRes val titleRes: Int) {
    abstract val entityType: Class<out AbstractEntity>

    fun title(): String = GetLang.strById(titleRes, WindowHelper.getEntityNameByClass(entityType))

    class Create(override val entityType: Class<out AbstractEntity>) : ExceptionType(R.string.lng_field_security_unable_create)
    class Copy(override val entityType: Class<out AbstractEntity>) : ExceptionType(R.string.lng_field_security_unable_copy)
    class Update(override val entityType: Class<out AbstractEntity>) : ExceptionType(R.string.lng_field_security_unable_update)
}
