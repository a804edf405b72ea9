/*
 * Formats a number with an SI-style prefix and an optional unit suffix. The value is scaled by
 * powers of 1000 and the prefix letter is looked up by exponent. The scaled number is then
 * formatted with the default locale's NumberFormat.
 */
package com.talrivo.mobile.Utils;

import java.text.NumberFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MetricPostfixTool {

    private double value;
    private String type;

    public MetricPostfixTool(double value) {
        this.value = value;
        this.type = "";
    }

    public MetricPostfixTool(double value, String type) {
        this(value);
        // A null type is stored as "" so toString never appends the text null.
        this.type = (type != null) ? type : "";
    }

    /**
     * Keys run from -9 to 18 in steps of 3, matching the bounds in getOrderAndValue, so every
     * order it returns has an entry.
     */
    private static final Map<Integer, String> postfixes;

    static {
        Map<Integer, String> aMap = new HashMap<>();
        aMap.put(0, "");
        aMap.put(3, "k");
        aMap.put(6, "M");
        aMap.put(9, "G");
        aMap.put(12, "T");
        aMap.put(15, "P");
        aMap.put(18, "E");
        aMap.put(-3, "m");
        aMap.put(-6, "u");
        aMap.put(-9, "n");
        postfixes = Collections.unmodifiableMap(aMap);
    }

    @Override
    public String toString() {
        return toString(value, type);
    }

    private static String toString(double value, String postfix) {
        OrderAndValue res = getOrderAndValue(value);
        return NumberFormat.getInstance(Locale.getDefault()).format(res.value) + postfixes.get(res.order) + postfix;
    }

    /**
     * Example: 2500000 becomes 2500 at order 3, then 2.5 at order 6, giving 2.5M; 0.004 becomes 4
     * at order -3. Exactly 1000 is left unscaled because the test is strict. Zero returns early,
     * since the second loop would otherwise run to order -9 and print 0n.
     */
    private static OrderAndValue getOrderAndValue(double value) {
        int order = 0;
        if (value == 0) {
            return new OrderAndValue(order, value);
        }
        while (Math.abs(value) > 1000 && order < 18) {
            value /= 1000d;
            order += 3;
        }
        while (Math.abs(value) < 1 && order > -9) {
            value *= 1000;
            order -= 3;
        }
        return new OrderAndValue(order, value);
    }

    private static class OrderAndValue {

        protected int order;
        protected double value;

        private OrderAndValue(int order, double value) {
            this.order = order;
            this.value = value;
        }

    }

}
