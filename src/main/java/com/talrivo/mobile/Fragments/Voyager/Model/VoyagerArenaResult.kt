/*
 * Normalises the arena results of six record domains (opportunity, lead, account, contact, task
 * and calendar) into one view model. A factory for each domain wraps that domain's ranked client
 * lists in sections tagged with the matching entity section, and leaves the sections the domain
 * lacks as null. The same factory builds a per-client score map. Callers then read the sections,
 * look up a client's score, or call getDefaultUsers, which reads both topClients and scoresMap to
 * choose the pair of clients to show by default.
 */
package com.talrivo.mobile.Fragments.Voyager.Model

import com.talrivo.libpipeliner.entity.Client
import com.talrivo.libpipeliner.services.domain.voyager.VoyagerArenaIndicator
import com.talrivo.libpipeliner.services.domain.voyager.account.AccountVoyagerArenaClient
import com.talrivo.libpipeliner.services.domain.voyager.account.AccountVoyagerResult
import com.talrivo.libpipeliner.services.domain.voyager.calendar.CalendarVoyagerArenaClient
import com.talrivo.libpipeliner.services.domain.voyager.calendar.CalendarVoyagerResult
import com.talrivo.libpipeliner.services.domain.voyager.contact.ContactVoyagerArenaClient
import com.talrivo.libpipeliner.services.domain.voyager.contact.ContactVoyagerResult
import com.talrivo.libpipeliner.services.domain.voyager.lead.LeadVoyagerArenaClient
import com.talrivo.libpipeliner.services.domain.voyager.lead.LeadVoyagerResult
import com.talrivo.libpipeliner.services.domain.voyager.opportunity.OportunityVoyagerArenaClient
import com.talrivo.libpipeliner.services.domain.voyager.opportunity.OpportunityVoyagerResult
import com.talrivo.libpipeliner.services.domain.voyager.task.TaskVoyagerArenaClient
import com.talrivo.libpipeliner.services.domain.voyager.task.TaskVoyagerResult
import com.talrivo.mobile.Fragments.Voyager.Field.VoyagerArenaCard.EntitySection
import com.talrivo.mobile.Fragments.Voyager.Field.VoyagerArenaCard.EntitySection.AccountWinning
import com.talrivo.mobile.Fragments.Voyager.Field.VoyagerArenaCard.EntitySection.CalendarProductivity
import com.talrivo.mobile.Fragments.Voyager.Field.VoyagerArenaCard.EntitySection.CalendarWorkload
import com.talrivo.mobile.Fragments.Voyager.Field.VoyagerArenaCard.EntitySection.ContactWinning
import com.talrivo.mobile.Fragments.Voyager.Field.VoyagerArenaCard.EntitySection.LeadEfficiency
import com.talrivo.mobile.Fragments.Voyager.Field.VoyagerArenaCard.EntitySection.LeadProductivity
import com.talrivo.mobile.Fragments.Voyager.Field.VoyagerArenaCard.EntitySection.LeadVelocity
import com.talrivo.mobile.Fragments.Voyager.Field.VoyagerArenaCard.EntitySection.OpptyEfficiency
import com.talrivo.mobile.Fragments.Voyager.Field.VoyagerArenaCard.EntitySection.OpptyProductivity
import com.talrivo.mobile.Fragments.Voyager.Field.VoyagerArenaCard.EntitySection.OpptyVelocity
import com.talrivo.mobile.Fragments.Voyager.Field.VoyagerArenaCard.EntitySection.OpptyWinning
import com.talrivo.mobile.Fragments.Voyager.Field.VoyagerArenaCard.EntitySection.TaskProductivity
import com.talrivo.mobile.Fragments.Voyager.Field.VoyagerArenaCard.EntitySection.TaskVelocity
import com.talrivo.mobile.Fragments.Voyager.Field.VoyagerArenaCard.Section
import com.talrivo.mobile.Fragments.Voyager.Field.VoyagerArenaCard.Section.Efficiency
import com.talrivo.mobile.Fragments.Voyager.Field.VoyagerArenaCard.Section.Productivity
import com.talrivo.mobile.Fragments.Voyager.Field.VoyagerArenaCard.Section.Velocity
import com.talrivo.mobile.Fragments.Voyager.Field.VoyagerArenaCard.Section.Winning
import com.talrivo.mobile.Fragments.Voyager.Field.VoyagerArenaCard.Section.Workload
import kotlin.math.roundToInt

