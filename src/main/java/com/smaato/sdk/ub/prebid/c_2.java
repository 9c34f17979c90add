/*
 * Counts the digits after the decimal point in a double's string form; for example, 0.25 gives
 * "0.25" and the result 2.
 */
package com.smaato.sdk.ub.prebid;

class c_2 {

    static int countDecimals(final double price) {
        final String valueStr = String.valueOf(price);

        final int dotPos = valueStr.indexOf('.');
        if (dotPos < 0) {
            return 0;
        }

        return valueStr.length() - 1 - dotPos;

    }

}
