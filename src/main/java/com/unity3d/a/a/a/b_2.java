package com.unity3d.a.a.a;

/**
 * Error handed to d_2.
 */
public final class b_2 extends Exception {

    private static final long serialVersionUID = 1L;

    private b_2(String message) {
        super(message);
    }

    /** The ad of the ad unit data.c() is not loaded. */
    public static b_2 a(com.unity3d.a.a.a.a.c_2 data) {
        return new b_2("Rewarded ad is not loaded for ad unit " + data.c());
    }
}
