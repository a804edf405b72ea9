/*
 * Builds a card that compares two clients from an arena result. The card has a head-to-head pair
 * of score cards, then a header and a progress comparison for each ranking category present, and
 * an empty-state placeholder. getSubFields creates every field, stores it in the lateinit
 * properties and sets the first visibility from model.isEmpty, so it must run before
 * updateFieldsVisibility or notifyChanged. Users change in two ways: tapping a comparison row
 * moves that category's top client to the right slot, and tapping a score card opens a lookup
 * screen whose result comes back through refresh. After each change the model is rewritten, every
 * row is marked changed, visibility is toggled again and the card clients are reloaded.
 */
package com.talrivo.mobile.Fragments.Voyager.Field

import android.content.Context
import android.content.Intent
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.talrivo.libpipeliner.entity.Client
import com.talrivo.libpipeliner.services.domain.voyager.VoyagerArenaIndicator
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerArenaResult
import com.talrivo.mobile.Fragments.Voyager.View.VoyagerArenaTwoCardsView
import com.talrivo.mobile.Fragments.Voyager.View.VoyagerArenaTwoCardsViewInCard
import com.talrivo.mobile.Fragments.Voyager.View.VoyagerComparisonProgressView
import com.talrivo.mobile.Fragments.Voyager.View.VoyagerComparisonProgressViewInCard
import com.talrivo.mobile.Fragments.Voyager.View.VoyagerEmptyViewInCard
import com.talrivo.mobile.Fragments.Voyager.View.VoyagerSectionViewInCard
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.localization.LocalizationDecorator

