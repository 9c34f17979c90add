package com.smaato.sdk.ub.prebid;

/**
 * Holds the final price computed by a_2.roundPrice.
 */
final class b_2 {

    final double price;

    b_2(final double price) {
        this.price = price;
    }
}
