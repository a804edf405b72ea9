/*
 * A pager view binder that also exposes the entity it shows.
 */
package com.talrivo.mobile.Fragments.Voyager.Field

import com.talrivo.libpipeliner.orm.AbstractEntity

interface VoyagerEntityPagerViewBinder<E: AbstractEntity>: VoyagerPagerViewBinder {
    val entity: E
}
