/*
 * Shows a screen listing two products, each a FrameLayout item whose title, description and icon
 * are filled with localized strings, styles and drawables. Only the first item reacts to taps, by
 * opening another app or its store page. All views are resolved lazily, so no lookup happens until
 * initViews first reads them, which is after super.onCreate. Entering the screen is logged to
 * analytics before the items are filled.
 */
package com.talrivo.mobile.Activities

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper
import com.talrivo.mobile.Utils.Analytics
import com.talrivo.mobile.Utils.AnalyticsProperties
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.IntentActionHelper
import com.talrivo.mobile.Utils.Utility

class MoreAboutProductsActivity : BaseLayoutActivity() {

    private val pipelinerCrmItem by lazy { findViewById<FrameLayout>(R.id.pipelinerCrmItem) }
    private val goAheadItem by lazy { findViewById<FrameLayout>(R.id.goAheadItem) }

    /**
     * Both items reuse the same child ids (firstText, secondText, authorPictureOrAvatar), so each
     * child is looked up inside its own parent FrameLayout rather than on the whole activity,
     * which would find only one of them.
     */
    private val pipelinerCrmFirstText by lazy { pipelinerCrmItem.findViewById<TextView>(R.id.firstText) }
    private val pipelinerCrmSecondText by lazy { pipelinerCrmItem.findViewById<TextView>(R.id.secondText) }
    private val pipelinerCrmItemAuthorPictureOrAvatar by lazy { pipelinerCrmItem.findViewById<ImageView>(R.id.authorPictureOrAvatar) }


    private val goAheadItemFirstText by lazy { goAheadItem.findViewById<TextView>(R.id.firstText) }
    private val goAheadItemSecondText by lazy { goAheadItem.findViewById<TextView>(R.id.secondText) }
    private val goAheadItemItemAuthorPictureOrAvatar by lazy { goAheadItem.findViewById<ImageView>(R.id.authorPictureOrAvatar) }

    override fun getToolbarTitle(): String {
        return GetLang.strById(R.string.lng_more_products_title)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_more_about_products
    }


    override fun getTabViewPagerContainerId(): Int {
        return 0
    }

    override fun setToolbarNavigationButton(toolbarHelper: ToolbarHelper) {
        toolbarHelper.addBackButton {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The analytics event is sent on every onCreate, including recreation after a
        // configuration change.
        Analytics.instance?.logChangeView(AnalyticsProperties.Screen.PipelinerUniverse)
        initViews()
    }

    private fun initViews() {

        pipelinerCrmFirstText?.text = GetLang.strById(R.string.lng_salespop_label)
        pipelinerCrmSecondText?.text = GetLang.strById(R.string.lng_salespop_description)
        // The description view is shown explicitly, so the item layout's default visibility for it
        // does not decide whether it appears.
        pipelinerCrmSecondText?.visibility = View.VISIBLE
        pipelinerCrmItemAuthorPictureOrAvatar?.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_salespop))


        // The !! throws if the item layout has no firstText view, ending onCreate with a crash.
        Utility.setTextAppearance(pipelinerCrmFirstText!!, R.style.text_black800_14_medium)

        // Only the first item gets a click listener; the second item is display-only.
        pipelinerCrmItem?.setOnClickListener {
            IntentActionHelper.launchAppOrGoToStore(this, "com.talrivo.salespop")
        }

        goAheadItemFirstText?.text = GetLang.strById(R.string.lng_go_ahead_label)
        goAheadItemSecondText?.text = GetLang.strById(R.string.lng_go_ahead_description)
        goAheadItemSecondText?.visibility = View.VISIBLE

        // The second item uses black500 styles for both texts, unlike the black800 title of the
        // first item.
        Utility.setTextAppearance(goAheadItemFirstText!!, R.style.text_black500_14_medium)
        Utility.setTextAppearance(goAheadItemSecondText!!, R.style.text_black500_13)
        goAheadItemItemAuthorPictureOrAvatar?.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_go_ahead))

    }

}
