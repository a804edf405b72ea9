package com.talrivo.mobile.DataModels.Voyager

import com.talrivo.libpipeliner.entity.Client

/**
 * Data model that holds the pair of users shown on the arena card.
 */

interface VoyagerArenaDataModel {
    /**
     * The two users compared on the arena card, or null when none.
     */
    var arenaCardUsers: Pair<Client, Client>?
}
