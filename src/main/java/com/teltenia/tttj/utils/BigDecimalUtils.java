package com.teltenia.tttj.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Exact decimal arithmetic for values that plain doubles would round off. */
public class BigDecimalUtils {
    public static double mul(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }

    /** Rounded half up to 10 decimal places. */
    public static double div(double a, double b) {
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), 10, RoundingMode.HALF_UP).doubleValue();
    }
}
