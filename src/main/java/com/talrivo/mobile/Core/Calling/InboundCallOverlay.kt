/*
 * Shows a draggable floating window above other apps describing an incoming caller's account or
 * contact: the name, position, sales role, photo, open and won opportunity values, and the next
 * appointment. One shared instance holds the current view and window manager. showEntityDetail
 * first removes any earlier view, then inflates, fills and adds a new one at the stored vertical
 * offset. Vertical drags move the window within the screen and record the offset, and hideDetail
 * saves that offset before removing the view, so the next overlay opens where the last one was
 * left.
 */
package com.talrivo.mobile.Core.Calling

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Point
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import com.talrivo.libpipeliner.entity.Account
import com.talrivo.libpipeliner.entity.Appointment
import com.talrivo.libpipeliner.entity.Contact
import com.talrivo.libpipeliner.entity.bases.AddressbookBase
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.ShadowView
import com.talrivo.mobile.Utils.FormatterUtils
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.Logger
import com.talrivo.mobile.Utils.PreferencesUtils
import com.talrivo.mobile.Utils.TimeUtils
import com.talrivo.mobile.databinding.InboundCallDetailBinding

class InboundCallOverlay private constructor() {

    /**
     * Gap between the finger's raw Y and the window's y at touch-down. It is null when no drag is
     * in progress, so move events without a preceding down are ignored.
     */
    private var yDown: Int? = null

