/*
 * Shows how an account's or contact's opportunities split into won, open and lost, as a wheel
 * chart with a count, a value and buttons to list or create opportunities. A data strategy must be
 * set through setOverviewDataStrategy before bind(). bind() wires the buttons, switches to an
 * empty-state placeholder when there are no opportunities, and then builds the wheel segments. The
 * wheel calls active() when a segment is selected. active() updates the text and remembers the
 * chosen type, which createParams later hands to the lookup screen.
 */
package com.talrivo.mobile.Elements.Details.Overview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.talrivo.libpipeliner.entity.Account
import com.talrivo.libpipeliner.entity.Contact
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Core.WindowHelper
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.Elements.Details.Overview.Strategies.BusinessOverviewStrategy
import com.talrivo.mobile.Elements.Details.Overview.Strategies.OverviewElementDataStrategy
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams
import com.talrivo.mobile.UI.WheelView.WheelSegment
import com.talrivo.mobile.UI.WheelView.WheelViewListener
import com.talrivo.mobile.Utils.FormatterUtils
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.databinding.BusinessOverviewLayoutWheelBinding

open class BusinessOverviewWheel : ConstraintLayout, OverviewElement<OverviewElementDataStrategy<*>>, WheelViewListener {

    var strategy: OverviewElementDataStrategy<*>? = null

    /**
     * Lazy, so the cast happens on first read only; if read before a strategy is set it stays null
     * for the life of the view.
     */
    val bOStrategy: BusinessOverviewStrategy? by lazy { strategy as? BusinessOverviewStrategy }

    private val currencySymbol: String

    var selectedOpptyType: OpportunityType? = null
    /**
     * Advanced by getSegmentColor in the empty state so the three placeholder segments get
     * different greys; it is never reset here, so a second build continues the cycle.
     */
    var disabledColorPosition: Int = 0

    val disabledColors = arrayOf(R.color.colorBlack300, R.color.colorBlack200, R.color.colorBlack100)

    /**
     * True only when lostCount is non-null and all three counts add to zero, with null won or open
     * counts treated as 0; e.g. lost 0, won null, open 0 gives true, while lost null gives false.
     */
    val noOppties by lazy {
        val lostCnt = bOStrategy?.lostCount
        lostCnt != null && lostCnt + (bOStrategy?.wonCount ?: 0) + (bOStrategy?.openCount ?: 0) == 0
    }

    /**
     * Read once from the logged-in client's rights; open so subclasses can replace the rule.
     */
    protected open val canCreateOpportunity: Boolean by lazy {
        Initializer.getInstance().getGlobalModel().currentLoggedClientItem.masterRights.canCreateOpportunity()
    }

    private val binding: BusinessOverviewLayoutWheelBinding

    /**
     * Declaration order Won, Open, Lost fixes each segment's index, which bindWheel stores as the
     * segment description.
     */
    enum class OpportunityType(val textRes: Int, val colorRes: Int) {
        Won(R.string.lng_opportunities_won, R.color.colorCustomD),
        Open(R.string.lng_opportunities_open, R.color.colorPrimary600),
        Lost(R.string.lng_opportunities_lost, R.color.colorRed600)
    }

    /**
     * Inflating with this as parent attaches the layout directly into the view; the button
     * captions come from GetLang rather than the XML.
     */
    constructor(context: Context) : super(context) {
        currencySymbol = Initializer.getInstance().getGlobalModel().getBaseCurrency().symbol

        binding = BusinessOverviewLayoutWheelBinding.inflate(LayoutInflater.from(context), this)

        binding.buttonCreateOpportunity.text = GetLang.strById(R.string.lng_shortcut_create_oppty)
        binding.buttonShowOpportunities.text = GetLang.strById(R.string.lng_dashboard_oppty_comp_detail_show_oppties)
    }

    constructor(context: Context,  attrs : AttributeSet?) : super(context, attrs) {
        currencySymbol = Initializer.getInstance().getGlobalModel().getBaseCurrency().symbol

        binding = BusinessOverviewLayoutWheelBinding.inflate(LayoutInflater.from(context), this)

        binding.buttonCreateOpportunity.text = GetLang.strById(R.string.lng_shortcut_create_oppty)
        binding.buttonShowOpportunities.text = GetLang.strById(R.string.lng_dashboard_oppty_comp_detail_show_oppties)
    }

