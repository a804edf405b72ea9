/*
 * Turns the dashboard report filter, which stores ids, into dates and entity objects, limited to
 * what the logged client may see. Each load method reads one part of the filter and assigns the
 * matching property. Clients come from the people gathered by walking the logged client's managed
 * sales units and their children. Sales units must also be managed by that client. The logged
 * client and the space's sales units are read once, lazily, from the global model.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies

import android.content.Context
import com.talrivo.libpipeliner.entity.Client
import com.talrivo.libpipeliner.entity.Pipeline
import com.talrivo.libpipeliner.entity.SalesUnit
import com.talrivo.libpipeliner.util.date.PeriodType
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.DataModels.Preview.DashboardPreviewModel
import com.talrivo.mobile.Utils.TimeUtils
import com.talrivo.mobile.Utils.Utility
import java.util.Date

open class DashboardReportFilterStrategy(context: Context, model: DashboardPreviewModel) : OverviewElementStrategy<DashboardPreviewModel>(context, model) {

    var dateType: PeriodType? = null
    var periodFrom: Date? = null
    var periodTo: Date? = null

    var clients: List<Client> = mutableListOf()
    var salesUnits: List<SalesUnit> = mutableListOf()
    var pipelines: List<Pipeline> = mutableListOf()

    val loggedClient: Client? by lazy {
        Initializer.getInstance().globalModel.loggedClient
    }

    val allSalesUnits: Array<SalesUnit> by lazy {
        Initializer.getInstance().globalModel.space.salesUnits
    }

    /**
     * True when any sales unit lists the logged client among its managers. It is computed only
     * once.
     */
    val isLoggedClientManager by lazy {
        allSalesUnits.filter {
            it.managers.contains(loggedClient)
        }.any()
    }

    protected fun loadPeriods() {
        // A null bound stays null because of the safe call, so an open period end is kept.
        periodFrom = model.reportFilter.periodFrom?.run { TimeUtils.getDateFromDateNoTime(this) }
        periodTo = model.reportFilter.periodTo?.run { TimeUtils.getDateFromDateNoTime(this) }
        dateType = model.reportFilter.periodType
    }

    fun loadClients() {
        val loadedIds = Utility.transformListOfUuidsToStrings(model.reportFilter.clientIds)
        // Unlike pipelines and sales units, an empty id list is not skipped here, so clients
        // becomes empty.
        clients = clientsUnderMeIncluded().filter { loadedIds.contains(it.getId().uuid) }.toMutableList()
    }

    fun clientsUnderMeIncluded(): List<Client> {
        // The shared extractedClients list is cleared and refilled, so a list returned by an
        // earlier call changes too.
        extractedClients.clear()
        loggedClient?.let { currentClient ->
            currentClient.managedSalesUnits?.forEach {
                extractAllClients(it)
            }
        }
        return extractedClients
    }

    // Collects managers and clients of the unit and all its child units, skipping duplicates
    private fun extractAllClients(su: SalesUnit) {
        for (mc in listOf(*su.managers, *su.clients)) {
            if(!extractedClients.any { it.id.uuid == mc.id.uuid })
                extractedClients.add(mc)
        }
        su.children?.forEach {
            extractAllClients(it)
        }
    }

    fun loadPipelines() {
        val loadedIds = Utility.transformListOfUuidsToStrings(model.reportFilter.pipelineIds)
        // With no pipeline ids, the previous pipelines list is left as it was.
        if (loadedIds.isEmpty()) return
        pipelines = Initializer.getInstance().globalModel.space.pipelineList
            .filter { loadedIds.contains(it.getId().uuid) }.toMutableList()
    }

    protected fun loadSalesUnits() {
        val loadedIds = Utility.transformListOfUuidsToStrings(model.reportFilter.salesUnitIds)
        if (loadedIds.isEmpty()) return

        val loggedClientIds = Utility.transformListOfUuidsToStrings(Utility.getGm().loggedClient?.managedSalesUnitIds)
        // Keeps only units that are both in the filter and managed by the logged client; for
        // example, filter {A, B} and managed {B, C} give [B].
        salesUnits = allSalesUnits.filter { loadedIds.contains(it.getId().uuid) && loggedClientIds.contains(it.getId().uuid) }.toMutableList()
    }

    val extractedClients: MutableList<Client> = arrayListOf()
    fun isUseClientIds(): Boolean {
        return model.reportFilter.useClientIds
    }
}
