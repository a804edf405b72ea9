/*
 * Maps navigation menu items to detail destinations and shows them. A DetailScreen is either an
 * activity to start or a WindowManager screen opened in the custom screen host. show first finds
 * the activity behind the given context.
 */
package com.talrivo.mobile.Core

import android.content.Context
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Activities.MoreAboutProductsActivity
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.ScreenParams.ScreenParams
import com.talrivo.mobile.Utils.Utility

object ViewMappingKt {

    /**
     * Only the help and the product family menu items map to a destination. Any other id yields
     * null, and callers must handle that.
     */
    fun fromNavMenuIdToDetailScreenId(menuId: Int): DetailScreen? {
        when (menuId) {
            R.id.icon_menu_help_default -> return DetailScreen.Screen(WindowManager.ScreenType.PREVIEW_SUPPORT)
            R.id.icon_menu_pipeliner_family_default -> return DetailScreen.Activity(MoreAboutProductsActivity::class.java)
        }

        return null
    }

    sealed class DetailScreen {
        class Activity(cls: Class<out BaseActivity>) : DetailScreen() {
            private val activityCls = cls

            override fun showInternal(activity: AppCompatActivity) {
                activity.startActivity(Intent(activity, this.activityCls))
            }
        }

        class Screen(screen: WindowManager.Screen) : DetailScreen() {
            private val screenId = screen
            var screenParams: ScreenParams? = null

            constructor(screenParams: ScreenParams) : this(screenParams.screen) {
                this.screenParams = screenParams
            }

            override fun showInternal(activity: AppCompatActivity) {
                // Without explicit params, a fresh ScreenParams for the screen is used. The
                // screen's own id doubles as the request code, so PREVIEW_SUPPORT gives 1001.
                val screenParams = this.screenParams ?: ScreenParams(this.screenId)
                WindowManager.showCustomScreen(activity, this.screenId, screenParams, this.screenId.id)
            }
        }

        fun show(context: Context) {
            val activity = Utility.scanForContextActivity(context)

            // If the context resolves to no activity, nothing is shown.
            if (activity != null) {
                showInternal(activity)
            }
        }

        protected abstract fun showInternal(activity: AppCompatActivity)
    }
}