    /**
     * Listeners are set even in the empty state, where the create button is only shown if the user
     * has the create right.
     */
    override fun bind() {
        binding.buttonShowOpportunities.setOnClickListener { showLookup() }
        binding.buttonCreateOpportunity.setOnClickListener { createOpportunity() }

        if (noOppties) {
            arrayOf(
                binding.numberOfOpportunitiesText,
                binding.opportunityValueText,
                binding.nameText,
                binding.buttonShowOpportunities
            ).forEach { it.visibility = View.GONE }

            binding.noOpptiesContainer.visibility = View.VISIBLE
            binding.buttonCreateOpportunity.visibility =
                if (canCreateOpportunity) View.VISIBLE else View.GONE
            // The placeholder names the entity kind; any other entity type passes resource id 0 to
            // GetLang.
            binding.noOpptyText.text = String.format(
                GetLang.strById(R.string.lng_account_contact_no_related_opportunity),
                GetLang.strById(
                    when (bOStrategy?.getModel()?.getEntityData()) {
                        is Account -> R.string.lng_custom_field_account_label
                        is Contact -> R.string.lng_custom_field_contact_label
                        else -> 0
                    }
                )
            )
        }

        bindWheel()
    }

    /**
     * Styles the wheel, then adds one segment per type that has opportunities and rotates to a
     * starting segment.
     */
    private fun bindWheel() {
        binding.wheelView.setLabelColor(Color.WHITE)
        binding.wheelView.setSelectorColor(ContextCompat.getColor(context, R.color.colorBlackAlpha50))
        binding.wheelView.setRefreshAngle(90f)
        binding.wheelView.setLabelSize(Utility.spToPx(context, 12))
        binding.wheelView.setRingThickness(Utility.spToPx(context, 40))
        binding.wheelView.setWheelViewListener(this)

        val segments = mutableListOf<WheelSegment>()
        // In the empty state the listener is removed and the wheel disabled, so active() is never
        // called and the placeholder text stays.
        if (noOppties) {
            binding.wheelView.setWheelViewListener(null)
            binding.wheelView.isEnabled = false
        }

        OpportunityType.values().forEachIndexed { index, opptyType ->
            createSegment(index, opptyType)?.let { segments.add(it) }
        }
        // With a single segment there is nothing to switch to, so input is turned off.
        if (segments.size == 1) {
            binding.wheelView.isEnabled = false
        }
        binding.wheelView.setSegments(segments)
        // Sorting after setSegments only orders this local list so that first() below is the
        // segment with the largest ratio.
        if (segments.size > 1) {
            segments.sortByDescending { it.ratio }
        }
        // Prefers the Open segment whenever open opportunities exist; otherwise falls back to the
        // largest segment.
        bOStrategy?.openCount?.takeIf { it > 0 }?.let {
            binding.wheelView.autoRotate(segments.map { it as OpptySegment }
                .first { it.opptyType == OpportunityType.Open }, false)
        } ?: binding.wheelView.autoRotate(segments.first(), false)
    }

    /**
     * A count that is null or 0 drops the type from the wheel.
     */
    private fun createSegment(index: Int, opptyType: OpportunityType): OpptySegment? {
        // Without any opportunities every type gets an equal placeholder segment
        val count = if (noOppties) 3 else getOpptiesCountByType(opptyType)

        return if (count != null && count > 0)
            OpptySegment(
                getSegmentRatio(opptyType),
                getSegmentColor(opptyType),
                getSegmentText(opptyType),
                index.toString(),
                opptyType
            ) else null
    }

    /**
     * Starting from 0 in the empty state, three calls give colorBlack300, colorBlack200 and
     * colorBlack100.
     */
    private fun getSegmentColor(opptyType: OpportunityType): Int {
        val res = if (noOppties)
            disabledColors[disabledColorPosition++ % disabledColors.size]
        else
            opptyType.colorRes
        return ContextCompat.getColor(context, res)
    }

    /**
     * Converts the strategy's whole percent to a fraction, e.g. 25 becomes 0.25; a null percent
     * gives 0.
     */
    private fun getSegmentRatio(opptyType: OpportunityType): Float {

        if (noOppties)
            return 1 / 3f

        return (getOpptiesPercentByType(opptyType) ?: 0) / 100f
    }

    /**
     * The empty state uses blank labels so the grey placeholder ring carries no numbers.
     */
    private fun getSegmentText(opptyType: OpportunityType): String {

        if (noOppties)
            return ""

        return "${getOpptiesPercentByType(opptyType)}%"
    }

    override fun getElementVisibility() = visibility

    /**
     * Open so subclasses can change where the show button leads.
     */
    protected open fun showLookup() {
        WindowManager.showLookupScreen(
            context,
            WindowManager.LookupScreenType.OPPTY_TYPE_FRAGMENT,
            createParams())
    }

