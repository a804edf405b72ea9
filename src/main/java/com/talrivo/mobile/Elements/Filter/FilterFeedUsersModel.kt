/*
 * Interface whose three lists hold the selected users, units and applications. Each to...Strategy
 * method wraps one list in an anonymous FilterFeedUsersStrategy whose dropdownItems reads and
 * writes that list on the model. The strategy therefore keeps no copy of its own: a lookup result
 * or a deletion assigns a new list to the model. Each call creates a new strategy with fresh
 * FormFieldData.
 */
package com.talrivo.mobile.Elements.Filter

import android.content.Context

import com.talrivo.libpipeliner.entity.Application
import com.talrivo.libpipeliner.entity.Client
import com.talrivo.libpipeliner.entity.SalesUnit
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.mobile.Adapters.Items.ApplicationItem
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Elements.Forms.Strategies.FormFieldData
import com.talrivo.mobile.Elements.Forms.Strategies.SimpleStrategy

interface FilterFeedUsersModel {
    var users: List<Client>
    var units: List<SalesUnit>
    var applications: List<Application>

    fun toUsersStrategy(context: Context): SimpleStrategy =
            object : FilterFeedUsersStrategy<Client>(context) {
                    // The getter reads the model's list on every access, so a change made
                    // elsewhere shows up on the next read.
                    override var dropdownItems: List<Client>
                        get() = this@FilterFeedUsersModel.users
                        set(items) {
                            // The whole list is replaced, never changed in place.
                            this@FilterFeedUsersModel.users = items
                        }
                }
                    .apply { setFieldData(FormFieldData()) }
    
    fun toUnitsStrategy(context: Context): SimpleStrategy =
            object : FilterFeedUsersStrategy<SalesUnit>(context) {
                    override var dropdownItems: List<SalesUnit>
                        get() = this@FilterFeedUsersModel.units
                        set(items) {
                            this@FilterFeedUsersModel.units = items
                        }
                }
                    .apply { setFieldData(FormFieldData()) }

    fun toApplicationsStrategy(context: Context): SimpleStrategy =
            object : FilterFeedUsersStrategy<Application>(context) {
                    override var dropdownItems: List<Application>
                        get() = this@FilterFeedUsersModel.applications
                        set(items) {
                            this@FilterFeedUsersModel.applications = items
                        }

                    // Applications get an ApplicationItem, and any other entity falls back to the
                    // parent, which handles Client and SalesUnit.
                    override fun getItemInstance(entityData: AbstractEntity): CheckedItem<*> {
                        return when (entityData) {
                            is Application -> ApplicationItem(entityData)
                            else -> super.getItemInstance(entityData)
                        }
                    }
                }
                    .apply { setFieldData(FormFieldData()) }
}
