package com.unity3d.a.a.a.a;

/**
 * Holds the ad unit id.
 */
public class c_2 {

    private final String adUnitId;

    public c_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String c() {
        return adUnitId;
    }
}
