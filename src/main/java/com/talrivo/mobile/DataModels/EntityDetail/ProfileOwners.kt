package com.talrivo.mobile.DataModels.EntityDetail

import com.talrivo.libpipeliner.entity.Client
import com.talrivo.libpipeliner.entity.Profile

/** Function form of Profile.owners. */
fun getOwners(profile: Profile): Array<Client> = profile.owners
