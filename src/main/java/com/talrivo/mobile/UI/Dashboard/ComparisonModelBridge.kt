/*
 * Holds a report status and assignable lambdas for per-index sums and counts, plus their cached
 * absolute total.
 */
package com.talrivo.mobile.UI.Dashboard

import com.talrivo.libpipeliner.services.domain.report.OpportunityReportStatus
import com.talrivo.mobile.UI.Dashboard.OpportunitiesComparisonItem.Companion.ComparisonType
import kotlin.math.abs

class ComparisonModelBridge(val opportunityReportStatus: OpportunityReportStatus){
    var allSize: () -> Int = {0}
    var allLastIndex: () -> Int = {0}
    /**
     * Cached on first read, so assign the lambdas first; sums -5.0 and 3.0 give 8.0.
     */
    val allSum: Double by lazy {
        var sum = 0.0
        (0..allLastIndex()).forEach{
            sum += abs(opptySumByIndex((it)))
        }
        sum
    }
    var opptySumByIndex: (Int) -> Double = {0.0}
    var opptyCountByIndex: (Int) -> Int = {0}
    var comparisonType: ComparisonType = ComparisonType.UnDefined
}