    private var windowManager: WindowManager? = null
    /**
     * Returns true, so the view consumes every event. Example: with the window at y=100 and the
     * finger down at rawY 500, yDown is 400; moving to rawY 650 gives y 250 before clamping.
     */
    private val touchListener = { view: View, event: MotionEvent ->
        val y = event.rawY.toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                yDown = y - (view.layoutParams as WindowManager.LayoutParams).y
            }
            MotionEvent.ACTION_MOVE -> {
                // Copies the mutable properties into locals so the null checks below can
                // smart-cast them.
                val yDown = yDown
                val windowManager = windowManager
                val currentView = currentView
                if (yDown != null && windowManager != null && currentView != null) {
                    val params = view.layoutParams as WindowManager.LayoutParams

                    params.y = correctYOffset(y - yDown, currentView.height, windowManager)
                    // Keeps the clamped offset so hideDetail can persist it.
                    lastYPosition = params.y
                    windowManager.updateViewLayout(view, params)
                }
            }
            MotionEvent.ACTION_UP -> {
                yDown = null
            }
        }
        true
    }

    private var currentView: View? = null
    private var lastYPosition: Int = 0

    @SuppressLint("NewApi")
    private fun correctYOffset(offset: Int, viewHeight: Int, windowManager: WindowManager): Int {
        val size = Point()
        windowManager.defaultDisplay.getSize(size)
        val maxHeight = (size.y - viewHeight) / 2
        if (offset < -maxHeight) {
            return -maxHeight
        }
        if (offset > maxHeight) {
            return maxHeight
        }
        return offset
    }

    /**
     * Gives "position at account" when both parts are non-blank, otherwise whichever part is
     * non-blank, or null when neither is, in which case the caller hides the field.
     */
    private fun getPositionText(contact: Contact): String? {
        val accountName = contact.primaryAccount?.name ?: ""
        val accountRelationPosition = contact.primaryAccountRelation?.position ?: ""

        val isAccountNameEmpty = accountName.isBlank()
        val isAccountRelationPositionEmpty = accountRelationPosition.isBlank()

        return if (!isAccountNameEmpty && !isAccountRelationPositionEmpty) {
            String.format(GetLang.strById(R.string.lng_inbound_position_at), accountRelationPosition, accountName)
        } else {
            when {
                !isAccountNameEmpty -> accountName
                !isAccountRelationPositionEmpty -> accountRelationPosition
                else -> null
            }
        }
    }

    /**
     * Treats every entity that is not an Account as a Contact. Each branch assigns the appointment
     * exactly once.
     */
    private fun configureDetailView(detailView: View, entity: AddressbookBase) {
        val globalModel = Initializer.getInstance().globalModel
        val entityManager = globalModel.entityManager
        val appointmentRepository = entityManager.appointmentRepository
        val appointment: Appointment?

        val binding = InboundCallDetailBinding.bind(detailView)

        if (entity is Account) {
            // Accounts show no position or sales role, so the name may use up to three lines.
            binding.entityName.maxLines = 3
            binding.entityName.text = entity.name
            binding.accountNamePosition.visibility = View.GONE

            binding.salesRole.visibility = View.GONE

            appointment = appointmentRepository.getUpcomingAppointmentForAccount(entity)
        } else {
            entity as Contact

            binding.entityName.text = FormatterUtils.formatContactName(entity)

            val positionText = getPositionText(entity)
            if (positionText != null) {
                binding.accountNamePosition.text = positionText
            } else {
                binding.accountNamePosition.visibility = View.GONE
            }

            val salesRole = entity.mostUsedSalesRole
            if (salesRole != null) {
                binding.salesRole.text = salesRole.name
            } else {
                binding.salesRole.visibility = View.GONE
            }

            appointment = appointmentRepository.getUpcomingAppointmentForContact(entity)
        }

        // INVISIBLE rather than GONE keeps the shadow's layout space when there is no photo.
        val hasPhoto = binding.entityPhoto.fillForCallDetail(entity)
        binding.photoShadow.visibility = if (hasPhoto) View.VISIBLE else View.INVISIBLE
        if (hasPhoto) {
            val photoShadow = binding.photoShadow
            val resources = binding.root.resources
            // Contact photos get a circular shadow with no margin. Account photos get a
            // rectangular shadow inset by dimension resources.
            if (entity is Contact) {
                photoShadow.shape = ShadowView.Shape.CIRCLE
                photoShadow.margin.set(0, 0, 0, 0)
            } else {
                val marginBottom = resources.getDimensionPixelSize(R.dimen.call_detail_account_shadow_margin_bottom)
                val marginRight = resources.getDimensionPixelSize(R.dimen.call_detail_account_shadow_margin_right)
                val marginLeft = resources.getDimensionPixelSize(R.dimen.call_detail_account_shadow_margin_left)

                photoShadow.shape = ShadowView.Shape.RECTANGLE
                photoShadow.margin.set(marginLeft, 0, marginRight, marginBottom)
            }
        }

        val baseCurrency = globalModel.baseCurrency
        val currencySymbol = baseCurrency.symbol

        // Both totals use the base currency's symbol.
        binding.openValue.text = FormatterUtils.getLocalizedCurrencyValueString(entity.unweightedValueOfOpenOpportunities, currencySymbol)
        binding.wonValue.text = FormatterUtils.getLocalizedCurrencyValueString(entity.unweightedValueOfWonOpportunities, currencySymbol)

        // Without an upcoming appointment, both the divider and the appointment section are
        // removed.
        if (appointment != null) {
            binding.appointmentSubject.text = appointment.subject
            binding.appointmentDate.text = TimeUtils.getFormattedFromTo(appointment.startDate, appointment.endDate)
            binding.appointmentPhoto.fill(appointment)
        } else {
            binding.appointmentDivider.visibility = View.GONE
            binding.appointmentDetail.visibility = View.GONE
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun showEntityDetail(context: Context, entity: AddressbookBase) {
        // Ensures at most one overlay view is attached, and persists the old view's position
        // first.
        hideDetail()

        val detailView = LayoutInflater.from(context).inflate(R.layout.inbound_call_detail, null)
        // Adapts the lambda to View.OnTouchListener.
        detailView.setOnTouchListener(touchListener::invoke)

        configureDetailView(detailView, entity)

        // From API 26 the window uses the application overlay type; below that it uses the system
        // error type. Because the window is not focusable and not touch-modal, touches outside it
        // reach the app below. From API 27 the show-when-locked and turn-screen-on flags are left
        // out.
        val params = WindowManager.LayoutParams(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                else WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSLUCENT
        )

        params.gravity = Gravity.CENTER
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT

        // currentView and windowManager are set only after addView succeeds; on failure the
        // exception is logged and both stay null.
        try {
            val currentWindowManager = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            params.y = PreferencesUtils.getCallerOverviewYOffset()
            lastYPosition = params.y
            currentWindowManager.addView(detailView, params)
            currentView = detailView
            windowManager = currentWindowManager
        } catch (e: Exception) {
            Logger.log(null, e)
        }
    }

    fun hideDetail() {
        val currentView = currentView
        if (currentView != null) {
            // Stores the last dragged offset for the next showEntityDetail call.
            PreferencesUtils.setCallerOverviewYOffset(lastYPosition)
            windowManager?.removeView(currentView)
        }
        // Cleared even when nothing was shown, so later drags and hides see no view.
        this.currentView = null
        windowManager = null
    }

    companion object {
        /**
         * Created eagerly, and the private constructor makes it the only instance.
         */
        private val instance = InboundCallOverlay()

        @JvmStatic
        fun getInstance() = instance
    }
}
