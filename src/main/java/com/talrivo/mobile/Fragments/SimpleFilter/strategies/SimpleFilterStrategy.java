/*
 * A simple form strategy whose value handling comes entirely from the fill strategy passed to its
 * constructor, installed right after the base constructor runs.
 */
package com.talrivo.mobile.Fragments.SimpleFilter.strategies;

import android.content.Context;

import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.ElementFillStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.SimpleStrategy;

public class SimpleFilterStrategy extends SimpleStrategy
{
    public SimpleFilterStrategy(final Context context, final ElementFillStrategy strategy)
    {
        super(context);
        setValueStrategy(strategy);
    }
}
