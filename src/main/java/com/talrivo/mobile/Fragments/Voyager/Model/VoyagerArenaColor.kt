/*
 * Pairs each arena status with two color resource ids, one for progress and one for text.
 */
package com.talrivo.mobile.Fragments.Voyager.Model

import com.talrivo.mobile.R

enum class VoyagerArenaColor(val progress: Int, val text: Int) {
    Green(progress = R.color.arena_green_progress, text = R.color.arena_green_text),
    Red(progress = R.color.arena_red_progress, text = R.color.arena_red_text),
    NotAvailable(progress = R.color.arena_na_progress, text = R.color.arena_na_text)
}
