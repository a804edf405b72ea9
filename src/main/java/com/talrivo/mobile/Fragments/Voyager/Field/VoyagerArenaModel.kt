/*
 * Keeps the two clients an arena card compares, and looks up their scores. reloadCardClients fills
 * the lateinit pair from the pair stored in the shared data model, or else from the arena's
 * defaults for the current client. setUser writes each change back there, so it must follow a
 * reload.
 */
package com.talrivo.mobile.Fragments.Voyager.Field

import com.talrivo.libpipeliner.entity.Client
import com.talrivo.mobile.DataModels.Voyager.VoyagerArenaDataModel
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerArenaResult
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerCard

class VoyagerArenaModel(card: VoyagerCard<*>, val current: Client, val arena: VoyagerArenaResult, val dataModel: VoyagerArenaDataModel): VoyagerCardModel(card) {
    lateinit var leftClient: Client
    lateinit var rightClient: Client

    fun reloadCardClients() {
        // An empty card leaves both clients unset, so they must not be read afterwards.
        if (isEmpty) return
        // A pair stored by an earlier setUser wins over the arena's defaults.
        val clients = dataModel.arenaCardUsers ?: arena.getDefaultUsers(current)
        leftClient = clients.first
        rightClient = clients.second
    }

    /**
     * Clients without a score get the notAvailable placeholder instead of null.
     */
    fun getScore(client: Client): VoyagerArenaResult.Score = arena.scoresMap.get(client) ?: VoyagerArenaResult.Score.notAvailable

    val isEmpty: Boolean get() {
        // The card is empty only when no pair is stored and fewer than two clients have scores.
        return dataModel.arenaCardUsers == null && !(arena.scoresMap.size >= 2)
    }

    fun canChangeUser(): Boolean {
        // Counts the scored clients plus each shown client that has no score. Two scored clients,
        // both shown, give 2, so no change is possible; a third scored client gives 3.
        var amount = arena.scoresMap.size
        if (!arena.scoresMap.containsKey(leftClient)) {
            amount++;
        }
        if (!arena.scoresMap.containsKey(rightClient)) {
            amount++;
        }
        return amount > 2
    }

    fun setUser(client: Client, isLeft: Boolean) {
        if (isLeft) {
            leftClient = client
        } else {
            rightClient = client
        }
        dataModel.arenaCardUsers = Pair(leftClient, rightClient)
    }
}
