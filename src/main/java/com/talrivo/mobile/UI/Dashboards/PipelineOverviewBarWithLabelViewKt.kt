/*
 * Maps each step outcome to the colour resources that the pipeline overview bar uses for its label
 * text, its selection border and its two gradient stops.
 */
package com.talrivo.mobile.UI.Dashboards

import com.talrivo.mobile.R

/**
 * Every StepCardView.Color value has an entry, which the bar view relies on when it reads this map
 * with a non-null assertion.
 */
internal val colors = mapOf(
        StepCardView.Color.Open to ColorTuple(
                text = R.color.colorBlack900,
                border = R.color.colorPrimary600,
                g1 = R.color.colorPrimary400,
                g2 = R.color.colorPrimary500
        ),
        StepCardView.Color.Won to ColorTuple(
                text = R.color.colorGreen800,
                border = R.color.colorGreen800,
                g1 = R.color.colorGreen600,
                g2 = R.color.colorGreen700
        ),
        StepCardView.Color.Lost to ColorTuple(
                text = R.color.colorBlack800,
                border = R.color.colorBlack700,
                g1 = R.color.colorBlack400,
                g2 = R.color.colorBlack600
        )
)
