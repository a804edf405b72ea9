/*
 * Contract for models whose entity type can be changed within an edit session that callers start
 * and destroy.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies

import com.talrivo.libpipeliner.entity.bases.BaseEntityType

interface EntityTypeSessionInterface {
    fun changeType(type: BaseEntityType)
    fun destroyEditSession()
    fun startEditSession()
}