/**
 * The five section fields are nullable so that one shape fits every domain; each factory fills
 * only the sections its domain produces. topClients and scoresMap are always required and are
 * independent, so a top client may have no score entry.
 */
class VoyagerArenaResult(
    val topProductivityClients: SectionClients<Productivity>? = null,
    val topVelocityClients: SectionClients<Velocity>? = null,
    val topWinningClients: SectionClients<Winning>? = null,
    val topEfficiencyClients: SectionClients<Efficiency>? = null,
    val topWorkloadClients: SectionClients<Workload>? = null,
    val topClients: Set<Client>,
    val scoresMap: Map<Client, Score>,
) {
    /**
     * This is non-null only when topClients holds exactly one client: {A} gives A, while {A, B} (a
     * shared lead) or an empty set gives null.
     */
    val topClient: Client? = topClients.takeIf { it.size <= 1 }?.firstOrNull()

    /**
     * Returns (master, top), where top is the first element of topClients. The current user
     * becomes the master when it is not the top client and has a score entry; otherwise the master
     * is chosen from scoresMap.
     */
    fun getDefaultUsers(
        current: Client,
    ): Pair<Client, Client> {
        // Precondition: topClients must not be empty, or first() throws NoSuchElementException.
        // The sets built by the factories come from toSet, which keeps the source list's order, so
        // "first" is the first client the domain result listed.
        val top = topClients.first()
        // Otherwise pick the lowest-scoring client; the top client and clients without a score rank as 666.
        val master = if (top != current && scoresMap.containsKey(current)) current else scoresMap.entries.minBy { if (it.key != top) it.value.clientScore ?: 666 else 666 }.key ?: TODO("scores map is empty")
        // The order matters to callers: the master comes first and the top client second.
        return master to top
    }

    /**
     * Ties a ranked client list to the entity section it belongs to, so a consumer can tell which
     * domain and metric the list ranks. The list order is kept exactly as the domain result
     * supplied it.
     */
    class SectionClients<S : Section>(val entitySection: EntitySection<S>, val clients: List<Client>)

    /**
     * Holds one client's indicators for each metric, plus an overall score. Metrics that the
     * source domain does not compute stay null.
     */
    class Score(
        val productivityScore: VoyagerArenaIndicator? = null,
        val velocityScore: VoyagerArenaIndicator? = null,
        val winningScore: VoyagerArenaIndicator? = null,
        val efficiencyScore: VoyagerArenaIndicator? = null,
        val workloadScore: VoyagerArenaIndicator? = null,
        clientScore: Double?,
    ) {
        /**
         * roundToInt rounds half up: 72.4 becomes 72 and 72.5 becomes 73. A NaN input throws
         * IllegalArgumentException, while a null input stays null.
         */
        val clientScore: Int? = clientScore?.roundToInt()

        companion object {
            // A shared Score whose metrics and overall score are all null. getDefaultUsers ranks a
            // client like this at 666, the same as a missing entry.
            val notAvailable = Score(clientScore = null)
        }
    }

    /**
     * Each factory maps one domain result. scoresMap uses associateBy, so if a client appears
     * twice in clientScores, the later entry overwrites the earlier one.
     */
    companion object {
        /**
         * Opportunities fill four sections (productivity, velocity, winning and efficiency);
         * workload stays null.
         */
        fun fromOpportunityResult(result: OpportunityVoyagerResult) = VoyagerArenaResult(
            topProductivityClients = SectionClients(OpptyProductivity, result.topProductivityClients),
            topVelocityClients = SectionClients(OpptyVelocity, result.topVelocityClients),
            topWinningClients = SectionClients(OpptyWinning, result.topWinningClients),
            topEfficiencyClients = SectionClients(OpptyEfficiency, result.topEfficiencyClients),
            topClients = result.topClients.toSet(),
            scoresMap = result.clientScores.associateBy(
                keySelector = OportunityVoyagerArenaClient::client,
                valueTransform = { Score(
                    productivityScore = it.productivity,
                    velocityScore = it.velocity,
                    winningScore = it.winning,
                    efficiencyScore = it.efficiency,
                    clientScore = it.clientScore,
                ) },
            ),
        )
        /**
         * Leads have no winning or workload section, so those fields and the matching score
         * indicators stay null.
         */
        fun fromLeadResult(result: LeadVoyagerResult) = VoyagerArenaResult(
            topProductivityClients = SectionClients(LeadProductivity, result.topProductivityClients),
            topVelocityClients = SectionClients(LeadVelocity, result.topVelocityClients),
            topEfficiencyClients = SectionClients(LeadEfficiency, result.topEfficiencyClients),
            topClients = result.topClients.toSet(),
            scoresMap = result.clientScores.associateBy(
                keySelector = LeadVoyagerArenaClient::client,
                valueTransform = { Score(
                    productivityScore = it.productivity,
                    velocityScore = it.velocity,
                    efficiencyScore = it.efficiency,
                    clientScore = it.clientScore,
                ) },
            ),
        )
        /**
         * Accounts expose only the winning ranking; every other section and indicator is null.
         */
        fun fromAccountResult(result: AccountVoyagerResult) = VoyagerArenaResult(
            topWinningClients = SectionClients(AccountWinning, result.topWinningClients),
            topClients = result.topClients.toSet(),
            scoresMap = result.clientScores.associateBy(
                keySelector = AccountVoyagerArenaClient::client,
                valueTransform = { Score(
                    winningScore = it.winning,
                    clientScore = it.clientScore,
                ) },
            ),
        )
        /**
         * This mirrors the account mapping: only the winning section and the winning indicator are
         * set.
         */
        fun fromContactResult(result: ContactVoyagerResult) = VoyagerArenaResult(
            topWinningClients = SectionClients(ContactWinning, result.topWinningClients),
            topClients = result.topClients.toSet(),
            scoresMap = result.clientScores.associateBy(
                keySelector = ContactVoyagerArenaClient::client,
                valueTransform = { Score(
                    winningScore = it.winning,
                    clientScore = it.clientScore,
                ) },
            ),
        )
        /**
         * Tasks fill only productivity and velocity.
         */
        fun fromTaskResult(result: TaskVoyagerResult) = VoyagerArenaResult(
            topProductivityClients = SectionClients(TaskProductivity, result.topProductivityClients),
            topVelocityClients = SectionClients(TaskVelocity, result.topVelocityClients),
            topClients = result.topClients.toSet(),
            scoresMap = result.clientScores.associateBy(
                keySelector = TaskVoyagerArenaClient::client,
                valueTransform = { Score(
                    productivityScore = it.productivity,
                    velocityScore = it.velocity,
                    clientScore = it.clientScore,
                ) },
            ),
        )
        /**
         * Calendar is the only domain that fills the workload section; it also fills productivity.
         */
        fun fromCalendarResult(result: CalendarVoyagerResult) = VoyagerArenaResult(
            topProductivityClients = SectionClients(CalendarProductivity, result.topProductivityClients),
            topWorkloadClients = SectionClients(CalendarWorkload, result.topWorkloadClients),
            topClients = result.topClients.toSet(),
            scoresMap = result.clientScores.associateBy(
                keySelector = CalendarVoyagerArenaClient::client,
                valueTransform = { Score(
                    productivityScore = it.productivity,
                    workloadScore = it.workload,
                    clientScore = it.clientScore,
                ) },
            ),
        )
    }
}
