package com.unity3d.a.a.a.a;

/**
 * Holds the ad unit id.
 */
public class c_2 {

    private final String a;

    public c_2(String adUnitId) {
        a = adUnitId;
    }

    public String c() {
        return a;
    }
}
