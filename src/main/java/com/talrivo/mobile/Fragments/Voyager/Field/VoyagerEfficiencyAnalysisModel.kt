/*
 * Holds the whole-number values for the efficiency card: current and previous counts with a status
 * for tasks, and the same for the column named oppties, which the factory fills from appointment
 * efficiency.
 */
package com.talrivo.mobile.Fragments.Voyager.Field

import com.talrivo.libpipeliner.services.domain.voyager.VoyagerQuickStatus
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerCard

class VoyagerEfficiencyAnalysisModel(card: VoyagerCard<*>,
                                     val tasks: Int,
                                     val tasksPrevious: Int,
                                     val tasksStatus: VoyagerQuickStatus,
                                     val oppties: Int,
                                     val opptiesPrevious: Int,
                                     val opptiesStatus: VoyagerQuickStatus): VoyagerCardModel(card)
