/*
 * Sends Firebase Analytics events and user properties for entity creation, entity updates, screen
 * changes, logins and other named events. The FirebaseAnalytics handle is stored once, in the
 * companion, by initialize. Until then, every log and setProperties call returns without doing
 * anything. The singleton remembers the last screen and its settings string from logChangeView,
 * and logCreate and the EventScreen overload of log attach them as context. startLogCreate stores
 * a class and a source that a later endLogCreate can fall back on. Each sent event also goes to
 * showInfo, which is a debug output that SHOW_NOTIFICATIONS switches off.
 */
package com.talrivo.mobile.Utils

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.google.firebase.analytics.FirebaseAnalytics
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.token.TrackingInfo
import com.talrivo.libpipeliner.token.data.TokenSpaceDbInfo
import com.talrivo.mobile.App
import com.talrivo.mobile.Core.ServerConfiguration

class Analytics private constructor()
    : AnalyticsProperties()
{
    /**
     * logCreate uses this as the current screen when a NestedAction is given, and startLogCreate
     * clears it.
     */
    var nestedScreen: Screen? = null
    /**
     * This and logCreateSource are set by startLogCreate and read as fallbacks by endLogCreate,
     * which never clears them.
     */
    private var logCreateClass : Class<out DisplayableItem>? = null
    private var logCreateSource : Source? = null
    private var previousScreen : Screen? = null
    private var previousScreenSettings : String? = null
    /**
     * Bound to the main looper, so showInfo can show its toast whatever thread logged the event.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Определяет, был ли создан текущий черновик
     */
    var isCreateForm : Boolean = false

    fun startLogCreate(clazz: Class<out DisplayableItem>, source: Source) {
        logCreateClass = clazz
        logCreateSource = source
        nestedScreen = null
    }

    fun endLogCreate(clazz: Class<out DisplayableItem>? = null, source: Source? = null, action: NestedAction? = null)  {
        // An explicit argument wins, then the value stored by startLogCreate; the source finally
        // falls back to Source.None. If no class is known from either, nothing is logged.
        val finalSource = source ?: (logCreateSource ?: Source.None)
        val finalClass = clazz ?: logCreateClass ?: return
        logCreate(finalClass, finalSource, action)
    }

    fun logCreate(clazz: Class<out DisplayableItem>, source: Source, action: NestedAction? = null) {
        val firebaseAnalytics = firebaseAnalytics ?: return

        val entityClass = Entity.fromEntityClass(clazz) ?: return

        val curScreen : Screen?
        var curSettings : String?

        if (action != null) {
            curScreen = nestedScreen
            curSettings = if (curScreen != null) action.type else null
        } else {
            curScreen = previousScreen
            curSettings = previousScreenSettings
        }

        val properties = Bundle().apply {
            putString(EVENT_CREATE.PARAM_ENTITY, entityClass.type)
            putString(EVENT_CREATE.PARAM_SOURCE, source.type)
            // Missing values are sent as a single space rather than left out of the bundle.
            putString(EVENT_CREATE.PARAM_CURRENT_SCREEN, curScreen?.type ?: " ")
            putString(EVENT_CREATE.PARAM_CURRENT_SETTINGS, curSettings ?: " ")
        }
        firebaseAnalytics.logEvent(EVENT_CREATE.name, properties)

        showInfo(EVENT_CREATE.name, properties)
    }

    fun logUpdate(clazz: Class<out DisplayableItem>?) {
        val firebaseAnalytics = firebaseAnalytics ?: return
        // A null class, or one that Entity.fromEntityClass does not map, sends no event.
        clazz ?: return

        val entityClass = Entity.fromEntityClass(clazz) ?: return

        val properties = Bundle().apply {
            putString(EVENT_UPDATE.PARAM_ENTITY, entityClass.type)
        }
        firebaseAnalytics.logEvent(EVENT_UPDATE.name, properties)
        showInfo(EVENT_UPDATE.name, properties)
    }

    fun logChangeView(screen: Screen, vararg types: ScreenType = arrayOf(ScreenType.None)) {
        val firebaseAnalytics = firebaseAnalytics ?: return

        // Two types become their type strings joined by a comma with no spaces; the default sends
        // ScreenType.None's string.
        val typesString = types.map {
            it.type
        }.joinToString(",")

        // A repeat of the same screen type with the same settings string sends nothing and leaves
        // the stored state unchanged.
        if (screen.type == previousScreen?.type && previousScreenSettings == typesString)
            return

        val properties = Bundle().apply {
            putString(EVENT_CHANGE_VIEW.PARAM_CURRENT_SCREEN, screen.type)
            putString(EVENT_CHANGE_VIEW.PARAM_PREVIOUS_SCREEN, previousScreen?.type ?: " ")
            // An empty types list is sent as a space but stored as an empty string, so the next
            // "previous settings" value is empty.
            putString(EVENT_CHANGE_VIEW.PARAM_CURRENT_SETTINGS, if (typesString.isEmpty()) " " else typesString)
            putString(EVENT_CHANGE_VIEW.PARAM_PREVIOUS_SETTINGS, previousScreenSettings ?: " ")
        }

        // The stored state is updated only after the bundle is built, so the bundle holds the old
        // values as the previous screen and settings.
        previousScreen = screen
        previousScreenSettings = typesString

        firebaseAnalytics.logEvent(EVENT_CHANGE_VIEW.name, properties)
        showInfo(EVENT_CHANGE_VIEW.name, properties)
    }

    fun logLogin(method: LoginMethod = LoginMethod.None) {
        val firebaseAnalytics = firebaseAnalytics ?: return

        val properties = Bundle().apply {
            putString(EVENT_LOGIN.PARAM_SETTINGS, method.type)
        }

        firebaseAnalytics.logEvent(EVENT_LOGIN.name, properties)
        showInfo(EVENT_LOGIN.name, properties)
    }

    fun<T> log(event: T)
            where  T : EventName {
        val firebaseAnalytics = firebaseAnalytics ?: return
        firebaseAnalytics.logEvent(event.name, null)
        showInfo(event.name, null)
    }

    fun<T> log(event: T, previousScreenArg: Screen? = null, previousScreenSettingsArg: String? = null)
        where  T : EventScreen
    {
        val firebaseAnalytics = firebaseAnalytics ?: return

        // Each explicit argument overrides only its own stored value; for example, passing just a
        // screen still sends the stored settings.
        val screen = previousScreenArg ?: previousScreen
        val settings = previousScreenSettingsArg ?: previousScreenSettings

        val properties = Bundle().apply {
            putString(event.PARAM_CURRENT_SCREEN, screen?.type ?: " ")
            putString(event.PARAM_CURRENT_SETTINGS, settings ?: " ")
        }

        firebaseAnalytics.logEvent(event.name, properties)
        showInfo(event.name, properties)
    }

    fun setProperties(space: TokenSpaceDbInfo?) {
        val firebaseAnalytics = firebaseAnalytics ?: return

        // A null space sends a single space as the name.
        firebaseAnalytics.setUserProperty(USER_PROPERTIES.PARAM_SPACE_NAME, space?.name ?: " ")
    }

    fun setProperties(trackingInfo : TrackingInfo) {
        val firebaseAnalytics = firebaseAnalytics ?: return

        firebaseAnalytics.setUserProperty(USER_PROPERTIES.PARAM_ENVIRONMENT, ServerConfiguration.getSERVER().type)
        firebaseAnalytics.setUserProperty(USER_PROPERTIES.PARAM_LIFETIME_VALUE, trackingInfo.subscriptionLifetimeValue.toString())
        firebaseAnalytics.setUserProperty(USER_PROPERTIES.PARAM_SUBSCRIPTION_ID, trackingInfo.subscriptionId.toString())
        firebaseAnalytics.setUserProperty(USER_PROPERTIES.PARAM_SUBSCRIPTION_TIER, USER_PROPERTIES.tierToString(trackingInfo.subscriptionTier))
        firebaseAnalytics.setUserProperty(USER_PROPERTIES.PARAM_SUBSCRIPTION_LICS, trackingInfo.subscriptionLicensesUsed.toString())
        firebaseAnalytics.setUserProperty(USER_PROPERTIES.PARAM_SUBSCRIPTION_NAME, trackingInfo.subscriptionName)
        firebaseAnalytics.setUserProperty(USER_PROPERTIES.PARAM_CLASSIFICATION, USER_PROPERTIES.classificationToString(trackingInfo.subscriptionClassification))
        // Lowercasing the email makes addresses that differ only in letter case count as the same
        // user ID.
        firebaseAnalytics.setUserId(trackingInfo.userEmail.lowercase())
    }

    // Debug display of logged events, disabled by SHOW_NOTIFICATIONS
    private fun showInfo(eventName: String, bundle: Bundle?) {
        // SHOW_NOTIFICATIONS is a compile-time false, so this method returns at once as the code
        // stands.
        if (!SHOW_NOTIFICATIONS) return

        handler.post {
            val buffer = StringBuffer()
            buffer.append("$eventName: \n\n")
            bundle?.keySet()?.forEach {
                buffer.append("$it: ${bundle.get(it)?.toString() ?: ""}  \n")
            }

            Log.d("EVENT", buffer.toString())
            Toast.makeText(App.getAppContext(), buffer, Toast.LENGTH_LONG).show()
        }
    }

    // noinspection KotlinConstantConditions
    companion object {
        /**
         * Set only by initialize and shared by the whole class.
         */
        private var firebaseAnalytics: FirebaseAnalytics? = null
        @Volatile
        private var analytics: Analytics? = null

        @Suppress("PrivatePropertyName")
        private const val SHOW_NOTIFICATIONS: Boolean = false

        @JvmStatic
        fun initialize(context: Context, enabled: Boolean) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            firebaseAnalytics.setAnalyticsCollectionEnabled(enabled)
            Companion.firebaseAnalytics = firebaseAnalytics
        }

        @JvmStatic
        val instance: Analytics
            get() {
                // Double-checked locking on the @Volatile field ensures that only one Analytics
                // instance is created, even with concurrent first calls.
                if (analytics == null) {
                    synchronized(Analytics::class.java) {
                        if (analytics == null) {
                            analytics = Analytics()
                        }
                    }
                }

                return analytics!!
            }
    }

}