    /**
     * Finds the detail screen registered for the entity's class, then opens the pipeline chooser
     * followed by the sales step chooser for a new opportunity tied to this entity.
     */
    private fun createOpportunity() {
        val entityClass = bOStrategy?.getModel()?.getEntityData()?.javaClass
        val detailScreenType =
            WindowHelper.getDetailScreenForEntity(entityClass)!!.id

        WindowHelper.openPipelineOrStepChooser(
            context,
            detailScreenType,
            bOStrategy?.getModel()?.getEntityId(),
            entityClass,
            mapOf(),
            WindowManager.ScreenType.OPPTY_CREATE_SELECT_PIPELINE,
            WindowManager.ScreenType.OPPTY_CREATE_SELECT_SALES_STEP)
    }

    /**
     * The selected type and the current heading come from the last active() call; before any
     * selection the type is null.
     */
    protected open fun createParams(): LookupScreenParams {
        return LookupScreenParams(
            WindowManager.LookupScreenType.OPPTY_TYPE_FRAGMENT,
            strategy?.getModel()?.getEntityId(),
            null,
            strategy?.getModel()?.curEntity(),
            keyValueMap = mutableMapOf(
                OPPORTUNITY_TYPE to selectedOpptyType,
                "title" to binding.nameText.text
            )
        )
    }

    /**
     * Example: selecting Won with wonCount 4 and wonSum 1200.0 shows "4" with the plural word, the
     * amount formatted with the base currency symbol in the Won color.
     */
    override fun active(segment: WheelSegment?) {
        val opptySegment = segment as? OpptySegment
        selectedOpptyType = opptySegment?.opptyType

        var count = 0
        var sum = 0.0

        when (opptySegment?.opptyType) {
            OpportunityType.Won -> {
                count = bOStrategy?.wonCount ?: 0
                sum = bOStrategy?.wonSum ?: 0.0
            }
            OpportunityType.Open -> {
                count = bOStrategy?.openCount ?: 0
                sum = bOStrategy?.openSum ?: 0.0
            }
            OpportunityType.Lost -> {
                count = bOStrategy?.lostCount ?: 0
                sum = bOStrategy?.lostSum ?: 0.0
            }
            // A null segment leaves count 0 and sum 0.0, so the texts show zero and the heading is
            // cleared.
            null -> {
            }
        }

        binding.nameText.text = opptySegment?.opptyType?.let {
            GetLang.strById(it.textRes)
        }
        binding.numberOfOpportunitiesText.text =
            String.format("%d %s", count, GetLang.strByQuantity(R.plurals.lng_entity_plural_Opportunity, count))
        binding.opportunityValueText.text =
            FormatterUtils.getLocalizedCurrencyValueString(sum, currencySymbol)
        binding.opportunityValueText.setTextColor(
            ContextCompat.getColor(context, opptySegment?.opptyType?.colorRes ?: 0)
        )
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
        // between segments.
        binding.buttonShowOpportunities.visibility =
            if (count == 0) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Nullable because the strategy or its count may be missing; createSegment treats null like 0.
     */
    private fun getOpptiesCountByType(opptyType: OpportunityType): Int? {
        return when (opptyType) {
            OpportunityType.Won -> bOStrategy?.wonCount
            OpportunityType.Open -> bOStrategy?.openCount
            OpportunityType.Lost -> bOStrategy?.lostCount
        }
    }

    private fun getOpptiesPercentByType(opptyType: OpportunityType): Int? {
        return when (opptyType) {
            OpportunityType.Won -> bOStrategy?.wonPercent
            OpportunityType.Open -> bOStrategy?.openPercent
            OpportunityType.Lost -> bOStrategy?.lostPercent
        }
    }

    /**
     * Must run before bind() or any read of bOStrategy or noOppties, since both are lazily fixed
     * on first use.
     */
    override fun setOverviewDataStrategy(strategy: OverviewElementDataStrategy<*>?) {
        this.strategy = strategy
    }

    override fun getOverviewDataStrategy() = strategy

    override fun loadStrategyData() {
    }

    /**
     * Inner class, so each segment holds a reference to its wheel view.
     */
    inner class OpptySegment : WheelSegment {

        /**
         * Only the five-argument constructor sets this; reading it on a segment built with the
         * four-argument one throws UninitializedPropertyAccessException.
         */
        lateinit var opptyType: OpportunityType

        constructor(ratio: Float, color: Int, label: String, description: String?) : super(
            ratio,
            color,
            label,
            description
        )

        constructor(
            ratio: Float,
            color: Int,
            label: String,
            description: String?,
            opptyType: OpportunityType
        ) : super(ratio, color, label, description) {
            this.opptyType = opptyType
        }
    }

    companion object {
        /**
         * Key under which createParams passes the selected OpportunityType to the lookup screen.
         */
        const val OPPORTUNITY_TYPE = "OPPORTUNITY_TYPE"
    }
}
