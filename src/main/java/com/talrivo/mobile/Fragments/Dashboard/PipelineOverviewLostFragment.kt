/*
 * Shows the lost side of a pipeline by reusing the open-pipeline fragment with isArchive set at
 * construction, so loading requests lost stages. It also replaces the tab title and recolours the
 * background's left side after the parent's setup.
 */
package com.talrivo.mobile.Fragments.Dashboard

import android.view.View

import androidx.core.content.ContextCompat

import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.getContextNn

class PipelineOverviewLostFragment : PipelineOverviewOpenFragment() {
    init { isArchive = true }

    override fun getTabTitle(tabPosition: Int): String {
        return GetLang.strById(R.string.lng_dashboard_pipover_archive)
    }

    override fun setupView(view: View) {
        super.setupView(view)
        binding.backgroundView.leftColor = ContextCompat.getColor(getContextNn(), R.color.colorBlack700)
    }
}
