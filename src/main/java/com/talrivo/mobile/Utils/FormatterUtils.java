package com.talrivo.mobile.Utils;

import android.text.TextUtils;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.services.domain.NameFormatter;
import com.talrivo.libpipeliner.util.Translator;
import com.talrivo.mobile.Core.Initializer;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Names through the engine's name formatter, and numbers in the device locale.
 */
public final class FormatterUtils {

    private FormatterUtils() {}

    public static NameFormatter getNameFormatter() {
        return Initializer.getInstance().getGlobalModel().getServiceContainer().getNameFormatter();
    }

    public static Translator getTranslator() {
        return Initializer.getInstance().getGlobalModel().getServiceContainer().getTranslator();
    }

    public static String formatContactName(Contact contact) {
        return getNameFormatter().formatName(contact);
    }

    public static String formatClientName(Client client) {
        return getNameFormatter().formatName(client);
    }

    /**
     * Grouped, with two decimals, then the symbol: 1234.5 and "€" give "1,234.50 €" in English.
     * Without a symbol only the number is returned.
     */
    public static String getLocalizedCurrencyValueString(double value, String currencySymbol) {
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);
        String number = format.format(value);
        return TextUtils.isEmpty(currencySymbol) ? number : number + " " + currencySymbol;
    }

    /**
     * Rounded to a whole number and grouped: 1234.6 gives "1,235" in English.
     */
    public static String getLocalizedDoubleToInt(double value) {
        return NumberFormat.getIntegerInstance().format(Math.round(value));
    }

    /**
     * Ungrouped, up to ten decimals and no trailing zeros, so an input can read it back; null
     * gives "".
     */
    public static String toDecimalFormat(Double value) {
        if (value == null) return "";
        return new DecimalFormat("0.##########").format(value);
    }
}
