/*
 * Finds accounts or contacts whose name matches formattedName, picking the repository by
 * curEntity; any other entity class yields an empty list. formattedName must be set before items
 * are loaded.
 */
package com.talrivo.mobile.DataModels.Lookups

import android.content.Context

import com.talrivo.libpipeliner.entity.Account
import com.talrivo.libpipeliner.entity.Contact
import com.talrivo.libpipeliner.entity.DisplayableItem

class SimilarEntitiesLookupModel(context: Context) : LookupModelBase(context) {

    lateinit var formattedName: String

    override fun getItemsFromLib(): List<DisplayableItem> {
        return when (curEntity) {
            Account::class.java -> {
                getEM().accountRepository.findByName(formattedName)
            }
            Contact::class.java -> {
                getEM().contactRepository.findByName(formattedName)
            }
            else -> mutableListOf()
        }
    }
}
