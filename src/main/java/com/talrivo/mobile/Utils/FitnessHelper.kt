/*
 * Turns the fitness level of a lead or opportunity into a title string resource and a coloured
 * badge drawable. getFitness decides the effective level. getFitnessProps feeds that level to
 * getFitnessTitle and getFitnessImage and pairs the two results. The extension property and
 * function at the end expose the same two lookups directly on WarningLevelEnum.
 */
package com.talrivo.mobile.Utils

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.talrivo.libpipeliner.constants.WarningLevelEnum
import com.talrivo.libpipeliner.entity.Opportunity
import com.talrivo.libpipeliner.entity.bases.LeadOpportunityBase
import com.talrivo.mobile.R

object FitnessHelper {
    /**
     * Each level has separate wording for leads and opportunities. For example, Warning with
     * isLead false gives lng_fitness_oppty_pay_attention.
     */
    public fun getFitnessTitle(fitness: WarningLevelEnum, isLead: Boolean): Int {
        return when (fitness) {
            WarningLevelEnum.Ok -> {
                if (isLead) {
                    R.string.lng_fitness_lead_looking_good
                } else {
                    R.string.lng_fitness_oppty_looking_good
                }
            }
            WarningLevelEnum.Warning -> {
                if (isLead) {
                    R.string.lng_fitness_lead_pay_attention
                } else {
                    R.string.lng_fitness_oppty_pay_attention
                }
            }
            WarningLevelEnum.Notice -> {
                if (isLead) {
                    R.string.lng_fitness_lead_notice
                } else {
                    R.string.lng_fitness_oppty_notice
                }
            }
            WarningLevelEnum.Error -> {
                if (isLead) {
                    R.string.lng_fitness_lead_take_action
                } else {
                    R.string.lng_fitness_oppty_take_action
                }
            }
        }
    }

    public fun getFitness(leadOppty: LeadOpportunityBase): WarningLevelEnum? {
        // A deleted record has no fitness, so getFitnessProps returns null for it and no badge
        // data is produced.
        if (leadOppty.isDeleted) {
            return null
        }

        // The safe cast yields false for leads and any other non-Opportunity type.
        val isWon = (leadOppty as? Opportunity)?.isWon == true

        // A won opportunity always reports Ok, whatever its stored fitnessValue is.
        if (isWon) {
            return WarningLevelEnum.Ok
        }

        return leadOppty.fitnessValue
    }

    public fun getFitnessProps(leadOppty: LeadOpportunityBase): Pair<Int, Int>? {
        val fitness = getFitness(leadOppty)
        // The first value of the pair is the title string resource and the second is the badge
        // drawable. The whole result is null whenever getFitness returns null.
        return fitness?.let { Pair(getFitnessTitle(it, leadOppty.isLead), getFitnessImage(it)) }
    }

    public fun getFitnessImage(fitness: WarningLevelEnum): Int {
        return when (fitness) {
            WarningLevelEnum.Ok -> R.drawable.icon_fitness_badge_green
            WarningLevelEnum.Warning -> R.drawable.icon_fitness_badge_yellow
            WarningLevelEnum.Notice -> R.drawable.icon_fitness_badge_blue
            WarningLevelEnum.Error -> R.drawable.icon_fitness_badge_red
        }
    }
}

@get:DrawableRes
val WarningLevelEnum.imageRes: Int
    get() = FitnessHelper.getFitnessImage(this)

@StringRes
fun WarningLevelEnum.getTitleRes(isLead: Boolean): Int = FitnessHelper.getFitnessTitle(this, isLead)