class VoyagerArenaCard(adapter: FieldAdapterProtocol, model: VoyagerArenaModel) :
    VoyagerCardField<VoyagerArenaModel>(adapter, model) {

    /**
     * These three fields are assigned only in getSubFields; reading any of them earlier throws an
     * uninitialized-property exception.
     */
    private lateinit var twoUsersComparisonField: SimpleField<*>
    private lateinit var cardsField: List<SimpleField<*>>
    private lateinit var emptyField: SimpleField<*>

    /**
     * The resource id, converted to Long, serves as the localization key, and the resource string
     * is the fallback text; OK only dismisses the dialog.
     */
    fun showInfoDialog(context: Context, infoRes: Int) {
        AlertDialog.Builder(context)
            .setMessage(LocalizationDecorator.transform(infoRes.toLong(), context.getString(infoRes), true))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /**
     * Header row showing the category icon and title; its info button shows infoRes, which comes
     * from the entity section rather than from the Section itself.
     */
    private fun getSection(section: Section, infoRes: Int) =
        SimpleFieldClosure(adapter, VoyagerSectionViewInCard::class.java) { wrapper ->
            wrapper.subview.configure(
                iconId = section.iconRes,
                title = GetLang.strById(section.titleRes),
                onInfoClick = { showInfoDialog(wrapper.context, infoRes) }
            )
        }

    private fun configureTwoCards(view: VoyagerArenaTwoCardsView) {
        val leftCard = model.getScore(model.leftClient)
        val rightCard = model.getScore(model.rightClient)
        // A missing score becomes -1 so it can never win. Both sides can be green on a tie: 5 vs 5
        // marks both, while 0 vs -1 marks neither because a winner must be above zero.
        val leftValue = leftCard.clientScore ?: -1
        val rightValue = rightCard.clientScore ?: -1
        val isLeftMax = leftValue >= rightValue && leftValue > 0
        val isRightMax = rightValue >= leftValue && rightValue > 0
        val canChangeUser = model.canChangeUser()
        // The crown goes to whichever displayed card matches the arena's overall top client, apart
        // from which card has the higher score.
        val topUser = model.arena.topClient
        view.card1.configure(
            score = leftCard.clientScore,
            client = model.leftClient,
            isGreen = isLeftMax,
            showCrownIcon = topUser == model.leftClient,
            isClickable = canChangeUser
        )
        view.card2.configure(
            score = rightCard.clientScore,
            client = model.rightClient,
            isGreen = isRightMax,
            showCrownIcon = topUser == model.rightClient,
            isClickable = canChangeUser
        )
        // The tapped side is passed on so the lookup result can replace that same slot.
        view.onClick = { isLeft ->
            showChangeUser(view.context, isLeft)
        }
    }

    private fun configureComparison(view: VoyagerComparisonProgressView, data: Data) {
        val leftValue = data.score(model.getScore(model.leftClient))
        val rightValue = data.score(model.getScore(model.rightClient))
        // top comes from the category's ranking, so topValue is null whenever that ranking has no
        // client.
        val top = data.top(model.arena)
        val topValue = top?.let { data.score(model.getScore(it)) }
        view.configure(
            leftScore = leftValue,
            rightScore = rightValue,
            topScore = topValue,
            client = top
        )
        // A row without a top client gets no tap handler, so there is nothing to promote.
        if (top != null) {
            view.onClick = {
                setArenaTopUserToRight(top)
            }
        }
    }

    override fun getSubFields(): List<FieldProtocol> {
        twoUsersComparisonField =
            SimpleFieldClosure(adapter, VoyagerArenaTwoCardsViewInCard::class.java) { wrapper ->
                val view = wrapper.subview
                configureTwoCards(view)
            }
        val arena = model.arena
        // Categories are added in a fixed order: productivity, velocity, winning, efficiency,
        // workload. A null category is skipped. Each top lambda ignores its argument and returns
        // the first client of the captured ranking, or null when the ranking is empty.
        val data = buildList {
            arena.topProductivityClients?.let { section ->
                add(
                    Data(
                        Section.Productivity,
                        infoRes = section.entitySection.infoRes,
                        score = { score: VoyagerArenaResult.Score -> score.productivityScore },
                        top = { _: VoyagerArenaResult -> section.clients.firstOrNull() }
                    )
                )
            }
            arena.topVelocityClients?.let { section ->
                add(
                    Data(
                        Section.Velocity,
                        infoRes = section.entitySection.infoRes,
                        score = { score: VoyagerArenaResult.Score -> score.velocityScore },
                        top = { _: VoyagerArenaResult -> section.clients.firstOrNull() }
                    )
                )
            }
            arena.topWinningClients?.let { section ->
                add(
                    Data(
                        Section.Winning,
                        infoRes = section.entitySection.infoRes,
                        score = { score: VoyagerArenaResult.Score -> score.winningScore },
                        top = { _: VoyagerArenaResult -> section.clients.firstOrNull() }
                    )
                )
            }
            arena.topEfficiencyClients?.let { section ->
                add(
                    Data(
                        Section.Efficiency,
                        infoRes = section.entitySection.infoRes,
                        score = { score: VoyagerArenaResult.Score -> score.efficiencyScore },
                        top = { _: VoyagerArenaResult -> section.clients.firstOrNull() }
                    )
                )
            }
            arena.topWorkloadClients?.let { section ->
                add(
                    Data(
                        Section.Workload,
                        infoRes = section.entitySection.infoRes,
                        score = { score: VoyagerArenaResult.Score -> score.workloadScore },
                        top = { _: VoyagerArenaResult -> section.clients.firstOrNull() }
                    )
                )
            }
        }
        // Each category yields a header followed by its comparison row, so cardsField holds twice
        // as many fields as data.
        cardsField = buildList {
            data.forEach {
                addAll(
                    listOf(
                        getSection(it.section, it.infoRes),
                        SimpleFieldClosure(adapter, VoyagerComparisonProgressViewInCard::class.java) { wrapper ->
                            configureComparison(wrapper.subview, it)
                        }
                    )
                )
            }
        }
        emptyField = SimpleFieldClosure(adapter, VoyagerEmptyViewInCard::class.java) { wrapper ->
            val view = wrapper.subview
            view.configure(
                iconRes = R.drawable.icon_voyager_empty_screen_placeholder,
                textRes = R.string.lng_voyager_not_enough_data
            )
        }
        // The first visibility pass is not animated because the rows are only now being created.
        updateFieldsVisibility(false)
        model.reloadCardClients()
        // Row 0 is always the two-card field, which is the row that setArenaTopUserToRight scrolls
        // back to.
        return listOf(twoUsersComparisonField) + cardsField + emptyField
    }


    /**
     * The comparison rows and the placeholder are mutually exclusive: an empty model hides every
     * comparison row and shows the placeholder, and a non-empty model does the reverse.
     */
    private fun updateFieldsVisibility(animated: Boolean) {
        val isEmpty = model.isEmpty
        twoUsersComparisonField.setIsHidden(isEmpty, animated)
        cardsField.forEach {
            it.setIsHidden(isEmpty, animated)
        }
        emptyField.setIsHidden(!isEmpty, animated)
    }

    /**
     * Marking every row from 0 to numberOfRows - 1 as changed makes each closure rerun its
     * configure against the updated model.
     */
    private fun notifyChanged() {
        repeat(numberOfRows) {
            adapter.itemChanged(this, it)
        }
        updateFieldsVisibility(true)
        model.reloadCardClients()
    }

    /**
     * There are three cases. If the user is on the left, the two sides swap (left A, right B,
     * promote A gives left B, right A). If the user is shown on neither side, they replace the
     * right client. If they are already on the right, the model is left unchanged, but the view
     * still scrolls to the top.
     */
    private fun setArenaTopUserToRight(user: Client) {
        val topIsRight = model.rightClient != user
        if (model.leftClient == user) {
            // The old right client is moved to the left first, while rightClient still holds it,
            // and is only then overwritten.
            model.setUser(model.rightClient, true)
            model.setUser(user, false)
            notifyChanged()
        } else if (topIsRight) {
            model.setUser(user, false)
            notifyChanged()
        }
        adapter.scrollToField(this, 0, true)
    }

    private fun showChangeUser(context: Context, isLeft: Boolean) {
        // The candidates are every client with a score, identified by uuid, minus the two clients
        // currently shown, so the lookup never offers a duplicate.
        val allUsers =
            model.arena.scoresMap.keys.mapTo(mutableSetOf()) { it.id.uuid }
        val users = mutableSetOf(*allUsers.toTypedArray())
        users.remove(model.leftClient.id.uuid)
        users.remove(model.rightClient.id.uuid)
        // The crown set holds the top client's uuid, or is empty when the arena has no top client.
        val top = model.arena.topClient?.let { setOf(it.id.uuid) } ?: emptySet()
        val type = WindowManager.LookupScreenType.VOYAGER_AREA_USER_LOOKUP
        // The isLeft flag travels with the lookup screen parameters and comes back as an extra in
        // the result intent that refresh reads.
        WindowManager.showLookupScreen(
            context, type, LookupScreenParams(
                screen = type,
                keyValueMap = mutableMapOf(
                    "userIds" to users,
                    "isLeft" to isLeft,
                    "idsWithCrown" to top
                )
            )
        )
    }

    override fun refresh(requestCode: Int, resultCode: Int, data: Intent?) {
        super.refresh(requestCode, resultCode, data)
        // Only result code 1 with an intent counts as a selection. Any other result, a missing
        // selectedId or an id the repository cannot find leaves the model unchanged.
        if (resultCode != 1 || data == null) {
            return
        }
        val selectedId = data.getStringExtra("selectedId") ?: return
        // When the extra is absent the flag defaults to false, so the selection fills the right
        // slot.
        val isLeft = data.getBooleanExtra("isLeft", false)
        val user =
            Initializer.getInstance().globalModel.entityManager.clientRepository.findById(selectedId)
                ?: return
        model.setUser(user, isLeft)
        notifyChanged()
    }

    /**
     * Pairs a category with its info text, a function that picks that category's indicator from a
     * client's score, and a function that resolves the category's top client.
     */
    private class Data(
        val section: Section,
        @StringRes val infoRes: Int,
        val score: (VoyagerArenaResult.Score) -> VoyagerArenaIndicator?,
        val top: (VoyagerArenaResult) -> Client?,
    )

    /**
     * The icon and title of each category header; the card uses exactly these five objects.
     */
    sealed class Section(@DrawableRes val iconRes: Int, @StringRes val titleRes: Int) {
        object Productivity : Section(
            R.drawable.icon_productivity_black,
            R.string.lng_voyager_productivity
        )

        object Velocity :
            Section(R.drawable.icon_speed_black, R.string.lng_voyager_velocity)

        object Winning : Section(
            R.drawable.icon_winning_percentage_black,
            R.string.lng_voyager_winning_percentage
        )

        object Efficiency : Section(
            R.drawable.icon_efficiency_black,
            R.string.lng_voyager_efficiency
        )

        object Workload : Section(
            R.drawable.icon_workload_black,
            R.string.lng_voyager_workload
        )
    }

    /**
     * Info text for one entity type within a category. The type parameter ties each object to its
     * Section at compile time; for example, the three winning entries can only stand for
     * Section.Winning.
     */
    sealed class EntitySection<S : Section>(@StringRes val infoRes: Int) {
        object ContactWinning :
            EntitySection<Section.Winning>(R.string.lng_voyager_arena_info_contact_winning)

        object AccountWinning :
            EntitySection<Section.Winning>(R.string.lng_voyager_arena_info_account_winning)

        object OpptyWinning :
            EntitySection<Section.Winning>(R.string.lng_voyager_arena_info_oppty_winning)

        object LeadEfficiency : EntitySection<Section.Efficiency>(
            R.string.lng_voyager_arena_info_lead_efficiency
        )

        object OpptyEfficiency : EntitySection<Section.Efficiency>(
            R.string.lng_voyager_arena_info_oppty_efficiency
        )

        object TaskProductivity : EntitySection<Section.Productivity>(
            R.string.lng_voyager_arena_info_task_productivity
        )

        object LeadProductivity : EntitySection<Section.Productivity>(
            R.string.lng_voyager_arena_info_lead_productivity
        )

        object OpptyProductivity : EntitySection<Section.Productivity>(
            R.string.lng_voyager_arena_info_oppty_productivity
        )

        object CalendarProductivity : EntitySection<Section.Productivity>(
            R.string.lng_voyager_arena_info_calendar_productivity
        )

        object TaskVelocity :
            EntitySection<Section.Velocity>(R.string.lng_voyager_arena_info_task_velocity)

        object LeadVelocity :
            EntitySection<Section.Velocity>(R.string.lng_voyager_arena_info_lead_velocity)

        object OpptyVelocity :
            EntitySection<Section.Velocity>(R.string.lng_voyager_arena_info_oppty_velocity)

        object CalendarWorkload :
            EntitySection<Section.Workload>(R.string.lng_voyager_arena_info_calendar_workload)
    }
}
