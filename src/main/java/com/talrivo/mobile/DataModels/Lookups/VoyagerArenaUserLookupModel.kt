/*
 * Serves a fixed list of clients resolved by id. setUserIds must run before getItemsFromLib, which
 * otherwise throws because clientItems is lateinit.
 */
package com.talrivo.mobile.DataModels.Lookups

import android.content.Context

import com.talrivo.libpipeliner.entity.Client

class VoyagerArenaUserLookupModel(context: Context) : LookupModelBase(context) {

    private lateinit var clientItems: List<Client>

    override fun getItemsFromLib() = clientItems

    fun setUserIds(ids: Set<String>) {
        val clientRepository = getEM().clientRepository
        clientItems = ids
            .map { clientRepository.findById(it) }
            .toMutableList()
    }

}
