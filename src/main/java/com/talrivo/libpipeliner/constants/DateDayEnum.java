/*
 * Names each day of a month, Day1 to Day31, with a code equal to its day number, so getValue gives
 * 1 to 31 directly.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum DateDayEnum {
    Day1(1),
    Day2(2),
    Day3(3),
    Day4(4),
    Day5(5),
    Day6(6),
    Day7(7),
    Day8(8),
    Day9(9),
    Day10(10),
    Day11(11),
    Day12(12),
    Day13(13),
    Day14(14),
    Day15(15),
    Day16(16),
    Day17(17),
    Day18(18),
    Day19(19),
    Day20(20),
    Day21(21),
    Day22(22),
    Day23(23),
    Day24(24),
    Day25(25),
    Day26(26),
    Day27(27),
    Day28(28),
    Day29(29),
    Day30(30),
    Day31(31);

    private int value;

    /**
     * Accepts any code from 1 to 31 without regard to a month's length, so getItem(31) returns
     * Day31 even for a shorter month, while 0 or 32 throws. A lookup takes up to 31 comparisons.
     */
    public static DateDayEnum getItem(int v) {
        for (DateDayEnum e : DateDayEnum.values()) {
            if (e.getValue() == v) {
                return e;
            }
        }
        throw new NoSuchElementException("Enum DateDayEnum has no value corresponding to integer value " + v);
    }

    DateDayEnum(int value) {
        this.value = value;
    };

    public int getValue() {
        return value;
    };
}
