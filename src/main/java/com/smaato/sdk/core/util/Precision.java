package com.smaato.sdk.core.util;

public final class Precision {

    private Precision() {
    }

    /**
     * True when a and b lie no further apart than epsilon.
     */
    public static boolean equals(double a, double b, double epsilon) {
        return Math.abs(a - b) <= epsilon;
    }
}
